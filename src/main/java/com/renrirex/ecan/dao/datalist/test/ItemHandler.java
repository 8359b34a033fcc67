/*
 * Runs a query through the shared QueryDAO and keeps the resulting ResultSetDataList, with each
 * row mapped by an ItemRowMapper. executeQuery must be called before getList, getListChunk or
 * elementExists, because until then the held list is null. close releases the list only if a query
 * has produced one.
 */
package com.renrirex.ecan.dao.datalist.test;

import com.renrirex.vfj.db.dao.datalist.DataList;
import com.renrirex.vfj.db.dao.datalist.DataListHandler;
import com.renrirex.vfj.db.dao.datalist.Query;
import com.renrirex.vfj.db.dao.datalist.QueryDAO;
import com.renrirex.vfj.db.dao.datalist.ResultSetDataList;
import com.renrirex.vfj.db.dao.datalist.ResultSetDataListChunk;
import com.renrirex.vfj.db.dao.datalist.ResultSetRowMapper;

public class ItemHandler implements DataListHandler {
	private ResultSetRowMapper rowMapper;
	private ResultSetDataList list;
	
	private QueryDAO queryDAO;
	
	public ItemHandler() {
		rowMapper = new ItemRowMapper();
		list = null;
		queryDAO = QueryDAO.instance();
	}

	public void executeQuery(Query query) throws Exception {
		// Each call replaces the held list with the new result, so a list from an earlier call is
		// no longer reachable through this handler.
		list = queryDAO.executeQuery(query, rowMapper);
	}

	public DataList getList() throws Exception {
		return list;
	}

	public DataList getListChunk(int startIdx, int endIdx) throws Exception {
		// Wraps the held list over the range startIdx to endIdx; this method checks no bounds
		// itself.
		return new ResultSetDataListChunk(list, startIdx, endIdx);
	}

	public boolean elementExists(int idx) throws Exception {
		return list.elementExists(idx);
	}

	public void close() throws Exception {
		// The null check lets close run even when executeQuery was never called.
		if (list != null) {			
			list.close();
		}
	}

}
