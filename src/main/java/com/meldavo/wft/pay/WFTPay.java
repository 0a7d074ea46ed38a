/*
 * Sends signed XML requests to a payment gateway and turns its XML replies into typed response
 * objects. Each public operation builds a JSONObject, either from a request object or as given by
 * the caller. doPost signs it with the instance key, converts it to XML and posts it to postURL.
 * The reply is parsed into a map, then into JSON, then into the typed response. Every operation
 * fills two result pairs, requestResult/requestMsg for the exchange itself and
 * tradeResult/tradeMsg for the business outcome, using "SUCCESS", "FAIL" or "UNKNOW", and reports
 * success only after the reply's signature checks against the same key. The trust store path and
 * password are static and shared by all instances, while postURL, key and isSSL belong to each
 * instance.
 */
package com.meldavo.wft.pay;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.wft.http.Signature;
import com.meldavo.wft.http.Utils;
import com.meldavo.wft.request.WFTBSCPayRequest;
import com.meldavo.wft.request.WFTCSBPayRequest;
import com.meldavo.wft.request.WFTEnterQueryRequest;
import com.meldavo.wft.request.WFTJSPayRequest;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import net.sf.json.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;

public class WFTPay {
	/**
	 * Service names are public and not final, and no method of this class reads them, so they
	 * matter only where callers put them into request data. PUBLIC_WEIXIN_SERVICE and
	 * JSPay_SERVICE hold the same value.
	 */
	public static String CSB_WEIXIN_SERVICE = "pay.weixin.native";
	public static String CSB_ALIPAY_SERVICE = "pay.alipay.native";
	public static String BSC_SERVICE = "unified.trade.micropay";
	public static String PUBLIC_WEIXIN_SERVICE = "pay.weixin.jspay";
	public static String QUERY_SERVICE = "unified.trade.query";
	public static String REVERSE_SERVICE = "unified.micropay.reverse";
	public static String REFUND_SERVICE = "unified.trade.refund";
	public static String REFUND_QUERY_SERVICE = "unified.trade.refundquery";
	public static String JSPay_SERVICE = "pay.weixin.jspay";
	public static String ENTERT1_SERVICE = "unified.cms.store.new";
	public static String ENTERT1_QUERY_SERVICE = "unified.cms.store.query";
	public static String ENTERT1_BIND_SERVICE = "unified.cms.store.account";
	/**
	 * This charset encodes the outgoing body and decodes the reply body in doRequest. Utils.toMap
	 * is passed its own literal "UTF-8" and does not read this field.
	 */
	private static String encoding = "UTF-8";
	private String postURL = "https://pay.swiftpass.cn/pay/gateway";
	/**
	 * This value is passed to Signature both when doPost signs outgoing data and when each method
	 * verifies a reply, so it has to match the gateway's key for any reply to pass the check.
	 */
	private String key = "YOUR_MCH_KEY";
	/**
	 * When true, getHttpClient loads the static trust store and registers an SSL scheme. When
	 * false, the client's default scheme registry is used.
	 */
	private boolean isSSL = false;
	/**
	 * The setters are instance methods, but they write this static field, so every instance shares
	 * it. It is read only when SSL is on, and an empty path then makes FileInputStream throw,
	 * which doRequest turns into a null reply.
	 */
	private static String trustStorePath = "";
	private static String trustStorePwd = "";

