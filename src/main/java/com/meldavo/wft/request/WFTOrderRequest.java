/*
 * Shared base of the order requests: each subclass passes its service name up through the
 * protected constructor, and this class adds the order number, description, amount, client IP and
 * notify URL.
 */
package com.meldavo.wft.request;

/**
 * 下单请求（扫码、公众号、刷卡）的公共字段
 */
public abstract class WFTOrderRequest extends WFTTradeRequest {

	/**
	 * 商户订单号
	 */
	private String out_trade_no;
	/**
	 * 商品描述
	 */
	private String body;
	/**
	 * 总金额，单位分
	 */
	private String total_fee;
	/**
	 * 终端 IP
	 */
	private String mch_create_ip;
	/**
	 * 通知地址
	 */
	private String notify_url;

	protected WFTOrderRequest(String service) {
		super(service);
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	/**
	 * Kept as a string in fen with no conversion or check here, so 1.50 yuan must be passed as
	 * "150".
	 */
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getMch_create_ip() {
		return mch_create_ip;
	}

	public void setMch_create_ip(String mch_create_ip) {
		this.mch_create_ip = mch_create_ip;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
}
