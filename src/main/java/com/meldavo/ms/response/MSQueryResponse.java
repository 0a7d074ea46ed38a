/*
 * Carries the result of a query, refund or similar call as plain String properties on top of
 * MSBaseResponse. The oriResp type, code and message travel together and are kept separate from
 * the inherited tradeResult. Amounts such as totalAmount, buyerPayAmount and pointAmount stay as
 * unparsed text, so any arithmetic or comparison is left to the caller.
 */
package com.meldavo.ms.response;

/**
 * 银盛查询/退款等交易返回（扫码或者收银台）
 */
public class MSQueryResponse extends MSBaseResponse {
	//渠道号
	private String channelNo;
	//响应类型
	private String oriRespType;
	//响应码 
	private String oriRespCode;
	//响应信息
	private String oriRespMsg;
	//订单总金额 
	private String totalAmount;
	//用户支付金额
	private String buyerPayAmount;
	//储值卡贴息金额
	private String pointAmount;
	//门店编号
	private String storeId;
	/**
	 * Terminal identifier, stored next to storeId; no accessor checks, trims or formats it.
	 */
	private String terminalId;
	//买家用户唯一表示
	private String buyerId;
	//清算日期
	private String settleDate;
	//扩展域
	private String extend1;
	//扩展域
	private String extend2;
	//扩展域
	private String extend3;
	
	/**
	 *响应类型
	 */
	public String getOriRespType() {
		return oriRespType;
	}

	/**
	 *响应码 
	 */
	public String getOriRespCode() {
		return oriRespCode;
	}

	/**
	 * Message text that goes with oriRespCode and oriRespType; the three are set independently, so
	 * nothing here keeps them consistent.
	 */
	public String getOriRespMsg() {
		return oriRespMsg;
	}

	/**
	 *订单总金额 
	 */
	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 *用户支付金额 
	 */
	public String getBuyerPayAmount() {
		return buyerPayAmount;
	}

	/**
	 *储值卡贴息金额 
	 */
	public String getPointAmount() {
		return pointAmount;
	}

	/**
	 * 门店编号
	 */
	public String getStoreId() {
		return storeId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	/**
	 * 买家用户唯一表示
	 */
	public String getBuyerId() {
		return buyerId;
	}
	/**
	 * The channel number is declared here and in MSBSCPayResponse rather than in MSBaseResponse,
	 * so code holding only the base type cannot read it.
	 */
	public String getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	/**
	 * 清算日期
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**
	 * The three extension values are passed through unchanged; this class gives them no meaning.
	 */
	public String getExtend1() {
		return extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setOriRespType(String oriRespType) {
		this.oriRespType = oriRespType;
	}

	public void setOriRespCode(String oriRespCode) {
		this.oriRespCode = oriRespCode;
	}

	public void setOriRespMsg(String oriRespMsg) {
		this.oriRespMsg = oriRespMsg;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setBuyerPayAmount(String buyerPayAmount) {
		this.buyerPayAmount = buyerPayAmount;
	}

	public void setPointAmount(String pointAmount) {
		this.pointAmount = pointAmount;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	/**
	 * Accepts whatever text the caller supplies, with no date format enforced.
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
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
