/*
 * Carries the outcome of a pay call to the listener interface, whose payResponse method takes this
 * type: a result flag, a message, the trade number and the raw reply. Setters fill it. The flag
 * setter is protected, and the message is replaced by UtilCode.getCodeMsg's output before it is
 * kept.
 */
package com.meldavo.alipay;

import com.meldavo.alipay.util.UtilCode;

public class AliOverSeaCSBPayResponse {
    
    public final static java.lang.String PAY_SUCCESS="SUCCESS";
    public final static java.lang.String PAY_OVER_TIME="OVER_TIME";
    public final static java.lang.String PAY_UNKNOW="UNKNOW";
    public final static java.lang.String PAY_FAIL="FAIL";

    private java.lang.String payResult;
    private java.lang.String resultMsg;
    /**
     * This field has no default, so getAlipayTradeNo returns null until it is set.
     */
    private java.lang.String alipayTradeNo;
    private java.lang.String rawData;
    
    
    public java.lang.String getAlipayTradeNo() {
        return alipayTradeNo;
    }

    public void setAlipayTradeNo(java.lang.String alipayTradeNo) {
        this.alipayTradeNo = alipayTradeNo;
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
     * Only the flag and the message are printed, so the trade number and raw data never appear; a
     * fresh object gives "PayResult=null,ResultMsg=null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PayResult=").append(payResult).append(",");
        sb.append("ResultMsg=").append(resultMsg);
        return sb.toString();
    }
    
}
