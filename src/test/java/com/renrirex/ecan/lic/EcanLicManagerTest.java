/*
 * Writes an ecan.lic of key=value lines into the Ecan home, runs EcanLicManager.main with
 * System.out captured, and checks the printed report.
 */
package com.renrirex.ecan.lic;

import static org.junit.Assert.assertTrue;

import com.renrirex.ecan.core.EcanGlobals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The licence report of the ecan.lic in the Ecan home.
 */
public class EcanLicManagerTest {

	@Test
	public void reportsTheOptionsAndThatTheLicenceIsRefused() throws Exception {
		FileWriter lic = new FileWriter(new File(EcanGlobals.getEcanHome(), "ecan.lic"));
		lic.write("company=Example Co\nproductname=ecan\nversion=1.0\nmaxuser=50\n");
		lic.close();

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The auto-flushing stream collects everything that main prints.
		System.setOut(new PrintStream(printed, true));
		try {
			EcanLicManager.main(new String[0]);
		} finally {
			// Restored in finally, so output goes back to the console even when main throws.
			System.setOut(out);
		}
		String report = printed.toString();
		// The report says the licence is invalid and expired even though the file exists and is
		// read.
		assertTrue(report, report.contains("lic is valid ?false\nlic is expired ?true\n"
				+ "product name is <ecan>\nlic is valid for ecan?false\n"));
		// The options printed come from the file written above.
		assertTrue(report, report.contains("company           : Example Co\n"));
		assertTrue(report, report.contains("MaxUserNumber     : 50\n"));
	}
}
