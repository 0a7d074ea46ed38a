/*
 * Withdrawal reply mapped by JAXB from a response root: it echoes the merchant number, withdrawal
 * number and amount and adds the state, next to the inherited isSuccess and errorMsg.
 */
package com.meldavo.wft.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * D0 提现返回，state 为提现状态（SUCCESS 表示已到账）.
 */
@XmlRootElement(name = "response")
public class WFTD0PayResponse extends WFTD0Response {

	private String merchantId;

	private String outTradeNo;

	/**
	 * Kept as the returned string; nothing here parses it as a number.
	 */
	private String tranAmount;

	private String state;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
