/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * resources and modules from t_eps_resource and t_eps_module, rights from the grants of the
 * user's groups.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.EpassStore;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.vfj.common.string.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The application systems as seen by one user, or by none.
 */
public class AppSystemManager implements IAppSystemManager {

	private final IAuthenToken token;

	/**
	 * @param token the user's token, or null for no user
	 */
	public AppSystemManager(IAuthenToken token) {
		this.token = token;
	}

	public IResource getResource(String accessEntry) throws ResourceNotFoundException {
		List rows = EpassStore.rows("select fLabel from t_eps_resource where fAccessEntry=?",
				new Object[] {accessEntry});
		if (rows.isEmpty()) {
			throw new ResourceNotFoundException("no resource for " + accessEntry);
		}
		return new AppSystemItem((String) ((Object[]) rows.get(0))[0], token);
	}

	/**
	 * @return the modules whose resource list holds the resource's label
	 */
	public Iterator getResourceModules(IResource resource) {
		String label = ((AppSystemItem) resource).getLabel();
		List modules = new ArrayList();
		Iterator rows = EpassStore.rows("select fLabel, fResources from t_eps_module", new Object[0]).iterator();
		while (rows.hasNext()) {
			Object[] row = (Object[]) rows.next();
			if (StringUtil.parseString((String) row[1], ",").contains(label)) {
				modules.add(new AppSystemItem((String) row[0], token));
			}
		}
		return modules.iterator();
	}
}
