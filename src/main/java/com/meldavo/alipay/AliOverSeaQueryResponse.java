/*
 * Holds the reply to a trade query with two separate status strings, queryResult and tradeStatus,
 * each matched by a group of constants. It also keeps a message, the raw reply, the trade number,
 * the buyer id, an exchange rate, the cnyAmount value and the pay type. The two ids default to
 * empty strings and the type to PAY_TYPE_CN. Every setter is public, and setResultMsg stores the
 * output of UtilCode.getCodeMsg rather than its argument.
 */
package com.meldavo.alipay;

import com.meldavo.alipay.util.UtilCode;

public class AliOverSeaQueryResponse {
	/**
	 * By name, the QUERY_ constants pair with queryResult and the trade constants below with
	 * tradeStatus; neither setter checks its argument against them.
	 */
	public final static java.lang.String QUERY_SUCCESS = "SUCCESS";
	public final static String QUERY_FAIL = "FAIL";
	public final static String QUERY_EXCEPTION = "PROCESS_EXCEPTION";

	public final static String TRADE_SUCCESS = "TRADE_SUCCESS";
	public final static String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
	public final static String TRADE_CLOSED = "TRADE_CLOSED";

    public static final String PAY_TYPE_HK = "ALIPAYHK";
    public static final String PAY_TYPE_CN = "ALIPAYCN";
    
	private String queryResult;
	private String tradeStatus;
	private String resultMsg;
	private String rawData;
    /**
     * The empty-string defaults make the getters return "" instead of null when a reply lacks
     * these ids.
     */
    private java.lang.String alipayTradeNo = "";
	private java.lang.String buyerLoginId = "";
    private java.lang.String exchangeRate;
    private java.lang.String cnyAmount;
    /**
     * Stays PAY_TYPE_CN unless setAlipayType replaces it.
     */
    private java.lang.String alipayType = PAY_TYPE_CN;

	public String getBuyerLoginId() {
		return buyerLoginId;
	}

	public void setBuyerLoginId(String buyerLoginId) {
		this.buyerLoginId = buyerLoginId;
	}

	public String getAlipayTradeNo() {
		return alipayTradeNo;
	}

	public void setAlipayTradeNo(String alipayTradeNo) {
		this.alipayTradeNo = alipayTradeNo;
	}

	public java.lang.String getRawData() {
		return rawData;
	}

	public void setRawData(java.lang.String rawData) {
		this.rawData = rawData;
	}

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String value) {
		this.queryResult = value;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String value) {
		this.tradeStatus = value;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String value) {
		value = UtilCode.getCodeMsg(value);
		this.resultMsg = value;
	}

	/**
	 * The exchange rate, amount, pay type and trade number are left out; a fresh object prints
	 * "queryResult=null,tradeStatus=null,resultMsg=null,buyerLoginId=".
	 */
	public String toString() {
		return "queryResult=" + this.queryResult + ",tradeStatus="
				+ this.tradeStatus + ",resultMsg=" + this.resultMsg
				+ ",buyerLoginId=" + this.buyerLoginId;
	}

    public java.lang.String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(java.lang.String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public java.lang.String getCnyAmount() {
        return cnyAmount;
    }

    public void setCnyAmount(java.lang.String cnyAmount) {
        this.cnyAmount = cnyAmount;
    }

    public java.lang.String getAlipayType() {
        return alipayType;
    }

    public void setAlipayType(java.lang.String alipayType) {
        this.alipayType = alipayType;
    }
    
    

}
