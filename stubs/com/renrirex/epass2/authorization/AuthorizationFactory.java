/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * the managers of users and application systems, as seen by one user or by none.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.appsystem.AppSystemManager;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.base.EpassUser;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;

/**
 * Gives the managers for a signed-in user, or for no user.
 */
public class AuthorizationFactory {

	private final IAuthenToken token;

	private AuthorizationFactory(IAuthenToken token) {
		this.token = token;
	}

	/**
	 * @return the managers for no user: every right check fails
	 */
	public static AuthorizationFactory getInstance() {
		return new AuthorizationFactory(null);
	}

	/**
	 * @return the managers for the token's user
	 * @throws UnauthorizedException for a null token
	 */
	public static AuthorizationFactory getInstance(IAuthenToken token) throws UnauthorizedException {
		if (token == null) {
			throw new UnauthorizedException("no token");
		}
		return new AuthorizationFactory(token);
	}

	public IUserManager getUserManager() {
		return new IUserManager() {
			public IUser getUser(long id) {
				return EpassUser.findById(id);
			}
		};
	}

	public IAppSystemManager getAppSystemManager() {
		return new AppSystemManager(token);
	}
}
