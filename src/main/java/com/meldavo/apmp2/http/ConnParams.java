/*
 * Carries the url, header map and body for one POST. HttpConn reads them through the getters, and
 * there are no setters to change them after construction.
 */
package com.meldavo.apmp2.http;

import java.util.HashMap;

/**
 * 一次 HTTP 请求的参数：地址、报文头、报文正文
 */
public class ConnParams {

	private String url;
	private HashMap<String, String> headers;
	private String body;

	public ConnParams(String url, HashMap<String, String> headers, String body) {
		this.url = url;
		this.headers = headers;
		this.body = body;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public String getBody() {
		return body;
	}
}
