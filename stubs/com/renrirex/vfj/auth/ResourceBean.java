/*
 * Stand-in for the maker's vfj library, which can't be had: a resource of an application system, reached through its access entry.
 */
package com.renrirex.vfj.auth;

/**
 * A resource of an application system, reached through its access entry.
 */
public class ResourceBean {
	private String suplabel;
	private String flabel;
	private String fdisplayname;
	private String fdesc;
	private String faccessentry;
	private int frestypeid;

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

	public String getFdisplayname() {
		return fdisplayname;
	}

	public void setFdisplayname(String fdisplayname) {
		this.fdisplayname = fdisplayname;
	}

	public String getFdesc() {
		return fdesc;
	}

	public void setFdesc(String fdesc) {
		this.fdesc = fdesc;
	}

	public String getFaccessentry() {
		return faccessentry;
	}

	public void setFaccessentry(String faccessentry) {
		this.faccessentry = faccessentry;
	}

	public int getFrestypeid() {
		return frestypeid;
	}

	public void setFrestypeid(int frestypeid) {
		this.frestypeid = frestypeid;
	}
}
