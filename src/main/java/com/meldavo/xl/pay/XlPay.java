/*
 * Client for a JSON payment gateway. Each public operation turns a request bean into a JSONObject,
 * signs it with the instance key, posts it over HTTP and builds a typed response from the reply.
 * It stores the raw reply first, then checks the reply's signature. On failure it returns UNKNOW;
 * on success it deserializes the reply with Gson and maps respcd to SUCCESS, UNKNOW or FAIL. The
 * URL, key and SSL flag belong to each instance, while the charset, trust store path and password
 * are static and shared by all instances.
 */
package com.meldavo.xl.pay;

import com.google.gson.Gson;
import com.meldavo.xl.http.Constant;
import com.meldavo.xl.http.SignVerifyUtil;
import com.meldavo.xl.request.XlBSCPayRequest;
import com.meldavo.xl.request.XlCSBPayRequest;
import com.meldavo.xl.request.XlCancelRequest;
import com.meldavo.xl.request.XlQueryRequest;
import com.meldavo.xl.request.XlRefundRequest;
import com.meldavo.xl.request.XlReversalRequest;
import com.meldavo.xl.response.XlBSCPayResponse;
import com.meldavo.xl.response.XlCSBPayResponse;
import com.meldavo.xl.response.XlCancelResponse;
import com.meldavo.xl.response.XlPayResponse;
import com.meldavo.xl.response.XlQueryResponse;
import com.meldavo.xl.response.XlRefundResponse;
import com.meldavo.xl.response.XlReversalResponse;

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

public class XlPay {

    /**
     * Encodes the request body, and serves as the fallback charset for decoding a reply whose
     * content type names none.
     */
    private static String encoding = Constant.DEFAULT_CHARSET;
    /**
     * Every operation posts to this one URL; the operations differ only in the request body they
     * send.
     */
    private String postURL = "https://showmoney.cn/scanpay/unified";

    // 签名密钥
    private String key = "YOUR_SIGN_KEY";

    // 是否使用SSL
    private boolean isSSL = false;

    // SSL key store
    private static String trustStorePath = "D://MCC/bestPay/bestPay/src/main/java/keystore/sj-client.truststore";

    // SSL key store password
    private static String trustStorePwd = "YOUR_TRUSTSTORE_PASSWORD";

