/*
 * Drives FomoPay's static entry points end to end against a local HTTP gateway started by
 * StubServer, covering barcode pay, query, void, QR order with refund, and a wrong key. FomoPay
 * holds its endpoint URLs and API key in static state, so class setup points every endpoint at the
 * local base once and each test resets the key first. Each helper builds one request type with the
 * fixed merchant and returns the parsed response. Every test uses a fresh transaction id so orders
 * the gateway already holds do not collide with new ones.
 */
package com.meldavo.fomopay;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.fomopay.request.FomoBSCPayRequest;
import com.meldavo.fomopay.request.FomoCSBPayRequest;
import com.meldavo.fomopay.request.FomoCSBRefundReq;
import com.meldavo.fomopay.request.FomoQueryPayRequest;
import com.meldavo.fomopay.request.FomoVoidPayRequest;
import com.meldavo.fomopay.response.FomoBSCPayResponse;
import com.meldavo.fomopay.response.FomoCSBPayResponse;
import com.meldavo.fomopay.response.FomoCSBRefundRes;
import com.meldavo.fomopay.response.FomoQueryPayResponse;
import com.meldavo.fomopay.response.FomoVoidPayResponse;

import stubs.FomoGateway;
import stubs.StubServer;

/**
 * FomoPay jobs through {@link FomoPay} against the FomoPay stand-in (its URLs set to localhost).
 */
public class FomoPayTest {

