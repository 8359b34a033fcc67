/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * a row of t_eps_user, which is both the user and its token.
 */
package com.renrirex.epass2.base;

import java.io.Serializable;
import java.util.List;

/**
 * A user of t_eps_user.
 */
public class EpassUser implements IUser, IAuthenToken, Serializable {

	private static final String SELECT = "select fId, fLoginName, fName, fPassword, fPwdExpired from t_eps_user where ";

	private final long id;
	private final String loginName;
	private final String name;
	private final String password;
	private boolean pwdExpired;

	private EpassUser(Object[] row) {
		id = ((Number) row[0]).longValue();
		loginName = (String) row[1];
		name = (String) row[2];
		password = (String) row[3];
		pwdExpired = Boolean.TRUE.equals(row[4]);
	}

	/**
	 * @return the user of that login name, or null
	 */
	static EpassUser findByLoginName(String loginName) {
		return first(EpassStore.rows(SELECT + "fLoginName=?", new Object[] {loginName}));
	}

	/**
	 * @return the user of that id, or null
	 */
	public static EpassUser findById(long id) {
		return first(EpassStore.rows(SELECT + "fId=?", new Object[] {Long.valueOf(id)}));
	}

	private static EpassUser first(List rows) {
		return rows.isEmpty() ? null : new EpassUser((Object[]) rows.get(0));
	}

	boolean hasPassword(String candidate) {
		return password != null && password.equals(candidate);
	}

	public long getUserID() {
		return id;
	}

	public String getUserLoginName() {
		return loginName;
	}

	public String getName() {
		return name;
	}

	public boolean isPwdExpired() {
		return pwdExpired;
	}

	public void setPasswd(String newPassword) {
		EpassStore.update("update t_eps_user set fPassword=?, fPwdExpired=false where fId=?",
				new Object[] {newPassword, Long.valueOf(id)});
		pwdExpired = false;
	}
}
