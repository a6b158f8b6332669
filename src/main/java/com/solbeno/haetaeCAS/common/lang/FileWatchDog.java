package com.solbeno.haetaeCAS.common.lang;

import java.io.File;

/**
 * A daemon thread that calls {@link #doOnChange()} once when it is made, then
 * each time the file's modification time changes, checking every <code>delay</code> ms.
 */
public abstract class FileWatchDog extends Thread {
	protected String fileName;
	protected long delay = 60000L;
	private long lastModified;

	protected FileWatchDog(String fileName) {
		this.fileName = fileName;
		setDaemon(true);
		// This runs doOnChange() from the constructor, before a subclass's own fields are set. A
		// missing file gives lastModified() 0, which equals the initial value, so then nothing is
		// called.
		checkAndConfigure();
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	protected abstract void doOnChange();

	private void checkAndConfigure() {
		long modified = new File(fileName).lastModified();
		if (modified != lastModified) {
			lastModified = modified;
			doOnChange();
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				// An interrupt ends the loop. As a daemon, the thread never keeps the JVM alive.
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				return;
			}
			checkAndConfigure();
		}
	}
}
