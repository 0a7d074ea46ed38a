/*
 * Runs OPSQRPay's scan-to-pay, query, refund and JS-pay calls against a StubServer and checks how
 * each reply is sorted into a request result and a trade result. The helpers csbPay, query and
 * refund fill their request beans with the same merchant id and the shared orderDatetime, so a
 * query or refund addresses the order that csbPay created. Only csbPay and jsPay set the key and
 * certificate path, and OPSQRPay keeps them, so query and refund use whatever was set last.
 * Fetching the QR code with scan moves the order to paid, and the tests build on that.
 */
package com.meldavo.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.its.http.CodeUtil;
import com.meldavo.ops.request.OPSCSBPayRequest;
import com.meldavo.ops.request.OPSJSPayRequest;
import com.meldavo.ops.request.OPSPayQueryRequest;
import com.meldavo.ops.request.OPSRefundRequest;
import com.meldavo.ops.response.BaseResponse;
import com.meldavo.ops.response.OPSCSBPayResponse;
import com.meldavo.ops.response.OPSJSPayResponse;
import com.meldavo.ops.response.OPSPayQueryResponse;
import com.meldavo.ops.response.OPSRefundResponse;

import stubs.OpsGateway;
import stubs.StubServer;

/**
 * OPS QR gateway jobs through {@link OPSQRPay} against the OPS stand-in (pay.example via stubs/hosts).
 */
public class OPSQRPayTest {

