/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IUser;

/**
 * Gives the users.
 */
public interface IUserManager {

	IUser getUser(long id);
}
