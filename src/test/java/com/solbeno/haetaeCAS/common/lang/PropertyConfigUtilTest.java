/*
 * Checks that loadProperties reads a properties file by path, and gives null for a blank path, a
 * null File or a path that does not exist.
 */
package com.solbeno.haetaeCAS.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class PropertyConfigUtilTest {

	@Test
	public void loadsAPropertiesFile() throws Exception {
		File file = File.createTempFile("cas", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), "casServerLoginUrl=http://cas/login\n".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals("http://cas/login", PropertyConfigUtil.loadProperties(file.getPath()).getProperty("casServerLoginUrl"));
	}

	@Test
	public void blankPathNullOrMissingFileGivesNull() throws Exception {
		assertNull(PropertyConfigUtil.loadProperties(" "));
		// The cast picks the File overload, since a bare null would be ambiguous with the String
		// one.
		assertNull(PropertyConfigUtil.loadProperties((File) null));
		assertNull(PropertyConfigUtil.loadProperties("/no/such/cas.properties"));
	}
}