	private static StubServer server;
	/**
	 * JUnit 4 builds a new test-class instance for each test method, so each test starts with a
	 * fresh OPSQRPay, but key and certificate settings carry over between helper calls inside one
	 * test.
	 */
	private final OPSQRPay ops = new OPSQRPay();
	/**
	 * One fixed value for pay, query and refund, so all three describe the same order time.
	 */
	private final String orderDatetime = "20240101120000";

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		server.restore();
	}

	/**
	 * Passing the merchant certificate instead of the gateway one makes reply verification fail,
	 * and passing a wrong key makes the gateway reject the request signature; both error tests
	 * depend on this parameter pair.
	 */
	private OPSCSBPayResponse csbPay(String orderNo, String key, String cerPath) throws Exception {
		ops.setKey(key);
		ops.setCerPath(cerPath);
		OPSCSBPayRequest req = new OPSCSBPayRequest();
		req.setMerchantId(OpsGateway.MERCHANT_ID);
		req.setOrderNo(orderNo);
		req.setOrderAmount("100");
		req.setOrderCurrency("156");
		req.setOrderDatetime(orderDatetime);
		req.setProductName("测试商品");
		req.setPayType(OPSQRPay.PAY_TYPE_WEIXIN);
		req.setIssuerId(OPSQRPay.IssuerId_WEIXIN);
		return ops.CSBPay(req);
	}

	private OPSCSBPayResponse csbPay(String orderNo) throws Exception {
		return csbPay(orderNo, OpsGateway.KEY, OpsGateway.GATEWAY_CERT);
	}

	/**
	 * Sets no key or certificate, so it signs and verifies with what the last csbPay left; that is
	 * why gatewayErrorFormsReachTheCaller resets the key before querying.
	 */
	private OPSPayQueryResponse query(String orderNo) throws Exception {
		OPSPayQueryRequest req = new OPSPayQueryRequest();
		req.setMerchantId(OpsGateway.MERCHANT_ID);
		req.setOrderNo(orderNo);
		req.setOrderDatetime(orderDatetime);
		req.setQueryDatetime("20240101120500");
		return ops.PayQuery(req);
	}

	private OPSRefundResponse refund(String orderNo, String amount) throws Exception {
		OPSRefundRequest req = new OPSRefundRequest();
		req.setMerchantId(OpsGateway.MERCHANT_ID);
		req.setOrderNo(orderNo);
		req.setOrderDatetime(orderDatetime);
		req.setRefundAmount(amount);
		// A nanoTime-based refund number makes each call a separate refund, so a second refund is
		// judged on the remaining amount and not turned away as a repeat.
		req.setMchtRefundOrderNo("R" + System.nanoTime());
		return ops.Refund(req);
	}

	/**
	 * Reading the whole body of the QR code URL is what moves the order from orderStat 0 to 1; the
	 * order number at the end of the code is what ties the fetch to that order.
	 */
	private static void scan(String qrCode) throws Exception {
		try (InputStream in = new URL(qrCode).openStream()) {
			in.readAllBytes();
		}
	}

	private static String newOrderNo() {
		return "OPS" + System.nanoTime();
	}

	@Test
	public void qrPayGivesAVerifiedCodeAndQueryFollowsTheScan() throws Exception {
		String orderNo = newOrderNo();
		OPSCSBPayResponse res = csbPay(orderNo);
		assertEquals(BaseResponse.SUCCESS, res.getTradeResult());
		assertTrue(res.getQrCode(), res.getQrCode().endsWith(orderNo));

		OPSPayQueryResponse before = query(orderNo);
		assertEquals(BaseResponse.SUCCESS, before.getTradeResult());
		// orderStat runs 0 before the scan, 1 after it, and 2 after a refund, as the refund test
		// checks.
		assertEquals("0", before.getMessage().getOrderStat());
		scan(res.getQrCode());
		OPSPayQueryResponse after = query(orderNo);
		assertEquals("1", after.getMessage().getOrderStat());
		assertEquals("1", after.getPayResult());
	}

	@Test
	public void refundSucceedsOnAPaidOrderThenFailsPastItsAmount() throws Exception {
		String orderNo = newOrderNo();
		scan(csbPay(orderNo).getQrCode());
		// The order is for 100, so refunding 60 leaves 40 and the second 60 is more than what
		// remains; the request still goes through, but the trade fails.
		OPSRefundResponse res = refund(orderNo, "60");
		assertEquals(BaseResponse.SUCCESS, res.getTradeResult());
		assertEquals("退款申请成功！", res.getTradeMsg());
		assertEquals("2", query(orderNo).getMessage().getOrderStat());

		OPSRefundResponse again = refund(orderNo, "60");
		assertEquals(BaseResponse.SUCCESS, again.getRequestResult());
		assertEquals(BaseResponse.FAIL, again.getTradeResult());
		assertEquals("退款申请失败！", again.getTradeMsg());
	}

	@Test
	public void refundReplyWithAnEmptyFieldIsRead() throws Exception {
		String orderNo = newOrderNo();
		scan(csbPay(orderNo).getQrCode());
		OPSRefundResponse res = refund(orderNo, "100");
		// The raw reply carries errorCode with an empty value in the middle of the query string,
		// and parsing must still give SUCCESS and a 14-character refund time, the same length as
		// orderDatetime.
		assertTrue(res.getRawData(), res.getRawData().contains("&errorCode=&"));
		assertEquals(BaseResponse.SUCCESS, res.getTradeResult());
		assertEquals(14, res.getRefundDatetime().length());
	}

	@Test
	public void jsPayBuildsTheSignedFormForTheJsPayUrl() throws Exception {
		ops.setKey(OpsGateway.KEY);
		ops.setJSPayPostURL("http://pay.example/mobilepay/index.do");
		OPSJSPayRequest req = new OPSJSPayRequest();
		req.setMerchantId(OpsGateway.MERCHANT_ID);
		req.setOrderNo("JS1");
		req.setOrderAmount("1");
		req.setPayType(OPSQRPay.PAY_TYPE_JSPAY);
		OPSJSPayResponse res = ops.JSPay(req);
		// The expected form is built here independently: fixed fields first, then the request's
		// fields in this order, and signMsg is the MD5 of exactly that string plus "&key=" and the
		// key.
		String fields = "inputCharset=1&version=v1.0&language=1&signType=1&merchantId=" + OpsGateway.MERCHANT_ID
				+ "&orderNo=JS1&orderAmount=1&payType=36";
		assertEquals("http://pay.example/mobilepay/index.do", res.getPostUrl());
		assertEquals(fields + "&signMsg=" + CodeUtil.md5(fields + "&key=" + OpsGateway.KEY), res.getPostData());
	}

	@Test
	public void repliesThatDoNotVerifyFailTheTrade() throws Exception {
		String orderNo = newOrderNo();
		// With the wrong certificate the request reaches the gateway and gets a reply, but the
		// reply fails verification, so only the trade result is FAIL; the later query and refund
		// keep that certificate and fail verification too.
		OPSCSBPayResponse res = csbPay(orderNo, OpsGateway.KEY, OpsGateway.MERCHANT_CERT);
		assertEquals(BaseResponse.SUCCESS, res.getRequestResult());
		assertEquals(BaseResponse.FAIL, res.getTradeResult());
		assertEquals("返回报文验签未通过！", res.getTradeMsg());

		OPSPayQueryResponse q = query(orderNo);
		assertEquals(BaseResponse.FAIL, q.getRequestResult());
		assertEquals(BaseResponse.UNKNOW, q.getTradeResult());
		assertEquals("返回报文验签失败！", refund(orderNo, "1").getRequestMsg());
	}

	@Test
	public void gatewayErrorFormsReachTheCaller() throws Exception {
		// The gateway's error reply for the bad key is passed on as the trade message, with its
		// code in front.
		OPSCSBPayResponse bad = csbPay(newOrderNo(), "not-the-key", OpsGateway.GATEWAY_CERT);
		assertEquals(BaseResponse.FAIL, bad.getTradeResult());
		assertEquals("error:0001 签名错误", bad.getTradeMsg());

		ops.setKey(OpsGateway.KEY);
		OPSPayQueryResponse unknown = query(newOrderNo());
		assertEquals(BaseResponse.FAIL, unknown.getRequestResult());
		assertEquals("订单不存在", unknown.getRequestMsg());

		OPSRefundResponse refund = refund(newOrderNo(), "1");
		assertEquals(BaseResponse.FAIL, refund.getTradeResult());
		assertEquals("订单不存在", refund.getTradeMsg());

		// With the route gone there is no reply at all, which shows up as a request-level message
		// instead of a trade one.
		server.drop("pay.example", "/gateway/index.do");
		assertEquals("请求失败！", csbPay(newOrderNo()).getRequestMsg());
	}
}
