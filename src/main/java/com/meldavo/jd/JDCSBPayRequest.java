package com.meldavo.jd;

import java.util.HashMap;
import java.util.Map;

/**
 * 主扫（二维码）下单请求
 */
public class JDCSBPayRequest extends Request {

	private String merchant_no;// 商户号
	private String order_no;// 商户订单号
	private String amount;// 金额，单位分
	private String trade_name;// 商品名称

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
	public String getTrade_name() {
		return trade_name;
	}
	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}

	/**
	 * 请求参数（不含 sign 和 key）
	 */
	public Map<String,String> toMap(){
		Map<String,String> map = new HashMap<String,String>();
		map.put("merchant_no", merchant_no);
		map.put("order_no", order_no);
		map.put("amount", amount);
		map.put("trade_name", trade_name);
		return map;
	}
}
