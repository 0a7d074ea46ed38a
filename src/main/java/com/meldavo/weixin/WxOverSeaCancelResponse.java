/*
 * Carries the outcome of a cancel request: a result code, a message and the raw reply text.
 * cancelResult is meant to be one of the two constants. Its setter is protected, so only this
 * package or subclasses can set it.
 */
package com.meldavo.weixin;

public class WxOverSeaCancelResponse
{
  public static final String CANCEL_SUCCESS = "SUCCESS";
  public static final String CANCEL_FAIL = "FAIL";
  private String cancelResult;
  private String resultMsg;
  private String rawData;

  public String getRawData()
  {
    return this.rawData;
  }

  public void setRawData(String rawData)
  {
    this.rawData = rawData;
  }

  public String getResultMsg()
  {
    return this.resultMsg;
  }

  public void setResultMsg(String message)
  {
    this.resultMsg = message;
  }

  protected void setCancelResult(String value)
  {
    this.cancelResult = value;
  }

  public String getCancelResult()
  {
    return this.cancelResult;
  }

  @Override
  public String toString()
  {
    // Shows only cancelResult and resultMsg, e.g. "cancelResult=FAIL,ResultMsg=..."; rawData is
    // left out.
    StringBuffer sb = new StringBuffer();
    sb.append("cancelResult=").append(this.cancelResult).append(",");
    sb.append("ResultMsg=").append(this.resultMsg);
    return sb.toString();
  }
}
