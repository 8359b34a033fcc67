/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.appsystem;

/**
 * A module, as seen by one user.
 */
public interface IModule {

	boolean canAccess();

	boolean canAdmin();
}
