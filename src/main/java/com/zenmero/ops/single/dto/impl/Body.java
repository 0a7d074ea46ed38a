/*
 * Holds the merchant number and merchant order number shared by the request and response bodies
 * that extend it; getters serve IBody and setters fill each field.
 */
package com.zenmero.ops.single.dto.impl;

import com.zenmero.ops.single.dto.IBody;

/**
 * <p> 报文体公共部分：商户号与商户订单号
 */
public abstract class Body implements IBody {

	/** 商户号 */
	private String mchtId;

	/** 商户订单号 */
	private String mchtOrderNo;

	@Override
	public String getMchtId() {
		return mchtId;
	}

	public void setMchtId(String mchtId) {
		this.mchtId = mchtId;
	}

	@Override
	public String getMchtOrderNo() {
		return mchtOrderNo;
	}

	public void setMchtOrderNo(String mchtOrderNo) {
		this.mchtOrderNo = mchtOrderNo;
	}
}
