/*
 * Base of every gateway trade reply: its private fields have only getters, so they can only be
 * filled by code that writes fields directly, such as reflection.
 */
package com.meldavo.wft.response;

/**
 * 网关交易返回的公共字段，字段名即报文字段名（按字段名从返回报文填入）.
 * status 为 0 表示通讯成功，result_code 为 0 表示业务成功.
 */
public class WFTTradeResponse extends WFTPayResponse {

	private String status;

	private String message;

	private String result_code;

	private String err_code;

	private String err_msg;

	private String mch_id;

	private String out_trade_no;

	/**
	 * 平台订单号
	 */
	private String transaction_id;

	private String nonce_str;

	/**
	 * Holding this value verifies nothing; Signature.checkIsSignValidFromResponseString recomputes
	 * the signature from the raw reply XML.
	 */
	private String sign;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getResult_code() {
		return result_code;
	}

	public String getErr_code() {
		return err_code;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getSign() {
		return sign;
	}
}
