/*
 * Carries the fields of a request of the BUSICD_CANCEL kind as plain string properties with
 * pass-through accessors, holding origOrderNum and orderNum as separate fields. The constructor
 * presets txndir to "Q" and busicd to BUSICD_CANCEL, and every other field stays null until its
 * setter runs.
 */
package com.meldavo.xl.request;

public class XlCancelRequest extends XlPayRequest {
	
	private String origOrderNum;
	private String txndir;
	private String busicd;
	private String sign;
	private String inscd;
	private String mchntid;
	private String terminalid;
	private String orderNum;
	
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
	
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * The presets are ordinary fields, so later calls to setTxndir or setBusicd still overwrite
	 * them.
	 */
	public XlCancelRequest(){
		super();
		this.txndir="Q";
		this.busicd=BUSICD_CANCEL;
	}
	
}
