/*
 * Plain bean holding an item's id, name and description as strings, set through its setters and
 * read back through its getters.
 */
package com.renrirex.ecan.dao.datalist.test;

public class ItemData {
	private String id;
	private String description;
	private String name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}

}
