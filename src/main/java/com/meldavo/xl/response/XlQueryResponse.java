/*
 * Holds the reply fields for a BUSICD_QUERY request, on top of the inherited payResult, resultMsg
 * and rawData. Like XlQueryRequest it has origOrderNum but no orderNum, and it has no txamt. The
 * constructor presets txndir to "A" and busicd to BUSICD_QUERY; all other fields start null, and
 * every accessor copies values unchanged.
 */
package com.meldavo.xl.response;

import com.meldavo.xl.request.XlPayRequest;

public class XlQueryResponse extends XlPayResponse {
	
	/**
	 * origOrderNum is the only order identifier this response can hold, matching the single
	 * identifier of XlQueryRequest.
	 */
	private String origOrderNum;
	private String txndir;
	private String busicd;
	/**
	 * respcd is independent of the inherited payResult; setting one leaves the other as it was.
	 */
	private String respcd;
	private String inscd;
	private String chcd;
	private String mchntid;
	private String channelOrderNum;
	private String consumerAccount;
	private String consumerId;
	private String errorDetail;
	private String sign;
	private String chcdDiscount;
	private String merDiscount;
	
	public String getOrigOrderNum() {
		return origOrderNum;
	}
	public void setOrigOrderNum(String origOrderNum) {
		this.origOrderNum = origOrderNum;
	}
	public String getTxndir() {
		return txndir;
	}
	public void setTxndir(String txndir) {
		this.txndir = txndir;
	}
	public String getBusicd() {
		return busicd;
	}
	public void setBusicd(String busicd) {
		this.busicd = busicd;
	}
	public String getRespcd() {
		return respcd;
	}
	public void setRespcd(String respcd) {
		this.respcd = respcd;
	}
	public String getInscd() {
		return inscd;
	}
	public void setInscd(String inscd) {
		this.inscd = inscd;
	}
	public String getChcd() {
		return chcd;
	}
	public void setChcd(String chcd) {
		this.chcd = chcd;
	}
	public String getMchntid() {
		return mchntid;
	}
	public void setMchntid(String mchntid) {
		this.mchntid = mchntid;
	}
	public String getChannelOrderNum() {
		return channelOrderNum;
	}
	public void setChannelOrderNum(String channelOrderNum) {
		this.channelOrderNum = channelOrderNum;
	}
	public String getConsumerAccount() {
		return consumerAccount;
	}
	public void setConsumerAccount(String consumerAccount) {
		this.consumerAccount = consumerAccount;
	}
	public String getConsumerId() {
		return consumerId;
	}
	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}
	public String getErrorDetail() {
		return errorDetail;
	}
	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getChcdDiscount() {
		return chcdDiscount;
	}
	public void setChcdDiscount(String chcdDiscount) {
		this.chcdDiscount = chcdDiscount;
	}
	public String getMerDiscount() {
		return merDiscount;
	}
	public void setMerDiscount(String merDiscount) {
		this.merDiscount = merDiscount;
	}
	/**
	 * These presets are ordinary fields, so a setter call made after construction replaces them,
	 * and busicd reads as BUSICD_QUERY only until then.
	 */
	public XlQueryResponse() {
		super();
		this.txndir="A";
		this.busicd=XlPayRequest.BUSICD_QUERY;
	}
}
