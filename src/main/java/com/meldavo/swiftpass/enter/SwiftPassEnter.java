/*
 * Sends a merchant onboarding request to a remote endpoint as signed XML and maps the XML reply
 * onto a SwiftPassEnterResponse. enter first has checkRequest confirm that the key, the URL and
 * the request's getter-backed fields are present. It then copies the request into a MyHashMap and
 * hands that map to postHttp. postHttp signs the parameters with MD5 plus the key, adds the sign,
 * posts the map as XML and parses the reply into a map. Network, format and parse failures inside
 * postHttp become an error map from putErrorMap, so enter maps failures and real replies through
 * the same map2Obj step.
 */
package com.meldavo.swiftpass.enter;

import com.meldavo.alipay.sign.MD5;
import com.meldavo.swiftpass.request.SwiftPassEnterRequest;
import com.meldavo.swiftpass.response.SwiftPassEnterResponse;
import com.meldavo.swiftpass.util.MyHashMap;
import com.meldavo.swiftpass.util.SignUtils;
import com.meldavo.swiftpass.util.XmlUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwiftPassEnter {
	
	protected static Logger logger = LoggerFactory
			.getLogger(SwiftPassEnter.class);
	
	/**
     * 微信商户入驻
     * @param request
     * @param key
     * @param reqUrl
     * @return
     */
    public static SwiftPassEnterResponse enter(SwiftPassEnterRequest request,
                                               String key, String reqUrl) {

        // Filled in by XmlUtils.map2Obj from whatever map postHttp returns.
        SwiftPassEnterResponse response = new SwiftPassEnterResponse();
        HashMap<String, String> resMap = new HashMap<String, String>();

        // The request must not be null. checkRequest calls getClass() on it, and the error reply
        // below reads its mchtId.
        String missingName = checkRequest(request, key, reqUrl);
        // checkRequest returns the name of the first missing input, or null when nothing is
        // missing; isNotEmpty(null) is false, so complete input falls through.
        if (StringUtils.isNotEmpty(missingName)) {
            return new SwiftPassEnterResponse(missingName + " cannot be null!", request.getMchtId());
        }

    	try {
    		// MyHashMap.put runs every value through SignUtils.setCdata, so each value stored here
    		// is already transformed before it is signed and turned into XML.
    		MyHashMap<String, String> map = new MyHashMap<String, String>();// 请求参数
			map.put("mch_id", request.getMchtId());
			map.put("mcht_name", request.getMchtName());
			map.put("mcht_stname", request.getMchtStname());
			map.put("service_phone", request.getServicePhone());
			map.put("contact", request.getContact());
			map.put("id_no", request.getIdNo());
			map.put("contact_email", request.getContactEmail());

			// bankName 格式 card_no=卡号&card_name=卡名
			StringBuffer bankName = new StringBuffer();
			// Only the bank name object itself can be checked by checkRequest; its card number and
			// card name are not checked, and a null bank name throws here and is caught below.
			// Example: card 123 and name abc give "card_no=123&card_name=abc", so this one value
			// carries its own & and = characters.
			bankName.append("card_no=").append(request.getBankName().getCardNo())
					.append("&").append("card_name=").append(request.getBankName().getCardName());
			map.put("bank_name", bankName.toString());
			map.put("province", request.getProvince());
			map.put("city", request.getCity());
			map.put("area", request.getArea());
			map.put("address", request.getAddress());

			// notifyUrl is the one field checkRequest skips, so it may be null or empty here.
			map.put("notify_url", request.getNotifyUrl());// 回调地址

			// postHttp does not throw. Failures come back as a map built by putErrorMap and are
			// mapped the same way as a real reply.
			resMap = postHttp(map, request.getMchtId(), key, reqUrl);
			XmlUtils.map2Obj(resMap, response);
			return response;
    	} catch (Exception e) {
    		logger.error("【@_@ swiftpassEnter map2Obj error...】" + e);
    		return new SwiftPassEnterResponse("swiftpassEnter map2Obj error", request.getMchtId());
    	}
    	
    }

    /**
     * Checks key, then reqUrl, then each field declared on the request's own class, not its
     * superclasses; getDeclaredFields has no fixed order, so when several fields are missing,
     * which one is reported can vary. A field counts as missing when its getter returns null or an
     * empty string. Fields without a matching no-argument getter declared on that class, or whose
     * getter throws, are skipped.
     */
    private static String checkRequest(Object request, String key, String reqUrl) {
        if (StringUtils.isEmpty(key)) {
            return "key";
        }
        if (StringUtils.isEmpty(reqUrl)) {
            return "reqUrl";
        }
        Field[] declaredFields = request.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            if ("notifyUrl".equals(field.getName())) {
                continue;
            }
            // Example: field mchtId gives getMchtId; a getter named isX for a boolean does not
            // match, so that field is skipped.
            String methodName = "get" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
            Method method = null;
            Object value = null;
            try {
                method = request.getClass().getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                value = method.invoke(request);
            } catch (Exception e) {
                continue;
            }
            // Only an empty String counts as empty; a zero number or empty collection passes.
            if (null == value || "".equals(value)) {
                logger.error("【@_@ swiftpassEnter " + field.getName() + " cannot be null!】");
                return field.getName();
            }
        }
        return null;
    }
    
    private static HashMap<String, String> postHttp(MyHashMap<String, String> map,
			String mchId, String key, String reqUrl) {
		// The filtered map only feeds the signing string; the XML body below is built from map
		// itself.
		HashMap<String, String> params = SignUtils.paraFilter(map);
		MyHashMap<String, String> resultMap = new MyHashMap<String, String>();

		// Only a capacity hint: 10 parameters give an initial 550 characters.
		StringBuilder buf = new StringBuilder((params.size() + 1) * 50);
		SignUtils.buildPayParams(buf, params, false);
		logger.info("【^_^ swiftpassEnter params(paytool) 】" + buf.toString());
		String preStr = buf.toString();
		// The key is passed as the suffix "&key=" plus key, alongside the joined parameter string.
		String sign = MD5.sign(preStr, "&key=" + key, "utf-8");
		logger.info("【^_^ swiftpassEnter sign(paytool) 】" + sign);
		// Added after preStr was built, so sign is not part of the signed text; put also passes it
		// through setCdata.
		map.put("sign", sign);

		CloseableHttpResponse response = null;
		CloseableHttpClient client = null;
		try {
			HttpPost httpPost = new HttpPost(reqUrl);
			StringEntity entityParams = new StringEntity(XmlUtils.parseXML(map),
					"utf-8");
			httpPost.setEntity(entityParams);
			httpPost.setHeader("Content-Type", "text/xml;charset=ISO-8859-1");
			// A new client is made per call and closed in finally.
			client = HttpClients.createDefault();
			response = client.execute(httpPost);
			if (response != null && response.getEntity() != null) {
				// new String(byte[]) decodes with the platform default charset.
				String entity = new String(EntityUtils.toByteArray(response
						.getEntity()));
				logger.info("【^_^ swiftpassEnter Response(paytool) 】" + entity);
				// Only bodies containing "<xml>" are parsed, with newlines stripped first;
				// anything else becomes an error map.
				if (entity.contains("<xml>")) {
					entity = entity.replace("\n", "");
					resultMap = XmlUtils.toMap(entity.getBytes(), "utf-8");
				} else {
					logger.error("【@_@ swiftpassEnter response format is not xml(paytool)】");
					return putErrorMap("swiftpassEnter response format is not xml", mchId);
				}
			} else {
				logger.error("【@_@ swiftpassEnter response is null 】");
				return putErrorMap("swiftpassEnter response is null", mchId);
			}
		} catch (Exception e) {
			logger.error("【@_@ swiftpassEnter exception... 】" + e);
			// Any exception, including connection errors and XML parse errors, is reported with
			// the same "businessError" message.
			return putErrorMap("businessError", mchId);
		} finally {
			// closeQuietly accepts null and swallows close errors, so this also runs when execute
			// failed before response or client was set.
			HttpClientUtils.closeQuietly(response);
			HttpClientUtils.closeQuietly(client);
		}
		return resultMap;
	}

    /**
     * Builds the error map that enter maps onto the response. It sets status and result_code to
     * "1" and adds the message and mch_id, and every value goes through MyHashMap.put and thus
     * setCdata.
     */
    private static MyHashMap<String, String> putErrorMap(String message, String mchId) {
        MyHashMap<String, String> map = new MyHashMap<String, String>();
        map.put("status", "1");
        map.put("message", message);
        map.put("result_code", "1");
        map.put("mch_id", mchId);
        return map;
    }
    

}
