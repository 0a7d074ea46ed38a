/*
 * Base holding the merchant number, order number and amount in cents, which toMap turns into the
 * map that JD joins and signs.
 */
package com.meldavo.jd;

import java.util.HashMap;
import java.util.Map;

public abstract class Request {

	private String merchant_no;// 商户号
	private String order_no;// 商户订单号
	private String amount;// 金额，单位分

	public String getMerchant_no() {
		return merchant_no;
	}
	public void setMerchant_no(String merchant_no) {
		this.merchant_no = merchant_no;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 请求参数（不含 sign 和 key）
	 */
	public Map<String,String> toMap(){
		// Unset fields are still put as keys with null values; the map holds no sign or key, which
		// JD appends itself.
		Map<String,String> map = new HashMap<String,String>();
		map.put("merchant_no", merchant_no);
		map.put("order_no", order_no);
		map.put("amount", amount);
		return map;
	}
}
