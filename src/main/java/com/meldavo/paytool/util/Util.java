/*
 * Static helpers: a compact local timestamp, and JAXB conversion between objects and XML strings.
 * JAXB's checked JAXBException is rethrown unchecked as IllegalStateException.
 */
package com.meldavo.paytool.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class Util {

	/**
	 * 当前时间，格式 yyyyMMddHHmmss
	 */
	public static String getCurrentTime() {
		// A new SimpleDateFormat is made per call because the class is not thread-safe. The result
		// is always 14 digits in the default time zone with a 24-hour clock.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * 用 JAXB 把对象转成 XML（UTF-8，带 JAXB 默认的 XML 声明）
	 */
	public static String objToXml(Object obj, Class<?> clazz) {
		try {
			// A new JAXBContext is built on every call. clazz must be bindable by JAXB, or the
			// failure surfaces as IllegalStateException.
			Marshaller marshaller = JAXBContext.newInstance(clazz).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			marshaller.marshal(obj, writer);
			return writer.toString();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 用 JAXB 把 XML 转成对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T xmlToObj(String xml, Class<T> clazz) {
		try {
			return (T) JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}
}
