/*
 * Holds the fields of a request of the BUSICD_QUERY kind; unlike the cancel, refund and reversal
 * requests, it has no orderNum, only origOrderNum. Its constructor presets txndir to "Q" and
 * busicd to BUSICD_QUERY, and the remaining fields stay null until set. Every accessor stores and
 * returns its value unchanged.
 */
package com.meldavo.xl.request;

public class XlQueryRequest extends XlPayRequest {
	private String origOrderNum;
	private String txndir;
	private String busicd;
	private String sign;
	private String inscd;
	private String mchntid;
	private String terminalid;
	
	/**
	 * Both presets can still be replaced through the public setters after construction.
	 */
	public XlQueryRequest(){
		super();
		this.txndir="Q";
		this.busicd=BUSICD_QUERY;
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
	
	
}
