/*
 * Bestpay order query carrying the merchant ID, order number, request number and order date. Each
 * is under an @ApiField key equal to its field name, with setters but no getters.
 */
package com.meldavo.bestpay.request;

import com.meldavo.bestpay.map.ApiField;

/**
 * @Description: 翼支付订单查询请求
 */
public class BestpayQueryRequest extends BestpayRequest {

	@ApiField("merchantId")
	private String merchantId;
	@ApiField("orderNo")
	private String orderNo;
	@ApiField("orderReqNo")
	private String orderReqNo;
	@ApiField("orderDate")
	private String orderDate;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderReqNo(String orderReqNo) {
		this.orderReqNo = orderReqNo;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
}
