/*
 * Static client for a payment gateway: card barcode payment, payment query, void, order creation
 * (CSBPay) and refund through cancelUrl. Every operation follows the same path. It stamps a fresh
 * 20-character nonce on the request, asks the request for its signing text, hashes that text with
 * FomoCSBPayRequest.Encrypt using SHA-256 and stores the hash as the signature. It then posts the
 * request's form body as UTF-8 to an endpoint held in a static field and maps the JSON reply onto
 * a response object. The endpoint fields are shared by all callers and must be set through the
 * setters before an operation runs; an IOException or null reply becomes a "网络异常" result.
 */
package com.meldavo.fomopay;

import com.meldavo.bestpay.util.WebUtils;
import com.meldavo.fomopay.request.FomoBSCPayRequest;
import com.meldavo.fomopay.request.FomoCSBPayRequest;
import com.meldavo.fomopay.request.FomoCSBRefundReq;
import com.meldavo.fomopay.request.FomoQueryPayRequest;
import com.meldavo.fomopay.request.FomoVoidPayRequest;
import com.meldavo.fomopay.response.FomoBSCPayResponse;
import com.meldavo.fomopay.response.FomoCSBPayResponse;
import com.meldavo.fomopay.response.FomoCSBRefundRes;
import com.meldavo.fomopay.response.FomoQueryPayResponse;
import com.meldavo.fomopay.response.FomoVoidPayResponse;
import com.meldavo.paytool.util.RandomStringGenerator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All state is static, so setting a URL here changes the endpoint for every later call in the
 * process, and no instance is ever created.
 */
public class FomoPay {
	private static final Logger logger = LoggerFactory.getLogger(FomoPay.class);
	/**
	 * Read only by BSCPay.
	 */
	public static String BSCUrl; // BSC支付地址
	/**
	 * Read only by queryPay.
	 */
	public static String queryUrl; // 查询支付地址
	/**
	 * Read only by voidPay; CSBRefundPay posts to cancelUrl instead.
	 */
	public static String refundUrl; // 撤销支付交易,退款
	/**
	 * Read only by CSBPay.
	 */
	public static String CSBUrl; // CSB下单地址
	/**
	 * Read only by CSBRefundPay.
	 */
	public static String cancelUrl;// 撤销支付交易,退款
	public static String API_Key; // API密钥

	public static String getBSCUrl() {
		return BSCUrl;
	}

	public static void setBSCUrl(String bSCUrl) {
		BSCUrl = bSCUrl;
	}

	public static String getQueryUrl() {
		return queryUrl;
	}

	public static void setQueryUrl(String queryUrl) {
		FomoPay.queryUrl = queryUrl;
	}

	public static String getRefundUrl() {
		return refundUrl;
	}

	public static void setRefundUrl(String refundUrl) {
		FomoPay.refundUrl = refundUrl;
	}

	public static String getCSBUrl() {
		return CSBUrl;
	}

	public static void setCSBUrl(String cSBUrl) {
		CSBUrl = cSBUrl;
	}

	public static String getAPI_Key() {
		return API_Key;
	}

	public static void setAPI_Key(String aPI_Key) {
		API_Key = aPI_Key;
	}

	public static String getCancelUrl() {
		return cancelUrl;
	}

	public static void setCancelUrl(String cancelUrl) {
		FomoPay.cancelUrl = cancelUrl;
	}

