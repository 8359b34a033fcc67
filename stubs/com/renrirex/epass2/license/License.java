/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * a licence that always refuses: it is never valid and always expired.
 */
package com.renrirex.epass2.license;

import java.util.Properties;

/**
 * A licence and its options.
 */
public class License {

	private final Properties options;

	/**
	 * @param options the options of the licence file, or null where there is none
	 */
	public License(Properties options) {
		this.options = options;
	}

	public boolean isValid() {
		return false;
	}

	public boolean isExpired() {
		return true;
	}

	/**
	 * @return the option, or null
	 */
	public String getLicenseOption(String name) {
		return options == null ? null : options.getProperty(name);
	}
}
