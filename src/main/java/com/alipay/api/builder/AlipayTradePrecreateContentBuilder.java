/*
 * Holds the precreate biz_content as six optional strings, each set on its own.
 * RequestBuilder.toJsonString turns the non-null ones into JSON, and the barcode-payment builder
 * extends this class to reuse every field.
 */
package com.alipay.api.builder;

import com.google.gson.annotations.SerializedName;

/**
 * 统一收单线下交易预创建（alipay.trade.precreate，扫码支付）的 biz_content。
 */
public class AlipayTradePrecreateContentBuilder extends RequestBuilder {

	@SerializedName("out_trade_no")
	private String outTradeNo;

	/**
	 * The amount is kept as text, so "0.01" is sent exactly as given, with no rounding or format
	 * check.
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("subject")
	private String subject;

	@SerializedName("store_id")
	private String storeId;

	@SerializedName("terminal_id")
	private String terminalId;

	/**
	 * The Java name timeExpress is written under the key timeout_express, so renaming the field
	 * leaves the JSON unchanged.
	 */
	@SerializedName("timeout_express")
	private String timeExpress;

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setTimeExpress(String timeExpress) {
		this.timeExpress = timeExpress;
	}
}
