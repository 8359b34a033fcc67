/*
 * Stand-in for the maker's vfj library, which can't be had: maps a row into an element.
 */
package com.renrirex.vfj.db.dao.datalist;

import java.sql.ResultSet;

/**
 * Maps the current row of a result set into an element.
 */
public interface ResultSetRowMapper {

	/**
	 * @param rs the result set, on a row
	 * @param element a new element to fill
	 * @return the element filled, or null where the row can't be mapped
	 */
	Object mapRow(ResultSet rs, Object element);
}
