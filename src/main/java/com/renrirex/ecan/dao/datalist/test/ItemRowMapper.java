/*
 * Fills the given element from the current ResultSet row through the populate method inherited
 * from AbstractDAO. On SQLException it logs the failure and returns null instead of the element,
 * so callers must be ready for null rows.
 */
package com.renrirex.ecan.dao.datalist.test;

import com.renrirex.vfj.db.dao.AbstractDAO;
import com.renrirex.vfj.db.dao.datalist.ResultSetRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ItemRowMapper extends AbstractDAO implements ResultSetRowMapper {
    
    private static Logger log = Logger.getLogger(ItemRowMapper.class);

    public Object mapRow(ResultSet rs, Object element) {
        try {
            populate(element, rs);
        } catch (SQLException e) {            
            log.error("::mapRow - cannot map the database data into the input item, return a null item",e);
            element = null;
        }
        return element;
    }
}
