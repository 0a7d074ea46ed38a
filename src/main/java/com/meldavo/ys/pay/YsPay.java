/*
 * Client for a JSON-over-HTTP payment gateway. Each operation method turns its request into JSON
 * and passes it to doPost, which signs it with the shared key, adds the Sign field, posts it
 * through doRequest and verifies the reply signature. Each method then reads the body twice: Gson
 * fills the typed response, and JSONObject reads RespCode and RespDesc to set the result. The URL,
 * key, truststore and encoding are static fields shared by all instances, so a setter affects
 * every later call. Each HTTP call builds its own client and shuts it down afterwards.
 */
package com.meldavo.ys.pay;

import com.google.gson.Gson;
import com.meldavo.xl.response.XlPayResponse;
import com.meldavo.ys.http.Constant;
import com.meldavo.ys.http.SignVerifyUtil;
import com.meldavo.ys.request.YsBSCPayRequest;
import com.meldavo.ys.request.YsCSBPayRequest;
import com.meldavo.ys.request.YsRefundQueryRequest;
import com.meldavo.ys.request.YsRefundRequest;
import com.meldavo.ys.request.YsReversalRequest;
import com.meldavo.ys.request.YsSaleQueryRequest;
import com.meldavo.ys.response.YsBSCPayResponse;
import com.meldavo.ys.response.YsCSBPayResponse;
import com.meldavo.ys.response.YsRefundQueryResponse;
import com.meldavo.ys.response.YsRefundResponse;
import com.meldavo.ys.response.YsReversalResponse;
import com.meldavo.ys.response.YsSaleQueryResponse;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.security.KeyStore;

