/*
 * Base for a chain of responsibility. Each handler runs its own doHandle and stops the chain when
 * the result sets casInterrupt; otherwise it delegates to its successor. The last handler in the
 * chain returns a fresh result with both flags false.
 */
package com.solbeno.haetaeCAS.client.handlers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractHandler implements Handler {
	/**
	 * The next handler in the chain; null marks the end.
	 */
	private AbstractHandler handler;

	public AbstractHandler getHandler() {
		return handler;
	}

	public void setHandler(AbstractHandler handler) {
		this.handler = handler;
	}

	@Override
	public HandlerResult handle(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HandlerResult handlerResult = doHandle(request, response);
		
		if (handlerResult != null && handlerResult.isCasInterrupt()) {
            return handlerResult;
        }
		
		if (getHandler() != null) {
            return getHandler().handle(request,response);
        } else {
            return new HandlerResult(false, false);
        }
	}


	protected abstract HandlerResult doHandle(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
