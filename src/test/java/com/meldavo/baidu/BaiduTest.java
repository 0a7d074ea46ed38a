/*
 * Runs Baidu client calls against BaiduGateway through a StubServer started once for the class.
 * The server is restored after each test, so connection drops set by one test do not carry over to
 * the next. Helpers set the merchant id and key on the one shared client, build barcode pays and
 * refunds, and make a paid order to start from. The tests cover paid and pending queries, a pay
 * left unknown and then cancelled, a cancel that falls back to a refund, refund limits, lost
 * refund replies, a wrong key and a bad pay code.
 */
package com.meldavo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.paytool.util.Util;

import stubs.BaiduGateway;
import stubs.StubServer;

/**
 * Baidu jobs through {@link Baidu} against the Baifubao stand-in (reached through stubs/hosts).
 */
public class BaiduTest {

	private static StubServer server;
	private final Baidu baidu = new Baidu();

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		// Undoes any drop rules a test installed on the server, such as those set in
		// refundWithNoReplyIsSettledByRefundQueries.
		server.restore();
	}

	/**
	 * Changes the one shared client and returns it, so the key set here stays in force for later
	 * query, cancel and refund calls in the same test.
	 */
	private Baidu client(String key) {
		baidu.setMchId("1000000001");
		baidu.setKey(key);
		return baidu;
	}

	private String newOrderNo() {
		return "BD" + System.nanoTime();
	}

	private BaiduBSCPayResponse barcodePay(String orderNo, String fee, String payCode) {
		BaiduBSCPayRequest req = new BaiduBSCPayRequest();
		req.setTradeNo(orderNo);
		req.setTradeName("测试商品");
		req.setTradeTime(Util.getCurrentTime());
		req.setFee(fee);
		req.setPayCode(payCode);
		return client(BaiduGateway.KEY).BSCPay(req);
	}

	private String paidOrder(String fee) {
		String orderNo = newOrderNo();
		// A pay code of this form pays at once; the helper fails the test if the result is
		// anything other than PAY_SUCCESS.
		assertEquals(BaiduBSCPayResponse.PAY_SUCCESS, barcodePay(orderNo, fee, "311234567890123456").getPayResult());
		return orderNo;
	}

	private BaiduRefundResponse refund(String orderNo, String refundNo, String fee) {
		BaiduRefundRequest req = new BaiduRefundRequest();
		req.setTradeNo(orderNo);
		req.setRefundNo(refundNo);
		req.setRefundFee(fee);
		req.setRefundTime(Util.getCurrentTime());
		// This uses the client as last configured; tests first make a paid order, which sets the
		// merchant id and key through client.
		return baidu.refund(req);
	}

	@Test
	public void barcodePayIsQueriedAsPaid() {
		String orderNo = paidOrder("100");
		BaiduQueryResponse q = baidu.query(orderNo);
		assertEquals(BaiduQueryResponse.QUERY_SUCCESS, q.getQueryResult());
		assertEquals(BaiduQueryResponse.TRADE_SUCCESS, q.getTradeStatus());
		assertEquals("支付成功", q.getResultMsg());
		// The gateway's trade numbers start with BFB.
		assertTrue(q.getBaiduTradeNo(), q.getBaiduTradeNo().startsWith("BFB"));
	}

	@Test
	public void qrOrderWaitsUntilTheBuyerScansIt() throws Exception {
		String orderNo = newOrderNo();
		BaiduCSBPayRequest req = new BaiduCSBPayRequest();
		req.setTradeNo(orderNo);
		req.setTradeName("测试商品");
		req.setFee("1");
		BaiduQrCodeResponse res = client(BaiduGateway.KEY).CSBPay(req);
		assertEquals(BaiduQrCodeResponse.QRCODE_SUCCESS, res.getQrcodeResult());
		assertEquals("待支付", baidu.query(orderNo).getResultMsg());

		// Opening the QR link acts as the buyer scanning it; the bytes are read and thrown away,
		// and the next query shows the order paid.
		try (InputStream in = new URL(res.getQrcode()).openStream()) {
			in.readAllBytes();
		}
		assertEquals(BaiduQueryResponse.TRADE_SUCCESS, baidu.query(orderNo).getTradeStatus());
	}

	@Test
	public void payingOrderIsUnknownThenCancelled() {
		String orderNo = newOrderNo();
		// An amount one above BaiduGateway.PASSWORD_ABOVE leaves the order waiting for the buyer's
		// password, so the pay result is unknown.
		BaiduBSCPayResponse res = barcodePay(orderNo, String.valueOf(BaiduGateway.PASSWORD_ABOVE + 1),
				"311234567890123456");
		assertEquals(BaiduBSCPayResponse.PAY_UNKNOW, res.getPayResult());
		assertEquals("用户支付中，请输入支付密码", res.getResultMsg());

		// Cancelling the pending order revokes it, and the query then reports the trade as failed.
		BaiduCancelResponse cancel = baidu.cancel(orderNo, "1");
		assertEquals(BaiduCancelResponse.CANCEL_SUCCESS, cancel.getCancelResult());
		assertEquals("撤销成功", cancel.getResultMsg());
		BaiduQueryResponse q = baidu.query(orderNo);
		assertEquals(BaiduQueryResponse.TRADE_FAIL, q.getTradeStatus());
		assertEquals("订单已撤销", q.getResultMsg());
	}

	@Test
	public void cancelOfAPaidOrderFallsBackToAFullRefund() {
		String orderNo = paidOrder("300");
		// Cancelling an order that is already paid refunds it in full, so the refund query
		// afterwards reports success.
		BaiduCancelResponse cancel = baidu.cancel(orderNo, "300");
		assertEquals(BaiduCancelResponse.CANCEL_SUCCESS, cancel.getCancelResult());
		assertEquals("已退款", cancel.getResultMsg());
		BaiduRefundQueryResponse q = baidu.refundQuery(orderNo);
		assertEquals(BaiduRefundQueryResponse.REFUND_SUCCESS, q.getRefundResult());
	}

	@Test
	public void refundPastThePaidAmountGetsTheMessageOfItsCode() {
		String orderNo = paidOrder("100");
		BaiduRefundResponse res = refund(orderNo, "R1" + orderNo, "60");
		assertEquals(BaiduRefundResponse.REFUND_SUCCESS, res.getRefundResult());
		assertEquals(BaiduRefundQueryResponse.REFUND_SUCCESS, baidu.refundQuery(orderNo).getRefundResult());

		// A second 60 on a 100 order would total 120, so it fails; the next line shows that a
		// refund on an unknown order fails with a different message.
		BaiduRefundResponse over = refund(orderNo, "R2" + orderNo, "60");
		assertEquals(BaiduRefundResponse.REFUND_FAIL, over.getRefundResult());
		assertEquals("退款失败：退款金额不正确", over.getResultMsg());
		assertEquals("退款失败：交易不存在", refund(newOrderNo(), "R3", "1").getResultMsg());
	}

	@Test
	public void refundWithNoReplyIsSettledByRefundQueries() {
		String orderNo = paidOrder("100");
		baidu.setRefundUrl("https://localhost/baidu/api/0/refund");
		// With refunds pointed at localhost and that path dropped, the refund gets no reply and
		// the client reports failure with code 5809.
		server.drop("localhost", "/baidu/");
		BaiduRefundResponse lost = refund(orderNo, "R" + orderNo, "100");
		assertEquals(BaiduRefundResponse.REFUND_FAIL, lost.getRefundResult());
		assertEquals("退款失败:5809", lost.getResultMsg());

		// Once the default refund host's path is dropped as well, the same refund number ends as
		// REFUND_UNKNOW rather than failed.
		server.drop("www.baifubao.com", "/api/0/refund");
		BaiduRefundResponse unknown = refund(orderNo, "R" + orderNo, "100");
		assertEquals(BaiduRefundResponse.REFUND_UNKNOW, unknown.getRefundResult());
	}

	@Test
	public void wrongKeyAndBadPayCodeAreRefused() {
		// With a wrong key the signature check fails, and code 5804 is appended to the message.
		BaiduQueryResponse q = client("not-the-key").query(newOrderNo());
		assertEquals(BaiduQueryResponse.QUERY_FAIL, q.getQueryResult());
		assertEquals("签名失败:5804", q.getResultMsg());

		// A two-digit pay code is refused as invalid.
		BaiduBSCPayResponse res = barcodePay(newOrderNo(), "100", "12");
		assertEquals(BaiduBSCPayResponse.PAY_FAIL, res.getPayResult());
		assertEquals("付款码无效", res.getResultMsg());
	}
}
