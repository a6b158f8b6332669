/*
 * Contract for storing HTTP sessions under a mapping id so they can be looked up and removed
 * later.
 */
package com.solbeno.haetaeCAS.client.session;

import javax.servlet.http.HttpSession;

public interface SessionMappingStorage {
    HttpSession removeSessionByMappingId(String mappingId);
    void removeBySessionById(String mappingId);
    void addSessionById(String mappingId, HttpSession session);
}