	/**
	 * 卡条码支付
	 * 
	 * @param request
	 * @return
	 */
	public static FomoBSCPayResponse BSCPay(FomoBSCPayRequest request) {
		// 生成随机值
		request.setNonce(RandomStringGenerator.getRandomStringByLength(20));
		// 生成签名字段
		String signText = request.signature(request);
		logger.info("需要签名的字段=" + signText);
		// If Encrypt throws UnsupportedEncodingException, the error is only logged, the signature
		// keeps whatever value the request already held, and the post below still goes out.
		try {
			request.setSignature(FomoCSBPayRequest.Encrypt(signText, "SHA-256"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			logger.info(e1.toString() + " | " + e1.getMessage());
		}
		logger.info("signature=" + request.getSignature());

		logger.info("=========BSCPay begin=======");
		logger.info("Auth_code=" + request.getAuth_code());
		logger.info("Currency_code=" + request.getCurrency_code());
		logger.info("Description=" + request.getDescription());
		logger.info("Merchant=" + request.getMerchant());
		logger.info("Nonce=" + request.getNonce());
		logger.info("Price=" + request.getPrice());
		logger.info("Signature=" + request.getSignature());
		logger.info("Transaction=" + request.getTransaction());

		FomoBSCPayResponse response = new FomoBSCPayResponse();
		// res stays null when the post throws, which routes control to the network-error branch
		// further down.
		String res = null;
		try {
			String ctype = "application/x-www-form-urlencoded";
			logger.info("postDate=" + request.getPostBody(request));
			System.out.println("postDate=" + request.getPostBody(request));
			// getPostBody runs after setSignature, so the posted form carries the hash computed
			// above; the two 30000 arguments are timeouts passed to WebUtils.doPost.
			res = WebUtils.doPost(BSCUrl, ctype, request.getPostBody(request).getBytes("utf-8"), 30000, 30000);
			logger.info("res=" + res);
			System.out.println("res=" + res);
		} catch (IOException e) {
			res = null;
			e.printStackTrace();
		}
		if (res != null) {
			System.out.println("返回内容:" + res);
			response.setRawData(res);
			// fromObject throws an unchecked JSONException when the body is not a JSON object, and
			// nothing here catches it, so such a reply reaches the caller as an exception.
			JSONObject resJson = JSONObject.fromObject(res);

			// 请求成功
			if ("0".equals(resJson.optString("result"))) {
				response.setResult(FomoBSCPayResponse.APICALL_SUCCESS);

				// further_action_required:-1代表交易失败，0代表交易成功
				response.setFurther_action_required(resJson.optString("further_action_required"));

				// 交易失败
				if ("-1".equals(resJson.optString("further_action_required"))) {
					System.out.println("交易失败!");
					response.setTradeResult(FomoBSCPayResponse.TRADE_FAIL);
					// The trade number is the gateway's payment_id with "mp" appended, e.g.
					// payment_id "8812" becomes "8812mp"; a missing payment_id yields just "mp".
					response.setMchtTradeNo(resJson.optString("payment_id")+"mp");
					
				// 交易成功
				} else if ("0".equals(resJson.optString("further_action_required"))) {
					System.out.println("交易成功!");
					response.setTradeResult(FomoBSCPayResponse.TRADE_SUCCESS);
					// Cash currency and amount are copied only on a successful trade; the other
					// branches leave them at the response's defaults.
					response.setCash_currency(resJson.optString("cash_currency"));
					response.setCash_amount(resJson.optString("cash_amount"));
					response.setMchtTradeNo(resJson.optString("payment_id")+"mp");
				// 交易失败,需发起交易查询
				} else {
					System.out.println("交易失败,需发起交易查询!");
					response.setTradeResult(FomoBSCPayResponse.TRADE_UNKNOWN);
				}
			// 提交支付申请失败
			} else {
				response.setResult(FomoBSCPayResponse.APICALL_FAIL);
			}
			// reason is copied for both accepted and rejected calls and is empty when the reply
			// lacks it.
			response.setResultMsg(resJson.optString("reason"));
		// 网络异常
		} else {
			// A network failure is reported with the literal "UNKNOW" rather than either APICALL
			// constant, and TradeResult stays unset.
			response.setResult("UNKNOW");
			response.setResultMsg("网络异常");
		}

		logger.info("==========返回对象==========");
		logger.info("Result" + response.getResult());
		logger.info("ResultMsg" + response.getResultMsg());
		logger.info("TradeResult" + response.getTradeResult());
		logger.info("MchtTradeNo" + response.getMchtTradeNo());
		logger.info("Further_action_required" + response.getFurther_action_required());
		logger.info("ResData" + response.getRawData());
		logger.info("Cash_amount" + response.getCash_amount());
		logger.info("Cash_currency" + response.getCash_currency());

		return response;
	}

	/**
	 * 查询支付
	 */
	public static FomoQueryPayResponse queryPay(FomoQueryPayRequest request) {
		// 生成随机值
		request.setNonce(RandomStringGenerator.getRandomStringByLength(20));

		// 生成签名字段
		String signText = request.signature(request);
		logger.info("需要签名的字段=" + signText);
		try {
			request.setSignature(FomoCSBPayRequest.Encrypt(signText, "SHA-256"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			logger.info(e1.toString() + " | " + e1.getMessage());
		}
		logger.info("signature=" + request.getSignature());

		logger.info("=========queryPay begin=========");
		logger.info("Merchant=" + request.getMerchant());
		logger.info("Nonce=" + request.getNonce());
		logger.info("Signature=" + request.getSignature());
		logger.info("Transaction=" + request.getTransaction());

		FomoQueryPayResponse response = new FomoQueryPayResponse();

		String res = null;
		try {
			String ctype = "application/x-www-form-urlencoded";
			logger.info("postDate=" + request.getPostBody(request));
			System.out.println("postDate=" + request.getPostBody(request));
			res = WebUtils.doPost(queryUrl, ctype, request.getPostBody(request).getBytes("utf-8"), 30000, 30000);
			logger.info("res=" + res);
			System.out.println("res=" + res);
		} catch (IOException e) {
			res = null;
			e.printStackTrace();
		}
		if (res != null) {
			System.out.println("返回内容:" + res);
			response.setRawData(res);
			JSONObject resJson = JSONObject.fromObject(res);

			// 请求成功
			if ("0".equals(resJson.getString("result"))) {
				response.setQueryResult(FomoQueryPayResponse.QUERY_SUCCESS);

				// 交易成功
				if ("0".equals(resJson.getString("return_code"))) {
					response.setTradeStatus(FomoQueryPayResponse.TRADE_SUCCESS);
					response.setTradeResult("交易成功!");

					// 交易失败
				} else if ("-1".equals(resJson.getString("return_code"))) {
					response.setTradeStatus(FomoQueryPayResponse.TRADE_FAIL);
					response.setTradeResult("交易失败!");

					// 交易结果未知
				} else {
					response.setTradeStatus(FomoQueryPayResponse.TRADE_UNKNOWN);
					response.setTradeResult("交易结果未知!");
				}
				// 交易订单号
				response.setMchtTradeNo(resJson.getString("payment_id")+"mp");
				// 请求失败
			} else {
				response.setQueryResult(FomoQueryPayResponse.QUERY_FAIL);
			}
			// 请求结果
			response.setResultMsg(resJson.getString("reason"));

			logger.info("========请求结果=========");
			logger.info("MchtTradeNo=" + response.getMchtTradeNo());
			logger.info("QueryResult=" + response.getQueryResult());
			logger.info("RawData=" + response.getRawData());
			logger.info("ResultMsg=" + response.getResultMsg());
			logger.info("TradeResult=" + response.getTradeResult());
			logger.info("TradeStatus=" + response.getTradeStatus());

		} else {
			// A network failure yields QUERY_FAIL, the same as a rejected query; only ResultMsg
			// tells the two apart, and TradeStatus stays unset.
			response.setQueryResult(FomoQueryPayResponse.QUERY_FAIL);
			response.setResultMsg("网络异常");
		}
		return response;
	}

	/**
	 * 撤销支付交易,退款
	 */
	public static FomoVoidPayResponse voidPay(FomoVoidPayRequest request) {
		// 生成随机值
		request.setNonce(RandomStringGenerator.getRandomStringByLength(20));

		// 生成签名字段
		String signText = request.signature(request);
		logger.info("需要签名的字段=" + signText);
		try {
			request.setSignature(FomoCSBPayRequest.Encrypt(signText, "SHA-256"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			logger.info(e1.toString() + " | " + e1.getMessage());
		}
		logger.info("signature=" + request.getSignature());

		logger.info("=========voidPay begin=======");
		logger.info("merchant=" + request.getMerchant());
		logger.info("nonce=" + request.getNonce());
		logger.info("signature=" + request.getSignature());
		logger.info("transaction=" + request.getTransaction());

		FomoVoidPayResponse response = new FomoVoidPayResponse();

		String res = null;
		try {
			String ctype = "application/x-www-form-urlencoded";
			logger.info("请求内容=" + request.getPostBody(request));
			System.out.println("请求内容=" + request.getPostBody(request));
			// Voids go to refundUrl.
			res = WebUtils.doPost(refundUrl, ctype, request.getPostBody(request).getBytes("utf-8"), 30000, 30000);
			logger.info("返回内容=" + res);
			System.out.println("res=" + res);
		} catch (IOException e) {
			res = null;
			e.printStackTrace();
		}
		if (res != null) {
			System.out.println("返回内容:" + res);
			response.setRawData(res);
			JSONObject resJson = JSONObject.fromObject(res);

			// 请求成功
			if ("0".equals(resJson.getString("result"))) {
				// Only the call-level "result" is checked: "0" gives VOID_SUCCESS and anything
				// else VOID_FAIL, with no separate trade status read from the reply.
				response.setVoidResult(FomoVoidPayResponse.VOID_SUCCESS);
				// 请求失败
			} else {
				response.setVoidResult(FomoVoidPayResponse.VOID_FAIL);
			}
			response.setResultMsg(resJson.getString("reason"));
			logger.info("======返回结果=======");
			logger.info("result=" + response.getVoidResult());
			logger.info("resultMsg=" + response.getResultMsg());
			logger.info("resData=" + response.getRawData());
		} else {
			// Network failure maps to VOID_FAIL just like a rejection; ResultMsg distinguishes
			// them.
			response.setVoidResult(FomoVoidPayResponse.VOID_FAIL);
			response.setResultMsg("网络异常");
		}
		return response;
	}

	/**
	 * Creates an order through CSBUrl and, on success, hands back the reply's "url" field in
	 * ResultUrl.
	 */
	public static FomoCSBPayResponse CSBPay(FomoCSBPayRequest request) {
		// 生成随机值
		request.setNonce(RandomStringGenerator.getRandomStringByLength(20));

		logger.info("=========CSBPay begin=======");
		logger.info("merchant=" + request.getMerchant());
		logger.info("price=" + request.getPrice());
		logger.info("description=" + request.getDescription());
		logger.info("transaction=" + request.getTransaction());
		logger.info("callback_url=" + request.getCallback_url());
		logger.info("currency_code=" + request.getCurrency_code());
		logger.info("type=" + request.getType());
		logger.info("timeout=" + request.getTimeout());
		logger.info("CSBURL=" + CSBUrl);
		logger.info("nonce=" + request.getNonce());
		// This runs before the signature is computed below, so the logged value is whatever the
		// request held on entry, not the hash that is sent.
		logger.info("signature=" + request.getSignature());

		// 生成签名字段
		String signText = request.signature(request);
		logger.info("需要签名的字段=" + signText);
		try {
			// Signing happens after the nonce assignment at the top, so the signing text is built
			// with this call's nonce even though the logging sits in between.
			request.setSignature(FomoCSBPayRequest.Encrypt(signText, "SHA-256"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			logger.info(e1.toString() + " | " + e1.getMessage());
		}

		logger.info("signature=" + request.getSignature());

		FomoCSBPayResponse response = new FomoCSBPayResponse();
		String res = null;
		try {
			String ctype = "application/x-www-form-urlencoded";
			logger.info("postDate=" + request.getPostBody(request));
			System.out.println("postDate=" + request.getPostBody(request));
			res = WebUtils.doPost(CSBUrl, ctype, request.getPostBody(request).getBytes("utf-8"), 30000, 30000);
			logger.info("返回内容:" + res);
			System.out.println("返回内容:" + res);
		} catch (IOException e) {
			res = null;
			e.printStackTrace();
		}
		if (res != null) {
			response.setRawData(res);
			JSONObject resJson = JSONObject.fromObject(res);

			// 调用请求成功
			if ("0".equals(resJson.getString("result"))) {
				// On acceptance ResultMsg is a fixed text rather than the reply's reason; on
				// rejection reason is used and ResultUrl stays unset.
				response.setResult("SUCCESS");
				response.setResultUrl(resJson.getString("url"));
				response.setResultMsg("通讯成功，待支付");
				// 调用请求失败
			} else {
				response.setResult("FAIL");
				response.setResultMsg(resJson.getString("reason"));
			}
			// 网络异常
		} else {
			// Result here uses plain "SUCCESS"/"FAIL" strings rather than response constants, and
			// a network failure is reported as "FAIL".
			response.setResult("FAIL");
			response.setResultMsg("网络异常,fomopay返回为空");
		}
		logger.info("======返回结果=======");
		logger.info("result=" + response.getResult());
		logger.info("resultMsg=" + response.getResultMsg());
		logger.info("resUrl=" + response.getResultUrl());
		logger.info("resData=" + response.getRawData());
		return response;
	}

	/**
	 * Refund variant that signs like the other operations but whose request also carries price and
	 * currency code, both logged below.
	 */
	public static FomoCSBRefundRes CSBRefundPay(FomoCSBRefundReq request) {
		// 生成随机值
		request.setNonce(RandomStringGenerator.getRandomStringByLength(20));

		// 生成签名字段
		String signText = request.signature(request);
		logger.info("需要签名的字段=" + signText);
		try {
			request.setSignature(FomoCSBPayRequest.Encrypt(signText, "SHA-256"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			logger.info(e1.toString() + " | " + e1.getMessage());
		}
		logger.info("signature=" + request.getSignature());

		logger.info("=========voidPay begin=======");
		logger.info("merchant=" + request.getMerchant());
		logger.info("nonce=" + request.getNonce());
		logger.info("signature=" + request.getSignature());
		logger.info("transaction=" + request.getTransaction());
		logger.info("price=" + request.getPrice());
		logger.info("currency_code=" + request.getCurrency_code());

		FomoCSBRefundRes response = new FomoCSBRefundRes();

		String res = null;
		try {
			String ctype = "application/x-www-form-urlencoded";
			logger.info("请求内容=" + request.getPostBody(request));
			logger.info("cancelUrl="+cancelUrl);
			System.out.println("请求内容=" + request.getPostBody(request));
			// Posts to cancelUrl, not the refundUrl used by voidPay, so both fields must be
			// configured when both operations are in use.
			res = WebUtils.doPost(cancelUrl, ctype, request.getPostBody(request).getBytes("utf-8"), 30000, 30000);
			logger.info("返回内容=" + res);
			System.out.println("res=" + res);
		} catch (IOException e) {
			res = null;
			logger.info("错误内容=" + e);
			e.printStackTrace();
		}
		if (res != null) {
			System.out.println("返回内容:" + res);
			response.setRawData(res);
			JSONObject resJson = JSONObject.fromObject(res);

			// 请求成功
			if ("0".equals(resJson.getString("result"))) {
				// Same mapping as voidPay: "result" "0" gives VOID_SUCCESS and anything else
				// VOID_FAIL, and getString makes "reason" mandatory in the reply.
				response.setVoidResult(FomoCSBRefundRes.VOID_SUCCESS);
				// 请求失败
			} else {
				response.setVoidResult(FomoCSBRefundRes.VOID_FAIL);
			}
			response.setResultMsg(resJson.getString("reason"));
			logger.info("======返回结果=======");
			logger.info("result=" + response.getVoidResult());
			logger.info("resultMsg=" + response.getResultMsg());
			logger.info("resData=" + response.getRawData());
		} else {
			// An IOException or null reply also ends as VOID_FAIL with "网络异常" as ResultMsg; the
			// exception text is logged above.
			response.setVoidResult(FomoCSBRefundRes.VOID_FAIL);
			response.setResultMsg("网络异常");
		}
		return response;

	}
}
