/*
 * Holds the fields of a pay request that has no QR code field and builds the JSON object posted
 * for it. The caller fills the fields through the setters and sets Sign itself, then calls getJson
 * with the object to serialise. ChannelID is the only field with a starting value, so a request
 * that never calls setChannelID goes out on channel code "1".
 */
package com.meldavo.ys.request;

import net.sf.json.JSONObject;

public class YsCSBPayRequest extends YsPayRequest {
    private String TxnType;
    private String PartnerID;
    /**
     * Starts as CHANNEL_ALIPAY_v1 from YsPayRequest, and setChannelID replaces it, including with
     * null.
     */
    private String ChannelID = CHANNEL_ALIPAY_v1;
    private String Sign;
    private String MerchantTxnNo;
    private String MerchantID;
    private String TxnAmt;
    private String CurrencyCode;
    private String TxnReqTime;
    private String PermitDisctAmt;
    private String CashierID;
    private String TerminalID;
    private String TxnLongDesc;
    private String TxnShortDesc;
    /**
     * The setter keeps the caller's array reference without copying it, so later edits to that
     * array reach getJson.
     */
    private String[] ItemDetail;
    
    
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
	public String getMerchantTxnNo() {
		return MerchantTxnNo;
	}
	public void setMerchantTxnNo(String merchantTxnNo) {
		MerchantTxnNo = merchantTxnNo;
	}
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getTxnAmt() {
		return TxnAmt;
	}
	public void setTxnAmt(String txnAmt) {
		TxnAmt = txnAmt;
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
	public String getPermitDisctAmt() {
		return PermitDisctAmt;
	}
	public void setPermitDisctAmt(String permitDisctAmt) {
		PermitDisctAmt = permitDisctAmt;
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
	public String getTxnLongDesc() {
		return TxnLongDesc;
	}
	public void setTxnLongDesc(String txnLongDesc) {
		TxnLongDesc = txnLongDesc;
	}
	public String getTxnShortDesc() {
		return TxnShortDesc;
	}
	public void setTxnShortDesc(String txnShortDesc) {
		TxnShortDesc = txnShortDesc;
	}
	public String[] getItemDetail() {
		return ItemDetail;
	}
	public void setItemDetail(String[] itemDetail) {
		ItemDetail = itemDetail;
	}
	
	/**
	 * Like the other request classes, this reads from the argument and not from this, so pass the
	 * instance to send. It writes 14 keys, named like the fields, with no QRCode key.
	 */
	public JSONObject getJson(YsCSBPayRequest request){
		JSONObject postData = new JSONObject();
		
		postData.put("TxnShortDesc",request.getTxnShortDesc());
		postData.put("ItemDetail",request.getItemDetail());
		postData.put("TxnType",request.getTxnType());
		postData.put("TerminalID",request.getTerminalID());
		postData.put("TxnReqTime",request.getTxnReqTime());
		postData.put("MerchantID",request.getMerchantID());
		postData.put("MerchantTxnNo",request.getMerchantTxnNo());
		postData.put("CashierID",request.getCashierID());
		postData.put("PartnerID",request.getPartnerID());
		postData.put("CurrencyCode",request.getCurrencyCode());
		postData.put("ChannelID",request.getChannelID());
		// Sign is copied as stored, and no value here is computed from the other fields.
		postData.put("Sign",request.getSign());
		postData.put("TxnAmt",request.getTxnAmt());
		postData.put("PermitDisctAmt", request.getPermitDisctAmt());
				
		return postData;
		
	}
}
