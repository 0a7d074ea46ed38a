/*
 * Holds the fields of a reversal of an earlier transaction and builds the JSON object posted for
 * it. It is the smallest of these requests, with nine fields and no cashier, terminal, description
 * or item values. The caller sets each field, TxnType and Sign included, then calls getJson with
 * the object to serialise.
 */
package com.meldavo.ys.request;

import net.sf.json.JSONObject;

public class YsReversalRequest extends YsPayRequest{
	
	private String TxnType;
	private String PartnerID;
	private String ChannelID;
	private String Sign;
	/**
	 * Names the transaction to reverse, under the same key as in YsRefundRequest and
	 * YsSaleQueryRequest.
	 */
	private String OrgTxnNo;
	private String MerchantID;
	private String TxnAmt;
	private String CurrencyCode;
	private String TxnReqTime;
	
	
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

	/**
	 * Reads from the argument rather than this, so pass the instance to send. It writes nine keys,
	 * four base values and five required ones, each named like its field.
	 */
	public JSONObject getJson(YsReversalRequest request) {
		JSONObject postData = new JSONObject();
		
		//基本参数
		postData.put("TxnType", request.getTxnType());
		postData.put("PartnerID", request.getPartnerID());
		postData.put("ChannelID", request.getChannelID());
		// Sign is copied as stored, so it has to be set before this call.
		postData.put("Sign", request.getSign());
		
		//必填参数
		postData.put("OrgTxnNo", request.getOrgTxnNo());
		postData.put("MerchantID", request.getMerchantID());		
		postData.put("TxnAmt", request.getTxnAmt());
		postData.put("CurrencyCode", request.getCurrencyCode());
		postData.put("TxnReqTime",request.getTxnReqTime());
		
		return postData;	
	}

}
