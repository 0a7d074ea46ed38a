/*
 * Holds the fields of a refund against an earlier transaction and builds the JSON object posted
 * for it. The refund carries its own number in RefundTxnNo and names the earlier transaction in
 * OrgTxnNo. The caller fills the fields through the setters and sets TxnType and Sign itself, then
 * calls getJson. The result carries all 16 fields, including the descriptions, ItemDetail and
 * RefundReason.
 */
package com.meldavo.ys.request;

import net.sf.json.JSONObject;

public class YsRefundRequest extends YsPayRequest{
    private String TxnType;
    private String PartnerID;
    private String ChannelID;
    private String Sign;
    /**
     * The number of this refund. A later YsRefundQueryRequest refers to a refund through its
     * OrgRefundTxnNo field.
     */
    private String RefundTxnNo;
    /**
     * The earlier transaction being refunded, under the same key name that YsReversalRequest and
     * YsSaleQueryRequest use.
     */
    private String OrgTxnNo;
    private String MerchantID;
    /**
     * Sent as the given string. Nothing here compares it with the original amount or checks its
     * format.
     */
    private String RefundAmt;
    private String CurrencyCode;
    private String TxnReqTime;
    private String CashierID;
    private String TerminalID;
    private String TxnLongDesc;
    private String TxnShortDesc;
    /**
     * The setter keeps the caller's array reference without copying it, so later edits to that
     * array reach getJson.
     */
    private String[] ItemDetail;
    private String RefundReason;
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
	public String getRefundTxnNo() {
		return RefundTxnNo;
	}
	public void setRefundTxnNo(String refundTxnNo) {
		RefundTxnNo = refundTxnNo;
	}
	public String getOrgTxnNo() {
		return OrgTxnNo;
	}
	public void setOrgTxnNo(String orgTxnNo) {
		OrgTxnNo = orgTxnNo;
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
	public String getRefundReason() {
		return RefundReason;
	}
	public void setRefundReason(String refundReason) {
		RefundReason = refundReason;
	}
	/**
	 * Reads from the argument rather than this, so b.getJson(a) serialises a. It writes 16 keys in
	 * three groups: four base values, eight non-empty ones and four optional ones.
	 */
	public JSONObject getJson(YsRefundRequest request) {
		JSONObject postData = new JSONObject();
		
		//基本参数
		postData.put("TxnType", request.getTxnType());
		postData.put("PartnerID", request.getPartnerID());
		postData.put("ChannelID", request.getChannelID());
		// Sign is copied as stored, and no value here is derived from the other fields.
		postData.put("Sign", request.getSign());
		
		//非空参数
		postData.put("RefundTxnNo", request.getRefundTxnNo());
		postData.put("OrgTxnNo", request.getOrgTxnNo());
		postData.put("MerchantID", request.getMerchantID());		
		postData.put("RefundAmt", request.getRefundAmt());
		postData.put("CurrencyCode", request.getCurrencyCode());
		postData.put("TxnReqTime",request.getTxnReqTime());
		postData.put("CashierID", request.getCashierID());
		postData.put("TerminalID", request.getTerminalID());
		
		//列表可选参数
		postData.put("TxnLongDesc", request.getTxnLongDesc());
		postData.put("TxnShortDesc", request.getTxnShortDesc());
		postData.put("ItemDetail",request.getItemDetail());
		// RefundReason is the optional key that only this request adds to the description and item
		// group.
		postData.put("RefundReason",request.getRefundReason());    
		
		return postData;	
	}

}
