/*
 * Runs Alipay20's static calls against an Alipay open-API StubServer and reads their results from
 * what they print, then confirms the effect with a separate trade query. Alipay20's calls use
 * fixed order numbers, so the tests query those same numbers, and refund, cancel and main first
 * pay the order they work on. The app id and private key are set once in Alipay20's static fields,
 * and both Alipay20 and the helpers sign with them.
 */
package com.meldavo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.StubServer.printed;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alipay.api.AlipayClient20;
import com.alipay.api.builder.AlipayTradePayContentBuilder;
import com.alipay.api.builder.AlipayTradeQueryContentBuilder;
import com.alipay.api.request.AlipayTradePayRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.response.AlipayTradeQueryResponse;

import stubs.AlipayGateway;
import stubs.StubServer;

/**
 * The Alipay20 calls (their fixed order numbers) through AlipayClient20 against the Alipay
 * open-API stand-in, read from what they print.
 */
public class Alipay20Test {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
		// Set before any test so that the Alipay20 calls and the helpers here sign with the key
		// the gateway expects.
		Alipay20.appId = AlipayGateway.APP_ID;
		Alipay20.privateKey = AlipayGateway.APP_PRIVATE_KEY;
	}

	/** A buyer's bar-code payment, the way bscpay sends it, for the order a later call works on. */
	private static void pay(String outTradeNo) throws Exception {
		AlipayTradePayContentBuilder builder = new AlipayTradePayContentBuilder();
		builder.setOutTradeNo(outTradeNo);
		builder.setScene("bar_code");
		builder.setAuthCode("284120187769676587");
		builder.setTotalAmount("0.01");
		builder.setSubject("消费测试");
		AlipayTradePayRequest request = new AlipayTradePayRequest();
		request.setBizContent(builder.toJsonString());
		// A client is built from Alipay20's static id and key, so the payment is signed exactly
		// like Alipay20's own calls.
		assertTrue(new AlipayClient20(Alipay20.appId, Alipay20.privateKey).execute(request).isSuccess());
	}

	/**
	 * The key is a parameter so one test can sign with a key the gateway does not know.
	 */
	private static AlipayTradeQueryResponse query(String privateKey, String outTradeNo) throws Exception {
		AlipayTradeQueryContentBuilder builder = new AlipayTradeQueryContentBuilder();
		builder.setOutTradeNo(outTradeNo);
		AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
		request.setBizContent(builder.toJsonString());
		return new AlipayClient20(Alipay20.appId, privateKey).execute(request);
	}

	@Test
	public void bscpayPaysByAuthCode() throws Exception {
		// bscpay pays a fixed order number, and the query afterwards checks that same order.
		String out = printed(Alipay20::bscpay);
		assertTrue(out, out.contains("jsonStr = {\"scene\":\"bar_code\",\"auth_code\":\"284120187769676587\""));
		assertTrue(out, out.contains("{\"alipay_trade_pay_response\":{\"code\":\"10000\""));
		assertEquals("TRADE_SUCCESS", query(Alipay20.privateKey, "2016032213410011").getTradeStatus());
	}

	@Test
	public void csbpayGetsAQrCodeForAnOrderWaitingForTheBuyer() throws Exception {
		String out = printed(Alipay20::csbpay);
		assertTrue(out, out.contains("{\"alipay_trade_precreate_response\":{\"code\":\"10000\""));
		assertTrue(out, out.contains("\"qr_code\":\"https://qr.alipay.com/"));
		assertEquals("WAIT_BUYER_PAY", query(Alipay20.privateKey, "2016032313410008").getTradeStatus());
	}

	@Test
	public void refundPrintsTheRefundOnceAndNothingPastThePaidAmount() throws Exception {
		// The order has to be paid before refund has anything to return.
		pay("2016032213410010");
		String out = printed(Alipay20::refund);
		assertTrue(out, out.contains("\"fund_change\":\"Y\",\"refund_fee\":\"0.01\""));
		// The full 0.01 was already refunded, so the second refund prints nothing and the trade
		// ends closed.
		assertEquals("", printed(Alipay20::refund));
		assertEquals("TRADE_CLOSED", query(Alipay20.privateKey, "2016032213410010").getTradeStatus());
	}

	@Test
	public void cancelOfAPaidOrderRefundsIt() throws Exception {
		// Cancelling an order that is already paid is answered with a refund action, not a plain
		// close.
		pay("2016032213410007");
		String out = printed(Alipay20::cancel);
		assertTrue(out, out.contains("{\"alipay_trade_cancel_response\":{\"code\":\"10000\""));
		assertTrue(out, out.contains("\"action\":\"refund\""));
	}

	@Test
	public void mainQueriesThePaidOrder() throws Exception {
		// main queries this order number, so it has to be paid first for the printed status to be
		// TRADE_SUCCESS.
		pay("2016032213410003");
		String out = printed(() -> Alipay20.main(new String[0]));
		assertTrue(out, out.contains("jsonStr = {\"out_trade_no\":\"2016032213410003\"}"));
		assertTrue(out, out.contains("\"trade_status\":\"TRADE_SUCCESS\""));
	}

	@Test
	public void unknownOrderAndForeignKeyAreRefused() throws Exception {
		AlipayTradeQueryResponse unknown = query(Alipay20.privateKey, "2016000000000000");
		assertFalse(unknown.isSuccess());
		assertEquals("40004", unknown.getCode());
		assertEquals("ACQ.TRADE_NOT_EXIST", unknown.getSubCode());

		// A fresh 2048-bit RSA key, Base64 of its PKCS#8 encoding, is valid in form but unknown to
		// the gateway, so the signature is refused.
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		String otherKey = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
		AlipayTradeQueryResponse forged = query(otherKey, "2016032213410011");
		assertFalse(forged.isSuccess());
		assertEquals("isv.invalid-signature", forged.getSubCode());
	}
}
