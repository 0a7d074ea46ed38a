/*
 * queryExchageRate signs the request map, wraps each entry in CDATA inside an <xml> document and
 * posts it. It then parses the reply and checks return_code, the reply signature and result_code
 * in that order. At the first failure it returns QUERY_FAIL with a message; otherwise it returns
 * QUERY_SUCCESS with the rate. setKey must be called first, because sign appends the key to every
 * string it hashes.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.XMLParser;
import com.meldavo.paytool.util.http.HttpUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 微信境外支付客户端: 查询汇率。请求按微信支付v2方式签名, 以XML提交。
 */
public class WeixinOverSea {

	private static final String QUERY_EXCHAGE_RATE_URL = "https://api.mch.weixin.qq.com/pay/queryexchagerate";

	/**
	 * Signing key, set only through setKey. While it is null, sign appends the text "key=null".
	 */
	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 查询汇率
	 */
	public WxQueryExchageRateResponse queryExchageRate(WxQueryExchageRateRequest req) {
		Logger.info("call queryExchageRate begin");
		WxQueryExchageRateResponse res = new WxQueryExchageRateResponse();
		Map<String, Object> map = req.getMap();
		// sign skips the "sign" key, so putting the signature into the same map does not change
		// the digest. The entry is added to the map that getMap returned.
		map.put("sign", sign(map));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, Object> e : map.entrySet()) {
			// append(Object) writes a null value as the text "null" inside CDATA. A value
			// containing "]]>" would end its CDATA section early.
			xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
				.append("]]></").append(e.getKey()).append('>');
		}
		xml.append("</xml>");
		String result = HttpUtil.getInstance().post(QUERY_EXCHAGE_RATE_URL, xml.toString(), "text/xml");
		// A null reply from post is treated as a network or configuration failure, and no raw data
		// is stored.
		if (result == null) {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_FAIL);
			res.setResultMsg("查询失败,请检查网络配置");
			return res;
		}
		Logger.info("result = " + result);
		res.setRawData(result);
		Map<String, Object> reply;
		try {
			reply = XMLParser.getMapFromXML(result);
		} catch (Exception e) {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_FAIL);
			res.setResultMsg("返回数据格式错误");
			return res;
		}
		// The signature is checked only after return_code is SUCCESS. The reply is re-signed with
		// the same key and algorithm, so a mismatch rejects replies whose fields do not match
		// their sign value.
		if (!"SUCCESS".equals(reply.get("return_code"))) {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_FAIL);
			res.setResultMsg((String) reply.get("return_msg"));
		} else if (!sign(reply).equals(reply.get("sign"))) {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_FAIL);
			res.setResultMsg("返回数据签名错误");
		} else if (!"SUCCESS".equals(reply.get("result_code"))) {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_FAIL);
			res.setResultMsg((String) reply.get("err_code_des"));
		} else {
			res.setQueryResult(WxQueryExchageRateResponse.QUERY_SUCCESS);
			res.setResultMsg("查询成功");
			res.setExchangeRate((String) reply.get("rate"));
		}
		return res;
	}

	/**
	 * 微信支付v2签名: 非空参数按名字排序拼成k=v&..., 加上&key=密钥, MD5后转大写
	 */
	private String sign(Map<String, Object> map) {
		StringBuilder link = new StringBuilder();
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(map).entrySet()) {
			// Null and empty values are left out. "sign" itself is excluded so the same method can
			// serve both signing and verifying.
			if (e.getValue() == null || "".equals(e.getValue()) || "sign".equals(e.getKey())) {
				continue;
			}
			// With map {b=2, a=1} and key K, the loop yields "a=1&b=2&", and the next line
			// completes it as "a=1&b=2&key=K".
			link.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		link.append("key=").append(key);
		// MD5Encode returns lowercase hex, so the result is upper-cased to 32 uppercase hex
		// characters.
		return MD5.MD5Encode(link.toString()).toUpperCase();
	}
}
