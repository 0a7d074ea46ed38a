/*
 * Adds the amount in fen to the inherited query fields and keeps the same cash root element for
 * JAXB.
 */
package com.meldavo.wft.request;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * D0 提现：商户号、提现单号（同查询）加提现金额
 */
@XmlRootElement(name = "cash")
public class WFTD0PayRequest extends WFTD0PayQueryRequest {

	/**
	 * 提现金额，单位分
	 */
	private String tranAmount;

	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}
}
