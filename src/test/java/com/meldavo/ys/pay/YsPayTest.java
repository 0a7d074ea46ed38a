/*
 * Drives YsPay over HTTPS against the YS stub for QR and barcode sales, sale queries, reversal,
 * refund and refund query. It also covers a QR request signed by the caller and a reply that fails
 * the signature check. The key and truststore are static settings on YsPay, set once in
 * @BeforeClass and shared by every test. A test that changes the key must put it back, as the last
 * test does in finally. Each helper fills the same partner, channel and merchant fields and sets
 * the transaction type of its job; transaction numbers come from System.nanoTime.
 */
package com.meldavo.ys.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.ys.http.SignVerifyUtil;
import com.meldavo.ys.request.YsBSCPayRequest;
import com.meldavo.ys.request.YsCSBPayRequest;
import com.meldavo.ys.request.YsPayRequest;
import com.meldavo.ys.request.YsRefundQueryRequest;
import com.meldavo.ys.request.YsRefundRequest;
import com.meldavo.ys.request.YsReversalRequest;
import com.meldavo.ys.request.YsSaleQueryRequest;
import com.meldavo.ys.response.YsCSBPayResponse;
import com.meldavo.ys.response.YsRefundQueryResponse;
import com.meldavo.ys.response.YsRefundResponse;
import com.meldavo.ys.response.YsReversalResponse;
import com.meldavo.ys.response.YsSaleQueryResponse;

import stubs.StubServer;
import stubs.YsGateway;

/**
 * YS jobs through {@link YsPay} against the YS stand-in, over HTTPS with the stand-ins' truststore.
 */
public class YsPayTest {

	private static final String MERCHANT = "104650053110020";
	private final YsPay ys = new YsPay();

