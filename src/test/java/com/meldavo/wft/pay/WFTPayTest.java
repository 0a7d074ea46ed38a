/*
 * Drives WFTPay through the WFT stub for QR, JS and barcode payments, order and refund queries,
 * refunds, and T1 merchant entry, binding and lookup. Each test gets a fresh client whose key is
 * set in the constructor. order fills the fields every order shares and gives each one a new
 * nanoTime trade number. Tests run their steps in order against the state the stub keeps, such as
 * pay, then query or refund, then query again. The last test changes the post URL and then the
 * key, to show that a reply failing its signature check, or a refused request, is not reported as
 * success.
 */
package com.meldavo.wft.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import com.meldavo.wft.http.Utils;
import com.meldavo.wft.request.WFTBSCPayRequest;
import com.meldavo.wft.request.WFTCSBPayRequest;
import com.meldavo.wft.request.WFTEnterQueryRequest;
import com.meldavo.wft.request.WFTEnterRequest;
import com.meldavo.wft.request.WFTJSPayRequest;
import com.meldavo.wft.request.WFTOrderRequest;
import com.meldavo.wft.request.WFTQueryRequest;
import com.meldavo.wft.request.WFTRefundQueryRequest;
import com.meldavo.wft.request.WFTRefundRequest;
import com.meldavo.wft.response.WFTBSCPayResponse;
import com.meldavo.wft.response.WFTEnterBindResponse;
import com.meldavo.wft.response.WFTEnterQueryResponse;
import com.meldavo.wft.response.WFTEnterResponse;
import com.meldavo.wft.response.WFTJSPayResponse;
import com.meldavo.wft.response.WFTQrcodeResponse;
import com.meldavo.wft.response.WFTQueryResponse;
import com.meldavo.wft.response.WFTRefundQueryResponse;
import com.meldavo.wft.response.WFTRefundResponse;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StubServer;
import stubs.WftGateway;

/**
 * WFT gateway jobs through {@link WFTPay} against the WFT stand-in (pay.swiftpass.cn).
 */
public class WFTPayTest {

	/**
	 * An instance field, so a setPostURL or setKey call in one test does not reach the next, since
	 * JUnit creates a new instance per test.
	 */
	private final WFTPay pay = new WFTPay();

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	public WFTPayTest() {
		pay.setKey(WftGateway.KEY);
	}

	/**
	 * The generic type returns the caller's concrete request, so it can set type-specific fields
	 * afterwards. The body holds an ampersand, angle brackets and Chinese text, which must survive
	 * the trip for the replies to check out.
	 */
	private static <T extends WFTOrderRequest> T order(T req, String totalFee) {
		req.setMch_id(WftGateway.MCH_ID);
		req.setOut_trade_no("WFT" + System.nanoTime());
		req.setBody("Tea & Cake <测试商品>");
		req.setTotal_fee(totalFee);
		req.setMch_create_ip("127.0.0.1");
		req.setNotify_url("http://localhost/notify");
		return req;
	}

	private WFTBSCPayResponse barcodePay(String totalFee, String authCode) {
		WFTBSCPayRequest req = order(new WFTBSCPayRequest(), totalFee);
		req.setAuth_code(authCode);
		return pay.BSCPay(req);
	}

	private WFTQueryResponse query(String outTradeNo) {
		WFTQueryRequest req = new WFTQueryRequest();
		req.setMch_id(WftGateway.MCH_ID);
		req.setOut_trade_no(outTradeNo);
		return pay.Query(req);
	}

	private WFTRefundQueryResponse refundQuery(String outTradeNo) {
		WFTRefundQueryRequest req = new WFTRefundQueryRequest();
		req.setMch_id(WftGateway.MCH_ID);
		req.setOut_trade_no(outTradeNo);
		return pay.RefundQuery(req);
	}

	/**
	 * Enter_T1 takes JSON built from the bean by Utils.getJson. A new nonce is set on each call.
	 */
	private WFTEnterResponse enter(String outMerchantId) {
		WFTEnterRequest req = new WFTEnterRequest();
		req.setService(WFTPay.ENTERT1_SERVICE);
		req.setMch_id(WftGateway.MCH_ID);
		req.setNonce_str("n" + System.nanoTime());
		req.setMerchant_name("Tea & Cake <测试门店>");
		req.setMerchant_outMerchantId(outMerchantId);
		req.setMerchantDetail_principal("张三");
		req.setMerchantDetail_mobile("13800000000");
		return pay.Enter_T1(Utils.getJson(req));
	}

