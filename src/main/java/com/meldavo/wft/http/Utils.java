/*
 * Converts between the gateway's formats: toMap parses reply XML into name-to-text pairs, getJson
 * turns a request bean into a json-lib object, jsonToXml writes that object as the flat XML body,
 * and fromJson wraps Gson for JSON text.
 */
package com.meldavo.wft.http;

import com.google.gson.Gson;
import com.meldavo.paytool.util.XMLParser;
import com.meldavo.swiftpass.util.SignUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import net.sf.json.JSONObject;

import org.xml.sax.SAXException;

public class Utils {

	/**
	 * 把 XML 根节点下的子节点转成 Map（节点名 -> 文本）
	 * @param xml XML 字节
	 * @param charset 字节的编码
	 */
	public static Map<String, String> toMap(byte[] xml, String charset)
			throws ParserConfigurationException, IOException, SAXException {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, Object> e : XMLParser.getMapFromXML(new String(xml, charset)).entrySet()) {
			// The cast assumes XMLParser yields only String values; any other value type would
			// throw ClassCastException.
			map.put(e.getKey(), (String) e.getValue());
		}
		return map;
	}

	public static <T> T fromJson(String json, Class<T> type) {
		Gson gson = new Gson();
		return gson.fromJson(json, type);
	}

	/**
	 * The bean's properties become the JSON keys; a null String property becomes "".
	 */
	public static JSONObject getJson(Object object) {
		return JSONObject.fromObject(object);
	}

	/**
	 * 转成 &lt;xml&gt;&lt;k&gt;&lt;![CDATA[v]]&gt;&lt;/k&gt;...&lt;/xml&gt;，值包在 CDATA 里（签名仍按原值计算）
	 */
	public static String jsonToXml(JSONObject json) {
		StringBuilder sb = new StringBuilder("<xml>");
		// Elements follow the JSON object's key order, and keys are written unescaped as element
		// names, so they must be valid XML names.
		for (Object key : json.keySet()) {
			sb.append('<').append(key).append('>').append(SignUtils.setCdata(json.getString((String) key)))
					.append("</").append(key).append('>');
		}
		return sb.append("</xml>").toString();
	}
}
