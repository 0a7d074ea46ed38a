/*
 * Refund biz_content made of the order number, the refund amount as text, and the store and
 * terminal IDs. The base toJsonString serialises it and leaves out unset keys.
 */
package com.alipay.api.builder;

import com.google.gson.annotations.SerializedName;

/**
 * 统一收单交易退款（alipay.trade.refund）的 biz_content。
 */
public class AlipayTradeRefundContentBuilder extends RequestBuilder {

	@SerializedName("out_trade_no")
	private String outTradeNo;

	@SerializedName("refund_amount")
	private String refundAmount;

	/**
	 * The store key here is alipay_store_id, whereas the precreate builder writes store_id.
	 */
	@SerializedName("alipay_store_id")
	private String alipayStoreId;

	@SerializedName("terminal_id")
	private String terminalId;

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setAlipayStoreId(String alipayStoreId) {
		this.alipayStoreId = alipayStoreId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
}
