/*
 * Runs ITSPay's jobs against the local ITS gateway from StubServer: QR, barcode, JS, app and H5
 * pay, refund and cancel, query, card binding, D0 payout, and merchant enter, edit and delete.
 * Most jobs take an Envelope whose Head carries access id, pay type, transaction code, trace
 * number and date; envelope builds that and payOrder adds a TxInfo with amount, currency and bank
 * code. Refund, cancel and query find the original by trace number plus date, which works because
 * each test object uses one date throughout. The typed D0 enter and edit requests carry their own
 * URL and key rather than using the client's.
 */
package com.meldavo.its.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.its.request.D0EnterRequest;
import com.meldavo.its.request.D0PayRequest;
import com.meldavo.its.request.EnterEditRequest;
import com.meldavo.its.request.Envelope;
import com.meldavo.its.request.Head;
import com.meldavo.its.request.MchtManage;
import com.meldavo.its.request.TxInfo;
import com.meldavo.its.response.CommonResponse;
import com.meldavo.its.response.D0PayResponse;
import com.meldavo.its.response.ITSEnterResponse;

import stubs.ItsGateway;
import stubs.StubServer;

/**
 * ITS jobs through {@link ITSPay} against the ITS stand-in at {@link ItsGateway#URL}.
 */
public class ITSPayTest {

	private final ITSPay its = new ITSPay();
	/**
	 * Computed once per test object, so a pay and its later refund or query carry the same date
	 * even across midnight.
	 */
	private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	{
		// Instance initializer: every test object gets a client pointed at the gateway URL and key
		// before any test runs.
		its.setPostURL(ItsGateway.URL);
		its.setKey(ItsGateway.KEY);
	}

	/**
	 * Version, business type and time are fixed; only pay type, transaction code, trace number and
	 * the TxInfo vary.
	 */
	private Envelope envelope(String payType, String transCode, String traceNo, TxInfo tx) {
		Head head = new Head();
		head.setVersionNo("v1.0");
		head.setBusinessType("0001");
		head.setPayType(payType);
		head.setTransCode(transCode);
		head.setAccessId(ItsGateway.ACCESS_ID);
		head.setTraceNo(traceNo);
		head.setTransDate(today);
		head.setTransTime("120000");
		Envelope env = new Envelope();
		env.setHead(head);
		env.setTxInfo(tx);
		return env;
	}

	private Envelope payOrder(String payType, String traceNo, long amount) {
		TxInfo tx = new TxInfo();
		// Amounts are longs with no decimal point, such as 100 or 200000.
		tx.setTransAmount(amount);
		tx.setCurrency("CNY");
		tx.setBankCode(ITSPay.BANK_CODE_WEIXIN);
		tx.setProductName("测试商品");
		return envelope(payType, ITSPay.TRANSCODE_TRANS, traceNo, tx);
	}

	private CommonResponse barcodePay(String traceNo, long amount, String authCode) throws Exception {
		Envelope env = payOrder(ITSPay.PAYTYPE_BSC, traceNo, amount);
		env.getTxInfo().setAuthCode(authCode);
		return its.BSCPay(env);
	}

	private CommonResponse refundOrCancel(String transCode, String oriTrace, Long amount) throws Exception {
		TxInfo tx = new TxInfo();
		// The original is matched by its trace number and date, while the refund or cancel gets
		// its own new trace.
		tx.setOriTraceNum(oriTrace);
		tx.setOriTransDate(today);
		// Cancel passes null here, since it takes no amount.
		tx.setTransAmount(amount);
		return its.CancelAndRefund(envelope(ITSPay.PAYTYPE_HELP, transCode, trace(), tx));
	}

	private CommonResponse query(String traceNo) throws Exception {
		return its.query(traceNo, today, ItsGateway.ACCESS_ID);
	}

	private static String trace() {
		// Decimal nanoTime text, used as a trace number that differs between calls.
		return String.valueOf(System.nanoTime());
	}

	private static void open(String url) throws Exception {
		// Fetching the URL is how these tests act as the buyer; the body is read fully and
		// discarded.
		try (InputStream in = new URL(url).openStream()) {
			in.readAllBytes();
		}
	}

	@Test
	public void qrPayThenBuyerScansThenQueryShowsPaid() throws Exception {
		String traceNo = trace();
		CommonResponse res = its.CSBPay(payOrder(ITSPay.PAYTYPE_CSB, traceNo, 100));
		assertEquals("SUCCESS", res.getTradeResult());
		assertTrue(res.getQrCode(), res.getQrCode().startsWith("http://localhost/its-pg-app/pay/"));
		// Before the buyer opens the link the trade is pending, reported as UNKNOW.
		assertEquals("UNKNOW", query(traceNo).getTradeResult());

		open(res.getQrCode());
		CommonResponse q = query(traceNo);
		assertEquals("SUCCESS", q.getTradeResult());
		assertEquals("000000", q.getRetCode());
	}

