package com.solbeno.haetaeCAS;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the stand-in of stubs/ (CAS server and SMS interface) once for the tests, on a free port of localhost.
 */
public final class StandIn {
	private static String url;

	public static synchronized String url() throws Exception {
		if (url != null) {
			return url;
		}
		int port;
		// Port 0 lets the system pick a free port. It is freed again at once so the child process
		// can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/CasServerStandIn.java", String.valueOf(port)).redirectErrorStream(true)
				.redirectOutput(new File("target/stand-in.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Waits up to 300 × 100 ms = 30 s for the port to accept a connection.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				url = "http://localhost:" + port;
				return url;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the stand-in did not start");
	}
}
