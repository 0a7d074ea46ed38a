/*
 * Sends customs declarations through OPSCustomsReq to the stub server's customs path and checks
 * how the result is classified. declare sets the MD5 key and the URL before every call, so one
 * test can switch keys between calls. A repeated request id is refused, a wrong key gives UNKNOW
 * with code 1001, and a dropped route gives FAIL.
 */
package com.meldavo.ops.customer.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.OpsGateway;
import stubs.StubServer;

/**
 * OPS customs declaration through {@link OPSCustomsReq} against the OPS stand-in.
 */
public class OPSCustomsReqTest {

	private static StubServer server;
	private final OPSCustomsReq customs = new OPSCustomsReq();

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		server.restore();
	}

	/**
	 * Every field is fixed except the request id and the key, so two calls with the same id differ
	 * only in being a repeat.
	 */
	private CustomsResponse declare(String requestId, String key) throws Exception {
		customs.setMcht_md5_key(key);
		customs.setPay_url("http://pay.example/ops/customs");
		CustomsRequest req = new CustomsRequest();
		req.setRequest_id(requestId);
		req.setMcht_id(OpsGateway.MERCHANT_ID);
		req.setMcht_customs_code("3301960001");
		req.setMcht_customs_name("测试跨境商户");
		req.setOpenepay_no("OPS20240101000001");
		req.setCurrency("156");
		req.setCustoms_type("HANGZHOU");
		req.setAmount("10000");
		req.setId_type("1");
		req.setId_no("330100199001011234");
		req.setId_name("张三");
		return customs.customsDeclare1(req);
	}

	@Test
	public void declarationIsAcceptedOnceWithVerifiedFields() throws Exception {
		// Unique per run; it is reused on purpose in the second call to get the duplicate refusal.
		String requestId = "C" + System.nanoTime();
		CustomsResponse res = declare(requestId, OpsGateway.KEY);
		assertEquals(CustomsResponse.SUCCESS, res.getRetresult());
		assertEquals("0000", res.getRetcode());
		assertEquals(requestId, res.getRequest_id());
		assertNotNull(res.getDeclare_payment_no());
		assertNotNull(res.getRawData());

		CustomsResponse again = declare(requestId, OpsGateway.KEY);
		assertEquals(CustomsResponse.FAIL, again.getRetresult());
		assertEquals("请求号重复", again.getRetmsg());
	}

	@Test
	public void wrongKeyOrNoReplyIsNotASuccess() throws Exception {
		CustomsResponse bad = declare("C" + System.nanoTime(), "not-the-key");
		assertEquals(CustomsResponse.UNKNOW, bad.getRetresult());
		assertEquals("1001", bad.getRetcode());

		// With no reply the result is FAIL, not UNKNOW as with the bad key.
		server.drop("pay.example", "/ops/customs");
		CustomsResponse none = declare("C" + System.nanoTime(), OpsGateway.KEY);
		assertEquals(CustomsResponse.FAIL, none.getRetresult());
		assertEquals("请求异常！", none.getRetmsg());
	}
}
