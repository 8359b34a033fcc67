/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;

import java.util.Iterator;

/**
 * Gives the organizations.
 */
public interface IOrganizationManager {

	/**
	 * @return the user's organizations of that type
	 */
	Iterator getUserOrganizations(IUser user, IType type);
}
