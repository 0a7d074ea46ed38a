/*
 * Builds the three CIB request beans, sets one field on each, and uses the shared assertWire
 * helper and direct lookups to check the parameter names and values getMap exposes.
 */
package com.meldavo.cib.request;

import static org.junit.Assert.assertEquals;
import static com.meldavo.weixin.WxPayRequestMapTest.assertWire;

import org.junit.Test;

/**
 * What the CIB request beans' getMap gives a caller to sign and send.
 */
public class CIBPayRequestMapTest {

	@Test
	public void cibRequestsGiveTheWireParameters() {
		CIBBSCPayRequest bsc = new CIBBSCPayRequest();
		bsc.setPayCode("134567890123456789");
		bsc.setAttach("shop 1");
		assertWire(bsc.getMap(), "version", "auth_code", "attach", "total_fee", "out_trade_no", "device_info");
		assertEquals("shop 1", bsc.getMap().get("attach"));

		CIBCSBPayRequest csb = new CIBCSBPayRequest();
		csb.setCertPassword("secret");
		assertWire(csb.getMap(), "version", "trade_type", "notify_url", "attach", "spbill_create_ip");

		CIBJSPayRequest js = new CIBJSPayRequest();
		js.setOpenid("oUpF8uMuAJO_M2pxb1Q9zNjWeS6o");
		assertWire(js.getMap(), "trade_type", "openid", "attach", "total_fee");
		// JSAPI is never set on this bean, so the trade type in the map must come from the bean
		// itself when getMap builds it.
		assertEquals("JSAPI", js.getMap().get("trade_type"));
	}
}
