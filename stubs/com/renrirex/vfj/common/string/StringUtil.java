/*
 * Stand-in for the maker's vfj library, which can't be had: string helpers.
 */
package com.renrirex.vfj.common.string;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String helpers.
 */
public class StringUtil {

	/**
	 * Splits a string at any of the delimiter characters.
	 * @param s the string, may be null
	 * @param delim the delimiter characters
	 * @return the trimmed tokens, empty ones left out
	 */
	public static Vector parseString(String s, String delim) {
		Vector tokens = new Vector();
		if (s == null) {
			return tokens;
		}
		StringTokenizer tokenizer = new StringTokenizer(s, delim);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken().trim();
			if (token.length() > 0) {
				tokens.add(token);
			}
		}
		return tokens;
	}
}
