/*
 * Drives the exchange-rate query of WeixinOverSea against the WeChat Pay stub, which starts once
 * for the class. It checks one successful rate, three refusals from the gateway, and a request
 * that gets no reply. Each test builds its request through query, which sets the signing key on
 * the shared client first. A wrong key therefore yields the gateway's signature refusal. After
 * each test the server is restored, so a route dropped by one test does not reach the next.
 */
package com.meldavo.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StubServer;
import stubs.WxPayGateway;

/**
 * queryRateTest's exchange-rate query through {@link WeixinOverSea} against the WeChat Pay
 * stand-in (api.mch.weixin.qq.com, reached through stubs/hosts).
 */
public class WeixinOverSeaTest {

	private static StubServer server;
	private final WeixinOverSea weixin = new WeixinOverSea();

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		server.restore();
	}

	private WxQueryExchageRateResponse query(String key, String feeType, String date) {
		// The key is set on the client before each send, so every call signs with the key given
		// here.
		weixin.setKey(key);
		WxQueryExchageRateRequest request = new WxQueryExchageRateRequest();
		request.setAppid("YOUR_APP_ID");
		// A null date is passed through unchanged, which is how the missing-date case below is
		// produced.
		request.setDate(date);
		request.setFee_type(feeType);
		request.setMch_id("YOUR_MCH_ID");
		request.setSub_mch_id("YOUR_SUB_MCH_ID");
		return weixin.queryExchageRate(request);
	}

	@Test
	public void rateIsQueriedAsQueryRateTestDoes() {
		WxQueryExchageRateResponse res = query(WxPayGateway.KEY, "USD", "20150807");
		assertEquals(WxQueryExchageRateResponse.QUERY_SUCCESS, res.getQueryResult());
		assertEquals("715000000", res.getExchangeRate());
		assertTrue(res.getRawData(), res.getRawData().contains("<rate_time><![CDATA[2015-08-07 10:00:00]]>"));
	}

	@Test
	public void wrongKeyMissingFieldAndUnknownCurrencyFail() {
		WxQueryExchageRateResponse bad = query("not-the-key", "USD", "20150807");
		assertEquals(WxQueryExchageRateResponse.QUERY_FAIL, bad.getQueryResult());
		assertEquals("签名错误", bad.getResultMsg());

		assertEquals("缺少参数date", query(WxPayGateway.KEY, "USD", null).getResultMsg());

		WxQueryExchageRateResponse unknown = query(WxPayGateway.KEY, "XYZ", "20150807");
		assertEquals(WxQueryExchageRateResponse.QUERY_FAIL, unknown.getQueryResult());
		assertEquals("不支持的币种", unknown.getResultMsg());
	}

	@Test
	public void noReplyFailsTheQuery() {
		// The stub stops answering this host and path, so the client gets no reply; restore puts
		// the route back after the test.
		server.drop("api.mch.weixin.qq.com", "/pay/queryexchagerate");
		WxQueryExchageRateResponse res = query(WxPayGateway.KEY, "USD", "20150807");
		assertEquals(WxQueryExchageRateResponse.QUERY_FAIL, res.getQueryResult());
		assertEquals("查询失败,请检查网络配置", res.getResultMsg());
	}
}
