/*
 * Computes and checks MD5 signatures for gateway messages: both public methods reduce their input
 * to a string map and hand it to the private getSign, which drops the sign entry and empty values
 * before signing. checkIsSignValidFromResponseString parses the XML reply, recomputes the
 * signature with the same key and compares it with the reply's own sign.
 */
package com.meldavo.wft.http;

import com.meldavo.alipay.sign.MD5;
import com.meldavo.paytool.util.RequestTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import net.sf.json.JSONObject;

import org.xml.sax.SAXException;

/**
 * 签名：非空参数（sign 除外）按参数名升序拼成 k=v&amp;k=v，后接 &amp;key=商户密钥，取 MD5
 */
public class Signature {

	public static String getSign(JSONObject json, String key) {
		Map<String, String> map = new HashMap<String, String>();
		for (Object k : json.keySet()) {
			map.put((String) k, json.getString((String) k));
		}
		return getSign(map, key);
	}

	/**
	 * 校验返回报文的 sign
	 */
	public static boolean checkIsSignValidFromResponseString(String xml, String key)
			throws ParserConfigurationException, IOException, SAXException {
		Map<String, String> map = Utils.toMap(xml.getBytes("UTF-8"), "UTF-8");
		String sign = map.get("sign");
		// A reply with no sign element fails rather than throwing.
		return sign != null && sign.equals(getSign(map, key));
	}

	private static String getSign(Map<String, String> map, String key) {
		Map<String, String> params = new HashMap<String, String>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
				params.put(e.getKey(), e.getValue());
			}
		}
		return MD5.sign(RequestTool.createLinkString(params), "&key=" + key, "UTF-8");
	}
}
