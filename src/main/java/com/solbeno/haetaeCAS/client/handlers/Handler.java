/*
 * A step in the authentication chain; the flags in its result tell callers whether to stop.
 */
package com.solbeno.haetaeCAS.client.handlers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Handler {
    HandlerResult handle(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