	@Test
	public void qrPayThenBuyerScansThenQueryShowsPaid() throws Exception {
		WFTQrcodeResponse res = pay.CSBPay(order(new WFTCSBPayRequest(), "1"));
		assertEquals("SUCCESS", res.getTradeResult());
		// Before anyone scans the code, the order has no final state and queries as UNKNOW.
		assertEquals("UNKNOW", query(res.getOut_trade_no()).getTradeResult());

		// Fetching code_url stands for the buyer's scan. Reading the whole body means the stub has
		// answered before the next query runs.
		try (InputStream in = new URL(res.getCode_url()).openStream()) {
			in.readAllBytes();
		}
		WFTQueryResponse paid = query(res.getOut_trade_no());
		assertEquals("SUCCESS", paid.getTradeResult());
		// The paid order keeps the transaction id given when it was created.
		assertEquals(res.getTransaction_id(), paid.getTransaction_id());
	}

	@Test
	public void jsPaySplitsPayInfo() {
		WFTJSPayRequest req = order(new WFTJSPayRequest(), "88");
		req.setSub_openid("oUpF8uMuAJO_M2pxb1Q9zNjWeS6o");
		req.setCallback_url("http://localhost/done");
		WFTJSPayResponse res = pay.JSPay(req);
		assertEquals("SUCCESS", res.getTradeResult());
		assertTrue(res.getPrepay_id(), res.getPrepay_id().startsWith("wx"));
		assertEquals("http://localhost/done", res.getCallback_url());
		// The pay info is split into separate fields. A 32-character paySign matches the length of
		// an MD5 hex digest.
		assertEquals("MD5", res.getSignTypeInPayInfo());
		assertEquals(32, res.getPaySign().length());
	}

	@Test
	public void barcodePayThenRefundThenRefundQueryFollowsTheBank() {
		WFTBSCPayResponse paid = barcodePay("500", "134567890123456789");
		assertEquals("SUCCESS", paid.getPayResult());

		WFTRefundRequest req = new WFTRefundRequest();
		req.setMch_id(WftGateway.MCH_ID);
		req.setOut_trade_no(paid.getOut_trade_no());
		req.setOut_refund_no("R" + paid.getOut_trade_no());
		req.setTotal_fee("500");
		// Refunds 200 of the 500 paid.
		req.setRefund_fee("200");
		req.setOp_user_id(WftGateway.MCH_ID);
		WFTRefundResponse refund = pay.Refund(req);
		assertEquals("SUCCESS", refund.getTradeResult());
		// Once refunded, the order itself queries as FAIL.
		assertEquals("FAIL", query(paid.getOut_trade_no()).getTradeResult());

		WFTRefundQueryResponse processing = refundQuery(paid.getOut_trade_no());
		// The bank has not answered yet, so the refund status is PROCESSING while the query itself
		// succeeds.
		assertEquals("PROCESSING", processing.getRefund_status_0());
		assertEquals("SUCCESS", processing.getTradeResult());
		// Sets the bank's answer in the stub: NOTSURE must map to UNKNOW and CHANGE to FAIL.
		WftGateway.bankAnswersRefund(req.getOut_refund_no(), "NOTSURE");
		assertEquals("UNKNOW", refundQuery(paid.getOut_trade_no()).getTradeResult());
		WftGateway.bankAnswersRefund(req.getOut_refund_no(), "CHANGE");
		assertEquals("FAIL", refundQuery(paid.getOut_trade_no()).getTradeResult());

		req.setOut_refund_no("R2" + paid.getOut_trade_no());
		// A new refund number with 301 more: 200 + 301 = 501 exceeds the 500 paid, so it is
		// refused.
		req.setRefund_fee("301");
		WFTRefundResponse tooMuch = pay.Refund(req);
		assertEquals("FAIL", tooMuch.getTradeResult());
		assertEquals("退款金额错误", tooMuch.getResultMsg());
	}

	@Test
	public void declinedBarcodePayFailsAndPasswordWaitIsUnknown() {
		// The stub declines the code "12".
		WFTBSCPayResponse declined = barcodePay("500", "12");
		assertEquals("FAIL", declined.getPayResult());
		assertEquals("付款码无效", declined.getResultMsg());

		// The amount 200000 makes the payer confirm with a password, so the result stays UNKNOW
		// and a query is asked for.
		WFTBSCPayResponse waiting = barcodePay("200000", "134567890123456789");
		assertEquals("Y", waiting.getNeed_query());
		assertEquals("UNKNOW", waiting.getTradeResult());
	}

