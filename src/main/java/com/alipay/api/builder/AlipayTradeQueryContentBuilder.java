/*
 * Query biz_content with the single key out_trade_no; if it is never set, toJsonString gives {}.
 */
package com.alipay.api.builder;

import com.google.gson.annotations.SerializedName;

/**
 * 统一收单线下交易查询（alipay.trade.query）的 biz_content。
 */
public class AlipayTradeQueryContentBuilder extends RequestBuilder {

	@SerializedName("out_trade_no")
	private String outTradeNo;

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
}
