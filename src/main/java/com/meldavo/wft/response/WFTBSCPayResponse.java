/*
 * Card-swipe pay reply adding the pay result, the need-query flag and the amount to the common
 * reply fields, all read-only.
 */
package com.meldavo.wft.response;

/**
 * 刷卡支付返回. pay_result 为 0 表示已支付；need_query 为 Y 表示结果未定，需查单.
 */
public class WFTBSCPayResponse extends WFTTradeResponse {

	private String pay_result;

	private String need_query;

	private String total_fee;

	public String getPay_result() {
		return pay_result;
	}

	public String getNeed_query() {
		return need_query;
	}

	public String getTotal_fee() {
		return total_fee;
	}
}
