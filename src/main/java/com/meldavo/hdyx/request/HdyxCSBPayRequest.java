/*
 * Builds the form body for an order request. Every field, sign included, is set through setters.
 * getPostData then copies seven values into an insertion-ordered map, and toPostData writes them
 * as URL-encoded pairs with sign last. setSign must therefore be called before getPostData.
 */
package com.meldavo.hdyx.request;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下单请求，签名见 Hdyx.getOrderSign
 */
public class HdyxCSBPayRequest {

	private String tranCode;
	private String merchantId;
	private String merOrderNum;
	//金额，单位分
	private String totalAmt;
	//yyyyMMddHHmmss
	private String merTranDateTime;
	private String backNeed;
	//支付结果通知地址
	private String backURL;
	private String sign;

	public String getTranCode() {
		return tranCode;
	}

	public void setTranCode(String tranCode) {
		this.tranCode = tranCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerOrderNum() {
		return merOrderNum;
	}

	public void setMerOrderNum(String merOrderNum) {
		this.merOrderNum = merOrderNum;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getMerTranDateTime() {
		return merTranDateTime;
	}

	public void setMerTranDateTime(String merTranDateTime) {
		this.merTranDateTime = merTranDateTime;
	}

	public String getBackNeed() {
		return backNeed;
	}

	public void setBackNeed(String backNeed) {
		this.backNeed = backNeed;
	}

	public String getBackURL() {
		return backURL;
	}

	public void setBackURL(String backURL) {
		this.backURL = backURL;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPostData() {
		// LinkedHashMap keeps the put order, so the body always lists the keys in this order.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("tranCode", tranCode);
		map.put("merchantId", merchantId);
		map.put("merOrderNum", merOrderNum);
		map.put("totalAmt", totalAmt);
		map.put("merTranDateTime", merTranDateTime);
		map.put("backNeed", backNeed);
		// The form key is backUrl even though the field is backURL.
		map.put("backUrl", backURL);
		return toPostData(map, sign);
	}

	/**
	 * 表单 k=v&amp;...：map 中非空的值按顺序做 UTF-8 URL 编码，最后是 sign
	 */
	static String toPostData(Map<String, Object> map, String sign) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			// An empty string is not skipped and still yields "key=".
			if (e.getValue() != null) {
				sb.append(e.getKey()).append("=");
				// For example "a b&c" becomes "a+b%26c"; the key itself is not encoded.
				sb.append(URLEncoder.encode(e.getValue().toString(), StandardCharsets.UTF_8)).append("&");
			}
		}
		// sign is appended without URL encoding. With tranCode "01", totalAmt "100", sign "abc"
		// and the rest null, the result is "tranCode=01&totalAmt=100&sign=abc".
		return sb.append("sign=").append(sign).toString();
	}
}
