/*
 * Holds sessions in a ConcurrentHashMap keyed by mapping id, so requests on different threads can
 * add and remove entries; adding under an existing id replaces the older session.
 */
package com.solbeno.haetaeCAS.client.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**
 * Keeps the recorded sessions in memory, by mapping id.
 */
public class HashMapBackedSessionMappingStorage implements SessionMappingStorage {

	private final Map<String, HttpSession> managedSessions = new ConcurrentHashMap<String, HttpSession>();

	public HttpSession removeSessionByMappingId(String mappingId) {
		return managedSessions.remove(mappingId);
	}

	public void removeBySessionById(String sessionId) {
		// The map is keyed by mapping id, not session id, so every entry is scanned and each match
		// is dropped.
		managedSessions.values().removeIf(session -> session.getId().equals(sessionId));
	}

	public void addSessionById(String mappingId, HttpSession session) {
		managedSessions.put(mappingId, session);
	}
}
