/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.base;

/**
 * The proof that a user has signed in.
 */
public interface IAuthenToken {

	long getUserID();

	String getUserLoginName();
}
