/*
 * Holds the reply fields for a BUSICD_CSB_GET_QR request as string properties, on top of the
 * result fields inherited from XlPayResponse. It shares most fields with XlBSCPayResponse but has
 * qrcode and backUrl in place of consumerAccount and consumerId. Every getter and setter copies
 * values unchanged, including txamt, which is not passed through Utils.formatAmt.
 */
package com.meldavo.xl.response;

import com.meldavo.xl.request.XlPayRequest;

public class XlCSBPayResponse extends XlPayResponse {
	
	
	/**
	 * orderNum is the only order identifier here; unlike the cancel, query and refund responses,
	 * there is no origOrderNum.
	 */
	private String orderNum;
	private String txndir;
	private String busicd;
	private String respcd;
	private String inscd;
	private String chcd;
	private String mchntid;
	private String txamt;
	private String channelOrderNum;
	private String errorDetail;
	private String qrcode;
	private String backUrl;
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
	public void setTxamt(String txamt) {
		this.txamt = txamt;
	}
	public String getChannelOrderNum() {
		return channelOrderNum;
	}
	public void setChannelOrderNum(String channelOrderNum) {
		this.channelOrderNum = channelOrderNum;
	}
	public String getErrorDetail() {
		return errorDetail;
	}
	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public String getBackUrl() {
		return backUrl;
	}
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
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
	 * Only busicd is preset here; unlike the other response classes, txndir is not set to "A" and
	 * stays null until setTxndir is called.
	 */
	public XlCSBPayResponse() {
		super();
		this.busicd=XlPayRequest.BUSICD_CSB_GET_QR;
	}
}
