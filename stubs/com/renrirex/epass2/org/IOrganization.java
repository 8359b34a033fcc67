/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.org;

/**
 * An organization, such as a department.
 */
public interface IOrganization {

	String getLabel();

	String getName();
}
