/*
 * Holds the fields of a transaction query result as strings, alongside request and response text
 * and a second code and message pair. Every field is null until set except ticketAt, which starts
 * at "0". No field is parsed, validated or derived from another, so any arithmetic or status check
 * happens in the caller.
 */
package com.meldavo.unionpay.response;

public class QueryTransResponse {
	/**
	 * respCd and msg are kept apart from transRespCd and transMsg further down, and the class
	 * never copies one pair into the other.
	 */
	private String respCd;
	private String msg;
	private String transSeq;
	private String pan;
	private String qrCode;
	private String oriTransId;
	private String mchntCd;
	private String mchntNm;
	/**
	 * Nothing here relates amount to transAt or checks that either one is numeric.
	 */
	private String amount;
	private String transAt;
	/**
	 * Starting at "0" means getTicketAt returns null only after an explicit setTicketAt(null), so
	 * a record where it was never set parses as 0 and not as an error.
	 */
	private String ticketAt = "0";
	private String submitTime;
	private String ticketInfo;
	private String ticketDesc;
	private String settleDate;
	
	/**
	 * requestData and responseData are set and read on their own, apart from the parsed fields
	 * above.
	 */
	private String requestData;
	private String responseData;
	
	private String transRespCd;
	private String transMsg;

	public String getRequestData() {
		return requestData;
	}
	
	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}
	
	public String getResponseData() {
		return responseData;
	}
	
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	
	public String getRespCd() {
		return respCd;
	}

	public void setRespCd(String respCd) {
		this.respCd = respCd;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTransSeq() {
		return transSeq;
	}

	public void setTransSeq(String transSeq) {
		this.transSeq = transSeq;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getOriTransId() {
		return oriTransId;
	}

	public void setOriTransId(String oriTransId) {
		this.oriTransId = oriTransId;
	}

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getMchntNm() {
		return mchntNm;
	}

	public void setMchntNm(String mchntNm) {
		this.mchntNm = mchntNm;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTransAt() {
		return transAt;
	}

	public void setTransAt(String transAt) {
		this.transAt = transAt;
	}

	public String getTicketAt() {
		return ticketAt;
	}

	public void setTicketAt(String ticketAt) {
		this.ticketAt = ticketAt;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getTicketInfo() {
		return ticketInfo;
	}

	public void setTicketInfo(String ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public String getTicketDesc() {
		return ticketDesc;
	}

	public void setTicketDesc(String ticketDesc) {
		this.ticketDesc = ticketDesc;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getTransRespCd() {
		return transRespCd;
	}

	public void setTransRespCd(String transRespCd) {
		this.transRespCd = transRespCd;
	}

	public String getTransMsg() {
		return transMsg;
	}

	public void setTransMsg(String transMsg) {
		this.transMsg = transMsg;
	}
	
}
