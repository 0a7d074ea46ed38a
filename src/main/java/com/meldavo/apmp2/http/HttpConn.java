/*
 * Sends one POST per execute call and stores the reply's status, headers and body for the getters,
 * which hold nothing until execute has run. Exceptions are logged, not thrown.
 */
package com.meldavo.apmp2.http;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 向APMP发送 POST 请求：报文正文原样（UTF-8）发送，带上全部报文头
 */
public class HttpConn {
	private static final Logger logger = LoggerFactory.getLogger(HttpConn.class);

	private ConnParams params;
	private int responseCode;
	private Header[] responseHeaders;
	private byte[] responseData;

	public HttpConn(ConnParams params) {
		this.params = params;
	}

	/**
	 * 执行请求
	 * 
	 * @return HTTP 200 时返回0，否则返回-1
	 */
	public int execute() {
		HttpPost post = new HttpPost(params.getUrl());
		for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
			post.addHeader(header.getKey(), header.getValue());
		}
		// A new client is created and closed on every call, so connections are never reused across
		// calls.
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			// The entity is built without a content type, so any Content-Type must come from the
			// header map.
			post.setEntity(new ByteArrayEntity(params.getBody().getBytes("UTF-8")));
			try (CloseableHttpResponse response = client.execute(post)) {
				responseCode = response.getStatusLine().getStatusCode();
				responseHeaders = response.getAllHeaders();
				responseData = EntityUtils.toByteArray(response.getEntity());
			}
		} catch (Exception e) {
			logger.error("【post to apmp2 网络请求失败！】" + e);
		}
		// On a fresh instance a failure before any status arrives leaves responseCode at 0, so the
		// call returns -1, just as a 404 would.
		return responseCode == 200 ? 0 : -1;
	}

	public Header[] getResponseHeaders() {
		return responseHeaders;
	}

	public byte[] getResponseData() {
		return responseData;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
