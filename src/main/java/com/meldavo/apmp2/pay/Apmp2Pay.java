/*
 * Wraps eleven gateway operations that all follow one path. The request object is flattened by
 * reflect into a one-element JSON array and posted through NetEngine with this instance's URL,
 * appKey and two key-file paths. The reply's raw data is then parsed with Gson into the matching
 * response type. Each operation reports its outcome in requestResult as SUCCESS, UNKNOW or FAIL,
 * and copies the gateway's raw data onto the result. The four configuration fields are the only
 * state shared between calls, and their setters affect every later call. Helpers load RSA keys
 * from PEM-style files, check SHA1withRSA signatures and build a timestamp string.
 */
package com.meldavo.apmp2.pay;

import com.google.gson.Gson;
import com.meldavo.apmp2.http.CodeUtil;
import com.meldavo.apmp2.http.NetEngine;
import com.meldavo.apmp2.request.BSCPayRequest;
import com.meldavo.apmp2.request.CSBPayRequest;
import com.meldavo.apmp2.request.CancelRequest;
import com.meldavo.apmp2.request.EnterQueryRequest;
import com.meldavo.apmp2.request.EnterRequest;
import com.meldavo.apmp2.request.EnterUpdateRequest;
import com.meldavo.apmp2.request.JinjianRequest;
import com.meldavo.apmp2.request.PayQueryRequest;
import com.meldavo.apmp2.request.RefundRequest;
import com.meldavo.apmp2.request.WechatAppRequest;
import com.meldavo.apmp2.request.WechatGzhRequest;
import com.meldavo.apmp2.response.BSCPayResponse;
import com.meldavo.apmp2.response.BaseResponse;
import com.meldavo.apmp2.response.CSBPayResponse;
import com.meldavo.apmp2.response.CancelResponse;
import com.meldavo.apmp2.response.EnterQueryResponse;
import com.meldavo.apmp2.response.EnterResponse;
import com.meldavo.apmp2.response.EnterUpdateResponse;
import com.meldavo.apmp2.response.JinjianResponse;
import com.meldavo.apmp2.response.PayQueryResponse;
import com.meldavo.apmp2.response.RefundResponse;
import com.meldavo.apmp2.response.WechatAppResponse;
import com.meldavo.apmp2.response.WechatGzhResponse;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Apmp2Pay {

	private final Logger logger = LoggerFactory.getLogger(Apmp2Pay.class);
	/**
	 * Read on every operation call and passed as the target of NetEngine.post, so changing it
	 * through setServerUrl redirects all later requests.
	 */
	private String serverUrl  = "http://gateway.example:8080/apmp/rest/v2";
	/**
	 * Passed unchanged as the appKey argument of every post.
	 */
	private String appKey = "YOUR_APP_KEY";
	/**
	 * Only the path is stored and handed to NetEngine.post. getPrivateKey reads whatever path it
	 * is given as its own argument, not this field.
	 */
	private String privateKeyPath ="D:/certs/apmpCerts/test/3rd_private_key_pkcs8.pem";
	/**
	 * Also passed to every post. verify takes its own path argument and does not read this field.
	 */
	private String pubKeyPath="D:/certs/apmpCerts/test/test_pub_key.pem";

	/**
	 * 进件接口
	 * 
	 * @param enterRequest 进件请求类
	 * @return EnterResponse 进件响应类
	 */
	public  EnterResponse enter(EnterRequest enterRequest){
		// Created up front so that the early-return path and the failure branches have an object
		// to fill.
		EnterResponse enterResponse = new EnterResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			// reflect throws on reflection errors. A null request throws a NullPointerException at
			// getClass. Both end here as FAIL, and no network call is made.
			jsArray = reflect(enterRequest);
		} catch (Exception e) {
			logger.info("对象解析出错！" + e);
			enterResponse.setRequestResult("FAIL");
			enterResponse.setRequestResultMsg("对象解析出错！");
			return enterResponse;
		}
		// jsArray is non-null here because the catch above returns. Its text is the serialized
		// one-element array built by reflect.
		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey, privateKeyPath, pubKeyPath);
		// With the constant first, a null response code falls into the FAIL branch instead of
		// throwing.
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				// If fromJson throws, the assignment never happens, so the original empty object
				// is the one marked UNKNOW. An empty raw-data string makes Gson return null, so
				// the next line throws and also ends in UNKNOW.
				enterResponse = fromJson(baseResponse.getRawData().toString(), EnterResponse.class);
				enterResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				// UNKNOW covers the case where the code was 00 but the body could not be turned
				// into the response type, and is kept apart from FAIL.
				enterResponse.setRequestResult("UNKNOW");
				enterResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			enterResponse.setRequestResult("FAIL");
			// On FAIL the gateway's error message becomes requestResultMsg, so callers see the
			// gateway's text rather than a local one.
			enterResponse.setRequestResultMsg(baseResponse.getErrorMsg());

		}
		// Raw data is attached on the SUCCESS, UNKNOW and FAIL paths alike, replacing any value
		// set before. Only the reflection-error path returns without it.
		enterResponse.setRawData(baseResponse.getRawData());
		return enterResponse;
	}
	/**
	 * 扫用户二维码支付(条码生成)接口
	 * 
	 * @param csbPayRequest 条码生成请求类
	 * @return CSBPayResponse 条码生成响应类
	 */
	public CSBPayResponse CSBPay(CSBPayRequest csbPayRequest) {
		// Same sequence as enter: reflect, post, then map code 00 to SUCCESS or UNKNOW and any
		// other code to FAIL.
		CSBPayResponse csbPayResponse = new CSBPayResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(csbPayRequest);
		} catch (Exception e) {
			logger.info("请求参数解析出错！" + e);
			csbPayResponse.setRequestResult("FAIL");
			csbPayResponse.setRequestResultMsg("请求参数解析出错！");
			return csbPayResponse;
		}

		// A fresh NetEngine is created per call, so nothing is carried between operations except
		// this instance's four fields.
		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				// The target type decides which fields of the raw data JSON are kept. Keys with no
				// matching field in CSBPayResponse are dropped by Gson.
				csbPayResponse = fromJson(baseResponse.getRawData().toString(), CSBPayResponse.class);
				csbPayResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				csbPayResponse.setRequestResult("UNKNOW");
				csbPayResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			csbPayResponse.setRequestResult("FAIL");
			csbPayResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		csbPayResponse.setRawData(baseResponse.getRawData());
		return csbPayResponse;
	}
	/**
	 * 扫用户二维码支付(主扫)接口
	 * 
	 * @param bscPayRequest 主扫请求类
	 * @return BSCPayResponse 主扫响应类
	 */
	public BSCPayResponse BSCPay(BSCPayRequest bscPayRequest) {
		// Follows the shared pattern; only the request and response types differ from the other
		// operations.
		BSCPayResponse bscPayResponse = new BSCPayResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(bscPayRequest);
		} catch (Exception e) {
			logger.info("对象解析出错！" + e);
			bscPayResponse.setRequestResult("FAIL");
			bscPayResponse.setRequestResultMsg("对象解析出错！");
			return bscPayResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				// Parsing uses the raw data's string form, so the reply must serialize to JSON
				// that fits BSCPayResponse.
				bscPayResponse = fromJson(baseResponse.getRawData().toString(), BSCPayResponse.class);
				bscPayResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				bscPayResponse.setRequestResult("UNKNOW");
				bscPayResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			bscPayResponse.setRequestResult("FAIL");
			bscPayResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		bscPayResponse.setRawData(baseResponse.getRawData());
		return bscPayResponse;
	}
	/**
	 * 微信app支付接口
	 * 
	 * @param wechatAppRequest 微信app请求类
	 * @return wechatAppResponse 微信app响应类
	 */
	public WechatAppResponse wechatAppPay(WechatAppRequest wechatAppRequest) {
		// Follows the shared pattern with WechatAppResponse as the parse target.
		WechatAppResponse wechatAppResponse = new WechatAppResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(wechatAppRequest);
		} catch (Exception e) {
			logger.info("对象解析出错！" + e);
			wechatAppResponse.setRequestResult("FAIL");
			wechatAppResponse.setRequestResultMsg("对象解析出错！");
			return wechatAppResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				// A parse failure leaves wechatAppResponse as the empty object from the start of
				// the method, which is then marked UNKNOW.
				wechatAppResponse = fromJson(baseResponse.getRawData().toString(), WechatAppResponse.class);
				wechatAppResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				wechatAppResponse.setRequestResult("UNKNOW");
				wechatAppResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			wechatAppResponse.setRequestResult("FAIL");
			wechatAppResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		wechatAppResponse.setRawData(baseResponse.getRawData());
		return wechatAppResponse;
	}
	/**
	 * 微信公众号支付接口
	 * 
	 * @param wechatGzhRequest 微信公众号请求类
	 * @return wechatGzhResponse 微信公众号响应类
	 */
	public WechatGzhResponse wechatGzhPay(WechatGzhRequest wechatGzhRequest) {
		// Follows the shared pattern with WechatGzhResponse as the parse target.
		WechatGzhResponse wechatGzhResponse = new WechatGzhResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(wechatGzhRequest);
		} catch (Exception e) {
			logger.info("对象解析出错！" + e);
			wechatGzhResponse.setRequestResult("FAIL");
			wechatGzhResponse.setRequestResultMsg("对象解析出错！");
			return wechatGzhResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				wechatGzhResponse = fromJson(baseResponse.getRawData().toString(), WechatGzhResponse.class);
				wechatGzhResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				wechatGzhResponse.setRequestResult("UNKNOW");
				wechatGzhResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			wechatGzhResponse.setRequestResult("FAIL");
			wechatGzhResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		// The raw data is set after the branch, so on SUCCESS it replaces the object Gson built,
		// not a copy.
		wechatGzhResponse.setRawData(baseResponse.getRawData());
		return wechatGzhResponse;
	}
	/**
	 * 撤消操作接口
	 * 
	 * @param cancelRequest 撤消操作请求类
	 * @return CancelResponse 撤消操作响应类
	 */
	public CancelResponse Cancel(CancelRequest cancelRequest) {
		// Follows the shared pattern. The reflection error below goes to standard output instead
		// of the logger, while the returned FAIL result matches the other operations.
		CancelResponse cancelResponse = new CancelResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(cancelRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			cancelResponse.setRequestResult("FAIL");
			cancelResponse.setRequestResultMsg("对象解析出错！");
			return cancelResponse;
		}

		// Same endpoint as every other operation; the request body produced by reflect is what
		// distinguishes the call.
		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				cancelResponse = fromJson(baseResponse.getRawData().toString(), CancelResponse.class);
				cancelResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				cancelResponse.setRequestResult("UNKNOW");
				cancelResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			cancelResponse.setRequestResult("FAIL");
			cancelResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		cancelResponse.setRawData(baseResponse.getRawData());
		return cancelResponse;
	}
	/**
	 * 退款接口
	 * 
	 * @param refundRequest 退款请求类
	 * @return refundResponse 退款响应类
	 */
	public RefundResponse Refund(RefundRequest refundRequest) {
		// Follows the shared pattern with RefundResponse as the parse target; a reflection error
		// is printed rather than logged.
		RefundResponse refundResponse = new RefundResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(refundRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			refundResponse.setRequestResult("FAIL");
			refundResponse.setRequestResultMsg("对象解析出错！");
			return refundResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				// SUCCESS is set only after Gson returns a non-null object; a null result throws
				// on the next line and ends as UNKNOW.
				refundResponse = fromJson(baseResponse.getRawData().toString(), RefundResponse.class);
				refundResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				refundResponse.setRequestResult("UNKNOW");
				refundResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			refundResponse.setRequestResult("FAIL");
			refundResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		refundResponse.setRawData(baseResponse.getRawData());
		return refundResponse;
	}
	/**
	 * 进件接口
	 * 
	 * @param jinjianRequest 进件请求类
	 * @return jinjianResponse 进件响应类
	 */
	public JinjianResponse Jinjian(JinjianRequest jinjianRequest) {
		// Follows the shared pattern with JinjianResponse as the parse target.
		JinjianResponse jinjianResponse = new JinjianResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(jinjianRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			jinjianResponse.setRequestResult("FAIL");
			jinjianResponse.setRequestResultMsg("对象解析出错！");
			return jinjianResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				jinjianResponse = fromJson(baseResponse.getRawData().toString(), JinjianResponse.class);
				jinjianResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				jinjianResponse.setRequestResult("UNKNOW");
				jinjianResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			jinjianResponse.setRequestResult("FAIL");
			jinjianResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		// As in every operation, the raw gateway data is kept even when requestResult is FAIL.
		jinjianResponse.setRawData(baseResponse.getRawData());
		return jinjianResponse;
	}
	/**
	 * 查询操作接口
	 * 
	 * @param payQueryRequest 查询操作请求类
	 * @return payQueryResponse 查询操作响应类
	 */
	public PayQueryResponse PayQuery(PayQueryRequest payQueryRequest) {
		// Follows the shared pattern with PayQueryResponse as the parse target.
		PayQueryResponse payQueryResponse = new PayQueryResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(payQueryRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			payQueryResponse.setRequestResult("FAIL");
			payQueryResponse.setRequestResultMsg("对象解析出错！");
			return payQueryResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		// Only the exact string 00 counts as success; any other code, including an empty one,
		// gives FAIL.
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				payQueryResponse = fromJson(baseResponse.getRawData().toString(), PayQueryResponse.class);
				payQueryResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				payQueryResponse.setRequestResult("UNKNOW");
				payQueryResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			payQueryResponse.setRequestResult("FAIL");
			payQueryResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		payQueryResponse.setRawData(baseResponse.getRawData());
		return payQueryResponse;
	}
	/**
	 * 商户入网查询接口
	 * 
	 * @param enterQueryRequest 商户入网查询请求类
	 * @return enterQueryResponse 商户入网查询响应类
	 */
	public EnterQueryResponse enterQuery(EnterQueryRequest enterQueryRequest) {
		// Follows the shared pattern with EnterQueryResponse as the parse target.
		EnterQueryResponse enterQueryResponse = new EnterQueryResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(enterQueryRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			enterQueryResponse.setRequestResult("FAIL");
			enterQueryResponse.setRequestResultMsg("对象解析出错！");
			return enterQueryResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				enterQueryResponse = fromJson(baseResponse.getRawData().toString(), EnterQueryResponse.class);
				enterQueryResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				enterQueryResponse.setRequestResult("UNKNOW");
				enterQueryResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			enterQueryResponse.setRequestResult("FAIL");
			enterQueryResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		enterQueryResponse.setRawData(baseResponse.getRawData());
		return enterQueryResponse;
	}
	/**
	 * 商户信息修改接口
	 * 
	 * @param enterUpdateRequest 商户信息修改请求类
	 * @return enterUpdateResponse 商户信息修改响应类
	 */
	public EnterUpdateResponse enterUpdate(EnterUpdateRequest enterUpdateRequest) {
		// Follows the shared pattern with EnterUpdateResponse as the parse target.
		EnterUpdateResponse enterUpdateResponse = new EnterUpdateResponse();
		BaseResponse baseResponse = new BaseResponse();
		JSONArray jsArray = null;
		try {
			jsArray = reflect(enterUpdateRequest);
		} catch (Exception e) {
			System.out.println("对象解析出错！" + e);
			enterUpdateResponse.setRequestResult("FAIL");
			enterUpdateResponse.setRequestResultMsg("对象解析出错！");
			return enterUpdateResponse;
		}

		baseResponse = new NetEngine().post(serverUrl, jsArray.toString(), appKey,privateKeyPath,pubKeyPath);
		if ("00".equals(baseResponse.getResponseCode())) {
			try {
				enterUpdateResponse = fromJson(baseResponse.getRawData().toString(), EnterUpdateResponse.class);
				enterUpdateResponse.setRequestResult("SUCCESS");
			} catch (Exception e) {
				logger.info("【apmp2 返回数据解析失败！】" + e);
				enterUpdateResponse.setRequestResult("UNKNOW");
				enterUpdateResponse.setRequestResultMsg("【apmp2 返回数据解析失败！】");
			}
		}else {
			System.out.println(baseResponse.getErrorMsg());
			enterUpdateResponse.setRequestResult("FAIL");
			enterUpdateResponse.setRequestResultMsg(baseResponse.getErrorMsg());
		}
		// Attaches the gateway body to whichever object the branch above left, either the parsed
		// one or the empty starting one.
		enterUpdateResponse.setRawData(baseResponse.getRawData());
		return enterUpdateResponse;
	}
	/**
	 * 验签
	 * 
	 * @param data 待验证的响应报文
	 * @param sign 签名的报文
	 * @return 验证通过返回true,未通过返回false
	 */
	public boolean verify(byte[] data, String sign, String pubKeyPath) {
		// Starts false, so any exception below yields false. This includes a missing or unreadable
		// key file, where getPublicKey returns null and initVerify then throws.
		boolean result = false;
		try {
			// The key file is read again on every call. The pubKeyPath parameter shadows the
			// field, so only the path passed in is used.
			PublicKey publicKey = getPublicKey(pubKeyPath);
			Signature sig = Signature.getInstance("SHA1WithRSA");
			/*
			 * 用上面得到的公钥验签
			 */
			sig.initVerify(publicKey);

			sig.update(data);
			// The signature arrives as hex text and CodeUtil converts it to bytes. data must be
			// exactly the bytes that were signed, or the check returns false.
			result = sig.verify(CodeUtil.hexString2Byte(sign));

		} catch (Exception e) {
			// The exception is logged and swallowed; a caller cannot tell a bad signature from a
			// key or algorithm error.
			logger.error("" + e);
		}
		return result;
	}
	/**
	 * fromJson Gson生成对象
	 */
	public static <T> T fromJson(String str, Class<T> type) {
		// A new Gson per call. It returns null for empty input and throws on malformed JSON, and
		// the operation methods turn both into UNKNOW.
		Gson gson = new Gson();
		return gson.fromJson(str, type);
	}

	/**
	 * reflect 组装object为jsArray
	 * 
	 * @return JSONArray
	 */
	public static JSONArray reflect(Object object) throws Exception {
		// Reads only the object's own class and its direct superclass; fields declared higher up
		// are not included.
		Class<? extends Object> cls = object.getClass();
		Field[] fields = cls.getDeclaredFields();
		Class<?> pClass = object.getClass().getSuperclass();
		Field[] pFields = pClass.getDeclaredFields();
		JSONArray jsArray = new JSONArray();
		JSONObject jsObjBody = new JSONObject();
		// All declared fields are written, private and static ones included, because setAccessible
		// lifts the access check.
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			f.setAccessible(true);
			// Keys are the Java field names as declared. A field holding null is left out, because
			// org.json's put removes the key when given null.
			jsObjBody.put(f.getName(), f.get(object));
		}
		// Superclass fields are written second, so a same-named superclass field wins. If the
		// subclass holds amount = 10 and the superclass amount = 20, the body carries 20.
		for (int i = 0; i < pFields.length; i++) {
			Field f = pFields[i];
			f.setAccessible(true);
			jsObjBody.put(f.getName(), f.get(object));
		}
		// The single object is wrapped in an array, and the array's text is what every operation
		// posts.
		jsArray.put(jsObjBody);
		return jsArray;
	}
	/**
	 * getTransTime 生成日期时间参数
	 * 
	 * @return String 日期时间
	 */
	public static String getTransTime() {

		// Formats the current time in the JVM default time zone.
		Date now = new Date();
		// The pattern gives fourteen digits from year to second with no separators. A new
		// formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, across
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(now);
	}

	/**
	 * 获取请求地址
	 */
	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * 设置请求地址
	 */
	public void setServerUrl(String serverUrl) {
		// Takes effect on the next operation call, since each call reads the field when it posts.
		this.serverUrl = serverUrl;
	}

	/**
	 * 获取路由appKey
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * 设置路由appKey
	 */
	public void setAppKey(String appKey) {
		// Like the URL, the new key is read by each later post.
		this.appKey = appKey;
	}

	/**
	 * 获取商户私钥
	 *
	 */

	public PrivateKey getPrivateKey(String privateKeyPath) {
		// Reads a PEM-style file by skipping the first line, then appending each following line
		// plus a carriage return until a line starting with '-'. A header, body lines A and B,
		// then a footer give "A\rB\r".
		String privateKeyStr = "";
		try (BufferedReader br = new BufferedReader(new FileReader(privateKeyPath))) {
			String s = br.readLine();
			s = br.readLine();
			while (s.charAt(0) != '-') {
				privateKeyStr += s + "\r";
				s = br.readLine();
			}
		} catch (Exception e) {
			// Read failures are logged and return null, and so do the key-factory errors below, so
			// callers must check for null.
			logger.error("【post to apmp2 获取密钥失败！】" + e);
			return null;
		}
		// The Base64 decode receives the joined body lines, including the carriage returns added
		// between them.
		byte[] keyBytes = Base64.decode(privateKeyStr);

		// The decoded bytes must form a PKCS#8 structure to be accepted by generatePrivate.
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePrivate(keySpec);
		} catch (NoSuchAlgorithmException e) {
			// Algorithm and key-spec errors are printed, not logged, and fall through to the null
			// return below.
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取APMP公钥
	 */

	public PublicKey getPublicKey(String pubKeyPath) {
		// Uses the same line-reading rule as getPrivateKey. Here decoding and key building sit
		// inside the try, so every failure, including a bad encoding, is logged and returns null.
		String publickey = "";
		try (BufferedReader br = new BufferedReader(new FileReader(pubKeyPath))) {
			String s = br.readLine();
			s = br.readLine();
			while (s.charAt(0) != '-') {
				publickey += s + "\r";
				s = br.readLine();
			}
			byte[] keyBytes = Base64.decode(publickey);
			// Expects the X.509 SubjectPublicKeyInfo encoding held in the body between the first
			// line and the closing dash line.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			logger.error("" + e);
			return null;
		}

	}

	public String getPrivateKeyPath() {
		// Returns the configured path string; the file itself is not opened here.
		return privateKeyPath;
	}

	public String getPubKeyPath() {
		return pubKeyPath;
	}

	public void setPrivateKeyPath(String privateKeyPath) {
		// Changes the path that every later operation passes to NetEngine.post.
		this.privateKeyPath = privateKeyPath;
	}

	public void setPubKeyPath(String pubKeyPath) {
		// Changes the path passed to later posts. verify still uses only its own argument.
		this.pubKeyPath = pubKeyPath;
	}

}
