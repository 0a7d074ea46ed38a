/*
 * Result of a cancel call, holding the outcome string, a message and raw data; all setters are
 * public, and CANCEL_SUCCESS and CANCEL_FAIL give the outcome values.
 */
package com.meldavo.baidu;

/**
 * 
 * @撤销返回结果定义
 *
 */
public class BaiduCancelResponse {
	private String cancelResult;
	private String resultMsg;
	private String rawData;
	
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;		
	}
	public String getCancelResult() {
		return cancelResult;
	}
	public void setCancelResult(String status) {
		this.cancelResult = status;		
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;		
	}
	
	/**
	 * Prints cancelResult under the resultResult label, then resultMsg; rawData is left out.
	 */
	public String toString()
	{		 
		return "resultResult=" + cancelResult+"," 
				+"resultMsg=" + resultMsg;
	}
	
	public static final String CANCEL_SUCCESS = "SUCCESS";		//撤销成功	
	public static final String CANCEL_FAIL = "FAIL";				//撤销失败	
}
