/*
 * Holds the fields of a request of the BSC_PAY kind as plain string properties with getters and
 * setters. The constructor presets busicd to BSC_PAY, and every other field starts null until set.
 * Only setTxamt changes its input: it passes the value through Utils.formatAmt before storing it.
 * XlPayRequest supplies only code constants and declares no fields, so each property here is
 * declared locally.
 */
package com.meldavo.xl.request;

import com.meldavo.xl.util.Utils;

public class XlBSCPayRequest extends XlPayRequest {
	
	private String orderNum;
	private String txndir;
	private String busicd ;
	private String sign;
	private String respcd;
	private String inscd;
	private String mchntid;
	private String terminalid;
	private String txamt;
	private String currency;
	private String goodsInfo;
	private String scanCodeId;
	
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
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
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
	 * The stored value is whatever Utils.formatAmt returns for the argument, so getTxamt can
	 * return something different from what was passed in.
	 */
	public void setTxamt(String txamt) {
		this.txamt = Utils.formatAmt(txamt);
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getGoodsInfo() {
		return goodsInfo;
	}
	public void setGoodsInfo(String goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public String getScanCodeId() {
		return scanCodeId;
	}
	public void setScanCodeId(String scanCodeId) {
		this.scanCodeId = scanCodeId;
	}
	/**
	 * Unlike the cancel, query, refund and reversal requests, this constructor does not preset
	 * txndir, which stays null until setTxndir is called.
	 */
	public XlBSCPayRequest(){
		super();
		this.busicd=BSC_PAY;
	}
}
