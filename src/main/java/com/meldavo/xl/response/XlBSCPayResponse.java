/*
 * Holds the reply fields for a BSC_PAY request as string properties, on top of the payResult,
 * resultMsg and rawData held by XlPayResponse. The constructor presets txndir to "A" and busicd to
 * XlPayRequest.BSC_PAY, so a fresh object carries the same busicd as the request before any setter
 * runs. Every other field stays null until its setter runs.
 */
package com.meldavo.xl.response;

import com.meldavo.xl.request.XlPayRequest;

public class XlBSCPayResponse extends XlPayResponse {
	
	
	private String orderNum;
	private String txndir;
	private String busicd;
	/**
	 * respcd is separate from the inherited payResult, and nothing in this class derives one from
	 * the other, so each stays null until it is set on its own.
	 */
	private String respcd;
	private String inscd;
	private String chcd;
	private String mchntid;
	private String txamt;
	private String channelOrderNum;
	private String consumerAccount;
	private String consumerId;
	private String errorDetail;
	private String sign;
	private String chcdDiscount;
	private String merDiscount;
	
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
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
	public String getTxamt() {
		return txamt;
	}
	/**
	 * Unlike XlBSCPayRequest.setTxamt, this setter stores the value as given, without
	 * Utils.formatAmt.
	 */
	public void setTxamt(String txamt) {
		this.txamt = txamt;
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
	 * The "A" preset differs from the "Q" used by the cancel, query, refund and reversal requests;
	 * the setters can still replace both presets.
	 */
	public XlBSCPayResponse() {
		super();
		this.txndir="A";
		this.busicd=XlPayRequest.BSC_PAY;
	}
}
