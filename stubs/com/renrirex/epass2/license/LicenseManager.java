/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * reads the options of a licence file; the licence always refuses.
 */
package com.renrirex.epass2.license;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Loads licences.
 */
public class LicenseManager {

	/**
	 * @param path the licence file, of key=value lines
	 * @return its licence; without options where the file can't be read
	 */
	public static License loadLicense(String path) {
		Properties options = new Properties();
		try {
			Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
			try {
				options.load(reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			options = null;
		}
		return new License(options);
	}
}
