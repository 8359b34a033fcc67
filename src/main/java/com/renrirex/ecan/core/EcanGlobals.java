package com.renrirex.ecan.core;

import com.renrirex.vfj.db.dao.ConnectionFactory;
import com.renrirex.vfj.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lazily loaded global settings: the Ecan home directory, its XML configuration
 * and the kind of database in use.
 */
public class EcanGlobals {
	public static Log log = LogFactory.getLog(EcanGlobals.class);
	private static final String CONFIG_FILE_NAME = "ecan_config.xml";
	private static final String BUNDLE_NAME = "vfjcore";
	
	private static String ecanHome = null;
	private static XMLProperties configProperties = null;
	
	private static String dbProductName = null;
	private static boolean mysql = false;
	private static boolean oracle = false;
	private static boolean sqlServer = false;
	
	private static synchronized void loadConfig()	{
		try {
			// load resource bundle to get the Ecan home directory.
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);
			ecanHome = bundle.getString("ecanHome").trim();
			
			configProperties = new XMLProperties( ecanHome + File.separator
								+ CONFIG_FILE_NAME );
		} catch (IOException ie) {
			// If we run into serious errors loading the configuration file.
			// log that information
			log.error("fatal! XML configuration file could not be loaded, which will prevent the " 
                   + "application from working properly." + ie);
		}
	}
	
	private static synchronized void detectDbProduct()	{
		Connection con = null;
		try {
			con = ConnectionFactory.instance().getConnection();
			dbProductName = con.getMetaData().getDatabaseProductName().toLowerCase();
			if (dbProductName.indexOf("mysql") != -1) {
				mysql = true;
			} else if (dbProductName.indexOf("oracle") != -1) {
				oracle = true;
			} else if (dbProductName.indexOf("sqlserver") != -1) {
				sqlServer = true;
			}
		} catch (Exception e) {
			log.error(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ignored) {
			
			}
		}
	}
	
	/**
     * Return the full path to the Ecan home directory so we know where to find the
     * various Ecan configuration and other files.
     *
     * @return the full path to the Ecan home directory.
     */
    public static String getEcanHome() {
        if (ecanHome == null) {
            loadConfig();
        }
        return ecanHome;
    }
    
	/**
	 * @return Returns the mysql.
	 */
	public static synchronized boolean isMySQL() {
		if (dbProductName == null) {
			detectDbProduct();
		}
		return mysql;
	}
	
	/**
	 * @return Returns the oracle.
	 */
	public static synchronized boolean isOracle() {
		if (dbProductName == null) {
			detectDbProduct();
		}
		return oracle;
	}

	/**
	 * @return Returns the sqlServer.
	 */
	public static synchronized boolean isSqlServer() {
		if (dbProductName == null) {
			detectDbProduct();
		}
		return sqlServer;
	}

	/**
	 * @return Returns the dbName.
	 */
	public static synchronized String getDbName() {
		if (dbProductName == null) {
			detectDbProduct();
		}
		return dbProductName;
	}
    
	public static String getEcanProperty( String name ) {
		if (name == null) {
            throw new NullPointerException("property name is null.");
        }
		if (configProperties == null) {
            loadConfig();
        }
		
		if (configProperties == null) {
            return null;
        }
		
		return configProperties.getProperty( name );
	}
	
	public static void setEcanProperty( String name, String value )	{
		if ( name == null || value == null ) {
			throw new NullPointerException("either property name or property value is null.");
		}
		if ( configProperties == null ) {
			loadConfig();
		}
		
		if ( configProperties != null ) {
			configProperties.setProperty( name, value );
		}
	}
	
	public static void deleteEcanProperty( String name )	{
		if (name == null) {
            throw new NullPointerException("property name is null.");
        }
		if (configProperties == null) {
            loadConfig();
        }
		
		if ( configProperties != null ) {
			configProperties.deleteProperty( name );
		}
	}
}