	private static final String MERCHANT = "test_merchant";

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
		FomoPay.setBSCUrl(FomoGateway.BASE + "bsc");
		FomoPay.setQueryUrl(FomoGateway.BASE + "query");
		FomoPay.setRefundUrl(FomoGateway.BASE + "void");
		FomoPay.setCSBUrl(FomoGateway.BASE + "csb");
		FomoPay.setCancelUrl(FomoGateway.BASE + "refund");
	}

	@Before
	public void rightKey() {
		// wrongKeyIsRefusedWithTheReason overwrites the static key, so it is restored before every
		// test rather than once per class.
		FomoPay.setAPI_Key(FomoGateway.API_KEY);
	}

	private String newTransaction() {
		// nanoTime gives a varying id on each call, used as the merchant transaction number.
		return "FP" + System.nanoTime();
	}

	private FomoBSCPayResponse barcodePay(String transaction, String price) {
		FomoBSCPayRequest req = new FomoBSCPayRequest();
		req.setMerchant(MERCHANT);
		req.setTransaction(transaction);
		req.setAuth_code("281234567890123456");
		req.setPrice(price);
		req.setCurrency_code("SGD");
		req.setDescription("test goods");
		return FomoPay.BSCPay(req);
	}

	private FomoQueryPayResponse query(String transaction) {
		FomoQueryPayRequest req = new FomoQueryPayRequest();
		req.setMerchant(MERCHANT);
		req.setTransaction(transaction);
		return FomoPay.queryPay(req);
	}

	private FomoCSBPayResponse qrOrder(String transaction) {
		FomoCSBPayRequest req = new FomoCSBPayRequest();
		req.setMerchant(MERCHANT);
		req.setTransaction(transaction);
		req.setPrice("8.80");
		req.setCurrency_code("SGD");
		req.setDescription("test goods");
		req.setCallback_url("https://localhost/notify");
		req.setType("sale");
		req.setTimeout("300");
		return FomoPay.CSBPay(req);
	}

	private FomoCSBRefundRes refund(String transaction, String price) {
		FomoCSBRefundReq req = new FomoCSBRefundReq();
		req.setMerchant(MERCHANT);
		req.setTransaction(transaction);
		req.setPrice(price);
		req.setCurrency_code("SGD");
		return FomoPay.CSBRefundPay(req);
	}

	@Test
	public void barcodePayIsQueriedAsPaid() {
		String transaction = newTransaction();
		FomoBSCPayResponse res = barcodePay(transaction, "12.50");
		assertEquals(FomoBSCPayResponse.APICALL_SUCCESS, res.getResult());
		assertEquals(FomoBSCPayResponse.TRADE_SUCCESS, res.getTradeResult());
		assertEquals("12.50", res.getCash_amount());
		assertEquals("SGD", res.getCash_currency());

		FomoQueryPayResponse q = query(transaction);
		assertEquals(FomoQueryPayResponse.QUERY_SUCCESS, q.getQueryResult());
		assertEquals(FomoQueryPayResponse.TRADE_SUCCESS, q.getTradeStatus());
		assertEquals(res.getMchtTradeNo(), q.getMchtTradeNo());
	}

	@Test
	public void declinedBarcodePayFailsTheTrade() {
		String transaction = newTransaction();
		// One above the gateway's BALANCE; for example a balance of 100 gives a price of 101, an
		// amount the gateway declines.
		FomoBSCPayResponse res = barcodePay(transaction, FomoGateway.BALANCE.add(BigDecimal.ONE).toString());
		assertEquals(FomoBSCPayResponse.APICALL_SUCCESS, res.getResult());
		// The API call itself succeeds; the decline shows only in the trade result, the
		// further-action code and the message.
		assertEquals("-1", res.getFurther_action_required());
		assertEquals(FomoBSCPayResponse.TRADE_FAIL, res.getTradeResult());
		assertEquals("declined: insufficient balance", res.getResultMsg());
		assertEquals(FomoQueryPayResponse.TRADE_FAIL, query(transaction).getTradeStatus());
	}

	@Test
	public void voidedPaymentCannotBeVoidedTwice() {
		String transaction = newTransaction();
		barcodePay(transaction, "3.00");
		FomoVoidPayRequest req = new FomoVoidPayRequest();
		req.setMerchant(MERCHANT);
		req.setTransaction(transaction);
		assertEquals(FomoVoidPayResponse.VOID_SUCCESS, FomoPay.voidPay(req).getVoidResult());
		// After a void, query reports the trade as failed, not as refunded.
		assertEquals(FomoQueryPayResponse.TRADE_FAIL, query(transaction).getTradeStatus());

		// Reusing the same request object targets the same transaction a second time.
		FomoVoidPayResponse again = FomoPay.voidPay(req);
		assertEquals(FomoVoidPayResponse.VOID_FAIL, again.getVoidResult());
		assertEquals("transaction cannot be voided", again.getResultMsg());
	}

	@Test
	public void qrOrderIsPaidAtItsUrlThenRefundedUpToThePrice() throws Exception {
		String transaction = newTransaction();
		FomoCSBPayResponse res = qrOrder(transaction);
		assertEquals("SUCCESS", res.getResult());
		// The pay URL is built from base, merchant and transaction, so the test can open it the
		// way a buyer would.
		assertEquals(FomoGateway.BASE + "pay/" + MERCHANT + "/" + transaction, res.getResultUrl());
		// Until that URL is fetched the order is neither paid nor failed.
		assertEquals(FomoQueryPayResponse.TRADE_UNKNOWN, query(transaction).getTradeStatus());

		// Fetching the page is what the gateway treats as the buyer paying; the body is read and
		// discarded.
		try (InputStream in = new URL(res.getResultUrl()).openStream()) {
			in.readAllBytes();
		}
		assertEquals(FomoQueryPayResponse.TRADE_SUCCESS, query(transaction).getTradeStatus());
		assertEquals(FomoCSBRefundRes.VOID_SUCCESS, refund(transaction, "8.00").getVoidResult());
		// The order was 8.80 and 8.00 is already refunded, so a further 1.00 would total 9.00 and
		// exceed the price.
		FomoCSBRefundRes over = refund(transaction, "1.00");
		assertEquals(FomoCSBRefundRes.VOID_FAIL, over.getVoidResult());
		assertEquals("refund exceeds the paid amount", over.getResultMsg());
	}

	@Test
	public void wrongKeyIsRefusedWithTheReason() {
		FomoPay.setAPI_Key("not-the-key");
		// Both calls are signed with the key, and each reports the mismatch in its own result
		// field: a class constant for barcode pay, the plain FAIL string for the QR order.
		FomoBSCPayResponse res = barcodePay(newTransaction(), "1.00");
		assertEquals(FomoBSCPayResponse.APICALL_FAIL, res.getResult());
		assertEquals("signature mismatch", res.getResultMsg());
		FomoCSBPayResponse qr = qrOrder(newTransaction());
		assertEquals("FAIL", qr.getResult());
		assertEquals("signature mismatch", qr.getResultMsg());
	}
}
