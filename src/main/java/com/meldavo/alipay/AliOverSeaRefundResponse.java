/*
 * Stores the outcome of a refund call as a result string, a message taken from
 * UtilCode.getCodeMsg, and the raw reply, with public setters for all three.
 */
package com.meldavo.alipay;

import com.meldavo.alipay.util.UtilCode;

public class AliOverSeaRefundResponse {
	/**
	 * Candidate values for refundResult; setRefundResult accepts any string.
	 */
	public final static String REFUND_SUCCESS="SUCCESS";
	public final static String REFUND_FAIL="FAIL";
	public final static String REFUND_UNKNOW="UNKOWN";
	
	private String refundResult;
	private String resultMsg;
	private String rawData;
	
	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getRefundResult() {
		return refundResult;
	}

	public void setRefundResult(String value) {
		this.refundResult = value;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String value) {
		value = UtilCode.getCodeMsg(value);
		this.resultMsg = value;
	}
	
	public String toString() {
		return "resultResult=" + this.refundResult + ",resultMsg=" + this.resultMsg;
	}
	
}
