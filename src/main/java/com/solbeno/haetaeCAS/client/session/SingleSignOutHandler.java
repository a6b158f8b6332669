package com.solbeno.haetaeCAS.client.session;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Records the logged-in sessions and ends them when the CAS server logs their user out.
 */
public class SingleSignOutHandler {

	private final SessionMappingStorage sessionMappingStorage = new HashMapBackedSessionMappingStorage();

	/**
	 * Record the request's session under <code>token</code> (userId + sessionId).
	 */
	public void recordSessionByToken(HttpServletRequest request, String token) {
		// getSession() makes a session when the request has none, so there is always one to
		// record.
		sessionMappingStorage.addSessionById(token, request.getSession());
	}

	/**
	 * End the session recorded under the request's <code>userId</code> + <code>sessionId</code>.
	 */
	public void destroySession(HttpServletRequest request) {
		// The key is the two parameters joined with no separator: userId "bob" and sessionId "A1"
		// give "bobA1". A missing one joins as "null". Because the entry is removed, a repeated
		// call finds nothing.
		HttpSession session = sessionMappingStorage.removeSessionByMappingId(
				request.getParameter("userId") + request.getParameter("sessionId"));
		if (session != null) {
			session.invalidate();
		}
	}
}
