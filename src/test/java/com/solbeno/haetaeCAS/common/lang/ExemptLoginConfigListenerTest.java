/*
 * Tests ExemptLoginConfigListener, which loads exempt-login patterns from a file named by a
 * context parameter, together with the file reader and the pattern matcher. The first test writes
 * a one-line file and checks that it is loaded during contextInitialized. It then rewrites the
 * file and polls until the new patterns appear.
 */
package com.solbeno.haetaeCAS.common.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class ExemptLoginConfigListenerTest {

	@Test
	public void loadsTheFileAtOnceAndReloadsItWhenItChanges() throws Exception {
		File webApp = Files.createTempDirectory("webapp").toFile();
		webApp.deleteOnExit();
		File cfg = new File(webApp, "exemptLogin.cfg");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), "^/public/.*$\n".getBytes(StandardCharsets.UTF_8));

		new ExemptLoginConfigListener().contextInitialized(event(webApp, "/exemptLogin.cfg"));
		assertArrayEquals(new String[] { "^/public/.*$" }, CFGCofigurator.exemptLoginUrls);

		Files.write(cfg.toPath(), "^/public/.*$\n^/help\\.html$\n".getBytes(StandardCharsets.UTF_8));
		// Pushing the modification time 2 s ahead makes the change show even on file systems with
		// coarse timestamps, where a rewrite within the same tick could keep the old time.
		cfg.setLastModified(cfg.lastModified() + 2000);
		// Polls for up to about 5 s (250 × 20 ms), against the 20 ms watch interval set in
		// event().
		for (int i = 0; i < 250 && CFGCofigurator.exemptLoginUrls.length != 2; i++) {
			Thread.sleep(20);
		}
		assertArrayEquals(new String[] { "^/public/.*$", "^/help\\.html$" }, CFGCofigurator.exemptLoginUrls);
	}

	@Test
	public void missingFileIsLoggedNotThrown() throws Exception {
		String[] before = CFGCofigurator.exemptLoginUrls;
		new ExemptLoginConfigListener().contextInitialized(event(Files.createTempDirectory("webapp").toFile(), "/none.cfg"));
		// assertSame shows that a missing file leaves the earlier array in place instead of
		// replacing it.
		assertSame(before, CFGCofigurator.exemptLoginUrls);
		assertNull(FileUtil.readFileIntoStringArray("/no/such/exemptLogin.cfg"));
	}

	@Test
	public void aPathIsExemptWhenAnyPatternMatchesItWhole() {
		String[] patterns = { "^/help\\.html$", "/public/.*" };
		assertTrue(RegularExpressionUtil.match("/public/a.html", patterns));
		// The whole path must match, so /public/.* misses /demo/public/a.html even without
		// anchors.
		assertFalse(RegularExpressionUtil.match("/demo/public/a.html", patterns));
	}

	private static ServletContextEvent event(File webApp, String exemptLoginFile) {
		// Rooting the mock context at the temp folder lets the listener find the named file inside
		// it.
		MockServletContext context = new MockServletContext("file:" + webApp.getAbsolutePath());
		context.addInitParameter("exemptLoginFile", exemptLoginFile);
		// A 20 ms watch interval keeps the reload test fast.
		context.addInitParameter("exemptLoginFileWatchInternal", "20");
		return new ServletContextEvent(context);
	}
}