	/**
	 * The caller's data is sent as given, apart from the sign that doPost adds. Unlike the payment
	 * methods, this method gates on whether a sign field is present rather than on status, and
	 * judges business success by respCode "00".
	 */
	public WFTEnterResponse Enter_T1(JSONObject postData) {
		WFTEnterResponse response = new WFTEnterResponse();
		System.out.println("postDate=" + postData.toString());
		String resp = null;
		try {
			// doRequest already turns transport errors into null, so this catch only sees
			// exceptions from signing or XML conversion. In every case resp stays null and the
			// network-failure branch below is taken.
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("resp=" + resp);
		// A null reply means no body was obtained. The method returns here with both results
		// "FAIL" and a fixed network-failure message, without touching any reply data.
		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		// If Utils.toMap throws, map stays this empty map and the JSON becomes {}. A reply that
		// cannot be parsed therefore reaches the sign check with no sign field in its JSON.
		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTEnterResponse.class);
		response.setRawData(resp);

		String sign = response.getSign();
		// A reply without a sign is replaced by a fresh response. The gateway's "message" field is
		// used when present, because JSONObject.getString throws for an absent key and the catch
		// then supplies a fixed text. rawData is kept so the caller can still inspect the reply.
		if (StringUtils.isEmpty(sign)) {
			response = new WFTEnterResponse();
			response.setRequestResult("FAIL");
			try {
				response.setRequestMsg(jsonObject.getString("message"));
			} catch (Exception e) {
				response.setRequestMsg("返回签名为空，验证不通过！");
			}
			response.setRawData(resp);

			response.setTradeResult("FAIL");

			return response;
		}

		boolean isTrueSign = false;
		try {
			// Verification works on the raw XML string rather than the parsed map. If it throws
			// one of the caught exceptions, isTrueSign stays false and the reply is handled as a
			// bad signature.
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");
			// requestMsg carries the gateway's errMsg even when the exchange succeeds. "00" is the
			// only respCode that counts as success.
			response.setRequestMsg(response.getErrMsg());

			if ("00".equals(response.getRespCode())) {
				response.setTradeResult("SUCCESS");
				response.setTradeMsg("进件成功");
			} else {
				response.setTradeResult("FAIL");
				response.setTradeMsg(response.getErrMsg());
			}
		} else {
			// After a failed check the parsed reply is dropped entirely, so rawData is not kept in
			// this branch, unlike the empty-sign branch above.
			response = new WFTEnterResponse();
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");
			response.setRequestMsg("返回报文验签不通过！");
		}
		return response;
	}

	/**
	 * Follows the same send, parse, sign-presence and verification steps as Enter_T1, but does not
	 * log the outgoing data.
	 */
	public WFTEnterBindResponse Enter_T1_Bind(JSONObject postData) {
		WFTEnterBindResponse response = new WFTEnterBindResponse();

		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("resp=" + resp);
		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTEnterBindResponse.class);
		response.setRawData(resp);

