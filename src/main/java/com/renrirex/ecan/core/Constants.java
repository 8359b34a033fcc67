package com.renrirex.ecan.core;

/**
 * Global constants of the application.
 */
public final class Constants {
    
	// General Constants
	
	/**
	 * The package name for the application.
	 */
	public static final String Package = "com.renrirex.ecan";
	
	/**
	 * The file name where license information is kept.
	 */
	public static final String ECAN_LICNAME = "ecan.lic";
	
	/**
	 * The session key for authenticated users.
	 */
	public static final String ECAN_USER_SESSIONKEY = "userid";
	public static final String EPASS_TOKEN = "epass.admin.token";
	
	/**
	 * Cookie name for login user name.
	 */
	public static final String ECAN_COOKIE_USERNAME = "ecan.username";
	
	/**
	 * Cookie name for user's encoded password if auto login is requested.
	 */
	public static final String ECAN_COOKIE_PASSWORD = "ecan.encodedpassword";
    
}
