/*
 * Sends HTTP GET and POST requests through one shared client backed by a pooled, multi-threaded
 * connection manager, and returns the response body as a string. The single instance is created on
 * the first call to getInstance, and its constructor sets up the pool, the timeouts and a
 * background thread that closes idle connections. Each request method builds its method object,
 * executes it, decodes the body and releases the connection in a finally block so it goes back to
 * the pool. Transport failures print a stack trace and yield null instead of throwing.
 */
package com.meldavo.paytool.util.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

import org.apache.commons.httpclient.util.IdleConnectionTimeoutThread;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
	
    private final Logger log = LoggerFactory.getLogger(HttpUtil.class);

	/**
	 * Created lazily by getInstance on first use; the constructor is private, so getInstance is
	 * the only way to obtain an instance.
	 */
	private static HttpUtil instance;

	/**
	 * Shared by all request methods; its pool is configured once, in the constructor.
	 */
	private HttpClient http;


	public static HttpUtil getInstance(){
		if (null == instance) {
			instance = new HttpUtil();
		}
		return instance;
	}
	
	private HttpUtil(){
		MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
		
		// Up to 200 pooled connections in total, and a single host may use all 200 of them.
		connectionManager.getParams().setMaxTotalConnections(200);
		connectionManager.getParams().setDefaultMaxConnectionsPerHost(200);
		//设置连接超时
		connectionManager.getParams().setConnectionTimeout(30000);
		// Connect and socket read both time out after 30 seconds; executeMethod then raises an
		// IOException and the request methods return null.
		connectionManager.getParams().setSoTimeout(30000);
		
		http = new HttpClient(connectionManager);  

		// Background thread that closes pooled connections left idle for more than 60 seconds; it
		// is started here and this class never stops it.
		IdleConnectionTimeoutThread ict = new IdleConnectionTimeoutThread();
		ict.addConnectionManager(connectionManager);
		ict.setConnectionTimeout(60*1000);
		ict.start();
	}
	
	/**
	 * Post请求
	 * @param url
	 * @param queryBody
	 * @param contentType
	 * @return
	 */
	public String post(String url,String queryBody,String contentType){
		PostMethod post = new PostMethod(url);
		
		MyRequestEntity requestEntity = new MyRequestEntity(queryBody);
		requestEntity.setContentType(contentType);
		post.setRequestEntity(requestEntity);
		
		String response = null;
		try {
			http.executeMethod(post);
			// The body is always decoded as UTF-8, whatever charset the server declares.
			response = new String(post.getResponseBody(),"utf-8");
		} catch (HttpException e) {
			e.printStackTrace();
			response = null;
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			// Releasing in finally returns the connection to the pool even after a failure;
			// without it the 200-connection pool would drain.
			post.releaseConnection();
		}
		return response;
	}
	/**
	 * Post请求
	 * @param url
	 * @param params
	 * @param contentType
	 * @return
	 */
	public String postIts(String url,Map params,String contentType){
		PostMethod post = new PostMethod(url);

		// The entity carries an empty body and sets the content type; the form fields are added as
		// parameters below.
		MyRequestEntity requestEntity = new MyRequestEntity("");
		requestEntity.setContentType(contentType);
		post.setRequestEntity(requestEntity);
		Iterator parameters = params.keySet().iterator();
		while ( parameters.hasNext())
		{
			String key = (String)parameters.next();
			String value = (String)params.get(key);
			// A null map value is sent as an empty string rather than being skipped.
			post.addParameter(key,(null==value?"":value));
		}

		String response = null;
		try {
			long start=System.currentTimeMillis();
			int status=http.executeMethod(post);
			long end=System.currentTimeMillis();
			log.info("【HttpStatus】："+status);
			log.info("【请求耗时：】："+String.valueOf(end-start));
			response = new String(post.getResponseBody(),"utf-8");
			// A non-200 status is only logged; the body is still decoded and returned to the
			// caller.
			if (status != 200) {
				log.info("http请求失败！");
			}
		} catch (HttpException e) {
			e.printStackTrace();
			response = null;
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			post.releaseConnection();
		}
		return response;
	}
	/**
	 * Post请求
	 * @param url
	 * @param queryBody
	 * @return
	 */
	public String post(String url,String queryBody){
		// A null content type makes MyRequestEntity fall back to text/xml.
		return this.post(url, queryBody, null);
	}
	
	/**
	 * Get请求
	 * @param url
	 * @param charSet
	 * @return
	 */
	public String get(String url,String charSet){
		GetMethod get = new GetMethod(url);
		String response = null;
		try {
			http.executeMethod(get);
			
			// Unlike the POST methods, this method decodes with a charset the caller supplies.
			response = new String(get.getResponseBody(),charSet);
		} catch (HttpException e) {
			e.printStackTrace();
			response = null;
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			get.releaseConnection();
		}
		return response;
	}

}
