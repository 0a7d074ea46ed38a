/*
 * Holds the outcome of a pay call as strings: a result flag, a message, buyer and trade
 * identifiers, the pay type, the pay time, an exchange rate, the cnyAmount value and the raw reply
 * text. Values arrive through setters. setPayResult is protected, so only code in this package or
 * a subclass can set the flag. The message is replaced by what UtilCode.getCodeMsg returns before
 * it is stored. toString summarises just the buyer id, the flag and the message.
 */
package com.meldavo.alipay;

import com.meldavo.alipay.util.UtilCode;

public class AliOverSeaBSCPayResponse {
	/**
	 * Values meant for payResult, but setPayResult accepts any string, so nothing limits the field
	 * to these four.
	 */
	public final static java.lang.String PAY_SUCCESS="SUCCESS";
	public final static java.lang.String PAY_OVER_TIME="OVER_TIME";
	public final static java.lang.String PAY_UNKNOW="UNKNOW";
	public final static java.lang.String PAY_FAIL="FAIL";

    public static final String PAY_TYPE_HK = "ALIPAYHK";
    public static final String PAY_TYPE_CN = "ALIPAYCN";

	private java.lang.String payResult;
	private java.lang.String resultMsg;

	/**
	 * Both identifiers start as empty strings, so their getters return "" rather than null when no
	 * reply set them.
	 */
	private java.lang.String buyerLoginId = "";
	private java.lang.String alipayTradeNo = "";
	/**
	 * Defaults to PAY_TYPE_CN until setAlipayType replaces it; the setter accepts any string.
	 */
	private java.lang.String alipayType = PAY_TYPE_CN;
	
	private java.lang.String payTime;
    private java.lang.String exchangeRate;
    private java.lang.String cnyAmount;
	
	private java.lang.String rawData;

    
	public java.lang.String getBuyerLoginId() {
		return buyerLoginId;
	}

	public void setBuyerLoginId(java.lang.String buyerLoginId) {
		this.buyerLoginId = buyerLoginId;
	}

	public java.lang.String getAlipayTradeNo() {
		return alipayTradeNo;
	}

	public void setAlipayTradeNo(java.lang.String alipayTradeNo) {
		this.alipayTradeNo = alipayTradeNo;
	}

	public java.lang.String getPayTime() {
		return payTime;
	}

	public void setPayTime(java.lang.String payTime) {
		this.payTime = payTime;
	}

	public java.lang.String getRawData() {
		return rawData;
	}

	public void setRawData(java.lang.String rawData) {
		this.rawData = rawData;
	}

	public java.lang.String getResultMsg() {
		return resultMsg;
	}

	/**
	 * The stored message is whatever UtilCode.getCodeMsg returns for the argument, so getResultMsg
	 * may not return what was passed in.
	 */
	public void setResultMsg(java.lang.String message) {
		message = UtilCode.getCodeMsg(message);
		this.resultMsg = message;
	}

	protected void setPayResult(java.lang.String value) {
		this.payResult = value;
	}

	public java.lang.String getPayResult() {
		return payResult;
	}

	/**
	 * An unset flag or message is appended as "null", so a fresh object prints
	 * "buyerLoginId=,PayResult=null,ResultMsg=null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("buyerLoginId=").append(buyerLoginId).append(",");
		sb.append("PayResult=").append(payResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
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
