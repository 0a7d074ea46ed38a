/*
 * Sends signed requests to the APMP endpoint and turns each reply into a BaseResponse. post builds
 * the headers, signs the body with SHA1WithRSA using a private key that Apmp2Pay loads, and sends
 * "params=<body>" through HttpConn. It then parses the reply as a JSON array and reads its first
 * object. The reply's signature header is checked against the raw reply bytes only when
 * responseCode is "00". Local failures along the way, such as signing, empty or unparsable
 * replies, or a failed verify, are reported with responseCode "99" rather than thrown.
 */
package com.meldavo.apmp2.http;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.apmp2.pay.Apmp2Pay;
import com.meldavo.apmp2.response.BaseResponse;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class NetEngine {
	private static final Logger logger = LoggerFactory
			.getLogger(NetEngine.class);

	/**
	 * Header names are lower-cased, so this key is "x-apversion".
	 */
	private static final String HEADER_VERSION = "X-APVersion".toLowerCase();

	private static final String HEADER_SIGNATURE = "X-apsignature"
			.toLowerCase();

	private static final String HEADER_KEY_APPKey = "X-APPKey".toLowerCase();
	private static final String HEADER_KEY_LANGUAGE = "Accept-Language";
	private static final String HEADER_KEY_ACCEPT = "Accept";
	/**
	 * The value conn.execute() returns when the connection succeeds.
	 */
	private static final int CONNECT_RESULT_SUCCESS = 0;

	/**
	 * Builds a new map on each call, so post can add the signature without touching any other
	 * request's headers.
	 */
	public HashMap<String, String> getRequestHeader(String appKey) {
		// 生成请求报文头数据
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		requestHeaders.put(HEADER_VERSION, "1.0");
		requestHeaders.put(HEADER_KEY_APPKey, appKey);
		requestHeaders.put(HEADER_KEY_ACCEPT, "application/json");
		requestHeaders.put(HEADER_KEY_LANGUAGE, "zh-CN");
		requestHeaders.put("X-APFormat", "json");
		requestHeaders.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		return requestHeaders;
	}

	/**
	 * 向APMP发送请求
	 * 
	 * @param urlData
	 *            请求路径
	 * @param body
	 * @param appKey
	 *            密钥
	 * @param privateKeyPath
	 *            私钥
	 * @param pubKeyPath
	 *            公钥
	 * @return
	 */
	public BaseResponse post(String urlData, String body, String appKey,String privateKeyPath, String pubKeyPath) {

		BaseResponse response = new BaseResponse();
		Apmp2Pay apmp2Pay = new Apmp2Pay();
		HttpConn conn = null;
		HashMap<String, String> requestHeaders = getRequestHeader(appKey);
//		初始化报文正文
		String postStr = String.format("params=%s", body);
		logger.info("【post to apmp2-postStr】：" + postStr);
		String signature = sign(body, privateKeyPath);
		// Signing gives null when reading the body's bytes fails and "" when the key or algorithm
		// fails, and isEmpty catches both.
		if (StringUtils.isEmpty(signature)) {
			logger.info("【post to apmp2  签名失败！】");
			response.setResponseCode("99");
			response.setErrorMsg("请求报文签名失败！");
			return response;
		}
		requestHeaders.put(HEADER_SIGNATURE, signature);
		logger.info("【post to apmp2-requestHeader】：" + requestHeaders.toString());
//		connect
		conn = new HttpConn(new ConnParams(urlData, requestHeaders, postStr));
			int result = conn.execute();
			if (CONNECT_RESULT_SUCCESS == result) {
				Header[] responseHeaders = conn.getResponseHeaders();
				Map<String, String> resHeaderMap = new HashMap<>();
				// Header names are copied as received, and a repeated name keeps its last value.
				// The lookup below matches only the exact lower-case name, so any other casing
				// leaves sign null.
				for (Header header : responseHeaders) {
					resHeaderMap.put(header.getName(), header.getValue());
				}
				String sign = resHeaderMap.get("x-apsignature");
				logger.info("【post to apmp2-responseHead】：" + resHeaderMap.toString());
				byte[] bytesResponseData = conn.getResponseData();
				// 解析返回报文
				String strResponseData = "";
				JSONArray resBodyJsonArray = null;
				if (null == bytesResponseData) {
					response.setErrorMsg("返回报文为空！");
					response.setResponseCode("99");
					return response;
				}
				try {
					strResponseData = new String(bytesResponseData, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					logger.error("【apmp2返回数据转换出错！】" + e1.getMessage());
					response.setErrorMsg("【apmp2返回数据转换出错！】");
					response.setResponseCode("99");
					response.setRawData(bytesResponseData.toString());
					return response;
				}
				try {
					logger.info("【post to apmp2-response】：" + strResponseData);
					// The reply must be a top-level JSON array. An empty array makes
					// getJSONObject(0) throw, which the catch below reports as "99".
					resBodyJsonArray = new JSONArray(strResponseData);
					JSONObject resJsObject = resBodyJsonArray.getJSONObject(0);
					// getString throws if responseCode is absent, while optString gives "" for a
					// missing errorMsg.
					String respCode = resJsObject.getString("responseCode");
					String errorMsg = resJsObject.optString("errorMsg");
					// 验证签名
					if ("00".equals(respCode)) {
						// Verification runs over the whole raw reply bytes, not over the first
						// object alone.
						boolean verify = apmp2Pay.verify(bytesResponseData, sign, pubKeyPath);
						if (!verify) {
							response.setErrorMsg("返回报文验签失败！");
							response.setResponseCode("99");
							response.setRawData(strResponseData);
							return response;
						}
					}
					response.setResponseCode(respCode);
					response.setErrorMsg(errorMsg);
					// The raw data is the first object serialized again, not the original reply
					// text.
					response.setRawData(resJsObject.toString());
				} catch (Exception e) {
					logger.error("" + e.getMessage());
					response.setErrorMsg("返回报文解析失败！");
					response.setResponseCode("99");
					response.setRawData(strResponseData);
					return response;
				}
			} else {
				// Any non-zero execute result lands here, and the message carries the HTTP
				// response code.
				response.setResponseCode("99");
				response.setErrorMsg("网络请求失败！错误码--" + conn.getResponseCode());

			}
			conn = null;

			return response;
	}

	/**
	 * 获取签名
	 * 
	 * @param string
	 *            需要签名字符串
	 * @param privateKeyPath
	 *            私钥
	 * @return
	 */
	private static String sign(String string, String privateKeyPath) {
		// Stays null if getBytes throws.
		String sign = null;
		try {
			// 使用utf-8编码获取该字符串的byte数组，并获取签名
			sign = sign(string.getBytes("utf-8"), "SHA1WithRSA", privateKeyPath);
		} catch (Exception e) {
			logger.error("" + e);
		}
		return sign;
	}
	
	/**
	 * 数据签名 通过私钥对字节数组进行签名,输出签名数据
	 * 
	 * @param data
	 *            字节数组
	 * @param alg
	 *            签名算法 如：SHA1WithRSA MD5WithRSA
	 * @param privateKeyPath
	 *            私钥
	 * @return
	 */
	public static String sign(byte[] data, String alg, String privateKeyPath) {
		// Returned unchanged when loading the key or signing throws, which the caller reads as a
		// failure.
		String signStr = "";
		try {
			Apmp2Pay apmp2Pay = new Apmp2Pay();
			PrivateKey privateKey = apmp2Pay.getPrivateKey(privateKeyPath);
			Signature signature = Signature.getInstance(alg);
			signature.initSign(privateKey);
			signature.update(data);
			// The signature bytes are turned into a string by CodeUtil.byte2HexString, not by this
			// class's own method.
			signStr = CodeUtil.byte2HexString(signature.sign());
		} catch (Exception e) {
			logger.error("" + e);
		}
		return signStr;
	}

	/**
	 * Each byte is masked with 0xFF to get a value from 0 to 255, then written as two uppercase
	 * hex digits. For example, -1 becomes "FF" and 10 becomes "0a", then "0A". The output is twice
	 * the input's length, and an empty array gives "".
	 */
	public static String byte2HexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}
}
