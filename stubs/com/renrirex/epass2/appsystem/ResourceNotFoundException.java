/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.appsystem;

/**
 * Thrown when no resource has the access entry asked for.
 */
public class ResourceNotFoundException extends Exception {

	public ResourceNotFoundException(String message) {
		super(message);
	}
}
