/*
 * Client for a payment gateway covering four calls: presented-code payment, QR code generation,
 * order query and refund, each posted form-encoded to its own endpoint. Every call turns the
 * request into a map, joins it into a link string, appends an MD5 signature made with the shared
 * key, posts it through HttpUtil and maps the JSON reply's is_success flag and data fields onto a
 * response object. setKey must be called before any call. A null reply from the post is treated as
 * a network failure.
 */
package com.meldavo.jd;

import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.RequestTool;
import com.meldavo.paytool.util.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class JD {
	private String BSCpayUrl = "https://pcplatform.jdpay.com/api/pay";// 被扫
	private String queryUrl = "https://payscc.jdpay.com/order/query";// 查询地址
	private String refundUrl = "https://payscc.jdpay.com/order/refund";// 退款地址
	private String CSBpayUrl = "https://payscc.jdpay.com/req/code";// 主扫地址
	/**
	 * Signing key shared by all four calls; if it is never set, string concatenation appends the
	 * text null in its place.
	 */
	private String key;
	
	public void setKey(String key){
		this.key = key;
	}
	
	/**
	 * Asks the gateway for a payment QR code; on Y the qrcode from data is returned, on N
	 * fail_reason becomes the message, and any other flag leaves qrcodeResult unset.
	 */
	public JDQrCodeResponse CSBPay(JDCSBPayRequest request){
		JDQrCodeResponse res = new JDQrCodeResponse();
		Map<String,String> requestMap = request.toMap();
		String requestLink = RequestTool.createLinkString(requestMap);
		// The signature is the lowercase MD5 of the link string with the key appended directly,
		// e.g. link a=1&b=2 with key k signs a=1&b=2k and sends a=1&b=2&sign=<digest>.
		String signStr = MD5.MD5Encode(requestLink + key);
		signStr = signStr.toLowerCase();
		requestLink = requestLink + "&sign="+signStr;
		
		Logger.info("request: "+requestLink);
		
		
		String responseStr= HttpUtil.getInstance().post(CSBpayUrl, requestLink, "application/x-www-form-urlencoded");
		if(responseStr==null){
			res.setQrcodeResult(JDQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg("支付失败,请检查网络配置");
			return res;
		}
		res.setRawData(responseStr);
		Logger.info("responseStr: "+responseStr);
		// getString throws if is_success is absent, so such a reply ends the call with an
		// exception rather than a response.
		JSONObject json = JSONObject.fromObject(responseStr);
		String isSuccess = json.getString("is_success");
		
		if("N".equals(isSuccess)){//本次操作错误
			res.setQrcodeResult(JDQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg(json.getString("fail_reason"));
		}
		else if("Y".equals(isSuccess)){//二维码生成成功
			res.setQrcodeResult(JDQrCodeResponse.QRCODE_SUCCESS);
			JSONObject data = json.getJSONObject("data");
			String qrcode = data.getString("qrcode");
			res.setQrcode(qrcode);
			res.setResultMsg("生成成功");
		}
		return res;
	}
	/**
	 * Submits a payment from a presented code; Y only means the gateway accepted the request, so
	 * the result is UNKNOW and the caller must query the order to learn the outcome.
	 */
	public JDBSCPayResponse BSCPay(JDBSCPayRequest request){
		JDBSCPayResponse res = new JDBSCPayResponse();
		Map<String,String> requestMap = request.toMap();
		String requestLink = RequestTool.createLinkString(requestMap);
		String signStr = MD5.MD5Encode(requestLink + key);
		signStr = signStr.toLowerCase();
		requestLink = requestLink + "&sign="+signStr;
		
		Logger.info("request: "+requestLink);
		
		String responseStr= HttpUtil.getInstance().post(BSCpayUrl, requestLink, "application/x-www-form-urlencoded");
		if(responseStr==null){
			res.setPayResult(JDBSCPayResponse.PAY_FAIL);
			res.setResultMsg("支付失败,请检查网络配置");
			return res;
		}
		Logger.info("result = "+responseStr);
		res.setRawData(responseStr);
		
		
		JSONObject json = JSONObject.fromObject(responseStr);
		String isSuccess = json.getString("is_success");
		if("N".equals(isSuccess)){//本次操作错误
			res.setPayResult(JDBSCPayResponse.PAY_FAIL);
			res.setResultMsg(json.getString("fail_reason"));
		}
		else if("Y".equals(isSuccess)){//已受理本次请求务必查询请求结果
			res.setPayResult(JDBSCPayResponse.PAY_UNKNOW);
			res.setResultMsg("受理成功");
		}
		return res;
	}
	/**
	 * Looks up an order by merchant and order number; the request map is built inline here rather
	 * than from a request object.
	 */
	public JDQueryResponse query(String merNo,String orderNo){
		JDQueryResponse res = new JDQueryResponse();
		Map<String,String> requestMap = new HashMap<String,String>();
		requestMap.put("merchant_no", merNo);
		requestMap.put("order_no", orderNo);
		String requestLink = RequestTool.createLinkString(requestMap);
		String signStr = MD5.MD5Encode(requestLink + key);
		signStr = signStr.toLowerCase();
		requestLink = requestLink + "&sign="+signStr;
		
		Logger.info("request: "+requestLink);
		
		String responseStr= HttpUtil.getInstance().post(queryUrl, requestLink, "application/x-www-form-urlencoded");
		if(responseStr==null){
			res.setQueryResult(JDQueryResponse.QUERY_FAIL);
			res.setResultMsg("支付失败,请检查网络配置");
			return res;
		}
		// Set before parsing, so a reply whose is_success is neither Y nor N still counts as a
		// completed query, with no trade status.
		res.setQueryResult(JDQueryResponse.QUERY_SUCCESS);
		
		Logger.info("result = "+responseStr);
		res.setRawData(responseStr);
		
		JSONObject json = JSONObject.fromObject(responseStr);
		String isSuccess = json.getString("is_success");
		if("N".equals(isSuccess)){//本次操作错误
			res.setQueryResult(JDQueryResponse.QUERY_FAIL);
			res.setResultMsg(json.getString("fail_reason"));
			return res;
		}
		if("Y".equals(isSuccess)){//查询成功，解析订单状态
			JSONObject data = json.getJSONObject("data");
			String status = data.getString("status");
			// optString yields an empty string when trade_no is missing, whereas getString would
			// throw.
			String tradeNo = data.optString("trade_no");
			res.setJDTradeNo(tradeNo);
			
			// Maps status codes 0 through 6 onto trade states; any other code leaves tradeStatus
			// and the message unset.
			if("0".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_CREATE);
				res.setResultMsg("订单已创建");
			}
			else if("1".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_PROCESS);
				res.setResultMsg("处理中");
			}
			else if("2".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_SUCCESS);
				res.setResultMsg("支付成功");
			}
			else if("3".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_FAIL);
				res.setResultMsg("支付失败");
			}
			else if("4".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_REFUNDING);
				res.setResultMsg("退款中");
			}
			else if("5".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_REFUND_SUCCESS);
				res.setResultMsg("退款成功");
			}
			else if("6".equals(status)){
				res.setTradeStatus(JDQueryResponse.TRADE_REFUND_FAIL);
				res.setResultMsg("退款失败");
			}
		}
		return res;
	}
	
	/**
	 * Requests a refund; unlike the other calls it signs through MD5.jdRefundMD5, and reads the
	 * data status as an int: 0 is success, 1 is failure, 2 is processing reported as UNKOWN, and
	 * anything else leaves refundResult unset.
	 */
	public JDRefundResponse refund(JDRefundRequest request){
		JDRefundResponse res = new JDRefundResponse();
		Map<String,String> requestMap = request.toMap();
		String requestLink = RequestTool.createLinkString(requestMap);
		String signStr = "";
		try {
			// If signing throws, the stack trace is printed and the request goes out with an empty
			// sign.
			signStr = MD5.jdRefundMD5(requestLink,key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		signStr = signStr.toLowerCase();
		requestLink = requestLink + "&sign="+signStr;
		Logger.info("request: "+requestLink);
		
		String responseStr= HttpUtil.getInstance().post(refundUrl, requestLink, "application/x-www-form-urlencoded");
		if(responseStr==null){
			res.setRefundResult(JDRefundResponse.REFUND_FAIL);
			res.setResultMsg("支付失败,请检查网络配置");
			return res;
		}
		Logger.info("result = "+responseStr);
		res.setRawData(responseStr);
		
		JSONObject json = JSONObject.fromObject(responseStr);
		String isSuccess = json.getString("is_success");
		if("N".equals(isSuccess)){//本次操作错误
			res.setRefundResult(JDRefundResponse.REFUND_FAIL);
			res.setResultMsg(json.getString("fail_reason"));
			return res;
		}
		// Reached for Y and for any other flag that is not N; getJSONObject and getInt throw if
		// data or a numeric status is missing.
		JSONObject data = json.getJSONObject("data");
		
		int status = data.getInt("status");
		if(status == 0){
			res.setRefundResult(JDRefundResponse.REFUND_SUCCESS);
			res.setResultMsg("退款成功");
		}
		else if(status == 1){
			res.setRefundResult(JDRefundResponse.REFUND_FAIL);
			res.setResultMsg("退款失败");
		}
		else if(status == 2){
			res.setRefundResult(JDRefundResponse.REFUND_UNKOWN);
			res.setResultMsg("退款处理中");
		}
		return res;
	}
	
}
