/*
 * Holds the fields of a query about an earlier refund and builds the JSON object posted for it.
 * The refund is named by OrgRefundTxnNo, alongside the merchant, amount, currency, time, cashier
 * and terminal values. The caller fills every field through the setters, TxnType and Sign
 * included, then calls getJson, and no field has a default or a check.
 */
package com.meldavo.ys.request;

import net.sf.json.JSONObject;

public class YsRefundQueryRequest extends YsPayRequest{
    private String TxnType;
    private String PartnerID;
    private String ChannelID;
    private String Sign;
    /**
     * Names the refund being queried. Together with RefundAmt, it is the only key that differs
     * from YsSaleQueryRequest, which sends OrgTxnNo and TxnAmt in their place.
     */
    private String OrgRefundTxnNo;
    private String MerchantID;
    /**
     * The amount is kept as a string and sent as given, with no parsing or format check.
     */
    private String RefundAmt;
    private String CurrencyCode;
    private String TxnReqTime;
    private String CashierID;
    private String TerminalID;
	public String getTxnType() {
		return TxnType;
	}
	public void setTxnType(String txnType) {
		TxnType = txnType;
	}
	public String getPartnerID() {
		return PartnerID;
	}
	public void setPartnerID(String partnerID) {
		PartnerID = partnerID;
	}
	public String getChannelID() {
		return ChannelID;
	}
	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}
	public String getSign() {
		return Sign;
	}
	public void setSign(String sign) {
		Sign = sign;
	}
	public String getOrgRefundTxnNo() {
		return OrgRefundTxnNo;
	}
	public void setOrgRefundTxnNo(String orgRefundTxnNo) {
		OrgRefundTxnNo = orgRefundTxnNo;
	}
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getRefundAmt() {
		return RefundAmt;
	}
	public void setRefundAmt(String refundAmt) {
		RefundAmt = refundAmt;
	}
	public String getCurrencyCode() {
		return CurrencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		CurrencyCode = currencyCode;
	}
	public String getTxnReqTime() {
		return TxnReqTime;
	}
	public void setTxnReqTime(String txnReqTime) {
		TxnReqTime = txnReqTime;
	}
	public String getCashierID() {
		return CashierID;
	}
	public void setCashierID(String cashierID) {
		CashierID = cashierID;
	}
	public String getTerminalID() {
		return TerminalID;
	}
	public void setTerminalID(String terminalID) {
		TerminalID = terminalID;
	}
	/**
	 * Reads from the argument rather than this, so pass the instance to send. It writes all 11
	 * fields, one key each, named like the fields, and this request has no optional or array
	 * values.
	 */
	public JSONObject getJson(YsRefundQueryRequest request) {
		JSONObject postData = new JSONObject();
		
		//基本参数
		postData.put("TxnType", request.getTxnType());
		postData.put("PartnerID", request.getPartnerID());
		postData.put("ChannelID", request.getChannelID());
		// Sign is copied as stored, so it must already be set, because nothing here computes it.
		postData.put("Sign", request.getSign());
		
		//非空参数
		postData.put("OrgRefundTxnNo", request.getOrgRefundTxnNo());
		postData.put("MerchantID", request.getMerchantID());			
		postData.put("RefundAmt", request.getRefundAmt());
		postData.put("CurrencyCode", request.getCurrencyCode());
		postData.put("TxnReqTime", request.getTxnReqTime());
		postData.put("CashierID", request.getCashierID());
		postData.put("TerminalID", request.getTerminalID());
		
		return postData;	  
	}
}
