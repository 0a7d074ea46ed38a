/*
 * Holds a cancel outcome as a result code, a message and raw data. The result code can be set only
 * from within this package or from a subclass, because its setter is protected.
 */
package com.meldavo.weixin;

public class WxCancelResponse{

	public static final String CANCEL_SUCCESS = "SUCCESS";
	public static final String CANCEL_FAIL = "FAIL";
	public static final String CANCEL_UNKNOW = "UNKNOW";

	private String cancelResult;
	private String resultMsg;
	private String rawData;

	public String getRawData() {
		return rawData;
	}
	
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	
	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String message){
		this.resultMsg = message;
	}

	protected void setCancelResult(String value){
		this.cancelResult = value;
	}

	public String getCancelResult(){
		return cancelResult;
	}

	/**
	 * Output has the form "cancelResult=FAIL,ResultMsg=..." with a lowercase first key, while the
	 * pay responses start with "PayResult=".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cancelResult=").append(cancelResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}

}
