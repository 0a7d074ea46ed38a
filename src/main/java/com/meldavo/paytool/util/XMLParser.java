/*
 * Parses an XML string into a flat map from each direct child element name of the root to that
 * element's text. Parser errors propagate to the caller as checked exceptions.
 */
package com.meldavo.paytool.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLParser {

	/**
	 * 把 XML 根节点下的子节点转成 Map（节点名 -> 文本）
	 * @param xmlString XML 文本
	 * @return 子节点的 Map，值为 String
	 */
	public static Map<String, Object> getMapFromXML(String xmlString)
			throws ParserConfigurationException, IOException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		// The string is encoded to UTF-8 bytes before parsing. Malformed XML throws SAXException
		// out of this method.
		NodeList children = builder.parse(new ByteArrayInputStream(xmlString.getBytes("UTF-8")))
				.getDocumentElement().getChildNodes();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			// Only element children are kept. Whitespace text and comment nodes between them are
			// skipped, and a nested element is flattened into its parent's concatenated text.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// If two children share a name, the later one overwrites the earlier in the map.
				map.put(node.getNodeName(), node.getTextContent());
			}
		}
		return map;
	}
}
