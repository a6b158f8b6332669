package com.solbeno.haetaeCAS.common.lang;

/**
 * Loads the exempt-login URL patterns (one regular expression per line)
 * from a file and keeps them in {@link #exemptLoginUrls}.
 */
public class CFGCofigurator {
	/**
	 * Replaced as a whole on each reload, and null until the first load or whenever the file
	 * cannot be read.
	 */
	public static String[] exemptLoginUrls ;
	
	/**
	 * Read the URL patterns from <code>fileName</code>.
	 * @param fileName
	 */
	public void doConfig(String fileName) {
		// Null when the file is missing or reading fails (see FileUtil).
		exemptLoginUrls = FileUtil.readFileIntoStringArray(fileName);
	}

	/**
	  Watch <code>configFilename</code> and reload it on change, checking every <code>delay</code> ms.
	 */
	public static void configureAndWatch(String configFilename, long delay) {
		CFGWatchDog pdog = new CFGWatchDog(configFilename);
		pdog.setDelay(delay);
		pdog.start();
	}

	/**
	  Like {@link #configureAndWatch(String,long)} except that a
	  default delay of 60 seconds is used.
	 */
	public static void configureAndWatch(String configFilename) {
		// 60000 ms is 60 seconds.
		configureAndWatch(configFilename, 60000L);
	}
}
