/*
 * Checks that EcanGlobals takes its home from the test resources, that setting and deleting a
 * property reach ecan_config.xml on disk, and that it detects the test database as H2.
 */
package com.renrirex.ecan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renrirex.vfj.xml.XMLProperties;

import java.io.File;

import org.junit.Test;

/**
 * The Ecan home, the properties of ecan_config.xml and the database product.
 */
public class EcanGlobalsTest {

	@Test
	public void setAndDeleteAreSavedToTheConfigFile() throws Exception {
		String file = EcanGlobals.getEcanHome() + File.separator + "ecan_config.xml";
		assertEquals("target/test-classes/home", EcanGlobals.getEcanHome());

		EcanGlobals.setEcanProperty("mail.smtp.host", "localhost");
		assertEquals("localhost", EcanGlobals.getEcanProperty("mail.smtp.host"));
		// A new XMLProperties reads the file again, which shows the value was written to disk and
		// not only cached.
		assertEquals("localhost", new XMLProperties(file).getProperty("mail.smtp.host"));

		EcanGlobals.deleteEcanProperty("mail.smtp.host");
		assertNull(EcanGlobals.getEcanProperty("mail.smtp.host"));
		// The deleted key is gone both from EcanGlobals and from the file.
		assertNull(new XMLProperties(file).getProperty("mail.smtp.host"));
	}

	@Test(expected = NullPointerException.class)
	public void aNullValueIsRefused() {
		// A null value is refused with a NullPointerException.
		EcanGlobals.setEcanProperty("mail.smtp.host", null);
	}

	@Test
	public void detectsTheDatabaseProduct() {
		assertEquals("h2", EcanGlobals.getDbName());
		assertFalse(EcanGlobals.isMySQL() || EcanGlobals.isOracle() || EcanGlobals.isSqlServer());
	}
}
