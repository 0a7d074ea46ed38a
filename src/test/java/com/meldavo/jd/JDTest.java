/*
 * Drives a JD client against the local gateway from StubServer, covering QR pay, barcode pay,
 * refund, query, signing errors and a dropped reply. The server handle is kept in a static field
 * so that any drop a test makes is undone by restore after it. Every test sets the key first
 * because one test switches to a wrong key on the same kind of client. Fresh order numbers from
 * nanoTime keep each test's orders apart.
 */
package com.meldavo.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.JdGateway;
import stubs.StubServer;

/**
 * JD jobs through {@link JD} against the JD stand-in (reached through stubs/hosts).
 */
public class JDTest {

	private static StubServer server;
	private final JD jd = new JD();
	private final String merNo = "110000001";

	@BeforeClass
	public static void startStandIn() throws Exception {
		// start returns the running server, kept so drop and restore can be called on it.
		server = StubServer.start();
	}

	@After
	public void restore() {
		// Undoes any drop a test made, so later tests get replies again.
		server.restore();
	}

	private String newOrderNo() {
		return "JD" + System.nanoTime();
	}

	private JDQueryResponse query(String orderNo) {
		return jd.query(merNo, orderNo);
	}

	private JDBSCPayResponse barcodePay(String orderNo, String seed) {
		JDBSCPayRequest req = new JDBSCPayRequest();
		req.setMerchant_no(merNo);
		req.setOrder_no(orderNo);
		req.setAmount("100");
		req.setTrade_name("测试商品");
		req.setSeed(seed);
		return jd.BSCPay(req);
	}

	@Test
	public void qrPayThenBuyerScansThenQueryShowsPaid() throws Exception {
		jd.setKey(JdGateway.KEY);
		String orderNo = newOrderNo();
		JDCSBPayRequest req = new JDCSBPayRequest();
		req.setMerchant_no(merNo);
		req.setOrder_no(orderNo);
		req.setAmount("1");
		req.setTrade_name("测试商品");
		JDQrCodeResponse res = jd.CSBPay(req);
		assertEquals(JDQrCodeResponse.QRCODE_SUCCESS, res.getQrcodeResult());
		// The QR code is a link on the payment host, which the test then fetches to act as the
		// buyer.
		assertTrue(res.getQrcode(), res.getQrcode().startsWith("https://payscc.jdpay.com/"));
		// A created but unpaid order reports TRADE_CREATE until the link is opened.
		assertEquals(JDQueryResponse.TRADE_CREATE, query(orderNo).getTradeStatus());

		try (InputStream in = new URL(res.getQrcode()).openStream()) {
			in.readAllBytes();
		}
		JDQueryResponse q = query(orderNo);
		assertEquals(JDQueryResponse.QUERY_SUCCESS, q.getQueryResult());
		assertEquals(JDQueryResponse.TRADE_SUCCESS, q.getTradeStatus());
	}

	@Test
	public void barcodePayIsAcceptedAndQueriedAsPaid() {
		jd.setKey(JdGateway.KEY);
		String orderNo = newOrderNo();
		JDBSCPayResponse res = barcodePay(orderNo, "134567890123456789");
		// Barcode pay reports PAY_UNKNOW for an accepted request; completion shows only through
		// query.
		assertEquals(JDBSCPayResponse.PAY_UNKNOW, res.getPayResult());
		assertEquals("受理成功", res.getResultMsg());
		assertEquals(JDQueryResponse.TRADE_SUCCESS, query(orderNo).getTradeStatus());
	}

	@Test
	public void declinedBarcodePayFailsWithTheReason() {
		jd.setKey(JdGateway.KEY);
		// A seed of 12 is refused at once with the invalid-code message.
		JDBSCPayResponse res = barcodePay(newOrderNo(), "12");
		assertEquals(JDBSCPayResponse.PAY_FAIL, res.getPayResult());
		assertEquals("付款码无效", res.getResultMsg());
	}

	@Test
	public void refundSucceedsOnceThenFailsPastThePaidAmount() {
		jd.setKey(JdGateway.KEY);
		String orderNo = newOrderNo();
		barcodePay(orderNo, "134567890123456789");
		JDRefundRequest req = new JDRefundRequest();
		req.setMerchant_no(merNo);
		req.setOrder_no(orderNo);
		// Each refund needs its own refund number, so the retry below sets a new one.
		req.setRefund_no("R" + orderNo);
		req.setAmount("100");
		assertEquals(JDRefundResponse.REFUND_SUCCESS, jd.refund(req).getRefundResult());
		assertEquals(JDQueryResponse.TRADE_REFUND_SUCCESS, query(orderNo).getTradeStatus());

		// The full 100 is already refunded, so a second refund of 100 exceeds what was paid and
		// fails.
		req.setRefund_no("R2" + orderNo);
		JDRefundResponse again = jd.refund(req);
		assertEquals(JDRefundResponse.REFUND_FAIL, again.getRefundResult());
		assertEquals("退款失败", again.getResultMsg());
	}

	@Test
	public void wrongKeyAndUnknownOrderGetTheServersFailReason() {
		// With a wrong key the query fails with the signature reason; with the right key an
		// unknown order gets the not-found reason instead.
		jd.setKey("not-the-key");
		JDQueryResponse bad = query(newOrderNo());
		assertEquals(JDQueryResponse.QUERY_FAIL, bad.getQueryResult());
		assertEquals("签名错误", bad.getResultMsg());

		jd.setKey(JdGateway.KEY);
		JDQueryResponse unknown = query(newOrderNo());
		assertEquals(JDQueryResponse.QUERY_FAIL, unknown.getQueryResult());
		assertEquals("订单不存在", unknown.getResultMsg());
	}

	@Test
	public void noReplyFailsThePay() {
		jd.setKey(JdGateway.KEY);
		// Dropping the code request path leaves the client with no reply, which it reports as a
		// failed QR result with its network message.
		server.drop("payscc.jdpay.com", "/req/code");
		JDCSBPayRequest req = new JDCSBPayRequest();
		req.setMerchant_no(merNo);
		req.setOrder_no(newOrderNo());
		req.setAmount("1");
		JDQrCodeResponse res = jd.CSBPay(req);
		assertEquals(JDQrCodeResponse.QRCODE_FAIL, res.getQrcodeResult());
		assertEquals("支付失败,请检查网络配置", res.getResultMsg());
	}
}
