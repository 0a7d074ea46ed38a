/*
 * Client for two channel merchant operations, onboarding and query, which share one private send
 * routine. Enter and MerQuery each turn the request bean into JSON, let send sign, post and verify
 * it, and then read merchantCode from the returned inner message. send reads both key paths, the
 * cooperator and the URL on every call, so the four setters configure the instance for all later
 * calls.
 */
package com.meldavo.ms.pay;

import com.meldavo.ms.http.CipherUtils;
import com.meldavo.ms.request.MSEnterRequest;
import com.meldavo.ms.request.MSMerQueryRequest;
import com.meldavo.ms.response.MSBaseResponse;
import com.meldavo.ms.response.MSEnterResponse;
import com.meldavo.ms.response.MSMerQueryResponse;
import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.http.HttpUtil;

import net.sf.json.JSONObject;

/**
 * 民生渠道商户接口：请求报文用商户私钥签名（SHA1WithRSA，Base64），返回报文用平台公钥验签。
 * 报文为 JSON：{cooperator, tranCode, reqMsg, sign}，返回 {respMsg, sign}，签名原文为 reqMsg / respMsg。
 */
public class MSPay {

	/** 交易码：商户进件 */
	public static final String TRAN_ENTER = "MER_ENTER";
	/** 交易码：商户查询 */
	public static final String TRAN_MER_QUERY = "MER_QUERY";

	//商户私钥文件（PKCS#8 PEM）
	private String PRIVATE_KEY_URL;
	//平台公钥文件（X.509 PEM）
	private String PUBLIC_KEY_URL;
	//合作方编号
	private String cooperator;
	//请求地址
	private String postURL;

	public void setPRIVATE_KEY_URL(String PRIVATE_KEY_URL) {
		this.PRIVATE_KEY_URL = PRIVATE_KEY_URL;
	}

	public void setPUBLIC_KEY_URL(String PUBLIC_KEY_URL) {
		this.PUBLIC_KEY_URL = PUBLIC_KEY_URL;
	}

	public void setCooperator(String cooperator) {
		this.cooperator = cooperator;
	}

	public void setPostURL(String postURL) {
		this.postURL = postURL;
	}

	/**
	 * 商户进件，成功时返回平台分配的商户编号
	 */
	public MSEnterResponse Enter(MSEnterRequest request) {
		MSEnterResponse response = new MSEnterResponse();
		JSONObject respMsg = send(TRAN_ENTER, JSONObject.fromObject(request), response);
		if (respMsg != null) {
			// respMsg is null after a network, verification or parse failure, so merchantCode then
			// stays null. A missing key also gives null through the null default.
			response.setMerchantCode(respMsg.optString("merchantCode", null));
		}
		return response;
	}

	/**
	 * 商户查询，返回平台分配的商户编号
	 */
	public MSMerQueryResponse MerQuery(MSMerQueryRequest request) {
		MSMerQueryResponse response = new MSMerQueryResponse();
		JSONObject respMsg = send(TRAN_MER_QUERY, JSONObject.fromObject(request), response);
		if (respMsg != null) {
			response.setMerchantCode(respMsg.optString("merchantCode", null));
		}
		return response;
	}

	/**
	 * 签名、发送并验签，公共头写入 response；验签通过时返回 respMsg，否则返回 null
	 */
	private JSONObject send(String tranCode, JSONObject reqMsg, MSBaseResponse response) {
		String reqText = reqMsg.toString();
		JSONObject body = new JSONObject();
		body.put("cooperator", cooperator);
		body.put("tranCode", tranCode);
		body.put("reqMsg", reqText);
		// The signature covers exactly reqText, the same string placed in reqMsg, so the server
		// verifies the bytes it receives. Serializing reqMsg a second time could produce different
		// text.
		body.put("sign", CipherUtils.encryptBase64(CipherUtils.signRSA(reqText, null, PRIVATE_KEY_URL)));
		Logger.info(MSPay.class, "request: " + body);

		String result = HttpUtil.getInstance().post(postURL, body.toString(), "application/json;charset=UTF-8");
		Logger.info(MSPay.class, "response: " + result);
		response.setRawData(result);
		// FAIL is set before any check, so every early return leaves a failed result. Only a
		// verified reply with respType S upgrades it to SUCCESS.
		response.setTradeResult(MSBaseResponse.FAIL);
		if (result == null) {
			response.setRespMsg("网络异常");
			return null;
		}
		try {
			JSONObject json = JSONObject.fromObject(result);
			String respText = json.getString("respMsg");
			// The raw respMsg text is verified before it is parsed, so a correctly signed but
			// malformed body ends in the catch block, not as a verification failure.
			if (!CipherUtils.designRSA(CipherUtils.decryptBase64(json.getString("sign")), respText, null,
					PUBLIC_KEY_URL)) {
				response.setRespMsg("验签失败");
				return null;
			}
			JSONObject respMsg = JSONObject.fromObject(respText);
			response.setRespType(respMsg.optString("respType"));
			response.setRespCode(respMsg.optString("respCode"));
			response.setRespMsg(respMsg.optString("respMsg"));
			if ("S".equals(response.getRespType())) {
				response.setTradeResult(MSBaseResponse.SUCCESS);
			}
			return respMsg;
		} catch (RuntimeException e) {
			Logger.error(MSPay.class, "返回报文解析失败：" + e.getMessage());
			response.setRespMsg("返回报文解析失败");
			return null;
		}
	}
}
