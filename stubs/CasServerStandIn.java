/*
 * Stand-in for the two outside servers that haetaeCAS talks to, so that it can be run and tested on this
 * machine: the CAS server (login, ticket verify, session register, logout, under /cas/) and the SMS
 * interface (at /ReadPlatform_Smsmms/smsSendServlet). It is not part of the library.
 * Start it with: java stubs/CasServerStandIn.java [port]   (port 8081 by default; it listens on localhost)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CasServerStandIn {
	/** The salt that SmsUtil puts before today's date in its token. */
	static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";

	/** Unused tickets: ticket -> {user, service name}. */
	static final Map<String, String[]> tickets = new ConcurrentHashMap<>();
	/** Registered sessions: user -> the client's logout calls. */
	static final Map<String, List<String>> sessions = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cas/login", exchange -> login(exchange, params(exchange)));
		server.createContext("/cas/verify", exchange -> verify(exchange, params(exchange)));
		server.createContext("/cas/register", exchange -> register(exchange, params(exchange)));
		server.createContext("/cas/logout", exchange -> logout(exchange, params(exchange)));
		server.createContext("/ReadPlatform_Smsmms/smsSendServlet", exchange -> sms(exchange, params(exchange)));
		server.start();
		System.out.println("CAS server and SMS interface stand-in on http://localhost:" + port);
	}

	static void login(HttpExchange exchange, Map<String, String> params) throws IOException {
		String user = params.get("usreUid");
		String serviceName = params.getOrDefault("casClientServiceName", "");
		String serviceUrl = params.getOrDefault("casClientServiceUrl", "");
		if (!isBlank(user) && !isBlank(params.get("usrePwd"))) {
			String ticket = "ST-" + UUID.randomUUID();
			tickets.put(ticket, new String[] { user, serviceName });
			exchange.getResponseHeaders().set("Location", withParams(serviceUrl, "const_cas_service_ticket", ticket));
			reply(exchange, 302, "text/plain", "");
			return;
		}
		reply(exchange, 200, "text/html", "<html><body><h1>CAS login (stand-in)</h1>"
				+ "<form method=\"post\" action=\"/cas/login\">"
				+ "<input type=\"hidden\" name=\"casClientServiceName\" value=\"" + html(serviceName) + "\">"
				+ "<input type=\"hidden\" name=\"casClientServiceUrl\" value=\"" + html(serviceUrl) + "\">"
				+ "User <input name=\"usreUid\"> Password <input type=\"password\" name=\"usrePwd\">"
				+ "<button type=\"submit\">Log in</button></form></body></html>");
	}

	static void verify(HttpExchange exchange, Map<String, String> params) throws IOException {
		String[] issued = tickets.remove(params.getOrDefault("const_cas_service_ticket", ""));
		if (issued == null || !issued[1].equals(params.get("casClientServiceName"))) {
			reply(exchange, 200, "application/json", "{\"loginSucceed\":false}");
			return;
		}
		reply(exchange, 200, "application/json",
				"{\"loginSucceed\":true,\"userInfo\":{\"userUid\":\"" + json(issued[0]) + "\"}}");
	}

	static void register(HttpExchange exchange, Map<String, String> params) throws IOException {
		String userId = params.getOrDefault("userId", "");
		String logoutCall = withParams(params.getOrDefault("originalUrl", ""),
				"userId", userId, "sessionId", params.getOrDefault("sessionId", ""));
		sessions.computeIfAbsent(userId, key -> new CopyOnWriteArrayList<>()).add(logoutCall);
		reply(exchange, 200, "text/plain", "registered " + logoutCall + "\n");
	}

	static void logout(HttpExchange exchange, Map<String, String> params) throws IOException {
		List<String> logoutCalls = sessions.remove(params.getOrDefault("usreUid", ""));
		StringBuilder answer = new StringBuilder();
		if (logoutCalls == null) {
			answer.append("no session registered for this user\n");
		} else {
			for (String logoutCall : logoutCalls) {
				answer.append("called ").append(logoutCall).append(": ");
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(logoutCall).openConnection();
					answer.append(connection.getResponseCode()).append('\n');
					connection.disconnect();
				} catch (IOException e) {
					answer.append("failed, ").append(e).append('\n');
				}
			}
		}
		reply(exchange, 200, "text/plain", answer.toString());
	}

	static void sms(HttpExchange exchange, Map<String, String> params) throws IOException {
		String refusal = null;
		if (!md5(TOKEN_SALT + LocalDate.now()).equals(params.get("token"))) {
			refusal = "invalid token";
		} else if (isBlank(params.get("telephone"))) {
			refusal = "telephone is blank";
		}
		if (refusal != null) {
			reply(exchange, 200, "application/json", "{\"success\":false,\"message\":\"" + refusal + "\"}");
			return;
		}
		System.out.println("SMS to " + params.get("telephone") + " (" + params.get("appName") + "): " + params.get("content"));
		reply(exchange, 200, "application/json", "{\"success\":true,\"message\":\"sent\"}");
	}

	/** The query's and the form body's parameters, URL-decoded in UTF-8. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(body);
		}
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body.toString(StandardCharsets.UTF_8)).split("&")) {
			if (!pair.isEmpty()) {
				String[] nameValue = pair.split("=", 2);
				params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	static String withParams(String url, String... namesAndValues) {
		StringBuilder result = new StringBuilder(url);
		for (int i = 0; i < namesAndValues.length; i += 2) {
			result.append(i == 0 && url.indexOf('?') < 0 ? '?' : '&').append(namesAndValues[i]).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
		}
		return result.toString();
	}

	static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String html(String text) {
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String json(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
