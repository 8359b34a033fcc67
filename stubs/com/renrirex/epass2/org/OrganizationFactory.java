/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * organizations from t_eps_org, a user belonging to the one of its fOrgLabel.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.EpassStore;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gives the organization manager.
 */
public class OrganizationFactory {

	public static IOrganizationManager getManagerInstance() {
		return new IOrganizationManager() {
			public Iterator getUserOrganizations(IUser user, IType type) {
				List organizations = new ArrayList();
				Iterator rows = EpassStore.rows("select o.fLabel, o.fName from t_eps_org o, t_eps_user u"
						+ " where o.fLabel=u.fOrgLabel and u.fId=? and o.fTypeId=?",
						new Object[] {Long.valueOf(((IAuthenToken) user).getUserID()),
								Long.valueOf(type.getId())}).iterator();
				while (rows.hasNext()) {
					final Object[] row = (Object[]) rows.next();
					organizations.add(new IOrganization() {
						public String getLabel() {
							return (String) row[0];
						}

						public String getName() {
							return (String) row[1];
						}
					});
				}
				return organizations.iterator();
			}
		};
	}
}
