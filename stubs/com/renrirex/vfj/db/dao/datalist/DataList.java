/*
 * Stand-in for the maker's vfj library, which can't be had: a list of query results.
 */
package com.renrirex.vfj.db.dao.datalist;

import java.util.List;

/**
 * A list of query results.
 */
public interface DataList extends List {
}
