/*
 * A query body carries the inherited merchant and order numbers plus a payment business type,
 * which is written only through its setter.
 */
package com.zenmero.ops.single.dto.impl.query.request;

import com.zenmero.ops.single.dto.impl.Body;

/**
 * <p> 单笔代付查询请求报文体：按商户订单号查询
 */
public class QueryRequestBody extends Body {

	/** 支付业务类型，如 SINGLE_PAY */
	private String paymentBusinessType;

	public void setPaymentBusinessType(String paymentBusinessType) {
		this.paymentBusinessType = paymentBusinessType;
	}
}