	@Test
	public void barcodePayThenRefundWithinPaidAmountThenCancel() throws Exception {
		String traceNo = trace();
		CommonResponse res = barcodePay(traceNo, 100, "134567890123456789");
		assertEquals("SUCCESS", res.getTradeResult());
		assertEquals("支付成功", res.getTradeMsg());

		// 60 of the 100 is refunded; a second 60 would total 120, above the 100 paid, so it is
		// refused.
		assertEquals("SUCCESS", refundOrCancel(ITSPay.TRANSCODE_REFUND, traceNo, 60L).getTradeResult());
		CommonResponse again = refundOrCancel(ITSPay.TRANSCODE_REFUND, traceNo, 60L);
		assertEquals("FAIL", again.getTradeResult());
		assertEquals("退款金额超出可退金额", again.getTradeMsg());

		// Cancel still succeeds after the partial refund, and afterwards query reports the trade
		// as FAIL.
		assertEquals("SUCCESS", refundOrCancel(ITSPay.TRANSCODE_CANCEL, traceNo, null).getTradeResult());
		CommonResponse q = query(traceNo);
		assertEquals("FAIL", q.getTradeResult());
		assertEquals("交易已撤销", q.getTradeMsg());
	}

	@Test
	public void barcodePayingAndFailedCodes() throws Exception {
		// With amount 200000 the gateway leaves the barcode pay pending, so the result is UNKNOW
		// rather than SUCCESS or FAIL.
		CommonResponse paying = barcodePay(trace(), 200000, "134567890123456789");
		assertEquals("UNKNOW", paying.getTradeResult());
		assertEquals("等待用户输入密码", paying.getTradeMsg());

		// A two-digit auth code is rejected outright.
		CommonResponse failed = barcodePay(trace(), 100, "12");
		assertEquals("FAIL", failed.getTradeResult());
		assertEquals("付款码无效", failed.getTradeMsg());

		// Querying a trace that was never used reports FAIL.
		assertEquals("FAIL", query(trace()).getTradeResult());
	}

	@Test
	public void jsPayOrdersAndNeedsTheOpenId() throws Exception {
		Envelope env = payOrder(ITSPay.PAYTYPE_WX_JS, trace(), 100);
		env.getTxInfo().setOpenId("o-buyer-1");
		CommonResponse res = its.JSPay(env);
		assertEquals("SUCCESS", res.getTradeResult());
		// JS pay returns the wallet parameters inside the trade message, hence the check for
		// prepayid text.
		assertTrue(res.getTradeMsg(), res.getTradeMsg().contains("prepayid"));

		// The same kind of order without setOpenId must fail with the missing-open-id message.
		CommonResponse noOpenId = its.JSPay(payOrder(ITSPay.PAYTYPE_WX_JS, trace(), 100));
		assertEquals("FAIL", noOpenId.getTradeResult());
		assertEquals("OPEN_ID不能为空", noOpenId.getTradeMsg());
	}

	@Test
	public void appPayGivesTheWalletParameters() throws Exception {
		String traceNo = trace();
		CommonResponse res = its.AppPay(payOrder(ITSPay.PAYTYPE_APP, traceNo, 100));
		assertEquals("SUCCESS", res.getTradeResult());
		assertEquals("Sign=WXPay", res.getAppPayResponse().getPackage_resp());
		// The prepay id joins access id, trace number and date with hyphens, e.g. trace 123 gives
		// ACCESS_ID-123- followed by today's yyyyMMdd.
		assertEquals(ItsGateway.ACCESS_ID + "-" + traceNo + "-" + today, res.getAppPayResponse().getPrepayid());
		// Only the sign's length is checked, not its value.
		assertEquals(32, res.getAppPayResponse().getSign().length());
	}

	@Test
	public void h5PayThenBuyerOpensThePageThenQueryShowsPaid() throws Exception {
		String traceNo = trace();
		CommonResponse res = its.H5Pay(payOrder(ITSPay.PAYTYPE_H5, traceNo, 100));
		assertEquals("SUCCESS", res.getTradeResult());
		// H5 pay returns its pay page in the QR code field; opening it pays the order.
		open(res.getQrCode());
		assertEquals("SUCCESS", query(traceNo).getTradeResult());
	}

