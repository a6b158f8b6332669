package com.solbeno.haetaeCAS.common.lang;

/**
 * Watches the exempt-login file.
 */
class CFGWatchDog extends FileWatchDog {

	CFGWatchDog(String fileName) {
		super(fileName);
	}

	/**
	  Reload the exempt-login URLs via {@link CFGCofigurator#doConfig(String)}. */
	@Override
	protected void doOnChange() {
		// A new configurator each time is enough because the patterns it writes are static.
		new CFGCofigurator().doConfig(fileName);
	}
}
