/*
 * Bestpay barcode payment request made of seven strings, each tagged with an @ApiField key equal
 * to its own field name and set through setters only. orderNo and orderReqNo are separate values.
 * orderDate follows yyyyMMddHHmmss, and transAmt is in fen, so "150" means 1.50 yuan.
 */
package com.meldavo.bestpay.request;

import com.meldavo.bestpay.map.ApiField;

/**
 * @Description: 翼支付条码付款请求
 */
public class BestBSCPayRequest extends BestpayRequest {

	@ApiField("merchantId")
	private String merchantId;
	//用户付款码
	@ApiField("barcode")
	private String barcode;
	@ApiField("orderNo")
	private String orderNo;
	@ApiField("orderReqNo")
	private String orderReqNo;
	//yyyyMMddHHmmss
	@ApiField("orderDate")
	private String orderDate;
	//金额，单位分
	@ApiField("transAmt")
	private String transAmt;
	@ApiField("goodsName")
	private String goodsName;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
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
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
}
