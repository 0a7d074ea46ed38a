/*
 * Carries the outcome of a refund request: a result code, a message and the raw reply text.
 * refundResult is meant to be SUCCESS or FAIL and is set only through a protected setter, so only
 * from this package or a subclass.
 */
package com.meldavo.weixin;

public class WxOverSeaRefundResponse
{
  public static final String REFUND_SUCCESS = "SUCCESS";
  public static final String REFUND_FAIL = "FAIL";
  private String refundResult;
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

  protected void setRefundResult(String value)
  {
    this.refundResult = value;
  }

  public String getRefundResult()
  {
    return this.refundResult;
  }

  @Override
  public String toString()
  {
    // Omits rawData, giving e.g. "refundResult=SUCCESS,ResultMsg=OK".
    StringBuffer sb = new StringBuffer();
    sb.append("refundResult=").append(this.refundResult).append(",");
    sb.append("ResultMsg=").append(this.resultMsg);
    return sb.toString();
  }
}
