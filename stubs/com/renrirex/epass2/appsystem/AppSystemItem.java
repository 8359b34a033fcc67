/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * a resource or module and the rights of one user on it.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.EpassStore;
import com.renrirex.epass2.base.IAuthenToken;

/**
 * A resource or module, as seen by one user: "admin" administers everything, and a user can
 * access what one of its groups was granted.
 */
public class AppSystemItem implements IResource, IModule {

	private final String label;
	private final IAuthenToken token;

	AppSystemItem(String label, IAuthenToken token) {
		this.label = label;
		this.token = token;
	}

	String getLabel() {
		return label;
	}

	public boolean canAccess() {
		return token != null && !EpassStore.rows("select a.fLabel from t_eps_groupauth a, t_eps_usergroup g"
				+ " where a.fGroupLabel=g.fGroupLabel and g.fUserId=? and a.fLabel=?",
				new Object[] {Long.valueOf(token.getUserID()), label}).isEmpty();
	}

	public boolean canAdmin() {
		return token != null && "admin".equals(token.getUserLoginName());
	}
}
