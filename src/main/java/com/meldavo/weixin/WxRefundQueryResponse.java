/*
 * Carries the outcome of a refund query: queryResult tells whether the query itself worked, and
 * refundResult gives the refund's state. A message, the raw reply and the platform trade number
 * come with them. Unlike the other response classes, every setter here is public.
 */
package com.meldavo.weixin;

public class WxRefundQueryResponse
{
  public static final String QUERY_SUCCESS = "SUCCESS";
  public static final String QUERY_FAIL = "FAIL";
  /**
   * REFUND_SUCCESS equals QUERY_SUCCESS and REFUND_FAIL equals QUERY_FAIL, so the field a value
   * came from decides its meaning.
   */
  public static final String REFUND_SUCCESS = "SUCCESS";
  public static final String REFUND_FAIL = "FAIL";
  public static final String REFUND_PROCESSING = "PROCESSING";
  public static final String REFUND_NOTSURE = "NOTSURE";
  public static final String REFUND_CHANGE = "CHANGE";
  private String queryResult;
  private String resultMsg;
  private String refundResult;
  private String rawData;
  private String weixinTradeNo;

  public String getWeixinTradeNo()
  {
    return this.weixinTradeNo;
  }

  public void setWeixinTradeNo(String weixinTradeNo)
  {
    this.weixinTradeNo = weixinTradeNo;
  }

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

  public String getRefundResult()
  {
    return this.refundResult;
  }

  public void setRefundResult(String value)
  {
    this.refundResult = value;
  }

  public void setResultMsg(String message)
  {
    this.resultMsg = message;
  }

  public void setQueryResult(String value)
  {
    this.queryResult = value;
  }

  public String getQueryResult()
  {
    return this.queryResult;
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("queryResult=").append(this.queryResult).append(",");
    sb.append("ResultMsg=").append(this.resultMsg).append(",");
    // The refund state is printed under the label "tradeStatus", e.g.
    // "queryResult=SUCCESS,ResultMsg=OK,tradeStatus=PROCESSING".
    sb.append("tradeStatus=").append(this.refundResult);
    return sb.toString();
  }
}
