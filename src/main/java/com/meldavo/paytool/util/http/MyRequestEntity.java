/*
 * Supplies a fixed string as an HTTP request body and encodes it as UTF-8 both when reporting its
 * length and when writing it, so the declared Content-Length matches the bytes sent.
 */
package com.meldavo.paytool.util.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.lang.StringUtils;

public class MyRequestEntity implements RequestEntity{

	private String body;
	private String contentType;
	
	/**
	 * 构造函数
	 * @param body
	 */
	public MyRequestEntity(String body) {
		this.body = body;
	}
		
	@Override
	public long getContentLength() {
		long length = 0;
		try {
			// Counts UTF-8 bytes, not characters: "é" reports 2.
			length = body.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return length;
	}
	
	public void setContentType(String contentType){
		this.contentType = contentType;
	}

	@Override
	public String getContentType() {
		// A null or empty type falls back to text/xml, and that default is also stored in the
		// field.
		if (StringUtils.isEmpty(contentType)) {
			contentType = "text/xml";
		}
		return contentType;
	}

	@Override
	public boolean isRepeatable() {
		// Reporting non-repeatable tells the client that this body cannot be resent automatically.
		return false;
	}

	@Override
	public void writeRequest(OutputStream output) throws IOException {
		output.write(body.getBytes("utf-8"));
	}

}
