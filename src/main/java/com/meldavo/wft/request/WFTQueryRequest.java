/*
 * Locates one order by merchant or platform order number; the public constructor presets
 * QUERY_SERVICE, while the protected one lets refund and refund-query subclasses supply their own
 * service.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 订单查询；也是退款、退款查询的基类（都按 out_trade_no 或 transaction_id 定位订单）
 */
public class WFTQueryRequest extends WFTTradeRequest {

	/**
	 * 商户订单号
	 */
	private String out_trade_no;
	/**
	 * 平台订单号
	 */
	private String transaction_id;

	public WFTQueryRequest() {
		super(WFTPay.QUERY_SERVICE);
	}

	protected WFTQueryRequest(String service) {
		super(service);
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}
}
