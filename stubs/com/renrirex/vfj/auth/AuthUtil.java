/*
 * Stand-in for the maker's vfj library, which can't be had: writes application systems,
 * resources, modules, groups and grants into the authorization tables.
 */
package com.renrirex.vfj.auth;

import com.renrirex.vfj.db.dao.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Creates the authorization data of an application. Each method fails with the database's
 * error, such as a duplicate label.
 */
public class AuthUtil {

	/**
	 * @param suplabel the label of the user who creates it
	 * @param app the application system
	 */
	public void createAppSystem(String suplabel, AppsystemBean app) throws SQLException {
		update("insert into t_eps_appsystem (fLabel, fSupLabel, fName, fDesc) values (?, ?, ?, ?)",
				new Object[] {app.getFlabel(), app.getSuplabel(), app.getFname(), app.getFdesc()});
	}

	/**
	 * @param suplabel the label of the user who creates it
	 * @param resource the resource
	 */
	public void createResource(String suplabel, ResourceBean resource) throws SQLException {
		update("insert into t_eps_resource (fLabel, fSupLabel, fDisplayName, fDesc, fAccessEntry, fResTypeId)"
				+ " values (?, ?, ?, ?, ?, ?)",
				new Object[] {resource.getFlabel(), resource.getSuplabel(), resource.getFdisplayname(),
						resource.getFdesc(), resource.getFaccessentry(), Integer.valueOf(resource.getFrestypeid())});
	}

	/**
	 * @param suplabel the label of the user who creates it
	 * @param module the module
	 */
	public void createModule(String suplabel, ModuleBean module) throws SQLException {
		update("insert into t_eps_module (fLabel, fSupLabel, fName, fDesc, fResources) values (?, ?, ?, ?, ?)",
				new Object[] {module.getFlabel(), module.getSuplabel(), module.getFname(), module.getFdesc(),
						module.getResources()});
	}

	/**
	 * @param suplabel the label of the user who creates it
	 * @param group the group
	 */
	public void createGroup(String suplabel, GroupBean group) throws SQLException {
		update("insert into t_eps_group (fLabel, fName, fDesc) values (?, ?, ?)",
				new Object[] {group.getFlabel(), group.getFname(), group.getFdesc()});
	}

	/**
	 * Grants the module to the group.
	 * @param suplabel the label of the user who grants it
	 * @param groupLabel the group
	 * @param moduleLabel the module
	 */
	public void authModuleGroupAccess(String suplabel, String groupLabel, String moduleLabel)
			throws SQLException {
		update("insert into t_eps_groupauth (fGroupLabel, fLabel) values (?, ?)",
				new Object[] {groupLabel, moduleLabel});
	}

	private void update(String sql, Object[] values) throws SQLException {
		Connection con = ConnectionFactory.instance().getConnection();
		try {
			PreparedStatement stat = con.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				stat.setObject(i + 1, values[i]);
			}
			stat.executeUpdate();
		} finally {
			con.close();
		}
	}
}
