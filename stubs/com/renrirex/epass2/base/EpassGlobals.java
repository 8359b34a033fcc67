/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * its licence always refuses.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.license.License;

/**
 * Global settings of the service.
 */
public class EpassGlobals {

	/**
	 * @return the service's licence, which is never valid
	 */
	public static License getLicense() {
		return new License(null);
	}
}