    /**
     * Exceptions from the post, the JSON parsing or the signature helper reach the caller instead
     * of becoming a FAIL result.
     */
    public XlCSBPayResponse CSBPay(XlCSBPayRequest request) throws Exception {
        XlCSBPayResponse response = new XlCSBPayResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        // Set before the signature check so the raw reply survives on the verify-failure path,
        // where no other field comes from the reply.
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            // Gson builds a fresh object from the reply. This drops the instance created above and
            // the rawData already set on it, which is why rawData is set again below.
            response = fromJson(resp, XlCSBPayResponse.class);
            // optString gives an empty string for a missing key, so equals never sees null and a
            // reply without respcd falls through to FAIL.
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            // Unlike the other operations, this one counts 09 as SUCCESS alongside 00; 98 gives
            // UNKNOW and any other code gives FAIL.
            if (respCode.equals("00") || respCode.equals("09")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);
            response.setRawData(resp);
        }
        return response;
    }

    public XlBSCPayResponse BSCPay(XlBSCPayRequest request) throws Exception {
        XlBSCPayResponse response = new XlBSCPayResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            response = fromJson(resp, XlBSCPayResponse.class);
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            // Here only 00 is SUCCESS, 09 and 98 give UNKNOW, and everything else gives FAIL.
            // Query, Reversal, Refund and Cancel use the same mapping, with Query adding cases.
            if (respCode.equals("00")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("09") || respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);
            response.setRawData(resp);
        }
        return response;
    }

    public XlQueryResponse Query(XlQueryRequest request) throws Exception {
        XlQueryResponse response = new XlQueryResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            response = fromJson(resp, XlQueryResponse.class);
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            if (respCode.equals("00")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("09") || respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else if (respCode.equals("25") || "订单不存在".equals(respDesc)) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);
            response.setRawData(resp);
        }
        return response;
    }

    public XlReversalResponse Reversal(XlReversalRequest request) throws Exception {
        XlReversalResponse response = new XlReversalResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            response = fromJson(resp, XlReversalResponse.class);
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            if (respCode.equals("00")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("09") || respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);
            response.setRawData(resp);
        }
        return response;
    }

    public XlRefundResponse Refund(XlRefundRequest request) throws Exception {
        XlRefundResponse response = new XlRefundResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            response = fromJson(resp, XlRefundResponse.class);
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            if (respCode.equals("00")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("09") || respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);
            response.setRawData(resp);
        }
        return response;
    }

    public XlCancelResponse Cancel(XlCancelRequest request) throws Exception {
        XlCancelResponse response = new XlCancelResponse();
        JSONObject postData = getJson(request);
        String resp = doPost(postData);
        response.setRawData(resp);
        // 验证签名
        if (!SignVerifyUtil.verify(JSONObject.fromObject(resp), key)) {
            response.setPayResult(XlPayResponse.UNKNOW);
            response.setResultMsg("verify sign error !");
        } else {
            JSONObject json = JSONObject.fromObject(resp);
            response = fromJson(resp, XlCancelResponse.class);
            String respCode = json.optString("respcd");
            String respDesc = json.optString("errorDetail");
            if (respCode.equals("00")) {
                response.setPayResult(XlPayResponse.SUCCESS);
            } else if (respCode.equals("09") || respCode.equals("98")) {
                response.setPayResult(XlPayResponse.UNKNOW);
            } else {
                response.setPayResult(XlPayResponse.FAIL);
            }
            response.setResultMsg(respDesc);

            response.setRawData(resp);
        }
        return response;
    }

    /**
     * Creates a new Gson on every call. Reply keys that match no field of the type are ignored,
     * and fields with no matching key keep their default values.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * The bean's properties become the JSON keys.
     */
    public static JSONObject getJson(Object object) {
        return JSONObject.fromObject(object);
    }

    /**
     * The signature is computed before the sign key is added, so it covers only the request
     * fields. The caller's postData is changed in place and ends up holding the sign entry.
     */
    public String doPost(JSONObject postData) throws Exception {
        // 签名
        String sign = SignVerifyUtil.sign(postData, key);
        postData.put(Constant.Field.SIGN, sign);
        return doRequest(postURL, postData.toString(), isSSL);
    }

    /**
     * A new client is built for every request. With isSSL, the trust store is read from the static
     * path on each call and registered for the URI's scheme on port 443. Both timeouts are 30000
     * milliseconds.
     */
    private static DefaultHttpClient getHttpClient(URI uri, boolean isSSL) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        if (isSSL) {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream instream = new FileInputStream(new File(trustStorePath));
            try {
                trustStore.load(instream, trustStorePwd.toCharArray());
            } finally {
                // Closing in finally releases the file even when the password is wrong or the
                // store cannot be loaded.
                instream.close();
            }

            SSLSocketFactory socketFactory = new SSLSocketFactory(trustStore);
            Scheme sch = new Scheme(uri.getScheme(), 443, socketFactory);
            client.getConnectionManager().getSchemeRegistry().register(sch);
        }
        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        return client;
    }

    /**
     * Convenience overload that always posts without the custom trust store.
     */
    public static String doRequest(String url, String content) throws Exception {
        return doRequest(url, content, false);
    }

    public static String doRequest(String url, String content, boolean isSSL) throws Exception {
        System.out.println("server = " + url);
        HttpPost httpPost = new HttpPost(url);
        // A null, empty or whitespace-only body posts no entity at all rather than an empty one.
        if (content != null) {
            if (!content.trim().equals("")) {
                HttpEntity entity = new StringEntity(content, encoding);
                httpPost.setEntity(entity);
            }
        }
        DefaultHttpClient client = null;
        try {
            client = getHttpClient(httpPost.getURI(), isSSL);
            HttpResponse httpResponse = client.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            if (null == httpEntity) {
                // A reply without an entity gives callers null as the raw reply.
                return null;
            }
            return EntityUtils.toString(httpEntity, encoding);
        } finally {
            if (null != client) {
                // Shutting down the connection manager in finally frees this per-request client's
                // connections on every path, including the early null return and exceptions.
                client.getConnectionManager().shutdown();
            }
        }
    }

    public String getPostURL() {
        return postURL;
    }

    public void setPostURL(String postURL) {
        this.postURL = postURL;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTrustStorePath() {
        return trustStorePath;
    }

    /**
     * Writes a static field, so the new path applies to every XlPay instance, not just this one.
     */
    public void setTrustStorePath(String trustStorePath) {
        XlPay.trustStorePath = trustStorePath;
    }

    public String getTrustStorePwd() {
        return trustStorePwd;
    }

    /**
     * Also static, so the password change affects every instance.
     */
    public void setTrustStorePwd(String trustStorePwd) {
        XlPay.trustStorePwd = trustStorePwd;
    }

    public boolean isSSL() {
        return isSSL;
    }

    /**
     * Per-instance flag that doPost passes to doRequest; when false, no trust store is loaded.
     */
    public void setSSL(boolean isSSL) {
        this.isSSL = isSSL;
    }

}
