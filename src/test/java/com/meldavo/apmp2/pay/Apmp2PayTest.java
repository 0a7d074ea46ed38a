/*
 * Drives Apmp2Pay end to end against Apmp2Gateway served by StubServer. A class-level setup starts
 * the server, then enters and opens one merchant whose number the payment tests share. Each test
 * instance builds its own client in the constructor from the gateway's URL, app key and key files.
 * The tests follow merchant onboarding and update, QR, barcode and WeChat payments, and refunds
 * capped by the paid amount. They also check the failure messages for an unknown order, a wrong
 * signing key, a wrong verifying key and an unreadable key file.
 */
package com.meldavo.apmp2.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.apmp2.request.BSCPayRequest;
import com.meldavo.apmp2.request.CSBPayRequest;
import com.meldavo.apmp2.request.CancelRequest;
import com.meldavo.apmp2.request.EnterQueryRequest;
import com.meldavo.apmp2.request.EnterRequest;
import com.meldavo.apmp2.request.EnterUpdateRequest;
import com.meldavo.apmp2.request.JinjianRequest;
import com.meldavo.apmp2.request.PayQueryRequest;
import com.meldavo.apmp2.request.RefundRequest;
import com.meldavo.apmp2.request.WechatAppRequest;
import com.meldavo.apmp2.request.WechatGzhRequest;
import com.meldavo.apmp2.response.BSCPayResponse;
import com.meldavo.apmp2.response.CSBPayResponse;
import com.meldavo.apmp2.response.EnterQueryResponse;
import com.meldavo.apmp2.response.EnterResponse;
import com.meldavo.apmp2.response.JinjianResponse;
import com.meldavo.apmp2.response.PayQueryResponse;
import com.meldavo.apmp2.response.RefundResponse;
import com.meldavo.apmp2.response.WechatAppResponse;
import com.meldavo.apmp2.response.WechatGzhResponse;

import stubs.Apmp2Gateway;
import stubs.StubServer;

/**
 * APMP2 jobs through {@link Apmp2Pay} against the APMP2 stand-in.
 */
public class Apmp2PayTest {

