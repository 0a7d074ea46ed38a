/*
 * Holds the fields of a request of the BUSICD_REFUND kind, with both orderNum and origOrderNum.
 * The constructor presets txndir to "Q" and busicd to BUSICD_REFUND, and every other field stays
 * null until set.
 */
package com.meldavo.xl.request;

import com.meldavo.xl.util.Utils;

/**
 * Refund request. Besides the two pay requests, it is the only request that carries an amount.
 */
public class XlRefundRequest extends XlPayRequest {
	
	private String orderNum;
	private String origOrderNum;
	private String txndir;
	private String busicd;
	private String sign;
	private String inscd;
	private String mchntid;
	private String terminalid;
	private String txamt;
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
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
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getInscd() {
		return inscd;
	}
	public void setInscd(String inscd) {
		this.inscd = inscd;
	}
	
	public String getMchntid() {
		return mchntid;
	}
	public void setMchntid(String mchntid) {
		this.mchntid = mchntid;
	}
	public String getTerminalid() {
		return terminalid;
	}
	public void setTerminalid(String terminalid) {
		this.terminalid = terminalid;
	}
	
	public String getTxamt() {
		return txamt;
	}
	/**
	 * Stores the output of Utils.formatAmt rather than the argument itself, so getTxamt returns
	 * the formatted value; the matching XlRefundResponse has no txamt field at all.
	 */
	public void setTxamt(String txamt) {
		this.txamt = Utils.formatAmt(txamt);
	}
	/**
	 * The presets are ordinary fields, so later setter calls override them.
	 */
	public XlRefundRequest(){
		super();
		this.txndir="Q";
		this.busicd=BUSICD_REFUND;
	}
	
}
