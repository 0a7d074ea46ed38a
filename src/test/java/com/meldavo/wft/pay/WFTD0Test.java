/*
 * Exercises WFTD0 against the D0 stub: merchant entry, a cash-out on the new merchant, and a query
 * of that cash-out, plus three refusals. The constructor gives each test's client the partner and
 * key, so every test starts signing correctly. JUnit builds a new instance per test, so the key
 * changed in the refusal test goes no further. Merchant and trade ids take System.nanoTime, so
 * repeated runs against the same stub do not collide.
 */
package com.meldavo.wft.pay;

import static org.junit.Assert.assertEquals;

import com.meldavo.wft.model.BankAccount;
import com.meldavo.wft.model.MerchantDetail;
import com.meldavo.wft.request.WFTD0EnterRequest;
import com.meldavo.wft.request.WFTD0PayQueryRequest;
import com.meldavo.wft.request.WFTD0PayRequest;
import com.meldavo.wft.response.WFTD0EnterResponse;
import com.meldavo.wft.response.WFTD0PayQueryResponse;
import com.meldavo.wft.response.WFTD0PayResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StubServer;
import stubs.WftD0Gateway;

/**
 * WFT D0 jobs through {@link WFTD0} against the D0 stand-in (ccbzj.test.swiftpass.cn).
 */
public class WFTD0Test {

	private final WFTD0 d0 = new WFTD0();

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	public WFTD0Test() {
		d0.setPartner(WftD0Gateway.PARTNER);
		d0.setKey(WftD0Gateway.KEY);
	}

	/**
	 * Builds a full entry request with a name holding an ampersand and Chinese text. The fee rate
	 * "0.0038" goes in through getPayConfs.
	 */
	private WFTD0EnterResponse enter(String outMerchantId) {
		WFTD0EnterRequest req = new WFTD0EnterRequest();
		req.setMerchantName("测试门店 & 分店");
		req.setOutMerchantId(outMerchantId);
		MerchantDetail detail = new MerchantDetail();
		detail.setPrincipal("张三");
		detail.setMobile("13800000000");
		req.setMerchantDetail(detail);
		req.setMchPayConfs(d0.getPayConfs("0.0038"));
		BankAccount account = new BankAccount();
		account.setAccountCode("6222020200000000000");
		account.setAccountName("张三");
		req.setBankAccount(account);
		return d0.d0Enter(req);
	}

	private WFTD0PayQueryResponse query(String merchantId, String outTradeNo) {
		WFTD0PayQueryRequest req = new WFTD0PayQueryRequest();
		req.setMerchantId(merchantId);
		req.setOutTradeNo(outTradeNo);
		return d0.d0Query(req);
	}

	@Test
	public void enterThenCashOutThenQuery() {
		WFTD0EnterResponse entered = enter("D" + System.nanoTime());
		// The gateway's error message is the assertion message, so a failed entry shows why.
		assertEquals(entered.getErrorMsg(), "T", entered.getIsSuccess());

		WFTD0PayRequest req = new WFTD0PayRequest();
		req.setMerchantId(entered.getMerchantId());
		// The cash-out uses the merchant id the gateway returned, not the outside id.
		req.setOutTradeNo("C" + System.nanoTime());
		req.setTranAmount("10000");
		WFTD0PayResponse cash = d0.d0Pay(req);
		assertEquals("T", cash.getIsSuccess());
		assertEquals("SUCCESS", cash.getState());

		WFTD0PayQueryResponse found = query(entered.getMerchantId(), req.getOutTradeNo());
		assertEquals("T", found.getIsSuccess());
		assertEquals("10000", found.getTranAmount());
	}

	@Test
	public void gatewayRefusalsComeBackAsErrorMsg() {
		String outMerchantId = "D" + System.nanoTime();
		enter(outMerchantId);
		// The first entry is made only to take the outside id; entering it again must be refused.
		WFTD0EnterResponse again = enter(outMerchantId);
		assertEquals("F", again.getIsSuccess());
		assertEquals("外部商户号已存在", again.getErrorMsg());

		// Merchant "1" with trade "C1" was never created, so the query is refused as not found.
		assertEquals("提现单不存在", query("1", "C1").getErrorMsg());

		// Changed last, because every call after this would be refused for its signature.
		d0.setKey("not-the-key");
		assertEquals("签名错误", query("1", "C1").getErrorMsg());
	}
}
