/*
 * Stand-in for the maker's vfj library, which can't be had: an application system: its label, the label of the system above it, its name and description.
 */
package com.renrirex.vfj.auth;

/**
 * An application system: its label, the label of the system above it, its name and description.
 */
public class AppsystemBean {
	private String suplabel;
	private String flabel;
	private String fname;
	private String fdesc;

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
}
