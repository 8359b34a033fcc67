/*
 * Stand-in for the maker's vfj library, which can't be had: a group of users.
 */
package com.renrirex.vfj.auth;

/**
 * A group of users.
 */
public class GroupBean {
	private String flabel;
	private String fname;
	private String fdesc;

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
}
