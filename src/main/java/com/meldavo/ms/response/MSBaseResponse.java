/*
 * Common base for the response types: keeps the raw message text, the trade result and a buyer
 * account, and defines SUCCESS, FAIL and UNKNOW as the result codes.
 */
package com.meldavo.ms.response;

/**
 * 返回结果基础类
 */
public class MSBaseResponse extends CommonHeaderResponse {

	/**
	 * 响应结果：success
	 */
	public static final String SUCCESS	= "SUCCESS";
	/**
	 * 响应结果：fail
	 */
	public static final String FAIL		= "FAIL";

	/**
	 * Third result code beside SUCCESS and FAIL; any check must use this exact spelling.
	 */
	public static final String UNKNOW	= "UNKNOW";
	/**
	 * 原始报文数据
	 */
	private String rawData;
	/**
	 * 交易结果：SUCCESS
	 */
	private String tradeResult;

	private String buyerAccount;
	
	public String getBuyerAccount() {
		return buyerAccount;
	}

	public void setBuyerAccount(String buyerAccount) {
		this.buyerAccount = buyerAccount;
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

}
