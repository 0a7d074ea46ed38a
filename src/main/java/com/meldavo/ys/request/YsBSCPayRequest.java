/*
 * Holds the fields of a pay request that carries a QR code and turns them into a JSON object for
 * posting. The caller fills the fields through the setters, TxnType and Sign included, since
 * nothing here sets or computes them, then calls getJson with the object to serialise. Every value
 * is a string except ItemDetail, which is an array, and no field is checked, defaulted or
 * converted on the way out.
 */
package com.meldavo.ys.request;

import net.sf.json.JSONObject;

/**
 * No field here has a starting value, unlike ChannelID in YsCSBPayRequest, so every field stays
 * null until its setter is called.
 */
public class YsBSCPayRequest extends YsPayRequest{
    private String TxnType;
    private String PartnerID;
    private String ChannelID;
    private String Sign;
    private String MerchantTxnNo;
    private String MerchantID;
    /**
     * QRCode is the field that sets this request apart from YsCSBPayRequest, and it goes out under
     * the key QRCode.
     */
    private String QRCode;
    /**
     * Amounts are kept as strings and sent exactly as given, so their format (units, decimal
     * places) is the caller's responsibility.
     */
    private String TxnAmt;
    private String CurrencyCode;
    private String TxnReqTime;
    private String PermitDisctAmt;
    private String CashierID;
    private String TerminalID;
    private String TxnLongDesc;
    private String TxnShortDesc;
    /**
     * The setter stores the caller's array reference as it is, so changes the caller makes to that
     * array later show up in the next getJson.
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
	public String getQRCode() {
		return QRCode;
	}
	public void setQRCode(String qRCode) {
		QRCode = qRCode;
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
	 * Reads every value from the request argument rather than from this object's own fields, so
	 * b.getJson(a) serialises a; pass the same instance to send its own values. It writes 16 keys,
	 * each spelled exactly like its field: four base values, nine non-empty ones and three
	 * optional ones.
	 */
	public JSONObject getJson(YsBSCPayRequest request) {
		JSONObject postData = new JSONObject();
		
		//基本参数
		postData.put("TxnType", request.getTxnType());
		postData.put("PartnerID", request.getPartnerID());
		postData.put("ChannelID", request.getChannelID());
		// Sign is copied as stored, and nothing here derives it from the other values, so it has
		// to be set before this call.
		postData.put("Sign", request.getSign());
		
		//非空参数
		postData.put("MerchantTxnNo", request.getMerchantTxnNo());
		postData.put("MerchantID", request.getMerchantID());		
		postData.put("QRCode", request.getQRCode());
		postData.put("TxnAmt",  request.getTxnAmt());
		postData.put("CurrencyCode",  request.getCurrencyCode());
		postData.put("TxnReqTime",request.getTxnReqTime());
		postData.put("PermitDisctAmt",  request.getPermitDisctAmt());
		postData.put("CashierID",  request.getCashierID());
		postData.put("TerminalID",  request.getTerminalID());
		
		//列表可选参数
		postData.put("TxnShortDesc",  request.getTxnShortDesc());    
		postData.put("TxnLongDesc",   request.getTxnLongDesc());
		// The String[] goes in as a single array value under one key and is not joined into one
		// string.
		postData.put("ItemDetail",   request.getItemDetail());
		return postData;
	}

}
