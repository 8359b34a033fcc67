/*
 * Runs a query over t_item through ItemHandler and checks how the rows are mapped into ItemData,
 * both as the whole list and as chunks.
 */
package com.renrirex.ecan.dao.datalist.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrirex.vfj.db.dao.datalist.DataList;
import com.renrirex.vfj.db.dao.datalist.Query;

import org.junit.Test;

/**
 * The item list, mapped row by row into ItemData.
 */
public class ItemHandlerTest {

	@Test
	public void listsTheItemsWholeAndInChunks() throws Exception {
		ItemHandler handler = new ItemHandler();
		handler.executeQuery(new Query("select id, name, description from t_item order by id", ItemData.class));

		ItemData first = (ItemData) handler.getList().get(0);
		assertEquals("1 pen A blue pen", first.getId() + " " + first.getName() + " " + first.getDescription());
		assertEquals(3, handler.getList().size());

		// The chunk begins at the zero-based index 1, so a request for 10 rows returns the 2 that
		// remain of 3.
		DataList chunk = handler.getListChunk(1, 10);
		assertEquals(2, chunk.size());
		assertEquals("book", ((ItemData) chunk.get(0)).getName());

		// Indices 0 to 2 exist, and 3 does not.
		assertTrue(handler.elementExists(2));
		assertFalse(handler.elementExists(3));
		handler.close();
		// After close no element exists, not even index 0.
		assertFalse(handler.elementExists(0));
	}
}
