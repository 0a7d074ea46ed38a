/*
 * Holds the fields of a cashier-desk payment result on top of the shared result fields of
 * MSBaseResponse, as plain String properties read and written through accessors. Amounts and times
 * are kept as text with no parsing or checks; payTime follows yyyyMMddHHmmss.
 */
package com.meldavo.ms.response;

/**
 * 银盛收银台交易返回
 */
public class MSBSCPayResponse extends MSBaseResponse {
	//渠道号
	private String channelNo;
	//买家付款实际用户付款金额
	private String buyerPayAmount;
	//支付完成时间 yyyyMMddHHmmss
	private String payTime;
	//清算日期
	private String settleDate;
	//买家用户唯一标识
	private String buyerSeller;
	/**
	 * Three extension values whose meaning this class does not fix; they are stored and returned
	 * unchanged.
	 */
	private String extend1;
	private String extend2;
	private String extend3;
	
	/**
	 *买家付款实际用户付款金额
	 */
	public String getBuyerPayAmount() {
		return buyerPayAmount;
	}

	/**
	 *支付完成时间 
	 */
	public String getPayTime() {
		return payTime;
	}

	/**
	 *清算日期
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**
	 *买家用户唯一标识
	 */
	public String getBuyerSeller() {
		return buyerSeller;
	}
	/**
	 * The channel number is declared here and again in MSQueryResponse, not in the shared base
	 * class.
	 */
	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public void setBuyerPayAmount(String buyerPayAmount) {
		this.buyerPayAmount = buyerPayAmount;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public void setBuyerSeller(String buyerSeller) {
		this.buyerSeller = buyerSeller;
	}
	
	public String getExtend1() {
		return extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
}
