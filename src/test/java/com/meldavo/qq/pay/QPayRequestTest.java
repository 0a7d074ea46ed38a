/*
 * Builds each QPay request through QPayRequest.Builder and checks its action, URL, query string
 * and signature against an independent computation in build. The tests also check the values the
 * Builder fills in by itself: generated 32-hex numbers, fixed version and channel fields,
 * defaults, and the hashed operator password. Chained steps feed one request's generated number
 * into the next, and an empty bean is rejected.
 */
package com.meldavo.qq.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import com.meldavo.paytool.util.MD5;
import com.meldavo.qq.request.QPayBSCRequest;
import com.meldavo.qq.request.QPayCancelRequest;
import com.meldavo.qq.request.QPayDownRealRequest;
import com.meldavo.qq.request.QPayQueryRequest;
import com.meldavo.qq.request.QPayRefundQueryRequest;
import com.meldavo.qq.request.QPayRefundRequest;
import com.meldavo.qq.request.QPayReverseRequest;

/**
 * The seven QPay requests built and signed by {@link QPayRequest.Builder}: the query string is
 * the sorted non-empty k=v (URL-encoded) and sign = upper(md5(sorted non-empty k=v + "&key=" + key)).
 */
public class QPayRequestTest {

	/**
	 * The expected signatures are computed with this key, so they match only if the Builder signs
	 * with the same one.
	 */
	private static final String KEY = "YOUR_QPAY_API_KEY";

	/**
	 * Sorts the parameters with a TreeMap, skips null and empty values, and uses the raw pairs for
	 * the signature and the URL-encoded pairs for the query string. With a=1 and b empty, the
	 * signature covers "a=1&key=" plus the key, and the query string is "a=1&sign=" plus the
	 * signature.
	 */
	private static QPayRequest build(QPayAction action, Object bean, String url) throws Exception {
		QPayRequest req = new QPayRequest.Builder().action(action).build(bean);
		assertEquals(action, req.getAction());
		assertEquals(url, req.getUrl());
		StringBuilder plain = new StringBuilder();
		StringBuilder encoded = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(req.getParams()).entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
				encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
			}
		}
		// plain already ends with '&', so "key=" follows it directly; the signature goes last and
		// is not URL-encoded.
		String sign = MD5.MD5Encode(plain + "key=" + KEY).toUpperCase();
		assertEquals(encoded + "sign=" + sign, req.getQueryString());
		return req;
	}

	@Test
	public void payQueryAndCancelAreSigned() throws Exception {
		QPayBSCRequest pay = new QPayBSCRequest();
		pay.setAuth_code("910000000000000000");
		pay.setBargainor_id("1900000109");
		pay.setDesc("cola & chips");
		pay.setTotal_fee(100);
		QPayRequest req = build(QPayAction.CODE_PAY, pay, "https://myun.tenpay.com/cgi-bin/scan/code_pay.cgi");
		// URLEncoder turns spaces into '+' and '&' into %26, so the ampersand in the description
		// cannot split the parameter.
		assertTrue(req.getQueryString().contains("desc=cola+%26+chips&"));
		// The Builder fills sp_billno with 32 lowercase hex characters when the bean leaves it
		// unset.
		assertTrue(req.getParam("sp_billno"), req.getParam("sp_billno").matches("[0-9a-f]{32}"));
		assertEquals("2.0", req.getParam("ver"));

		QPayQueryRequest query = new QPayQueryRequest();
		query.setPartner("1900000109");
		query.setOut_trade_no(req.getParam("sp_billno"));
		req = build(QPayAction.ORDER_QUERY, query, "https://myun.tenpay.com/cgi-bin/clientv1.0/qpay_order_query.cgi");
		// transaction_id was never set, so it is absent from the parameters instead of being
		// present and empty.
		assertEquals(null, req.getParam("transaction_id"));

		QPayCancelRequest cancel = new QPayCancelRequest();
		cancel.setPartner("1900000109");
		cancel.setOut_trade_no("A1");
		req = build(QPayAction.CODE_CANCEL, cancel, "https://myun.tenpay.com/cgi-bin/scan/code_cancel.cgi");
		// total_fee was not set on the cancel bean but still appears as "0".
		assertEquals("0", req.getParam("total_fee"));
	}

	@Test
	public void refundReverseAndTheirQueriesAreSigned() throws Exception {
		QPayRefundRequest refund = new QPayRefundRequest();
		refund.setPartner("1900000109");
		refund.setOut_trade_no("A1");
		refund.setTotal_fee(100);
		refund.setRefund_fee(40);
		refund.setOp_user_id("op1");
		refund.setOp_user_passwd("secret");
		QPayRequest req = build(QPayAction.CODE_REFUND, refund, "https://api.qpay.qq.com/cgi-bin/scan/code_refund.cgi");
		// The operator password is sent only as the uppercase MD5 of the clear text.
		assertEquals(MD5.MD5Encode("secret").toUpperCase(), req.getParam("op_user_passwd"));
		assertEquals("40", req.getParam("refund_fee"));
		assertTrue(req.getParam("out_refund_no").matches("[0-9a-f]{32}"));

		QPayRefundQueryRequest refundQuery = new QPayRefundQueryRequest();
		refundQuery.setPartner("1900000109");
		refundQuery.setOut_refund_no(req.getParam("out_refund_no"));
		build(QPayAction.CODE_REFUND_QUERY, refundQuery, "https://myun.tenpay.com/cgi-bin/scan/code_refund_query.cgi");

		QPayReverseRequest reverse = new QPayReverseRequest();
		reverse.setPartner("1900000109");
		reverse.setOut_trade_no("A1");
		reverse.setTotal_fee(100);
		reverse.setOp_user_id("op1");
		reverse.setOp_user_passwd("secret");
		req = build(QPayAction.CODE_REVERSE, reverse, "https://api.qpay.qq.com/cgi-bin/scan/code_reverse.cgi");
		// The reverse request gets chv 9 without the bean setting it.
		assertEquals("9", req.getParam("chv"));
	}

	@Test
	public void reconciliationDownloadIsSignedAndNeedsValues() throws Exception {
		QPayDownRealRequest down = new QPayDownRealRequest();
		down.setSpid("1900000109");
		down.setTrans_time("2017-01-01");
		down.setStamp("1483200000");
		build(QPayAction.MCH_DOWN_REAL, down, "https://qpay.qq.com/cgi-bin/sp_download/qpay_mch_down_real.cgi");

		try {
			// A bean with no values leaves nothing to sign, and the Builder throws instead of
			// signing an empty string.
			new QPayRequest.Builder().action(QPayAction.MCH_DOWN_REAL).build(new QPayDownRealRequest());
			fail("no values to sign");
		} catch (IllegalArgumentException e) {
			assertEquals("Params is empty.", e.getMessage());
		}
	}
}
