/*
 * Plain holder for a user-scanned payment response, with string constants for the call outcome and
 * the trade outcome, plus getters and setters for each field; it has no logic of its own.
 */
package com.meldavo.fomopay.response;

/**
 * Fomo用户扫码支付响应
 */
public class FomoBSCPayResponse {

	/**
	 * APICALL_SUCCESS and TRADE_SUCCESS are the same string, as are the two FAIL constants, so a
	 * value alone cannot tell which set it came from. Compare it against the constants that belong
	 * to the field being checked.
	 */
	public static final String APICALL_SUCCESS = "SUCCESS";
	
	public static final String APICALL_FAIL = "FAIL";
	
	public static final String TRADE_SUCCESS = "SUCCESS";

	public static final String TRADE_FAIL = "FAIL";

	/**
	 * The trade outcome has a third state, "UNKNOWN", besides success and fail, so a result that
	 * is not SUCCESS cannot be read as FAIL.
	 */
	public static final String TRADE_UNKNOWN = "UNKNOWN";



	private String result;

	private String resultMsg;

	private String tradeResult;

	private String mchtTradeNo;
	
	/**
	 * Three fields use snake_case names and the rest use camelCase; each is reached only through
	 * its own getter and setter.
	 */
	private String further_action_required;
	
	/**
	 * 交易币种
	 */
	private String cash_currency;
	
	/**
	 * 交易金额
	 */
	private String cash_amount;

	private String rawData;




	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getFurther_action_required() {
		return further_action_required;
	}

	public void setFurther_action_required(String further_action_required) {
		this.further_action_required = further_action_required;
	}

	public String getCash_currency() {
		return cash_currency;
	}

	public void setCash_currency(String cash_currency) {
		this.cash_currency = cash_currency;
	}

	public String getCash_amount() {
		return cash_amount;
	}

	public void setCash_amount(String cash_amount) {
		this.cash_amount = cash_amount;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getTradeResult() {
		return tradeResult;
	}

	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}

	public String getMchtTradeNo() {
		return mchtTradeNo;
	}

	public void setMchtTradeNo(String mchtTradeNo) {
		this.mchtTradeNo = mchtTradeNo;
	}
}
