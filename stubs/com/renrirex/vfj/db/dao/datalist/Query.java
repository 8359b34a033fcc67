/*
 * Stand-in for the maker's vfj library, which can't be had: a query and the class of its elements.
 */
package com.renrirex.vfj.db.dao.datalist;

/**
 * An SQL query and the class of the elements that its rows map into.
 */
public class Query {
	private final String sql;
	private final Class elementClass;

	public Query(String sql, Class elementClass) {
		this.sql = sql;
		this.elementClass = elementClass;
	}

	public String getSql() {
		return sql;
	}

	public Class getElementClass() {
		return elementClass;
	}
}
