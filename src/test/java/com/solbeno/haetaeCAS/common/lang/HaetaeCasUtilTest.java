/*
 * Checks how the URL builders encode and join parameters, and that blank or unparseable JSON gives
 * null.
 */
package com.solbeno.haetaeCAS.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solbeno.haetaeCAS.common.model.CasUserIdentity;

import org.junit.Test;

public class HaetaeCasUtilTest {

	@Test
	public void urlsCarryTheParametersEncoded() {
		assertEquals("http://cas/login?casClientServiceName=my+app&casClientServiceUrl=http%3A%2F%2Fapp%2Fa%3Fx%3D1",
				HaetaeCasUtil.constructRedirectUrl("http://cas/login", "my app", "http://app/a?x=1"));
		// The verify URL already has ?v=2, so the new parameters are joined with &.
		assertEquals("http://cas/verify?v=2&const_cas_service_ticket=ST-1&casClientServiceName=demo",
				HaetaeCasUtil.constructValidationUrl("ST-1", "demo", "http://cas/verify?v=2"));
	}

	@Test
	public void junkOrBlankJsonGivesNull() {
		assertNull(HaetaeCasUtil.parseJson("<html>502 Bad Gateway</html>", CasUserIdentity.class));
		assertNull(HaetaeCasUtil.parseJson(" ", CasUserIdentity.class));
	}
}
