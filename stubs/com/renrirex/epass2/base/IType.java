/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.base;

/**
 * A type, such as the type of an organization.
 */
public interface IType {

	long getId();
}
