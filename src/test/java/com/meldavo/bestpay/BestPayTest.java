/*
 * Exercises BestPay against BestPayGateway, with each test using fresh order numbers. Helpers
 * build pay, query and refund requests for one merchant and one barcode. The pay helper takes both
 * the client and the key placed in the request. This lets a test change the key in the request
 * separately from the key the client is built with, and the two cases fail in different ways.
 */
package com.meldavo.bestpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.bestpay.request.BestBSCPayRequest;
import com.meldavo.bestpay.request.BestpayQueryRequest;
import com.meldavo.bestpay.request.BestpayRefundRequest;
import com.meldavo.bestpay.response.BestBSCPayResponse;
import com.meldavo.bestpay.response.BestpayQueryResponse;
import com.meldavo.bestpay.response.BestpayRefundResponse;
import com.meldavo.paytool.util.Util;

import stubs.BestPayGateway;
import stubs.StubServer;

/**
 * BestPay jobs through {@link BestPay} against the BestPay stand-in (reached through stubs/hosts).
 */
public class BestPayTest {

	private static final String MERCHANT = "043101180050000";
	private static final String BARCODE = "510123456789012345";
	/**
	 * This client is built with the gateway's key; resultSignedWithAnotherKeyFailsTheCheck builds
	 * a second client with a different key.
	 */
	private final BestPay bestPay = new BestPay(BestPayGateway.KEY);

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	private String newOrderNo() {
		return "BP" + System.nanoTime();
	}

	private BestBSCPayResponse pay(BestPay client, String requestKey, String orderNo, long amount) {
		BestBSCPayRequest req = new BestBSCPayRequest();
		req.setKey(requestKey);
		req.setMerchantId(MERCHANT);
		req.setBarcode(BARCODE);
		req.setOrderNo(orderNo);
		// The request number is Q plus the order number, so query and refund can rebuild it from
		// the order number alone.
		req.setOrderReqNo("Q" + orderNo);
		req.setOrderDate(Util.getCurrentTime());
		req.setTransAmt(String.valueOf(amount));
		req.setGoodsName("测试商品");
		return client.bscPay(req);
	}

	private BestpayQueryResponse query(BestPay client, String orderNo) {
		BestpayQueryRequest req = new BestpayQueryRequest();
		// Queries always put the gateway key in the request, so only the client's key varies
		// between query tests.
		req.setKey(BestPayGateway.KEY);
		req.setMerchantId(MERCHANT);
		req.setOrderNo(orderNo);
		req.setOrderReqNo("Q" + orderNo);
		req.setOrderDate(Util.getCurrentTime());
		return client.query(req);
	}

	private BestpayRefundResponse refund(String orderNo, String refundNo, String amount) {
		BestpayRefundRequest req = new BestpayRefundRequest();
		req.setKey(BestPayGateway.KEY);
		req.setMerchantId(MERCHANT);
		req.setOldOrderNo(orderNo);
		req.setOldOrderReqNo("Q" + orderNo);
		req.setRefundReqNo(refundNo);
		req.setRefundReqDate(Util.getCurrentTime());
		req.setTransAmt(amount);
		// Refunds always go through the shared client, with the gateway key in the request.
		return bestPay.refund(req);
	}

	@Test
	public void barcodePayIsQueriedAsPaid() {
		String orderNo = newOrderNo();
		BestBSCPayResponse res = pay(bestPay, BestPayGateway.KEY, orderNo, 100);
		assertEquals(BestBSCPayResponse.PAY_SUCCESS, res.getPayResult());
		// Channel trade numbers begin with BP.
		assertTrue(res.getChnlTradeNo(), res.getChnlTradeNo().startsWith("BP"));

		BestpayQueryResponse q = query(bestPay, orderNo);
		assertEquals(BestpayQueryResponse.QUERY_SUCCESS, q.getQueryResult());
		assertEquals(BestpayQueryResponse.TRADE_SUCCESS, q.getTradeStatus());
		assertEquals("支付成功", q.getResultMsg());
	}

	@Test
	public void refundIsQueriedAsRefundedAndNotRepeatedPastTheAmount() {
		String orderNo = newOrderNo();
		pay(bestPay, BestPayGateway.KEY, orderNo, 100);
		BestpayRefundResponse res = refund(orderNo, "R1" + orderNo, "100");
		assertEquals(BestpayRefundResponse.REFUND_SUCCESS, res.getRefundResult());
		BestpayQueryResponse q = query(bestPay, orderNo);
		assertEquals(BestpayQueryResponse.REFUND_SUCCESS, q.getRefundResult());
		assertEquals("退款成功", q.getResultMsg());

		// After a full refund of 100, even 1 more is above the refundable amount.
		BestpayRefundResponse again = refund(orderNo, "R2" + orderNo, "1");
		assertEquals(BestpayRefundResponse.REFUND_FAIL, again.getRefundResult());
		assertEquals("退款金额超过可退金额", again.getResultMsg());
	}

	@Test
	public void paymentPastTheBalanceFailsWithStatusC() {
		String orderNo = newOrderNo();
		// One unit above BestPayGateway.BALANCE makes the pay fail, and the order is then queried
		// as failed.
		BestBSCPayResponse res = pay(bestPay, BestPayGateway.KEY, orderNo, BestPayGateway.BALANCE + 1);
		assertEquals(BestBSCPayResponse.PAY_FAIL, res.getPayResult());
		assertEquals("支付失败", res.getResultMsg());
		assertEquals(BestpayQueryResponse.TRADE_FAIL, query(bestPay, orderNo).getTradeStatus());
	}

	@Test
	public void resultSignedWithAnotherKeyFailsTheCheck() {
		BestPay otherKey = new BestPay("not-the-key");
		String orderNo = newOrderNo();
		// The request key is right, so the gateway takes the pay, but this client cannot verify
		// the reply; the result is therefore unknown rather than failed, and a query through the
		// same client fails its check too.
		BestBSCPayResponse res = pay(otherKey, BestPayGateway.KEY, orderNo, 100);
		assertEquals(BestBSCPayResponse.PAY_UNKNOW, res.getPayResult());
		assertEquals("验签失败", res.getResultMsg());
		BestpayQueryResponse q = query(otherKey, orderNo);
		assertEquals(BestpayQueryResponse.QUERY_FAIL, q.getQueryResult());
		assertEquals("验签失败", q.getResultMsg());
	}

	@Test
	public void refusedRequestsFailWithTheErrorMsg() {
		// A wrong key in the request makes the gateway refuse with its mac error, which is
		// reported as a plain failure.
		BestBSCPayResponse res = pay(bestPay, "not-the-key", newOrderNo(), 100);
		assertEquals(BestBSCPayResponse.PAY_FAIL, res.getPayResult());
		assertEquals("mac校验失败", res.getResultMsg());

		// Querying an order that was never paid fails with the gateway's order-not-found message.
		BestpayQueryResponse q = query(bestPay, newOrderNo());
		assertEquals(BestpayQueryResponse.QUERY_FAIL, q.getQueryResult());
		assertEquals("订单不存在", q.getResultMsg());
	}
}
