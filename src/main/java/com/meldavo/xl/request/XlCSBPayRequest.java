package com.meldavo.xl.request;

import com.meldavo.xl.util.Utils;

/**
 * Request preset with busicd BUSICD_CSB_GET_QR: the reply carries a qrcode for the buyer to scan.
 * chcd names the wallet, ALIPAY_CSB or WECHAT_CSB.
 */
public class XlCSBPayRequest extends XlPayRequest {

	private String orderNum;
	private String txndir;
	private String busicd;
	private String inscd;
	private String chcd;
	private String mchntid;
	private String terminalid;
	private String txamt;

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
	 * Stored as Utils.formatAmt gives it, twelve digits, as in the BSC pay request.
	 */
	public void setTxamt(String txamt) {
		this.txamt = Utils.formatAmt(txamt);
	}
	public XlCSBPayRequest(){
		super();
		this.busicd=BUSICD_CSB_GET_QR;
	}
}
