/*
 * Loads the product license from ecan.lic in the Ecan home directory, caches it in a static field
 * and reports on it. Loading the class runs getEcanLicense, which triggers the first load and
 * prints a banner of license options to standard error. isValidEcanLicense requires that the
 * license is valid, not expired and has a productname option of exactly ecan. main prints these
 * checks for manual testing.
 */
package com.renrirex.ecan.lic;

import com.renrirex.ecan.core.EcanGlobals;
import com.renrirex.epass2.license.License;
import com.renrirex.epass2.license.LicenseManager;

import java.io.File;

public class EcanLicManager {
    private static String ecanHome = EcanGlobals.getEcanHome();
    private static String licFileName = "ecan.lic";
    private static License license = null;

    static { 
        // Runs once when the class loads. Static initializers execute in textual order, so the
        // fields above are already set when this line reaches getLicense.
        String s = EcanLicManager.getEcanLicense();
        System.err.println(s);
    }

    public static License getLicense() {
        // A loaded license is returned from the cache; a null result from loadLicense is not
        // cached, so the next call loads the file again.
        if (null != license) {
            return license;
        }

        // For example, a home of /opt/ecan on Unix gives the path /opt/ecan/ecan.lic.
        license = LicenseManager.loadLicense(ecanHome + File.separator
                + licFileName);

        return license;
    }

    public static boolean isValidEcanLicense() {
        License lic = getLicense();

        boolean isLicenseOk =
                (lic.isValid() && (!lic.isExpired()) &&

        lic.getLicenseOption("productname").equals("ecan"));

        return isLicenseOk;
    }

    public static String getEcanLicense() {
        StringBuffer sb = new StringBuffer();

        // Any exception from loading or from reading an option becomes a warning block. Lines
        // appended before the failure stay in the output ahead of the warning.
        try {
            License lic = getLicense();

            sb.append("\n");
            sb.append("*********************Welcome to use Ecan System*******************\n");
            sb.append("*    company           : " +
                    lic.getLicenseOption("company") + "\n");
            sb.append("*    product name      : " +
                    lic.getLicenseOption("productname") + "\n");
            sb.append("*    product version   : " +
                    lic.getLicenseOption("version") + "\n");
            sb.append("*    license is expired: " +
                    lic.getLicenseOption("ExpiresDate") + "\n");
            sb.append("*    MaxUserNumber     : " +
                    lic.getLicenseOption("maxuser") + "\n");
            sb.append("******************************************************************\n");
        } catch (Exception e) {
            sb.append("*******************Warning!***************************************\n");
            sb.append("*******License  error!********************************************\n");
            sb.append("*" + e.toString());
            sb.append("******************************************************************\n");
        }

        return sb.toString();
    }

    /*************************************************************************
     *
     *功能: test
     *
     *************************************************************************
     */
    public static final void main(String[] _args) {
        // By the time this runs, class loading has already printed the banner once through the
        // static block.
        License lic = EcanLicManager.getLicense();

        System.out.println("lic is valid ?" + lic.isValid());
        System.out.println("lic is expired ?" + lic.isExpired());
        System.out.println("product name is <" +
                lic.getLicenseOption("productname") + ">");
        System.out.println("lic is valid for ecan?" +
                EcanLicManager.isValidEcanLicense());
        System.out.println(EcanLicManager.getEcanLicense());
    }

}