	@Test
	public void queryWhileThePayerTypesThePasswordIsUnknown() {
		WFTBSCPayRequest req = order(new WFTBSCPayRequest(), "200000");
		req.setAuth_code("134567890123456789");
		assertEquals("UNKNOW", pay.BSCPay(req).getTradeResult());
		// A query during that wait must also stay UNKNOW, not FAIL.
		assertEquals("UNKNOW", query(req.getOut_trade_no()).getTradeResult());
	}

	@Test
	public void refusedEnterBindAndQueryFail() {
		String outMerchantId = "M" + System.nanoTime();
		// The first entry's result is ignored; it only takes the outside id.
		enter(outMerchantId);
		WFTEnterResponse again = enter(outMerchantId);
		assertEquals("外部商户号已存在", again.getTradeMsg());
		assertEquals("FAIL", again.getTradeResult());

		// The bind request is built as raw JSON with underscored keys and points at a merchant
		// that does not exist.
		JSONObject bind = new JSONObject();
		bind.put("service", WFTPay.ENTERT1_BIND_SERVICE);
		bind.put("mch_id", WftGateway.MCH_ID);
		bind.put("nonce_str", "n" + System.nanoTime());
		bind.put("merchantId", "no-such-merchant");
		bind.put("bankAccount_accountCode", "6222020200000000000");
		bind.put("bankAccount_accountName", "张三");
		WFTEnterBindResponse bound = pay.Enter_T1_Bind(bind);
		assertEquals("商户不存在", bound.getTradeMsg());
		assertEquals("FAIL", bound.getTradeResult());

		WFTEnterQueryRequest req = new WFTEnterQueryRequest();
		req.setMch_id(WftGateway.MCH_ID);
		req.setOutMerchantId("no-such-merchant");
		WFTEnterQueryResponse found = pay.Enter_Query(req);
		assertEquals("商户不存在", found.getTradeMsg());
		assertEquals("FAIL", found.getTradeResult());
	}

	@Test
	public void merchantEnterBindAndQuery() {
		String outMerchantId = "M" + System.nanoTime();
		WFTEnterResponse entered = enter(outMerchantId);
		assertEquals("进件成功", entered.getTradeMsg());
		assertEquals(outMerchantId, entered.getOutMerchantId());
		assertEquals("外部商户号已存在", enter(outMerchantId).getTradeMsg());

		JSONObject bind = new JSONObject();
		bind.put("service", WFTPay.ENTERT1_BIND_SERVICE);
		bind.put("mch_id", WftGateway.MCH_ID);
		bind.put("nonce_str", "n" + System.nanoTime());
		bind.put("merchantId", entered.getMerchantId());
		bind.put("bankAccount_accountCode", "6222020200000000000");
		bind.put("bankAccount_accountName", "张三");
		assertEquals("00", pay.Enter_T1_Bind(bind).getRespCode());

		WFTEnterQueryRequest req = new WFTEnterQueryRequest();
		req.setMch_id(WftGateway.MCH_ID);
		req.setOutMerchantId(outMerchantId);
		// The API the lookup reports as active must equal the one the entry reply named.
		assertEquals(entered.getNoAccountApi(), pay.Enter_Query(req).getActiveApi());
	}

	@Test
	public void badReplySignatureOrKeyIsNotTrusted() {
		// Replies from this path fail the signature check. The barcode pay reports the request as
		// FAIL, and the entry reports its own message; neither counts as success.
		pay.setPostURL("https://pay.swiftpass.cn/pay/tampered");
		WFTBSCPayResponse tampered = barcodePay("500", "134567890123456789");
		assertEquals("FAIL", tampered.getRequestResult());
		assertEquals("验签失败", tampered.getRequestMsg());
		WFTEnterResponse enter = enter("M" + System.nanoTime());
		assertEquals("返回报文验签不通过！", enter.getRequestMsg());
		assertFalse("SUCCESS".equals(enter.getTradeResult()));

		// The gateway URL is restored first, so only the wrong key is being tested. The refusal
		// leaves the trade result UNKNOW.
		pay.setPostURL("https://pay.swiftpass.cn/pay/gateway");
		pay.setKey("not-the-key");
		WFTQueryResponse badKey = query("WFT1");
		assertEquals("UNKNOW", badKey.getTradeResult());
		assertEquals("签名错误", badKey.getRequestMsg());
	}
}
