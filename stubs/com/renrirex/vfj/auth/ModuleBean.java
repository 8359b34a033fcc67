/*
 * Stand-in for the maker's vfj library, which can't be had: a module of an application system, linking the resources in its comma-separated list.
 */
package com.renrirex.vfj.auth;

/**
 * A module of an application system, linking the resources in its comma-separated list.
 */
public class ModuleBean {
	private String suplabel;
	private String flabel;
	private String fname;
	private String fdesc;
	private String resources;

	public String getSuplabel() {
		return suplabel;
	}

	public void setSuplabel(String suplabel) {
		this.suplabel = suplabel;
	}

	public String getFlabel() {
		return flabel;
	}

	public void setFlabel(String flabel) {
		this.flabel = flabel;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFdesc() {
		return fdesc;
	}

	public void setFdesc(String fdesc) {
		this.fdesc = fdesc;
	}

	public String getResources() {
		return resources;
	}

	public void setResources(String resources) {
		this.resources = resources;
	}
}
