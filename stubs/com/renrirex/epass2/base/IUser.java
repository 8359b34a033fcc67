/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.base;

/**
 * A user.
 */
public interface IUser {

	String getName();

	boolean isPwdExpired();

	/**
	 * Stores a new password and clears the expired flag.
	 */
	void setPasswd(String password);
}
