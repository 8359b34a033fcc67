/*
 * Runs SetupEcan.main twice and compares what it leaves in the epass tables, expecting the second
 * run to change nothing.
 */
package com.renrirex.ecan.setup;

import static org.junit.Assert.assertEquals;

import com.renrirex.vfj.db.dao.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * SetupEcan creates the application from the EcanSetup properties.
 */
public class SetupEcanTest {

	@Test
	public void createsTheApplicationAndChangesNothingOnASecondRun() throws Exception {
		SetupEcan.main(new String[0]);
		String created = created();
		// App systems as label<parent, the access entries of the setup resources, the module with
		// its resource list, the group, and the group's grant.
		assertEquals("config<ecan,ecan<epassrootappsystem,setup<config"
				+ "|/jsp/setup.jsp,/setup.do,/setupInfo.do,/setupProcess.do"
				+ "|setupmodule<setup:/setupInfo.do,/setup.do,/setupProcess.do,/jsp/setup.jsp"
				+ "|setupgroup|setupgroup:setupmodule", created);

		SetupEcan.main(new String[0]);
		assertEquals(created, created());
	}

	/**
	 * Joins the results of five queries with "|"; the queries build each row with SQL's ||
	 * operator.
	 */
	private String created() throws Exception {
		return rows("select fLabel || '<' || fSupLabel from t_eps_appsystem order by fLabel")
				+ "|" + rows("select fAccessEntry from t_eps_resource where fSupLabel='setup' order by fLabel")
				+ "|" + rows("select fLabel || '<' || fSupLabel || ':' || fResources from t_eps_module")
				+ "|" + rows("select fLabel from t_eps_group")
				+ "|" + rows("select fGroupLabel || ':' || fLabel from t_eps_groupauth");
	}

	/**
	 * Joins the first column of every row with commas, giving "" when there are no rows; the
	 * connection is closed in finally.
	 */
	private String rows(String sql) throws Exception {
		Connection con = ConnectionFactory.instance().getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery(sql);
			StringBuffer buf = new StringBuffer();
			while (rs.next()) {
				buf.append(buf.length() > 0 ? "," : "").append(rs.getString(1));
			}
			return buf.toString();
		} finally {
			con.close();
		}
	}
}
