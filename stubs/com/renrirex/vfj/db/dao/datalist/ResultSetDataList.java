/*
 * Stand-in for the maker's vfj library, which can't be had: the results of a query.
 */
package com.renrirex.vfj.db.dao.datalist;

import java.util.ArrayList;

/**
 * The elements mapped from the rows of a query.
 */
public class ResultSetDataList extends ArrayList implements DataList {

	/**
	 * @return whether there is an element at that index
	 */
	public boolean elementExists(int idx) {
		return idx >= 0 && idx < size();
	}

	/**
	 * Releases the elements.
	 */
	public void close() {
		clear();
	}
}
