/*
 * Stand-in for the maker's vfj library, which can't be had: request parameter helpers.
 */
package com.renrirex.vfj.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads typed request parameters.
 */
public class ParamUtil {

	/**
	 * @return true where the parameter is "true" or "on"
	 */
	public static boolean getParameterBoolean(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		return "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
	}

	/**
	 * @return the parameter as an int
	 * @throws NumberFormatException when it is missing or no number
	 */
	public static int getParameterInt(HttpServletRequest request, String name) {
		return Integer.parseInt(request.getParameter(name));
	}
}
