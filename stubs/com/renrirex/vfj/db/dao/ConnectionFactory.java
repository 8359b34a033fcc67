/*
 * Stand-in for the maker's vfj library, which can't be had: JDBC connections from the
 * db.driver, db.url, db.user and db.password keys of the vfjcore resource bundle.
 */
package com.renrirex.vfj.db.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Hands out database connections.
 */
public class ConnectionFactory {

	private static final ConnectionFactory INSTANCE = new ConnectionFactory();

	private ConnectionFactory() {
	}

	/**
	 * @return the one factory
	 */
	public static ConnectionFactory instance() {
		return INSTANCE;
	}

	/**
	 * @return a new connection, to be closed by the caller
	 * @throws SQLException when the driver is missing or the database refuses
	 */
	public Connection getConnection() throws SQLException {
		ResourceBundle bundle = ResourceBundle.getBundle("vfjcore");
		try {
			Class.forName(bundle.getString("db.driver").trim());
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver not found: " + e.getMessage(), e);
		}
		return DriverManager.getConnection(bundle.getString("db.url").trim(),
				bundle.getString("db.user").trim(), bundle.getString("db.password").trim());
	}
}