	@Test
	public void cardBindGivesTheBindingParameters() throws Exception {
		TxInfo tx = new TxInfo();
		tx.setAcctNo("6222020200000000001");
		tx.setAcctName("张三");
		tx.setIdType("01");
		tx.setIdNo("110101199001010011");
		// Card binding uses its own pay type and transaction code, with the account and ID fields
		// carried in TxInfo.
		CommonResponse res = its.CardBind(envelope(ITSPay.PAYTYPE_CARD_BIND, ITSPay.TRANSCODE_CARD_BIND, trace(), tx));
		assertEquals("SUCCESS", res.getTradeResult());
		// Success here is reported in the request message, not the trade message.
		assertEquals("成功获取绑卡参数！待验证", res.getRequestMsg());
	}

	/**
	 * D0PayRequest is flat rather than an Envelope, so each head field is set on the request
	 * itself, and the amount is a string instead of TxInfo's long.
	 */
	private D0PayRequest payout(String traceNo, String acctNo) {
		D0PayRequest req = new D0PayRequest();
		req.setVersion("v1.0");
		req.setBusinessType("0001");
		req.setAccessId(ItsGateway.ACCESS_ID);
		req.setPayType("03");
		req.setTraceNum(traceNo);
		req.setTransCode(ItsGateway.D0_PAY);
		req.setTransDate(today);
		req.setTransTime("120000");
		req.setTransAmount("5000");
		req.setCurrency("CNY");
		req.setAcctName("张三");
		req.setAcctNo(acctNo);
		return req;
	}

	@Test
	public void d0PayoutIsAcceptedThenQueriedAsDoneOrFailed() throws Exception {
		String traceNo = trace();
		D0PayResponse res = its.d0Pay(payout(traceNo, "6222020200000000001"));
		assertEquals("SUCCESS", res.getRequestResult());
		// An accepted payout reads status 5 on submission and 0 on query; the account number 12
		// below gives 1 both times.
		assertEquals("5", res.getStatusCode());
		assertEquals("0", its.d0Query(traceNo, today, ItsGateway.ACCESS_ID).getStatusCode());

		String badTrace = trace();
		D0PayResponse bad = its.d0Pay(payout(badTrace, "12"));
		assertEquals("1", bad.getStatusCode());
		assertEquals("FAIL", bad.getTradeResult());
		assertEquals("1", its.d0Query(badTrace, today, ItsGateway.ACCESS_ID).getStatusCode());
	}

	private D0EnterRequest d0EnterRequest() {
		D0EnterRequest req = new D0EnterRequest();
		// Each typed enter request carries its own post URL and key, set to the same values the
		// client uses.
		req.setPostUrl(ItsGateway.URL);
		req.setKey(ItsGateway.KEY);
		req.setAccess_id(ItsGateway.ACCESS_ID);
		req.setMchtId("1001");
		// The channel id constant is numeric while the request field is a string, hence the
		// conversion.
		req.setCnlId(String.valueOf(ITSPay.CNLID_WEIXIN_SZ));
		req.setBankCode(ITSPay.BANK_CODE_WEIXIN);
		req.setMchtName("测试商户有限公司");
		req.setMchtStname("测试商户");
		req.setServicePhone("4000000000");
		req.setBizInfo("线下零售商超");
		req.setAddress("深圳市南山区");
		return req;
	}

	private EnterEditRequest editRequest(String cnlMchtId) {
		EnterEditRequest req = new EnterEditRequest();
		req.setPostUrl(ItsGateway.URL);
		req.setKey(ItsGateway.KEY);
		req.setAccess_id(ItsGateway.ACCESS_ID);
		req.setCnlId(String.valueOf(ITSPay.CNLID_WEIXIN_SZ));
		req.setBankCode(ITSPay.BANK_CODE_WEIXIN);
		req.setMchtStname("新简称");
		req.setServicePhone("4000000001");
		req.setCnlMchtId(cnlMchtId);
		return req;
	}

