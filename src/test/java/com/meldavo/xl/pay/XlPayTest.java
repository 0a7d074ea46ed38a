/*
 * Drives XlPay against the XL stub for QR and barcode payment, query, reversal, refund and cancel.
 * It also covers an unknown order and a reply not signed with the client's key. The instance
 * initializer sets the key on each new client. Order numbers come from System.nanoTime, so each
 * test creates fresh orders. Results are read as SUCCESS, FAIL or UNKNOW along with the gateway's
 * message.
 */
package com.meldavo.xl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.xl.request.XlBSCPayRequest;
import com.meldavo.xl.request.XlCSBPayRequest;
import com.meldavo.xl.request.XlCancelRequest;
import com.meldavo.xl.request.XlPayRequest;
import com.meldavo.xl.request.XlQueryRequest;
import com.meldavo.xl.request.XlRefundRequest;
import com.meldavo.xl.request.XlReversalRequest;
import com.meldavo.xl.response.XlCSBPayResponse;
import com.meldavo.xl.response.XlQueryResponse;
import com.meldavo.xl.response.XlRefundResponse;

import stubs.StubServer;
import stubs.XlGateway;

/**
 * XL jobs through {@link XlPay} against the XL stand-in (showmoney.cn through stubs/hosts).
 */
public class XlPayTest {

	/**
	 * Every request names this one merchant.
	 */
	private static final String MERCHANT = "100000000000203";
	private final XlPay xl = new XlPay();

	{
		// Runs for each test instance, so the wrong key set by the last test does not reach any
		// other test.
		xl.setKey(XlGateway.KEY);
	}

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	private static String newOrderNum() {
		return "XL" + System.nanoTime();
	}

	/**
	 * A WeChat QR order for amount "1". The returned QR URL is checked here so callers get only
	 * the pay result; the raw reply is the failure message.
	 */
	private String qrPay(String orderNum) throws Exception {
		XlCSBPayRequest req = new XlCSBPayRequest();
		req.setChcd(XlPayRequest.WECHAT_CSB);
		req.setMchntid(MERCHANT);
		req.setTxamt("1");
		req.setOrderNum(orderNum);
		XlCSBPayResponse res = xl.CSBPay(req);
		assertTrue(res.getRawData(), res.getQrcode().startsWith("https://showmoney.cn/"));
		return res.getPayResult();
	}

	private String barcodePay(String orderNum, String code) throws Exception {
		XlBSCPayRequest req = new XlBSCPayRequest();
		req.setMchntid(MERCHANT);
		req.setTxamt("100");
		req.setScanCodeId(code);
		req.setOrderNum(orderNum);
		return xl.BSCPay(req).getPayResult();
	}

	private XlQueryResponse query(String orderNum) throws Exception {
		XlQueryRequest req = new XlQueryRequest();
		req.setMchntid(MERCHANT);
		req.setOrigOrderNum(orderNum);
		return xl.Query(req);
	}

	private XlRefundResponse refund(String orderNum) throws Exception {
		XlRefundRequest req = new XlRefundRequest();
		req.setMchntid(MERCHANT);
		// The barcode pay is 100, so the first refund of 60 passes and a second one brings the
		// total to 120, over the paid amount.
		req.setTxamt("60");
		req.setOrigOrderNum(orderNum);
		req.setOrderNum(newOrderNum());
		return xl.Refund(req);
	}

	@Test
	public void qrPayOverSslIsAcceptedAndTheOrderWaitsForTheBuyer() throws Exception {
		// SSL is turned on only for this client, with the stubs' truststore and its password.
		xl.setSSL(true);
		xl.setTrustStorePath("stubs/truststore.p12");
		xl.setTrustStorePwd("changeit");
		String orderNum = newOrderNum();
		assertEquals("SUCCESS", qrPay(orderNum));
		XlQueryResponse q = query(orderNum);
		// With no buyer scan yet, the order queries as UNKNOW with the gateway's waiting message.
		assertEquals("UNKNOW", q.getPayResult());
		assertEquals("等待支付", q.getResultMsg());
	}

	@Test
	public void barcodePayIsQueriedAsPaidAndABadCodeFails() throws Exception {
		String orderNum = newOrderNum();
		assertEquals("SUCCESS", barcodePay(orderNum, "130748120570847746"));
		assertEquals("SUCCESS", query(orderNum).getPayResult());
		// The stub declines the code "12", so a barcode pay with it fails.
		assertEquals("FAIL", barcodePay(newOrderNum(), "12"));
	}

	@Test
	public void reversedOrderIsQueriedAsFailed() throws Exception {
		String orderNum = newOrderNum();
		barcodePay(orderNum, "130748120570847746");
		XlReversalRequest req = new XlReversalRequest();
		req.setMchntid(MERCHANT);
		req.setOrigOrderNum(orderNum);
		// The reversal carries its own new order number and names the paid order as the original.
		req.setOrderNum(newOrderNum());
		assertEquals("SUCCESS", xl.Reversal(req).getPayResult());
		XlQueryResponse q = query(orderNum);
		assertEquals("FAIL", q.getPayResult());
		assertEquals("交易已撤销", q.getResultMsg());
	}

	@Test
	public void refundSucceedsOnceThenFailsPastThePaidAmount() throws Exception {
		String orderNum = newOrderNum();
		barcodePay(orderNum, "130748120570847746");
		assertEquals("SUCCESS", refund(orderNum).getPayResult());
		XlRefundResponse again = refund(orderNum);
		assertEquals("FAIL", again.getPayResult());
		assertEquals("退款金额超限", again.getResultMsg());
	}

	@Test
	public void cancelClosesAWaitingOrderAndNeedsTheOriginalOrder() throws Exception {
		String orderNum = newOrderNum();
		qrPay(orderNum);
		XlCancelRequest req = new XlCancelRequest();
		req.setMchntid(MERCHANT);
		req.setOrigOrderNum(orderNum);
		req.setOrderNum(newOrderNum());
		// Cancel takes a new order number too; afterwards the waiting order queries as FAIL.
		assertEquals("SUCCESS", xl.Cancel(req).getPayResult());
		assertEquals("FAIL", query(orderNum).getPayResult());

		// The same request is reused with an empty original number, which the gateway reports as a
		// missing field.
		req.setOrigOrderNum("");
		assertEquals("缺少字段 origOrderNum", xl.Cancel(req).getResultMsg());
	}

	@Test
	public void unknownOrderIsUnknow() throws Exception {
		XlQueryResponse q = query(newOrderNum());
		assertEquals("UNKNOW", q.getPayResult());
		assertEquals("订单不存在", q.getResultMsg());
	}

	@Test
	public void replyNotSignedWithTheClientsKeyIsUnknow() throws Exception {
		String orderNum = newOrderNum();
		XlQueryRequest req = new XlQueryRequest();
		req.setMchntid(MERCHANT);
		req.setOrigOrderNum(orderNum);
		// With a wrong key the reply fails the client's own check. The client returns UNKNOW with
		// its own message, while the raw reply still holds the gateway's signature refusal.
		xl.setKey("not-the-key");
		XlQueryResponse q = xl.Query(req);
		assertEquals("UNKNOW", q.getPayResult());
		assertEquals("verify sign error !", q.getResultMsg());
		assertTrue(q.getRawData(), q.getRawData().contains("签名错误"));
	}
}
