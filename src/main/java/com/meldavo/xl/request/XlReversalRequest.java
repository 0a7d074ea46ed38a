/*
 * Holds the fields of a request of the BUSICD_REVERSAL kind as plain string properties with
 * pass-through getters and setters, including both origOrderNum and orderNum. It has no amount
 * field, and only the constructor does more than copy a value.
 */
package com.meldavo.xl.request;

public class XlReversalRequest extends XlPayRequest {
	
	private String origOrderNum;
	private String orderNum;
	private String txndir;
	private String busicd;
	private String sign;
	private String inscd;
	private String mchntid;
	private String terminalid;
	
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
	 * The "Q" txndir preset matches the one in the cancel, query and refund requests, while the
	 * BSC pay request leaves txndir null; the setters can overwrite both presets.
	 */
	public XlReversalRequest(){
		super();
		this.txndir="Q";
		this.busicd=BUSICD_REVERSAL;
	}
	
}