	@Test
	public void d0EnterThenEditThenDeleteThenEditFindsNoMerchant() throws Exception {
		ITSEnterResponse entered = its.D0Enter(d0EnterRequest());
		assertEquals("SUCCESS", entered.getTradeResult());
		// The returned trace number is expected to begin with the merchant id 1001 set in
		// d0EnterRequest.
		assertTrue(entered.getTraceNo(), entered.getTraceNo().startsWith("1001"));
		// The channel merchant id assigned on enter is what edit and delete identify the merchant
		// by.
		String cnlMchtId = entered.getCnlMchtId();
		assertNotNull(cnlMchtId);

		assertEquals("SUCCESS", its.enterEdit(editRequest(cnlMchtId)).getTradeResult());

		MchtManage mcht = new MchtManage();
		mcht.setCnlId(ITSPay.CNLID_WEIXIN_SZ);
		mcht.setCnlMchtId(cnlMchtId);
		// Delete passes a null TxInfo; the merchant goes in MchtManage instead.
		Envelope env = envelope(ITSPay.PAYTYPE_MANAGE, ITSPay.TRANSCODE_MCH_DELETE, trace(), null);
		env.setMchtManage(mcht);
		assertEquals("SUCCESS", its.DeleteMcht(env).getTradeResult());

		// Editing after the delete must fail with the merchant-not-found message.
		ITSEnterResponse gone = its.enterEdit(editRequest(cnlMchtId));
		assertEquals("FAIL", gone.getTradeResult());
		assertEquals("商户不存在", gone.getTradeMsg());
	}

	@Test
	public void enterFillsTheQqBizInfoTheServerRequires() throws Exception {
		// The block is built without setBizInfo, and success is still expected.
		MchtManage mcht = new MchtManage();
		mcht.setCnlId(ITSPay.CNLID_QQ_SZ);
		mcht.setBankCode(ITSPay.BANK_CODE_QQ);
		mcht.setMchtName("测试商户有限公司");
		mcht.setMchtStname("测试商户");
		mcht.setServicePhone("4000000000");
		mcht.setAddress("深圳市南山区");
		Envelope env = envelope(ITSPay.PAYTYPE_MANAGE, ITSPay.TRANSCODE_MCH_ADD, trace(), null);
		env.setMchtManage(mcht);
		CommonResponse res = its.Enter(env);
		assertEquals("SUCCESS", res.getTradeResult());
		// The new channel merchant id is read from the envelope nested in the raw response.
		assertNotNull(res.getAcsResponse().getEnvelope().getMchtManage().getCnlMchtId());
	}

	@Test
	public void enterKeepsTheSpacesInTheMerchantName() throws Exception {
		D0EnterRequest req = d0EnterRequest();
		req.setMchtName("Meldavo Coffee Shop");
		ITSEnterResponse res = its.D0Enter(req);
		assertEquals("SUCCESS", res.getTradeResult());
		// The raw reply must carry the name with its spaces intact inside MCHT_NAME.
		assertTrue(res.getRawData(), res.getRawData().contains("<MCHT_NAME>Meldavo Coffee Shop</MCHT_NAME>"));
	}

	@Test
	public void deleteWithNoMerchantBlockTakesTheHeadsAnswer() throws Exception {
		// With no merchant block the gateway refuses the transaction code, and that refusal is
		// what the response reports as its trade result and message.
		CommonResponse res = its.DeleteMcht(envelope(ITSPay.PAYTYPE_MANAGE, ITSPay.TRANSCODE_MCH_DELETE, trace(), null));
		assertEquals("FAIL", res.getTradeResult());
		assertEquals("不支持的交易码", res.getTradeMsg());
	}

	@Test
	public void typedEnterJobsCheckTheirRequiredFieldsFirst() throws Exception {
		D0EnterRequest enter = d0EnterRequest();
		enter.setMchtName(null);
		// A missing required field is reported in the request result and message, with the field
		// name in brackets.
		ITSEnterResponse res = its.D0Enter(enter);
		assertEquals("FAIL", res.getRequestResult());
		assertEquals("请求【mchtName】不能为空！", res.getRequestMsg());

		ITSEnterResponse edit = its.enterEdit(editRequest(null));
		assertEquals("FAIL", edit.getRequestResult());
		assertEquals("请求【cnlMchtId】不能为空！", edit.getRequestMsg());
	}

	@Test
	public void wrongKeyFailsTheReplySignatureAndUnknownAccessIdGetsAnError() throws Exception {
		// A wrong key fails at the reply's signature check, reported in the request fields rather
		// than the trade fields.
		its.setKey("not-the-key");
		CommonResponse bad = barcodePay(trace(), 100, "134567890123456789");
		assertEquals("FAIL", bad.getRequestResult());
		assertEquals("验签失败！", bad.getRequestMsg());

		// Restored so the next call signs correctly; an unknown access id then yields an error
		// block with code ERR01.
		its.setKey(ItsGateway.KEY);
		CommonResponse unknown = its.query(trace(), today, "ITS999999");
		assertEquals("FAIL", unknown.getRequestResult());
		assertEquals("接入方不存在", unknown.getRequestMsg());
		assertEquals("ERR01", unknown.getAcsError().getErrorCode());
	}
}