		String sign = response.getSign();
		if (StringUtils.isEmpty(sign)) {
			response = new WFTEnterBindResponse();
			response.setRequestResult("FAIL");
			try {
				response.setRequestMsg(jsonObject.getString("message"));
			} catch (Exception e) {
				response.setRequestMsg("返回签名为空，验证不通过！");
			}
			response.setRawData(resp);
			response.setTradeResult("FAIL");
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");
			response.setRequestMsg(response.getErrMsg());

			if ("00".equals(response.getRespCode())) {
				response.setTradeResult("SUCCESS");
				response.setTradeMsg("进件成功");
			} else {
				response.setTradeResult("FAIL");
				response.setTradeMsg(response.getErrMsg());
			}
		} else {
			response = new WFTEnterBindResponse();
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");
			response.setRequestMsg("返回报文验签不通过！");
		}
		return response;
	}

	/**
	 * Follows the same steps as Enter_T1, but builds the data from a request object through
	 * Utils.getJson. When respCode is "00" it reports the same fixed trade message as the entry
	 * calls.
	 */
	public WFTEnterQueryResponse Enter_Query(WFTEnterQueryRequest request) {
		WFTEnterQueryResponse response = new WFTEnterQueryResponse();

		JSONObject postData = Utils.getJson(request);
		System.out.println("postDate=" + postData.toString());
		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("resp=" + resp);
		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTEnterQueryResponse.class);
		response.setRawData(resp);

		String sign = response.getSign();
		if (StringUtils.isEmpty(sign)) {
			response = new WFTEnterQueryResponse();
			response.setRequestResult("FAIL");
			try {
				response.setRequestMsg(jsonObject.getString("message"));
			} catch (Exception e) {
				response.setRequestMsg("返回签名为空，验证不通过！");
			}
			response.setRawData(resp);
			response.setTradeResult("FAIL");
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");
			response.setRequestMsg(response.getErrMsg());

			if ("00".equals(response.getRespCode())) {
				response.setTradeResult("SUCCESS");
				response.setTradeMsg("进件成功");
			} else {
				response.setTradeResult("FAIL");
				response.setTradeMsg(response.getErrMsg());
			}
		} else {
			response = new WFTEnterQueryResponse();
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");
			response.setRequestMsg("返回报文验签不通过！");
		}
		return response;
	}

	/**
	 * This method and every method after it check status "0" before verifying the signature. A
	 * non-"0" status returns at once as a failure carrying the gateway message, with no signature
	 * check.
	 */
	public WFTQrcodeResponse CSBPay(WFTCSBPayRequest request) {
		WFTQrcodeResponse response = new WFTQrcodeResponse();
		JSONObject postData = Utils.getJson(request);

		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTQrcodeResponse.class);
		response.setRawData(resp);

		// On a non-"0" status the parsed response is returned as is, with rawData already set,
		// rather than being replaced by a fresh object.
		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");
			response.setRequestMsg(response.getMessage());

			// The trade result depends only on result_code being "0". tradeMsg is taken from
			// err_msg in both cases.
			String resultCode = response.getResult_code();
			if ("0".equals(resultCode)) {
				response.setTradeResult("SUCCESS");
			} else {
				response.setTradeResult("FAIL");
			}
			response.setTradeMsg(response.getErr_msg());
		} else {
			// Unlike the Enter methods, a failed check keeps the parsed response object and only
			// overwrites its result fields and messages.
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("验签失败！");
			response.setTradeMsg("获取二维码失败！");
		}

		return response;
	}

	/**
	 * When the gateway returns pay_info, this method unpacks that JSON string into individual
	 * fields on the response, in addition to the usual status and signature handling.
	 */
	public WFTJSPayResponse JSPay(WFTJSPayRequest request) {
		WFTJSPayResponse response = new WFTJSPayResponse();
		JSONObject postData = Utils.getJson(request);

		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTJSPayResponse.class);
		response.setRawData(resp);

		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");

			// requestMsg is set after this branch, so both trade outcomes carry the gateway
			// message.
			String resultCode = response.getResult_code();
			if ("0".equals(resultCode)) {
				response.setTradeResult("SUCCESS");

				String payInfo = response.getPay_info();
				// Each getString call throws if its key is missing from pay_info, and nothing here
				// catches that, so the exception leaves JSPay. An empty or null pay_info leaves
				// these fields unset.
				if (!StringUtils.isEmpty(payInfo)) {
					JSONObject payInfoJson = JSONObject.fromObject(payInfo);
					response.setAppIdInPayInfo(payInfoJson.getString("appId"));
					response.setTimeStamp(payInfoJson.getString("timeStamp"));
					response.setStatusInPayInfo(payInfoJson.getString("status"));
					response.setSignTypeInPayInfo(payInfoJson.getString("signType"));

					// package holds key=value, and element 1 of the split keeps the value, so
					// "k=abc" gives "abc". A value with no "=" makes packages[1] throw. A value
					// such as "a=b=c" splits into three parts and yields only "b".
					String packageInPay = payInfoJson.getString("package");
					String[] packages = packageInPay.split("=");
					response.setPrepay_id(packages[1]);

					response.setCallback_url(payInfoJson.getString("callback_url"));

					response.setNonceStr_PayInfo(payInfoJson.getString("nonceStr"));

					response.setPaySign(payInfoJson.getString("paySign"));
				}
			} else {
				response.setTradeResult("FAIL");
				// Only this failing branch sets tradeMsg. The success branch above leaves it
				// unset.
				response.setTradeMsg(response.getErr_msg());
			}
			response.setRequestMsg(response.getMessage());
		} else {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("验签失败！");
		}

		return response;
	}

	/**
	 * Maps a direct payment's reply to one of three outcomes: paid, failed, or unknown when the
	 * gateway flags that a follow-up query is needed.
	 */
	public WFTBSCPayResponse BSCPay(WFTBSCPayRequest request) {
		WFTBSCPayResponse response = new WFTBSCPayResponse();
		JSONObject postData = Utils.getJson(request);

		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTBSCPayResponse.class);
		response.setRawData(resp);

		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			response.setRequestResult("SUCCESS");
			response.setRequestMsg(response.getMessage());

			// When result_code is "0", pay_result alone decides the outcome. For example,
			// result_code "0" with pay_result "1" gives tradeResult "FAIL", while both "0" gives
			// "SUCCESS".
			String resultCode = response.getResult_code();
			String payResult = response.getPay_result();
			if ("0".equals(resultCode)) {
				if ("0".equals(payResult)) {
					response.setTradeResult("SUCCESS");
				} else {
					response.setTradeResult("FAIL");
				}
				response.setTradeMsg(response.getErr_msg());
			} else {
				// need_query "Y" sets tradeResult to "UNKNOW". Any other value writes the failure
				// to payResult and resultMsg instead of tradeResult and tradeMsg, so tradeResult
				// stays unset on that path.
				String need_query = response.getNeed_query();
				if ("Y".equals(need_query)) {
					response.setRequestResult("FAIL");
					response.setTradeResult("UNKNOW");
					response.setTradeMsg(response.getErr_msg());
				} else {
					response.setRequestResult("FAIL");
					response.setPayResult("FAIL");

					response.setResultMsg(response.getErr_msg());
				}
			}
		} else {
			// A failed check records "UNKNOW" in payResult and leaves tradeResult untouched.
			response.setRequestResult("FAIL");
			response.setPayResult("UNKNOW");
			response.setRequestMsg("验签失败");
		}
		return response;
	}

	/**
	 * Every path that does not reach a verified reply marks the trade "UNKNOW" rather than "FAIL".
	 * This includes a network failure and a non-"0" status.
	 */
	public WFTQueryResponse Query(WFTQueryRequest request) {
		WFTQueryResponse response = new WFTQueryResponse();
		JSONObject postData = Utils.getJson(request);

		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
		}

		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTQueryResponse.class);
		response.setRawData(resp);

		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			if ("0".equals(response.getStatus())) {
				response.setRequestResult("SUCCESS");
				response.setRequestMsg(response.getMessage());

				if ("0".equals(response.getResult_code())) {
					// trade_state maps three ways. SUCCESS becomes "SUCCESS". NOTPAY or USERPAYING
					// becomes "UNKNOW". CLOSED, PAYERROR, REFUND or REVOKED becomes "FAIL". Any
					// other value, including null, leaves tradeResult unset.
					String tradeState = response.getTrade_state();
					if ("SUCCESS".equals(tradeState)) {
						response.setTradeResult("SUCCESS");
					} else if (("NOTPAY".equals(tradeState)) || ("USERPAYING".equals(tradeState))) {
						response.setTradeResult("UNKNOW");
					} else if (("CLOSED".equals(tradeState)) || ("PAYERROR".equals(tradeState))
							|| ("REFUND".equals(tradeState)) || ("REVOKED".equals(tradeState))) {
						response.setTradeResult("FAIL");
					}
				} else {
					response.setRequestResult("FAIL");
					response.setTradeResult("UNKNOW");
				}

				// This line replaces the requestMsg set above with err_msg, whichever result_code
				// branch ran.
				response.setRequestMsg(response.getErr_msg());
			} else {
				response.setRequestResult("FAIL");
				response.setTradeResult("UNKNOW");

				response.setRequestMsg(response.getMessage());
			}
		} else {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");

			response.setRequestMsg("验签失败！");
		}

		return response;
	}

	/**
	 * A failed signature check here reports the trade as "UNKNOW" rather than "FAIL", and reuses
	 * the gateway message instead of a fixed text.
	 */
	public WFTRefundResponse Refund(WFTRefundRequest request) {
		WFTRefundResponse response = new WFTRefundResponse();
		JSONObject postData = Utils.getJson(request);
		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resp == null) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg("联网失败");
			return response;
		}

		Map<String, String> map = new HashMap();
		try {
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTRefundResponse.class);
		response.setRawData(resp);

		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("FAIL");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			if ("0".equals(response.getStatus())) {
				response.setRequestResult("SUCCESS");

				if ("0".equals(response.getResult_code())) {
					response.setTradeResult("SUCCESS");
				} else {
					response.setTradeResult("FAIL");
				}

				// The business message goes to resultMsg here, not to tradeMsg as in the payment
				// methods.
				response.setResultMsg(response.getErr_msg());
			} else {
				response.setRequestResult("FAIL");
				response.setTradeResult("UNKNOW");

				response.setRequestMsg(response.getMessage());
			}
		} else {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");

			response.setRequestMsg(response.getMessage());
		}
		return response;
	}

	public WFTRefundQueryResponse RefundQuery(WFTRefundQueryRequest request) {
		WFTRefundQueryResponse response = new WFTRefundQueryResponse();
		JSONObject postData = Utils.getJson(request);
		String resp = null;
		try {
			resp = doPost(postData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap();
		try {
			// With no reply, resp is null and resp.getBytes() throws a NullPointerException, which
			// this catch swallows. The empty map then gives a null status, so the branch below
			// returns requestResult "FAIL", tradeResult "UNKNOW" and a null rawData.
			map = Utils.toMap(resp.getBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = JSONObject.fromObject(map);
		response = Utils.fromJson(jsonObject.toString(), WFTRefundQueryResponse.class);
		response.setRawData(resp);

		if (!"0".equals(response.getStatus())) {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");

			response.setRequestMsg(response.getMessage());
			return response;
		}

		boolean isTrueSign = false;
		try {
			isTrueSign = Signature.checkIsSignValidFromResponseString(resp, key);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (isTrueSign) {
			if ("0".equals(response.getStatus())) {
				response.setRequestResult("SUCCESS");

				if ("0".equals(response.getResult_code())) {
					// Only refund_status_0 is read. SUCCESS or PROCESSING counts as "SUCCESS",
					// NOTSURE as "UNKNOW", and CHANGE or FAIL as "FAIL". Any other value leaves
					// tradeResult unset.
					String refundStatus = response.getRefund_status_0();

					if (("SUCCESS".equals(refundStatus)) || ("PROCESSING".equals(refundStatus))) {
						response.setTradeResult("SUCCESS");
						response.setTradeMsg(response.getMessage());
					} else if ("NOTSURE".equals(refundStatus)) {
						response.setTradeResult("UNKNOW");
						response.setTradeMsg(response.getMessage());
					} else if (("CHANGE".equals(refundStatus)) || ("FAIL".equals(refundStatus))) {
						response.setTradeResult("FAIL");
						response.setTradeMsg(response.getMessage());
					}
				} else {
					response.setTradeResult("UNKNOW");
					response.setTradeMsg(response.getMessage());
				}

				response.setRequestMsg(response.getMessage());
				// rawData was already set right after parsing, so this sets the same value again.
				response.setRawData(resp);
			} else {
				response.setRequestResult("FAIL");
				response.setTradeResult("UNKNOW");

				response.setRequestMsg(response.getMessage());
			}
		} else {
			response.setRequestResult("FAIL");
			response.setTradeResult("UNKNOW");
			// The result fields follow the same rule as Query, with the request marked "FAIL" and
			// the trade "UNKNOW", but the message here is a fixed text of its own.
			response.setRequestMsg("返回的数据签名验证不通过，有可能被第三方篡改!!!");
		}
		return response;
	}

	// Signs the request data, converts it to XML and posts it to the gateway.
	public String doPost(JSONObject postData) throws Exception {
		// postData is modified in place. The sign is computed from the data as given and then
		// added to the caller's object, so passing the same object to a second call hands its
		// earlier sign to Signature.getSign.
		String xml = "";
		String sign = Signature.getSign(postData, key);
		postData.put("sign", sign);
		xml = Utils.jsonToXml(postData);
		System.out.println("xml==");
		System.out.println(xml);
		// The send uses this instance's isSSL flag. The static overloads below take their own flag
		// and URL and can be called without an instance.
		return doRequest(postURL, xml, isSSL);
	}

	/**
	 * A new client is built for each request, and doRequest shuts it down in its finally block.
	 * With SSL on, the trust store is reloaded from the static path and password on every call,
	 * and the SSL factory is registered under the URI's scheme with 443 as that scheme's default
	 * port.
	 */
	private static DefaultHttpClient getHttpClient(URI uri, boolean isSSL) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		if (isSSL) {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// try-with-resources closes the stream once the store is loaded. A missing file or a
			// wrong password throws out of here, and doRequest turns that into a null reply.
			try (FileInputStream instream = new FileInputStream(new File(trustStorePath))) {
				trustStore.load(instream, trustStorePwd.toCharArray());
			}
			SSLSocketFactory socketFactory = new SSLSocketFactory(trustStore);


			Scheme sch = new Scheme(uri.getScheme(), 443, socketFactory);
			client.getConnectionManager().getSchemeRegistry().register(sch);
		}
		// Both values are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds of
		// socket inactivity while reading.
		client.getParams().setParameter("http.connection.timeout", 30000);

		client.getParams().setParameter("http.socket.timeout", 30000);
		return client;
	}

	/**
	 * Sends a plain POST with no SSL trust store and no form header.
	 */
	public static String doRequest(String url, String content) throws Exception {
		return doRequest(url, content, false);
	}

	/**
	 * Sets the form-encoded header only when formEncoded is true, and never uses the SSL trust
	 * store.
	 */
	public static String post(String url, String content, boolean formEncoded) throws Exception {
		return doRequest(url, content, false, formEncoded);
	}

	public static String doRequest(String url, String content, boolean isSSL) throws Exception {
		return doRequest(url, content, isSSL, false);
	}

	/**
	 * This is the single sender behind every overload. Content that is null or only whitespace
	 * goes out with no body. Any exception from client setup, execution or reading the reply is
	 * swallowed and yields null, and so does a reply with no entity, so callers see the same null
	 * in all these cases.
	 */
	public static String doRequest(String url, String content, boolean isSSL, boolean isFormEncoded)
			throws Exception {
		HttpPost httpPost = new HttpPost(url);

		String respContent = null;
		if ((content != null) && (!content.trim().equals(""))) {
			HttpEntity entity = new StringEntity(content, encoding);
			httpPost.setEntity(entity);
		}

		// Without this flag no Content-type header is set here, and the request carries whatever
		// type the StringEntity supplies.
		if (isFormEncoded) {
			httpPost.setHeader("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
		}
		DefaultHttpClient client = null;
		try {
			client = getHttpClient(httpPost.getURI(), isSSL);
			HttpResponse httpResponse = client.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				respContent = EntityUtils.toString(httpEntity, encoding);
			}
		} catch (Exception e) {
			respContent = null;
		} finally {
			if (client != null) {
				// Shutting down the manager releases this client's connections. Because it sits in
				// finally, it runs after success and after a swallowed exception alike.
				client.getConnectionManager().shutdown();
			}
		}
		return respContent;
	}

	public String getPostURL() {
		return postURL;
	}

	public void setPostURL(String postURL) {
		this.postURL = postURL;
	}

	public String getKey() {
		return key;
	}

	/**
	 * The new key applies to the next doPost and to every later signature check, since both read
	 * this field.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public String getTrustStorePath() {
		return trustStorePath;
	}

	/**
	 * This writes the static field, so the new path applies to every WFTPay instance and to the
	 * static doRequest overloads as well.
	 */
	public void setTrustStorePath(String trustStorePath) {
		WFTPay.trustStorePath = trustStorePath;
	}

	public String getTrustStorePwd() {
		return trustStorePwd;
	}

	/**
	 * Like the path, the password is static and shared across instances. It is read only when a
	 * client is built with SSL on.
	 */
	public void setTrustStorePwd(String trustStorePwd) {
		WFTPay.trustStorePwd = trustStorePwd;
	}

	public boolean isSSL() {
		return isSSL;
	}

	/**
	 * This affects only doPost. The static doRequest overloads take their own SSL flag.
	 */
	public void setSSL(boolean isSSL) {
		this.isSSL = isSSL;
	}
}
