/*
 * Stand-in for the maker's vfj library, which can't be had: a part of a data list.
 */
package com.renrirex.vfj.db.dao.datalist;

import java.util.ArrayList;

/**
 * The elements of a list from startIdx up to endIdx, 0-based, endIdx excluded and cut at the
 * list's end.
 */
public class ResultSetDataListChunk extends ArrayList implements DataList {

	public ResultSetDataListChunk(DataList list, int startIdx, int endIdx) {
		for (int i = Math.max(startIdx, 0); i < Math.min(endIdx, list.size()); i++) {
			add(list.get(i));
		}
	}
}
