/*
 * Bestpay refund request. It names the original payment by oldOrderNo and oldOrderReqNo and gives
 * the refund its own refundReqNo and refundReqDate. All fields sit under @ApiField keys equal to
 * their names and have setters only, as in the payment and query requests.
 */
package com.meldavo.bestpay.request;

import com.meldavo.bestpay.map.ApiField;

/**
 * @Description: 翼支付退款请求
 */
public class BestpayRefundRequest extends BestpayRequest {

	@ApiField("merchantId")
	private String merchantId;
	//原订单号
	@ApiField("oldOrderNo")
	private String oldOrderNo;
	@ApiField("oldOrderReqNo")
	private String oldOrderReqNo;
	//退款流水号
	@ApiField("refundReqNo")
	private String refundReqNo;
	@ApiField("refundReqDate")
	private String refundReqDate;
	//退款金额，单位分
	@ApiField("transAmt")
	private String transAmt;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}
	public void setOldOrderReqNo(String oldOrderReqNo) {
		this.oldOrderReqNo = oldOrderReqNo;
	}
	public void setRefundReqNo(String refundReqNo) {
		this.refundReqNo = refundReqNo;
	}
	public void setRefundReqDate(String refundReqDate) {
		this.refundReqDate = refundReqDate;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
}