	/**
	 * The static key and truststore must be set before any request, since every client call uses
	 * them.
	 */
	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
		YsPay.setKey(YsGateway.KEY);
		YsPay.setTrustStorePath("stubs/truststore.p12");
		YsPay.setTrustStorePwd("changeit");
	}

	private static String newTxnNo() {
		return "YS" + System.nanoTime();
	}

	private String barcodePay(String txnNo, String code) throws Exception {
		YsBSCPayRequest req = new YsBSCPayRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_BSC_SCAN_QR);
		req.setPartnerID("1001");
		req.setChannelID(YsPayRequest.CHANNEL_WECHAT);
		req.setMerchantID(MERCHANT);
		req.setMerchantTxnNo(txnNo);
		req.setQRCode(code);
		// Every barcode sale is for 1.00, the amount the query and refund tests check against.
		req.setTxnAmt("1.00");
		req.setCurrencyCode("156");
		return ys.BSCPay(req).getPayResult();
	}

	private YsSaleQueryResponse query(String txnNo) throws Exception {
		YsSaleQueryRequest req = new YsSaleQueryRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_QUERY_SALE);
		req.setPartnerID("1001");
		req.setChannelID(YsPayRequest.CHANNEL_WECHAT);
		req.setMerchantID(MERCHANT);
		req.setOrgTxnNo(txnNo);
		return ys.SaleQuery(req);
	}

	private YsReversalResponse reverse(String txnNo) throws Exception {
		YsReversalRequest req = new YsReversalRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_REVERSAL);
		req.setPartnerID("1001");
		req.setChannelID(YsPayRequest.CHANNEL_WECHAT);
		req.setMerchantID(MERCHANT);
		req.setOrgTxnNo(txnNo);
		return ys.Reversal(req);
	}

	/**
	 * Each refund is 0.60 of a 1.00 sale, so a second refund would bring the total to 1.20 and is
	 * refused.
	 */
	private YsRefundResponse refund(String txnNo, String refundNo) throws Exception {
		YsRefundRequest req = new YsRefundRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_REFUND);
		req.setPartnerID("1001");
		req.setChannelID(YsPayRequest.CHANNEL_WECHAT);
		req.setMerchantID(MERCHANT);
		req.setOrgTxnNo(txnNo);
		req.setRefundTxnNo(refundNo);
		req.setRefundAmt("0.60");
		return ys.Refund(req);
	}

	private YsRefundQueryResponse refundQuery(String refundNo) throws Exception {
		YsRefundQueryRequest req = new YsRefundQueryRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_QUERY_REFUND);
		req.setPartnerID("1001");
		req.setChannelID(YsPayRequest.CHANNEL_WECHAT);
		req.setMerchantID(MERCHANT);
		req.setOrgRefundTxnNo(refundNo);
		return ys.RefundQuery(req);
	}

	@Test
	public void qrPayGivesACodeAndTheSaleWaitsForTheBuyer() throws Exception {
		String txnNo = newTxnNo();
		YsCSBPayRequest req = new YsCSBPayRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_CSB_GET_QR);
		req.setPartnerID("1001");
		req.setMerchantID(MERCHANT);
		req.setMerchantTxnNo(txnNo);
		req.setTxnAmt("0.01");
		req.setItemDetail(new String[] { "测试商品", "1" });
		YsCSBPayResponse res = ys.CSBPay(req);
		assertEquals("SUCCESS", res.getPayResult());
		// The QR code ends with the merchant's transaction number.
		assertTrue(res.getQRCode(), res.getQRCode().endsWith(txnNo));

		YsSaleQueryResponse q = query(txnNo);
		assertEquals("UNKNOW", q.getPayResult());
		assertEquals("等待支付", q.getResultMsg());
	}

	@Test
	public void qrPaySignedByTheCallerIsPostedWithItsSign() throws Exception {
		YsCSBPayRequest req = new YsCSBPayRequest();
		req.setTxnType(YsPayRequest.TXNTYPE_CSB_GET_QR);
		req.setPartnerID("1001");
		req.setMerchantID(MERCHANT);
		req.setMerchantTxnNo(newTxnNo());
		req.setTxnAmt("0.01");
		// The signature covers the JSON as it stands before the sign is set. The request is then
		// posted through doRequest, without going through CSBPay.
		req.setSign(SignVerifyUtil.sign(req.getJson(req), YsGateway.KEY));
		// The reply is parsed directly, so only the gateway's own RespDesc is checked here.
		JSONObject reply = JSONObject.fromObject(YsPay.doRequest(YsPay.getPostURL(), req.getJson(req).toString(), true));
		assertEquals("下单成功", reply.optString("RespDesc"));
	}

	@Test
	public void barcodePayIsQueriedAsPaid() throws Exception {
		String txnNo = newTxnNo();
		assertEquals("SUCCESS", barcodePay(txnNo, "134567890123456789"));
		YsSaleQueryResponse q = query(txnNo);
		assertEquals("SUCCESS", q.getPayResult());
		assertEquals("1.00", q.getTxnAmt());
	}

	@Test
	public void declinedCodeAndMissingFieldFail() throws Exception {
		assertEquals("FAIL", barcodePay(newTxnNo(), "12"));
		// A null original number is refused by the gateway as a missing field, and that shows up
		// as FAIL.
		YsSaleQueryResponse q = query(null);
		assertEquals("FAIL", q.getPayResult());
		assertEquals("缺少字段 OrgTxnNo", q.getResultMsg());
	}

	@Test
	public void reversedSaleIsQueriedAsFailedAndCannotBeReversedAgain() throws Exception {
		String txnNo = newTxnNo();
		barcodePay(txnNo, "134567890123456789");
		assertEquals("SUCCESS", reverse(txnNo).getPayResult());
		assertEquals("FAIL", query(txnNo).getPayResult());
		// Reversing the same sale a second time is refused.
		assertEquals("FAIL", reverse(txnNo).getPayResult());
	}

	@Test
	public void refundIsQueriedAndNoRefundGoesPastThePaidAmount() throws Exception {
		String txnNo = newTxnNo();
		barcodePay(txnNo, "134567890123456789");
		assertEquals("SUCCESS", refund(txnNo, "R" + txnNo).getPayResult());
		// The refund is looked up by its own refund number, not by the sale's number.
		YsRefundQueryResponse q = refundQuery("R" + txnNo);
		assertEquals("SUCCESS", q.getPayResult());
		assertEquals("0.60", q.getRefundAmt());

		YsRefundResponse again = refund(txnNo, "R2" + txnNo);
		assertEquals("FAIL", again.getPayResult());
		assertEquals("退款金额超限", again.getResultMsg());
	}

	@Test
	public void unknownSaleAndRefundAreUnknow() throws Exception {
		YsSaleQueryResponse q = query(newTxnNo());
		assertEquals("UNKNOW", q.getPayResult());
		assertEquals("原交易不存在", q.getResultMsg());
		// An unknown refund number also gives UNKNOW, not FAIL.
		assertEquals("UNKNOW", refundQuery(newTxnNo()).getPayResult());
	}

	@Test
	public void replyNotSignedWithTheClientsKeyThrows() throws Exception {
		// The key is static, so the finally block must restore it or later tests would fail their
		// signature checks.
		YsPay.setKey("not-the-key");
		try {
			query(newTxnNo());
			fail("no exception");
		} catch (Exception e) {
			// The message is the client's own verification error, not a refusal from the gateway.
			assertEquals("verify sign error !", e.getMessage());
		} finally {
			YsPay.setKey(YsGateway.KEY);
		}
	}
}
