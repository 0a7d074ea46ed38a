/*
 * Calls a payment gateway's realtime transfer and realtime transfer-query endpoints for a
 * merchant. Each public method first computes an MD5 signature from selected request fields, the
 * merchant id and the hashed merchant key, and stores it on the request. It then flattens the
 * request bean into a parameter map with toMap, posts the map through the project's HttpClient and
 * parses the JSON reply into a TransferBaseResponse. Failures become a response with a status
 * code: 01 for I/O errors, 02 for other exceptions and 03 when the reply is not valid JSON. An
 * empty reply returns null.
 */
package com.meldavo.pbcTransfer;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;
import com.meldavo.pbcTransfer.request.QueryTransferResultRealtimeRequest;
import com.meldavo.pbcTransfer.request.QueryTransferResultRequest;
import com.meldavo.pbcTransfer.request.ServiceTransferAccountsRealtimeRequest;
import com.meldavo.pbcTransfer.request.ServiceTransferAccountsRequest;
import com.meldavo.pbcTransfer.response.TransferBaseResponse;
import com.meldavo.pbcTransfer.util.HttpClient;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TransferAction {

	private static String serviceTransferAccountsUrl = "http://gateway.example/QS_wallet/index.php?app=Interface_agent_business&act=service_transfer_accounts";
	
	private static String serviceTransferAccountsRealtimeUrl = "https://gateway.example/QS_wallet/index.php?app=Interface_agent_business&act=service_transfer_accounts_realtime";
	
	private static String queryTransferResultUrl = "http://gateway.example/QS_wallet/index.php?app=Interface_agent_business&act=query_transfer_result";

	private static String queryTransferResultRealtimeUrl = "https://gateway.example/QS_wallet/index.php?app=Interface_agent_business&act=query_transfer_result_realtime";

	public TransferBaseResponse serviceTransferAccountRealtime(ServiceTransferAccountsRealtimeRequest request, String key) {
		// Built in advance so the catch blocks have an object to fill with a status and message; a
		// successful parse replaces it.
		TransferBaseResponse response = new TransferBaseResponse();
		String respStr = null;
		try {
			// Signing comes first because toMap reads the request's properties as they stand at
			// that moment into the parameters that are sent.
			request.setSign(this.getSerTrAccRealSign(request, key));
			HttpClient client = new HttpClient(serviceTransferAccountsRealtimeUrl, 5000, 45000);
			respStr = client.send(this.toMap(request), "UTF-8");
			Logger.info("[serviceTransferAccountRealtime] respStr = " + respStr);
			// A null or empty reply returns null rather than a status-coded response, so callers
			// must handle both outcomes.
			if (StringUtils.isEmpty(respStr)) {
				Logger.error("[serviceTransferAccountRealtime] response is null");
				return null;
			}
			response = new Gson().fromJson(respStr, TransferBaseResponse.class);
		} catch (IOException e){
			Logger.error("[serviceTransferAccountRealtime] " + e.toString());
			e.printStackTrace();
			response.setStatus("01");
			response.setResult("通讯异常");
		} catch(JsonParseException e){
			Logger.info("[serviceTransferAccountRealtime] response is not standard json");
			response.setStatus("03");
			response.setResult(respStr);
		} catch (Exception e) {
			Logger.error("[serviceTransferAccountRealtime] " + e.toString());
			e.printStackTrace();
			response.setStatus("02");
			response.setResult("服务器异常");
		}
		return response;
	}
	
	public TransferBaseResponse queryTransferResultRealtime(QueryTransferResultRealtimeRequest request, String key) {
		// Follows the same flow and status codes as serviceTransferAccountRealtime, but uses the
		// query signature and the query URL.
		TransferBaseResponse response = new TransferBaseResponse();
		String respStr = null;
		try {
			request.setSign(this.getQueryTrResRealSign(request, key));
			HttpClient client = new HttpClient(queryTransferResultRealtimeUrl, 5000, 45000);
			respStr = client.send(this.toMap(request), "UTF-8");
			Logger.info("[queryTransferResultRealtime] respStr = " + respStr);
			if (StringUtils.isEmpty(respStr)) {
				Logger.error("[queryTransferResultRealtime] response is null");
				return null;
			}
			response = new Gson().fromJson(respStr, TransferBaseResponse.class);
		} catch (IOException e){
			Logger.error("[queryTransferResultRealtime] " + e.toString());
			e.printStackTrace();
			response.setStatus("01");
			response.setResult("通讯异常");
		} catch(JsonParseException e){
			Logger.info("[queryTransferResultRealtime] response is not standard json");
			response.setStatus("03");
			response.setResult(respStr);
		} catch (Exception e) {
			Logger.error("[queryTransferResultRealtime] " + e.toString());
			e.printStackTrace();
			response.setStatus("02");
			response.setResult("服务器异常");
		}
		return response;
	}

	//sign生成算法
	private String getSerTrAccSign(ServiceTransferAccountsRequest request, String key) throws UnsupportedEncodingException {
		// Only the MD5 of the key enters the final digest input; the raw key is used nowhere else.
		String md5Key = MD5.MD5Encode(key);
		StringBuilder oriStr = new StringBuilder();
		// Fields are joined without separators in a fixed order that the receiving side must
		// reproduce. A null field adds nothing, so shifting text between neighbouring fields can
		// produce the same string.
		oriStr
			.append(stringOrNot(request.getVersion()))
			.append(stringOrNot(request.getTrade_type()))
			.append(stringOrNot(request.getSerialNum()))
			.append(stringOrNot(request.getCardholder()))
			.append(stringOrNot(request.getBankaccount()))
			.append(stringOrNot(request.getAccountType()))
			.append(stringOrNot(request.getPhone_num()))
			.append(stringOrNot(request.getBank_num()))
			.append(stringOrNot(request.getBank_name()))
			.append(parsePrice(request.getPayprice()))
			.append(stringOrNot(request.getCardType()))
			.append(stringOrNot(request.getTrack35()))
			.append(stringOrNot(request.getTrack55()))
			.append(stringOrNot(request.getExpireDate()))
			.append(stringOrNot(request.getPassword()))
			.append(stringOrNot(request.getReceive_cardholder()))
			.append(stringOrNot(request.getReceive_bankaccount()))
			.append(stringOrNot(request.getReceive_bank_num()))
			.append(stringOrNot(request.getReceive_bank_name()))
			.append(stringOrNot(request.getReceive_phone_num()))
			.append(stringOrNot(request.getRemark()))
			.append(stringOrNot(request.getNeed_to_resend()))
			.append(stringOrNot(request.getOriginal_pay_id()));
		// URL-encoding happens before hashing, so in the hashed text a space becomes "+" and "/"
		// becomes "%2F".
		String encode = URLEncoder.encode(oriStr.toString(), "UTF-8");
		// Only a mask is logged, because this text includes card track data and the password.
		Logger.info("encode:***");
		// The digest input is the encoded fields, then the merchant id, then the hashed key; the
		// hex result is upper-cased.
		String sign = MD5.MD5Encode(encode + stringOrNot(request.getMerchant_id()) + md5Key).toUpperCase();
		Logger.info("sign:" + sign);
		return sign;
	}
	
	//sign生成算法
	private String getSerTrAccRealSign(ServiceTransferAccountsRealtimeRequest request, String key) throws UnsupportedEncodingException {
		String md5Key = MD5.MD5Encode(key);
		StringBuilder oriStr = new StringBuilder();
		// The field order differs from the non-realtime signature: toactType follows
		// receive_bankaccount, the receiving phone comes before the receiving bank fields, remark
		// is absent, and the deduction flag and amount are appended at the end.
		oriStr
			.append(stringOrNot(request.getVersion()))
			.append(stringOrNot(request.getTrade_type()))
			.append(stringOrNot(request.getSerialNum()))
			.append(stringOrNot(request.getCardholder()))
			.append(stringOrNot(request.getBankaccount()))
			.append(stringOrNot(request.getAccountType()))
			.append(stringOrNot(request.getPhone_num()))
			.append(stringOrNot(request.getBank_num()))
			.append(stringOrNot(request.getBank_name()))
			.append(parsePrice(request.getPayprice()))
			.append(stringOrNot(request.getCardType()))
			.append(stringOrNot(request.getTrack35()))
			.append(stringOrNot(request.getTrack55()))
			.append(stringOrNot(request.getExpireDate()))
			.append(stringOrNot(request.getPassword()))
			.append(stringOrNot(request.getReceive_cardholder()))
			.append(stringOrNot(request.getReceive_bankaccount()))
			.append(stringOrNot(request.getToactType()))
			.append(stringOrNot(request.getReceive_phone_num()))
			.append(stringOrNot(request.getReceive_bank_num()))
			.append(stringOrNot(request.getReceive_bank_name()))
			.append(stringOrNot(request.getNeed_to_resend()))
			.append(stringOrNot(request.getOriginal_pay_id()))
			.append(stringOrNot(request.getDeduction()))
			.append(parsePrice(request.getDeduction_price()));
		String encode = URLEncoder.encode(oriStr.toString(), "UTF-8");
		Logger.info("encode:***");
		String sign = MD5.MD5Encode(encode + stringOrNot(request.getMerchant_id()) + md5Key).toUpperCase();
		Logger.info("sign:" + sign);
		return sign;
	}
	
	/**
	 * Formats an amount with exactly two decimals and an optional integer part: 12.5 gives
	 * "12.50", 0.5 gives ".50", and 2.345 rounds half-even to "2.34". Null or any zero value, such
	 * as 0 or 0.00, gives an empty string, so a zero amount is signed and sent as empty.
	 */
	private String parsePrice(BigDecimal price) {
		return null == price || 0 == price.signum() ? "" : new DecimalFormat("#.00").format(price);
	}
	
	/**
	 * Null becomes an empty string; any other value uses its toString, so the number 5 becomes
	 * "5".
	 */
	private String stringOrNot(Object o) throws UnsupportedEncodingException {
		if (null == o) {
			return "";
		}
		return o + "";
	}
	
	//sign生成算法
	private String getQueryTrResSign(QueryTransferResultRequest request, String key) throws UnsupportedEncodingException {
		// Signs only the version and the number of the transfer being queried.
		String md5Key = MD5.MD5Encode(key);
		StringBuilder oriStr = new StringBuilder();
		oriStr
			.append(stringOrNot(request.getVersion()))
			.append(stringOrNot(request.getQuery_transferNo()));
		String encode = URLEncoder.encode(oriStr.toString(), "UTF-8");
		// Unlike the transfer signatures, the query signatures log the encoded text unmasked.
		Logger.info("encode:" + encode);
		String sign = MD5.MD5Encode(encode + stringOrNot(request.getMerchant_id()) + md5Key).toUpperCase();
		Logger.info("sign:" + sign);
		return sign;
	}
	//sign生成算法
	private String getQueryTrResRealSign(QueryTransferResultRealtimeRequest request, String key) throws UnsupportedEncodingException {
		String md5Key = MD5.MD5Encode(key);
		StringBuilder oriStr = new StringBuilder();
		// For example, version "1.0", a null bizDate and serialNum "S1" give "1.0S1" before
		// encoding.
		oriStr
			.append(stringOrNot(request.getVersion()))
			.append(stringOrNot(request.getBizDate()))
			.append(stringOrNot(request.getSerialNum()));
		String encode = URLEncoder.encode(oriStr.toString(), "UTF-8");
		Logger.info("encode:" + encode);
		String sign = MD5.MD5Encode(encode + stringOrNot(request.getMerchant_id()) + md5Key).toUpperCase();
		Logger.info("sign:" + sign);
		return sign;
	}

	/**
	 * Turns a bean into a request parameter map keyed by its JavaBean property names, which
	 * Introspector derives from the getters: getTrack35 gives "track35".
	 */
	private Map<String, Object> toMap(Object bean)
            throws IntrospectionException, IllegalAccessException, InvocationTargetException {
        Map<String, Object> returnMap = new HashMap<String, Object>();
        BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
        PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
        for (int i = 0; i< propertyDescriptors.length; i++) {
            PropertyDescriptor descriptor = propertyDescriptors[i];
            String propertyName = descriptor.getName();
            // getClass counts as a property named class; skipping it keeps it out of the request.
            if (!propertyName.equals("class")) {
                Method readMethod = descriptor.getReadMethod();
                Object result = readMethod.invoke(bean);
                if (result != null) {
                	// Amounts are sent in the same two-decimal text that the signature uses, so
                	// the sent value and the signed value agree.
                	if (propertyName.equals("payprice")) {
                		returnMap.put(propertyName, parsePrice((BigDecimal)result));
					}
                	else if(propertyName.equals("deduction_price")) {
                		returnMap.put(propertyName, parsePrice((BigDecimal)result));
                	}
                	else if(propertyName.equals("cardType")) {
                		// These four card fields are sent under capitalised keys instead of their
                		// property names.
                		returnMap.put("CardType", result);
                	}
                	else if(propertyName.equals("track35")) {
                		returnMap.put("Track35", result);
                	}
                	else if(propertyName.equals("track55")) {
                		returnMap.put("Track55", result);
                	}
                	else if(propertyName.equals("expireDate")) {
                		returnMap.put("ExpireDate", result);
                	}
                	else {
                		returnMap.put(propertyName, result);
                	}
                } else {
                    // Null properties are still sent, as empty strings, which matches how
                    // stringOrNot treats them in the signature.
                    returnMap.put(propertyName, "");
                }
            }
        }
        // This copy is used only for logging: non-empty password and card fields are replaced by
        // "***" in it, while the returned map keeps the real values. The keys checked use the
        // capitalised spellings because the copy is taken after renaming.
        Map<String, Object> logMap = new HashMap<String, Object>(returnMap);
        for (String secret : new String[] {"password", "Track35", "Track55", "ExpireDate"}) {
            if (StringUtils.isNotEmpty((String) logMap.get(secret))) {
                logMap.put(secret, "***");
            }
        }
        Logger.info("requestMap:" + new Gson().toJson(logMap));
        return returnMap;
    }
}
