/*
 * Converts between flat <xml> documents and string maps. parseXML writes a map out, toMap reads
 * one in through XMLParser, and map2Obj copies map entries into same-named fields by reflection.
 */
package com.meldavo.swiftpass.util;

import com.meldavo.paytool.util.XMLParser;

import java.lang.reflect.Field;
import java.util.Map;

public class XmlUtils {

	/**
	 * 转成 &lt;xml&gt;&lt;k&gt;v&lt;/k&gt;...&lt;/xml&gt;；值原样写入（MyHashMap 中已带 CDATA），null 值不写
	 */
	public static String parseXML(Map<String, String> parameters) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			if (e.getValue() != null) {
				// Keys and values are not escaped. {a=1} yields <xml><a>1</a></xml>, and a value
				// containing < or & is emitted exactly as stored.
				sb.append('<').append(e.getKey()).append('>').append(e.getValue())
						.append("</").append(e.getKey()).append('>');
			}
		}
		return sb.append("</xml>").toString();
	}

	/**
	 * 根节点下的子节点转成 MyHashMap（节点名 -> 文本，存入时带上 CDATA）
	 */
	public static MyHashMap<String, String> toMap(byte[] xml, String charset) throws Exception {
		MyHashMap<String, String> map = new MyHashMap<String, String>();
		for (Map.Entry<String, Object> e : XMLParser.getMapFromXML(new String(xml, charset)).entrySet()) {
			// The cast holds because XMLParser stores each value as the element's text String.
			map.put(e.getKey(), (String) e.getValue());
		}
		return map;
	}

	/**
	 * 把 map 的值（去掉 CDATA）赋给 obj 类中同名的字段；没有同名字段的键忽略
	 */
	public static void map2Obj(Map<String, String> map, Object obj) throws Exception {
		// Only fields declared on obj's own class are considered, not inherited ones. Keys with no
		// matching field are ignored. A matched field that is not a String makes set throw
		// IllegalArgumentException.
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (map.containsKey(field.getName())) {
				field.setAccessible(true);
				field.set(obj, SignUtils.removeCdata(map.get(field.getName())));
			}
		}
	}
}
