/*
 * Stand-in for the maker's vfj library, which can't be had: runs queries into data lists.
 */
package com.renrirex.vfj.db.dao.datalist;

import com.renrirex.vfj.db.dao.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Runs queries, mapping each row into a new element.
 */
public class QueryDAO {

	private static final QueryDAO INSTANCE = new QueryDAO();

	private QueryDAO() {
	}

	public static QueryDAO instance() {
		return INSTANCE;
	}

	/**
	 * @param query the SQL and the class of its elements
	 * @param mapper fills a new element of that class from each row
	 * @return the elements, in the order of the rows
	 */
	public ResultSetDataList executeQuery(Query query, ResultSetRowMapper mapper) throws Exception {
		ResultSetDataList list = new ResultSetDataList();
		Connection con = ConnectionFactory.instance().getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery(query.getSql());
			while (rs.next()) {
				list.add(mapper.mapRow(rs, query.getElementClass().newInstance()));
			}
		} finally {
			con.close();
		}
		return list;
	}
}
