/*
 * Stand-in for the maker's vfj library, which can't be had: the base of data access objects.
 */
package com.renrirex.vfj.db.dao;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Base of data access objects.
 */
public abstract class AbstractDAO {

	/**
	 * Copies each column of the current row into the bean property of the same name, case ignored.
	 * @param bean the bean to fill
	 * @param rs the result set, on a row
	 * @throws SQLException when a column can't be read or a property can't be set
	 */
	protected void populate(Object bean, ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		PropertyDescriptor[] properties = PropertyUtils.getPropertyDescriptors(bean);
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			String column = meta.getColumnLabel(i);
			for (int j = 0; j < properties.length; j++) {
				if (properties[j].getWriteMethod() != null
						&& properties[j].getName().equalsIgnoreCase(column)) {
					try {
						BeanUtils.setProperty(bean, properties[j].getName(), rs.getObject(i));
					} catch (Exception e) {
						throw new SQLException("cannot set property " + properties[j].getName(), e);
					}
				}
			}
		}
	}
}