import net.sf.json.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class YsPay {
    /**
     * Used both to encode the request body and to decode the reply text.
     */
    private static String  encoding       						= Constant.DEFAULT_CHARSET;

    private static String  postURL       						= "https://ss-platform-test.payment.example/api";

    /**
     * The same key signs outgoing JSON and verifies incoming replies in doPost.
     */
    private static String  key               					= "YOUR_SIGN_KEY";

    /**
     * The truststore file is read again on every SSL request in getHttpClient, so a new path or
     * password takes effect on the next call.
     */
    private static String  trustStorePath                       = "D://MCC/bestPay/bestPay/src/main/java/keystore/sj-client.truststore";

    private static String  trustStorePwd                        = "YOUR_TRUSTSTORE_PASSWORD";

    /**
     * getJson builds the body, and doPost sends it and throws if the reply signature fails. The
     * other operation methods repeat this same sequence with their own request and response types.
     */
    public YsCSBPayResponse CSBPay(YsCSBPayRequest request) throws Exception {
    	YsCSBPayResponse response = new YsCSBPayResponse();
        JSONObject postData=request.getJson(request);

        YsPay ysPay =new YsPay();
        String resp=ysPay.doPost(postData);

        JSONObject json = JSONObject.fromObject(resp);
        // Gson builds a new instance from the body, which replaces the object created at the
        // start. The result fields below are set on this new instance.
        response = fromJson(resp, YsCSBPayResponse.class);

        // optString returns "" when a key is absent, so a reply with no code reaches the final
        // branch instead of throwing.
        String respCode = json.optString(Constant.RC);
        String respDesc = json.optString(Constant.RC_DETAIL);

        // "00" maps to SUCCESS and "XX" maps to FAIL. Any other value, for example "05" or "",
        // maps to UNKNOW.
        if (respCode.equals("00")) {
        	response.setPayResult(XlPayResponse.SUCCESS);
        } else if (respCode.equals("XX")) {
        	response.setPayResult(XlPayResponse.FAIL);
        } else {
        	response.setPayResult(XlPayResponse.UNKNOW);
        }

        response.setResultMsg(respDesc);
        // The verified body is kept whole, so callers can read fields the typed response does not
        // map.
        response.setRawData(resp);

        return response;
    }

	/**
	 * Same flow as CSBPay, and the raw reply is also printed to stdout.
	 */
	public YsBSCPayResponse BSCPay(YsBSCPayRequest request) throws Exception {
		YsBSCPayResponse response = new YsBSCPayResponse();
		JSONObject postData=request.getJson(request);

		YsPay ysPay =new YsPay();
		String resp=ysPay.doPost(postData);

		System.out.println("response content" +resp);

		JSONObject json = JSONObject.fromObject(resp);
		response = fromJson(resp, YsBSCPayResponse.class);

		String respCode = json.optString(Constant.RC);
		String respDesc = json.optString(Constant.RC_DETAIL);

		if (respCode.equals("00")) {
			response.setPayResult(XlPayResponse.SUCCESS);
		} else if (respCode.equals("XX")) {
			response.setPayResult(XlPayResponse.FAIL);
		} else {
			response.setPayResult(XlPayResponse.UNKNOW);
		}

		response.setResultMsg(respDesc);
		response.setRawData(resp);

		return response;
	}

	/**
	 * Same flow and result mapping as CSBPay, for a reversal.
	 */
	public YsReversalResponse Reversal(YsReversalRequest request) throws Exception {
		YsReversalResponse response = new YsReversalResponse();
		JSONObject postData=request.getJson(request);

		YsPay ysPay =new YsPay();
		String resp=ysPay.doPost(postData);

		System.out.println("response content" +resp);

		JSONObject json = JSONObject.fromObject(resp);
		response = fromJson(resp, YsReversalResponse.class);

		String respCode = json.optString(Constant.RC);
		String respDesc = json.optString(Constant.RC_DETAIL);

		if (respCode.equals("00")) {
			response.setPayResult(XlPayResponse.SUCCESS);
		} else if (respCode.equals("XX")) {
			response.setPayResult(XlPayResponse.FAIL);
		} else {
			response.setPayResult(XlPayResponse.UNKNOW);
		}

		response.setResultMsg(respDesc);
		response.setRawData(resp);

		return response;
	}

	/**
	 * Same flow and result mapping as CSBPay, for a sale query.
	 */
	public YsSaleQueryResponse SaleQuery(YsSaleQueryRequest request) throws Exception {
		YsSaleQueryResponse response = new YsSaleQueryResponse();
		JSONObject postData=request.getJson(request);

		YsPay ysPay =new YsPay();
		String resp=ysPay.doPost(postData);

		System.out.println("response content" +resp);

		JSONObject json = JSONObject.fromObject(resp);
		response = fromJson(resp, YsSaleQueryResponse.class);

		String respCode = json.optString(Constant.RC);
		String respDesc = json.optString(Constant.RC_DETAIL);

		if (respCode.equals("00")) {
			response.setPayResult(XlPayResponse.SUCCESS);
		} else if (respCode.equals("XX")) {
			response.setPayResult(XlPayResponse.FAIL);
		} else {
			response.setPayResult(XlPayResponse.UNKNOW);
		}

		response.setResultMsg(respDesc);
		response.setRawData(resp);

		return response;
	}

	/**
	 * Same flow and result mapping as CSBPay, for a refund.
	 */
	public YsRefundResponse Refund(YsRefundRequest request) throws Exception {
		YsRefundResponse response = new YsRefundResponse();
		JSONObject postData=request.getJson(request);

		YsPay ysPay =new YsPay();
		String resp=ysPay.doPost(postData);

		System.out.println("response content" +resp);

		JSONObject json = JSONObject.fromObject(resp);
		response = fromJson(resp, YsRefundResponse.class);

		String respCode = json.optString(Constant.RC);
		String respDesc = json.optString(Constant.RC_DETAIL);

		if (respCode.equals("00")) {
			response.setPayResult(XlPayResponse.SUCCESS);
		} else if (respCode.equals("XX")) {
			response.setPayResult(XlPayResponse.FAIL);
		} else {
			response.setPayResult(XlPayResponse.UNKNOW);
		}

		response.setResultMsg(respDesc);
		response.setRawData(resp);

		return response;
	}

	/**
	 * Same flow and result mapping as CSBPay, for a refund query.
	 */
	public YsRefundQueryResponse RefundQuery(YsRefundQueryRequest request) throws Exception {
		YsRefundQueryResponse response = new YsRefundQueryResponse();
		JSONObject postData=request.getJson(request);

		YsPay ysPay =new YsPay();
		String resp=ysPay.doPost(postData);

		System.out.println("response content" +resp);

		JSONObject json = JSONObject.fromObject(resp);
		response = fromJson(resp, YsRefundQueryResponse.class);

		String respCode = json.optString(Constant.RC);
		String respDesc = json.optString(Constant.RC_DETAIL);

		if (respCode.equals("00")) {
			response.setPayResult(XlPayResponse.SUCCESS);
		} else if (respCode.equals("XX")) {
			response.setPayResult(XlPayResponse.FAIL);
		} else {
			response.setPayResult(XlPayResponse.UNKNOW);
		}

		response.setResultMsg(respDesc);
		response.setRawData(resp);

		return response;
	}

    /**
     * Keys in the body that do not match a field of the target type are skipped, and fields with
     * no key in the body keep their Java defaults.
     */
    public static <T> T fromJson(String json, Class<T> type) {
    	Gson gson = new Gson();
    	return gson.fromJson(json, type);
    }

    public String doPost(JSONObject postData) throws Exception {
		// The signature is computed before Sign is added, so the JSON being signed does not yet
		// contain it.
		String sign = SignVerifyUtil.sign(postData, key);

		postData.put(Constant.Field.SIGN, sign);
		System.out.println(postData);
		// This call always takes the SSL path, so the truststore must be present and readable.
		String resp=YsPay.doRequest(postURL, postData.toString(), true);

		// A reply whose signature does not match the key makes the whole operation throw, even if
		// the gateway reported success.
		if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
			System.out.println("verify sign error !");
			throw new Exception("verify sign error !");
		}

		return resp;
	}

    /**
     * With isSSL false, a default client is returned with only the timeouts set.
     */
    private static DefaultHttpClient getHttpClient(URI uri, boolean isSSL) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();

		if(isSSL){
			/**
			 * 1. 在请求URL为HTTPS时，会对证书做验证。
			 * 2. 证书包含秘钥证书(keyStore)和信任证书(trustStore), 用以对HTTPS请求达成双向信任。
			 * 3. 该client用以发送HTTPS请求，一般情况下使用信任证书(trustStore)即可
			 * 4. HTTP请求该段代码不会执行
			*/

			KeyStore trustStore  = KeyStore.getInstance(KeyStore.getDefaultType());
			FileInputStream instream = new FileInputStream(new File(trustStorePath));
			// The stream is closed in the finally block even when a wrong password or a bad file
			// makes load throw.
			try {
				trustStore.load(instream, trustStorePwd.toCharArray());
			} finally {
				instream.close();
			}
			SSLSocketFactory socketFactory = new SSLSocketFactory(trustStore);
			// 443 is the default port for this scheme, used when the URL does not give one.
			Scheme sch = new Scheme(uri.getScheme(), 443, socketFactory);
			client.getConnectionManager().getSchemeRegistry().register(sch);
		}

        // 设置超时参数
        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        // Both timeouts are in milliseconds: 30 s to connect and 30 s of socket inactivity while
        // reading.
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

        return client;
    }

    /**
     * Delegates with isSSL set to false, so no truststore is loaded.
     */
    public static String doRequest(String url, String content) throws Exception {
    	return doRequest(url, content, false);
    }

    public static String doRequest(String url, String content, boolean isSSL) throws Exception {
        HttpPost httpPost = new HttpPost(url);

        // 设值POST包体
        if (content != null && !content.trim().equals("")) {
            // Null or blank content leaves the POST without a body.
            HttpEntity entity = new StringEntity(content,encoding);
            httpPost.setEntity(entity);
        }

        DefaultHttpClient client = null;

        try {
            client = getHttpClient(httpPost.getURI(),isSSL);

            HttpResponse httpResponse = client.execute(httpPost);

            HttpEntity httpEntity = httpResponse.getEntity();
            if (httpEntity == null) {
                // Callers receive null when the reply has no entity.
                return null;
            }

            return EntityUtils.toString(httpEntity, encoding);
        } finally {
            if (client != null) {
                // The connection manager is shut down on every return or exception, so no
                // connections are kept between calls.
                client.getConnectionManager().shutdown();
            }
        }
    }

	public static String getEncoding() {
		return encoding;
	}

	public static void setEncoding(String encoding) {
		// This changes the encoding for every instance and every later request.
		YsPay.encoding = encoding;
	}

	public static String getPostURL() {
		return postURL;
	}

	public static void setPostURL(String postURL) {
		YsPay.postURL = postURL;
	}

	public static String getKey() {
		return key;
	}

	public static void setKey(String key) {
		YsPay.key = key;
	}

	public static String getTrustStorePath() {
		return trustStorePath;
	}

	public static void setTrustStorePath(String trustStorePath) {
		YsPay.trustStorePath = trustStorePath;
	}

	public static String getTrustStorePwd() {
		return trustStorePwd;
	}

	public static void setTrustStorePwd(String trustStorePwd) {
		YsPay.trustStorePwd = trustStorePwd;
	}

}
