/*
 * Extends the common result with a status code and the raw request that was sent, and starts with
 * tradeResult set to UNKNOW so an unparsed reply is never read as success or failure.
 */
package com.meldavo.its.response;

/**
 * D0支付返回结果值
 *
 */
public class D0PayResponse extends CommonResponse {
	

	/**
	 * Status codes to compare statusCode against; three distinct codes are named as processing.
	 */
	public static final String CODE_SUCCESS = "000000";
	
	public static final String CODE_BEGIN = "100000";
	
	public static final String CODE_PROCESSING = "200000";
	
	public static final String CODE_PROCESSING_2 = "251000";
	
	public static final String CODE_PROCESSING_3 = "351000";
	
	public static final String CODE_FAIL = "359000";
	
	/**请求的原始数据*/
	private String requestRawData;
	
	public D0PayResponse() {
		super();
		super.setTradeResult(UNKNOW);
	}
	
	/**银联的交易状态码*/
	private String statusCode;

	public String getRequestRawData() {
		return requestRawData;
	}

	public void setRequestRawData(String requestRawData) {
		this.requestRawData = requestRawData;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	
	
}
