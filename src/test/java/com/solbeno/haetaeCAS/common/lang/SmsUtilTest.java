/*
 * Tests SmsUtil against the SMS interface URL set in the smsInterfaceUrl system property. It
 * covers a sent message, a refusal with its reason, a null result when nothing answers, and the
 * check-code format.
 */
package com.solbeno.haetaeCAS.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbeno.haetaeCAS.StandIn;
import com.solbeno.haetaeCAS.common.model.SmsResult;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

public class SmsUtilTest {

	@After
	public void clearInterfaceUrl() {
		// System properties are JVM-wide, so the URL is cleared after each test to keep it out of
		// the next one.
		System.clearProperty("smsInterfaceUrl");
	}

	@Test
	public void sendsTheMessageAndReportsARefusal() throws Exception {
		System.setProperty("smsInterfaceUrl", StandIn.url() + "/ReadPlatform_Smsmms/smsSendServlet");
		assertTrue(SmsUtil.SendMessage("13800000001", "验证码 " + SmsUtil.genSmsCheckCode()).isSuccess());
		SmsResult refused = SmsUtil.SendMessage("", "hello");
		assertFalse(refused.isSuccess());
		assertEquals("telephone is blank", refused.getMessage());
	}

	@Test
	public void noAnswerGivesNull() throws Exception {
		int port;
		// Binding port 0 and then closing the socket gives a port that most likely has no
		// listener, so the send finds nothing to connect to.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("smsInterfaceUrl", "http://localhost:" + port + "/smsSendServlet");
		assertNull(SmsUtil.SendMessage("13800000001", "hello"));
	}

	@Test
	public void checkCodeIsSixDigits() {
		String code = SmsUtil.genSmsCheckCode();
		// matches() covers the whole string, so the code must be exactly six digits.
		assertTrue(code, code.matches("\\d{6}"));
	}
}
