/*
 * Stand-in for the maker's vfj library, which can't be had: runs a query and hands out its list.
 */
package com.renrirex.vfj.db.dao.datalist;

/**
 * Runs a query and hands out its results, whole or in chunks.
 */
public interface DataListHandler {

	void executeQuery(Query query) throws Exception;

	DataList getList() throws Exception;

	DataList getListChunk(int startIdx, int endIdx) throws Exception;

	boolean elementExists(int idx) throws Exception;

	void close() throws Exception;
}
