/*
 * Configures a fresh XStream on every call. It writes no class attributes, reads Response as the
 * message root, uses ResponseBody for any IBody, admits only project types and skips unknown
 * elements. toXML marshals any entity compactly under a chosen root, toResponse parses a reply,
 * element and toBodyXML cut one element out of the raw text, and toMap reads the root's children
 * into a map.
 */
package com.zenmero.ops.util;

import com.meldavo.paytool.util.XMLParser;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.zenmero.ops.single.dto.IBody;
import com.zenmero.ops.single.dto.impl.response.Response;
import com.zenmero.ops.single.dto.impl.response.ResponseBody;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> 报文 XML 工具：XStream 渲染（紧凑输出、字段名即元素名、不写 class 属性）与解析
 */
public class XmlUtil {

	private static XStream xstream() {
		XStream xstream = new XStream();
		// A null alias turns off the class attribute that XStream would otherwise write when a
		// runtime type differs from the field's declared type.
		xstream.aliasSystemAttribute(null, "class");
		xstream.alias("message", Response.class);
		// The XML carries no class attribute to pick an implementation, so any IBody-typed field
		// is filled with a ResponseBody.
		xstream.addDefaultImplementation(ResponseBody.class, IBody.class);
		// XStream's security checks reject unlisted types when unmarshalling; the double star
		// admits every class in this package and its subpackages.
		xstream.allowTypesByWildcard(new String[] { "com.zenmero.ops.**" });
		// Elements that have no matching field are skipped rather than failing the parse.
		xstream.ignoreUnknownElements();
		return xstream;
	}

	/**
	 * <p> 把报文实体渲染为以 root 为根节点的紧凑 XML；嵌在 message 里的同一实体渲染结果逐字相同，签名据此计算
	 */
	public static String toXML(Object message, String root) {
		XStream xstream = xstream();
		// Aliasing the entity's own class makes root its outer element name; for Response, this
		// repeats the message alias set above.
		xstream.alias(root, message.getClass());
		StringWriter writer = new StringWriter();
		// CompactWriter emits no indentation or line breaks, so the same entity always renders to
		// the same text.
		xstream.marshal(message, new CompactWriter(writer));
		return writer.toString();
	}

	/**
	 * <p> 解析网关应答报文
	 */
	public static Response toResponse(String xml) {
		return (Response) xstream().fromXML(xml);
	}

	/**
	 * <p> 取出报文中第一个 name 元素（含起止标签），没有时为空串
	 */
	public static String element(String xml, String name) {
		int start = xml.indexOf("<" + name + ">");
		int end = xml.indexOf("</" + name + ">");
		// The match is on the exact tag, so an opening tag with attributes is not found; a closing
		// tag that comes before the opening one also gives an empty string.
		if (start < 0 || end < start) {
			return "";
		}
		// For name body and xml <m><body>x</body></m>, start is 3 and end is 10, and 10 + 4 + 3 =
		// 17 is the index just past </body>, so the result is <body>x</body>.
		return xml.substring(start, end + name.length() + 3);
	}

	/**
	 * <p> 取出报文体 &lt;body&gt;...&lt;/body&gt;，没有时为空串
	 */
	public static String toBodyXML(byte[] xml, String charset) throws UnsupportedEncodingException {
		// The bytes are decoded with the given charset first; an unknown charset name throws
		// UnsupportedEncodingException.
		return element(new String(xml, charset), "body");
	}

	/**
	 * <p> 根节点下各子节点的名称与文本
	 */
	public static Map<String, String> toMap(byte[] xml, String charset) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, Object> e : XMLParser.getMapFromXML(new String(xml, charset)).entrySet()) {
			// Each value is cast to String, so any other value type coming from the parser throws
			// ClassCastException.
			map.put(e.getKey(), (String) e.getValue());
		}
		return map;
	}
}
