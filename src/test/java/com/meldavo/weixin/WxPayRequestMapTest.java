/*
 * Checks the maps that the getMap method of the WeChat pay request beans returns for domestic and
 * overseas requests. Each map needs a non-empty nonce and the expected wire parameters. Settings
 * that only configure the client must stay out of the map. A few values are also checked to show
 * they reach the map under their wire names.
 */
package com.meldavo.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/**
 * What the WeChat request beans' getMap gives a caller to sign and send.
 */
public class WxPayRequestMapTest {

	/** Checks the nonce, the given wire names, and that no local-only setting is in the map. */
	public static void assertWire(Map<String, Object> map, String... names) {
		// The nonce is cast to String, so it must be present as a String and not empty.
		assertTrue(map.toString(), ((String) map.get("nonce_str")).length() > 0);
		for (String name : names) {
			assertTrue(name + " in " + map, map.containsKey(name));
		}
		// These are names of client-side settings; any of them found in the map would be sent on
		// the wire.
		for (String local : new String[] { "certFile", "certPassword", "timeOutSeconds", "intervalSeconds", "listener" }) {
			assertFalse(local + " in " + map, map.containsKey(local));
		}
	}

	@Test
	public void domesticRequestsGiveTheWireParameters() {
		WxBSCPayRequest bsc = new WxBSCPayRequest();
		bsc.setPayCode("134567890123456789");
		bsc.setFee("1");
		// The certificate and password are set so that assertWire can show they are not copied
		// into the map.
		bsc.setCertFile(new File("apiclient_cert.p12"));
		bsc.setCertPassword("secret");
		assertWire(bsc.getMap(), "auth_code", "total_fee", "out_trade_no", "spbill_create_ip", "device_info", "body");
		// getMap is called again here, so the value must come out the same on each call.
		assertEquals("134567890123456789", bsc.getMap().get("auth_code"));

		WxCSBPayRequest csb = new WxCSBPayRequest();
		csb.setTradeNo("A1");
		assertWire(csb.getMap(), "trade_type", "notify_url", "out_trade_no", "time_start");
		assertEquals("NATIVE", csb.getMap().get("trade_type"));

		WxJSPayRequest js = new WxJSPayRequest();
		js.setOpenid("oUpF8uMuAJO_M2pxb1Q9zNjWeS6o");
		assertWire(js.getMap(), "trade_type", "openid", "notify_url", "total_fee");
		assertEquals("JSAPI", js.getMap().get("trade_type"));
	}

	@Test
	public void overseasRequestsGiveTheWireParameters() {
		WxOverSeaBSCPayRequest bsc = new WxOverSeaBSCPayRequest();
		bsc.setFeeType("HKD");
		assertWire(bsc.getMap(), "auth_code", "fee_type", "total_fee", "out_trade_no");
		assertEquals("HKD", bsc.getMap().get("fee_type"));

		WxOverSeaCSBPayRequest csb = new WxOverSeaCSBPayRequest();
		// fee_type is absent until set, so an unset currency sends no field at all, not an empty
		// one.
		assertFalse(csb.getMap().containsKey("fee_type"));
		csb.setFeeType("HKD");
		assertWire(csb.getMap(), "fee_type", "trade_type", "notify_url", "time_expire");
	}
}
