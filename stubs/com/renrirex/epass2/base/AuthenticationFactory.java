/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * checks the login name and password against t_eps_user.
 */
package com.renrirex.epass2.base;

/**
 * Signs users in.
 */
public class AuthenticationFactory {

	/**
	 * @return the token of the user with that login name and password
	 * @throws UnauthorizedException when there is no such user or the password is wrong
	 */
	public static IAuthenToken getAuthenToken(String loginName, String password)
			throws UnauthorizedException {
		EpassUser user = EpassUser.findByLoginName(loginName);
		if (user == null || !user.hasPassword(password)) {
			throw new UnauthorizedException("wrong login name or password: " + loginName);
		}
		return user;
	}
}