	/** a merchant entered and opened for trade once for the pay tests */
	private static String mchtNo;
	/**
	 * JUnit makes a new instance for each test, so the key swaps made by the failure tests never
	 * reach the other tests.
	 */
	private final Apmp2Pay pay = new Apmp2Pay();

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The server must be up before the merchant setup below sends its first request.
		StubServer.start();
		// A static method cannot use the instance client, so a throwaway instance is built just to
		// reach enter and jinjian.
		Apmp2PayTest test = new Apmp2PayTest();
		mchtNo = test.enter("开店商户").getMchtNo();
		// This runs the second onboarding step, which the first test shows moves the status from
		// 01 to 00; the payment tests place their orders with this merchant.
		test.jinjian(mchtNo);
	}

	public Apmp2PayTest() {
		pay.setServerUrl(Apmp2Gateway.URL);
		pay.setAppKey(Apmp2Gateway.APP_KEY);
		pay.setPrivateKeyPath(Apmp2Gateway.MERCHANT_PRIVATE_KEY);
		pay.setPubKeyPath(Apmp2Gateway.SERVER_PUBLIC_KEY);
	}

	private EnterResponse enter(String mchtName) {
		EnterRequest req = new EnterRequest();
		req.setMchtName(mchtName);
		req.setContactName("张三");
		req.setContactPhone("13800000000");
		req.setAccountName(mchtName);
		req.setAccountNo("6222000000000001");
		req.setBankName("工商银行");
		return pay.enter(req);
	}

	private JinjianResponse jinjian(String mchtNo) {
		JinjianRequest req = new JinjianRequest();
		req.setMchtNo(mchtNo);
		req.setLicenseNo("91330000000000000X");
		req.setLegalName("张三");
		req.setLegalIdNo("33010019900101001X");
		return pay.Jinjian(req);
	}

	private EnterQueryResponse enterQuery(String mchtNo) {
		EnterQueryRequest req = new EnterQueryRequest();
		req.setMchtNo(mchtNo);
		return pay.enterQuery(req);
	}

	private PayQueryResponse payQuery(String orderNo) {
		PayQueryRequest req = new PayQueryRequest();
		// Queries always name the shared merchant, so they only find orders placed by the payment
		// tests.
		req.setMchtNo(mchtNo);
		req.setOrderNo(orderNo);
		return pay.PayQuery(req);
	}

	private RefundResponse refund(String orderNo, String amount) {
		RefundRequest req = new RefundRequest();
		req.setMchtNo(mchtNo);
		req.setOrderNo(orderNo);
		// nanoTime gives each refund its own number, so two refunds on one order reach the gateway
		// as separate requests.
		req.setRefundNo("R" + System.nanoTime());
		req.setRefundAmount(amount);
		return pay.Refund(req);
	}

	/**
	 * Returns AP plus a fresh nanoTime value on each call, so each test's orders are new to the
	 * gateway.
	 */
	private static String newOrderNo() {
		return "AP" + System.nanoTime();
	}

	@Test
	public void enterThenJinjianOpensTheMerchant() {
		EnterResponse entered = enter("测试商户");
		assertEquals("SUCCESS", entered.getRequestResult());
		assertEquals("01", entered.getMchtStatus());
		// The raw reply text must contain the merchant number that was parsed out of it.
		assertTrue(entered.getRawData(), entered.getRawData().contains(entered.getMchtNo()));

		JinjianResponse opened = jinjian(entered.getMchtNo());
		assertEquals("SUCCESS", opened.getRequestResult());
		assertEquals("00", opened.getMchtStatus());

		EnterQueryResponse q = enterQuery(entered.getMchtNo());
		assertEquals("SUCCESS", q.getRequestResult());
		// The query reads back the name given at entry, showing that the gateway keeps it.
		assertEquals("测试商户", q.getMchtName());
		assertEquals("00", q.getMchtStatus());
	}

	@Test
	public void enterUpdateChangesWhatTheQueryShows() {
		EnterUpdateRequest req = new EnterUpdateRequest();
		// The update is applied to a newly entered merchant, so the shared merchant keeps its
		// details for the other tests.
		req.setMchtNo(enter("改名商户").getMchtNo());
		req.setMchtShortName("改名");
		req.setContactPhone("13900000000");
		assertEquals("SUCCESS", pay.enterUpdate(req).getRequestResult());

		EnterQueryResponse q = enterQuery(req.getMchtNo());
		assertEquals("改名", q.getMchtShortName());
		assertEquals("13900000000", q.getContactPhone());
	}

	@Test
	public void csbPayGivesAQrCodeAndCancelRevokesTheOrder() {
		CSBPayRequest req = new CSBPayRequest();
		req.setMchtNo(mchtNo);
		req.setOrderNo(newOrderNo());
		req.setAmount("100");
		req.setPayType("WECHAT");
		req.setSubject("测试商品");
		CSBPayResponse res = pay.CSBPay(req);
		assertEquals("SUCCESS", res.getRequestResult());
		assertTrue(res.getQrCode(), res.getQrCode().startsWith("weixin://"));
		// Nothing scans the QR code here, so the order stays NOTPAY and the cancel below meets an
		// unpaid order.
		assertEquals("NOTPAY", payQuery(req.getOrderNo()).getPayStatus());

		CancelRequest cancel = new CancelRequest();
		cancel.setMchtNo(mchtNo);
		cancel.setOrderNo(req.getOrderNo());
		assertEquals("REVOKED", pay.Cancel(cancel).getPayStatus());
		// The later query agrees with the cancel reply, showing that the revocation is stored.
		assertEquals("REVOKED", payQuery(req.getOrderNo()).getPayStatus());
	}

	@Test
	public void bscPayIsPaidThenRefundedUpToItsAmount() {
		BSCPayRequest req = new BSCPayRequest();
		req.setMchtNo(mchtNo);
		req.setOrderNo(newOrderNo());
		req.setAmount("100");
		req.setSubject("测试商品");
		req.setAuthCode("134567890123456789");
		BSCPayResponse res = pay.BSCPay(req);
		assertEquals("SUCCESS", res.getRequestResult());
		assertEquals("SUCCESS", res.getPayStatus());

		// Refunding 60 of 100 turns the order's status to REFUND, with refundAmount 60.
		RefundResponse refund = refund(req.getOrderNo(), "60");
		assertEquals("SUCCESS", refund.getRequestResult());
		assertEquals("SUCCESS", refund.getRefundStatus());
		PayQueryResponse q = payQuery(req.getOrderNo());
		assertEquals("REFUND", q.getPayStatus());
		assertEquals("60", q.getRefundAmount());

		// Another 50 would bring the refunded total to 110, above the paid 100, so the gateway
		// refuses the request and the client passes on its message.
		RefundResponse tooMuch = refund(req.getOrderNo(), "50");
		assertEquals("FAIL", tooMuch.getRequestResult());
		assertEquals("订单状态或退款金额不允许退款", tooMuch.getRequestResultMsg());
	}

	@Test
	public void wechatAppAndGzhPayGiveThePrepayInfo() {
		WechatAppRequest app = new WechatAppRequest();
		app.setMchtNo(mchtNo);
		app.setOrderNo(newOrderNo());
		app.setAmount("100");
		app.setAppId("wxapp0001");
		WechatAppResponse appRes = pay.wechatAppPay(app);
		assertEquals("SUCCESS", appRes.getRequestResult());
		// The app pay info must hold the Sign=WXPay marker, while the gzh pay info must embed the
		// prepay id returned in the same reply.
		assertTrue(appRes.getPayInfo(), appRes.getPayInfo().contains("Sign=WXPay"));

		WechatGzhRequest gzh = new WechatGzhRequest();
		gzh.setMchtNo(mchtNo);
		gzh.setOrderNo(newOrderNo());
		gzh.setAmount("100");
		gzh.setAppId("wxgzh0001");
		gzh.setOpenId("openid0001");
		WechatGzhResponse gzhRes = pay.wechatGzhPay(gzh);
		assertEquals("SUCCESS", gzhRes.getRequestResult());
		assertTrue(gzhRes.getPayInfo(), gzhRes.getPayInfo().contains("prepay_id=" + gzhRes.getPrepayId()));
		assertEquals("NOTPAY", payQuery(gzh.getOrderNo()).getPayStatus());
	}

	@Test
	public void otherCodesFailWithTheServersMessage() {
		// A never-used order number fails, and the raw JSON carries responseCode 22 alongside the
		// gateway's message.
		PayQueryResponse unknown = payQuery(newOrderNo());
		assertEquals("FAIL", unknown.getRequestResult());
		assertEquals("订单不存在", unknown.getRequestResultMsg());
		assertTrue(unknown.getRawData(), unknown.getRawData().contains("\"responseCode\":\"22\""));

		// Signing with the server's private key instead of the merchant's makes the gateway reject
		// the request's signature.
		pay.setPrivateKeyPath(Apmp2Gateway.SERVER_PRIVATE_KEY);
		EnterQueryResponse wrongKey = enterQuery(mchtNo);
		assertEquals("FAIL", wrongKey.getRequestResult());
		assertEquals("签名验证失败", wrongKey.getRequestResultMsg());
	}

	@Test
	public void replyNotSignedByTheServerFailsVerification() {
		// Verifying with the merchant public key, which did not sign the reply, makes the client's
		// own check fail; its message differs from a gateway refusal.
		pay.setPubKeyPath(Apmp2Gateway.MERCHANT_PUBLIC_KEY);
		EnterQueryResponse res = enterQuery(mchtNo);
		assertEquals("FAIL", res.getRequestResult());
		assertEquals("返回报文验签失败！", res.getRequestResultMsg());
	}

	@Test
	public void unreadableKeyFailsSigning() {
		// An unreadable key path makes signing fail before anything is sent, and the client
		// returns a FAIL response instead of throwing.
		pay.setPrivateKeyPath("stubs/keys/apmp2/missing.pem");
		EnterQueryResponse res = enterQuery(mchtNo);
		assertEquals("FAIL", res.getRequestResult());
		assertEquals("请求报文签名失败！", res.getRequestResultMsg());
	}
}
