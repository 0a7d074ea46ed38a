package com.meldavo.wft.response;

/**
 * 订单查询返回. trade_state: SUCCESS, NOTPAY, USERPAYING, CLOSED, PAYERROR, REFUND.
 */
public class WFTQueryResponse extends WFTTradeResponse {

	private String trade_state;

	private String total_fee;

	public String getTrade_state() {
		return trade_state;
	}

	public String getTotal_fee() {
		return total_fee;
	}
}
