/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * runs its queries on the application's database through the vfj ConnectionFactory.
 */
package com.renrirex.epass2.base;

import com.renrirex.vfj.db.dao.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stand-in's parameterized SQL.
 */
public class EpassStore {

	/**
	 * @return the rows, each as an array of its columns
	 */
	public static List rows(String sql, Object[] values) {
		return run(sql, values, true);
	}

	/**
	 * Runs an update.
	 */
	public static void update(String sql, Object[] values) {
		run(sql, values, false);
	}

	private static List run(String sql, Object[] values, boolean query) {
		List rows = new ArrayList();
		try {
			Connection con = ConnectionFactory.instance().getConnection();
			try {
				PreparedStatement stat = con.prepareStatement(sql);
				for (int i = 0; i < values.length; i++) {
					stat.setObject(i + 1, values[i]);
				}
				if (!query) {
					stat.executeUpdate();
					return rows;
				}
				ResultSet rs = stat.executeQuery();
				while (rs.next()) {
					Object[] row = new Object[rs.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = rs.getObject(i + 1);
					}
					rows.add(row);
				}
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("epass2 database error: " + e.getMessage(), e);
		}
		return rows;
	}
}
