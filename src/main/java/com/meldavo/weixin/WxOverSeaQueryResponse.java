/*
 * Carries the outcome of a trade query: whether the query itself worked (queryResult), the trade's
 * state (tradeStatus), a message, the raw reply, the platform trade number and an exchange rate.
 * queryResult and tradeStatus are separate, so a query can succeed while the trade is NOTPAY or
 * CLOSED.
 */
package com.meldavo.weixin;

public class WxOverSeaQueryResponse
{
  public static final String QUERY_SUCCESS = "SUCCESS";
  public static final String QUERY_FAIL = "FAIL";
  /**
   * QUERY_SUCCESS and TRADE_SUCCESS share the value "SUCCESS", so the field a value came from
   * decides what it means.
   */
  public static final String TRADE_SUCCESS = "SUCCESS";
  public static final String TRADE_REFUND = "REFUND";
  public static final String TRADE_NOTPAY = "NOTPAY";
  public static final String TRADE_CLOSED = "CLOSED";
  public static final String TRADE_REVOKED = "REVOKED";
  public static final String TRADE_USERPAYING = "USERPAYING";
  /**
   * NOPAY and NOTPAY are different strings, and only the one the reply actually holds will match.
   */
  public static final String TRADE_NOPAY = "NOPAY";
  public static final String TRADE_PAYERROR = "PAYERROR";
  private String queryResult;
  private String resultMsg;
  private String tradeStatus;
  private String rawData;
  private String weixinTradeNo;
  private String exchangeRate;//汇率
  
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

  public String getTradeStatus()
  {
    return this.tradeStatus;
  }

  public void setTradeStatus(String value)
  {
    this.tradeStatus = value;
  }

  public void setResultMsg(String message)
  {
    this.resultMsg = message;
  }

  /**
   * Only queryResult has a protected setter. tradeStatus and the other fields can be set by any
   * caller.
   */
  protected void setQueryResult(String value)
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
    // Gives e.g. "queryResult=SUCCESS,ResultMsg=OK,tradeStatus=NOTPAY"; rawData, the trade number
    // and the exchange rate are left out.
    StringBuffer sb = new StringBuffer();
    sb.append("queryResult=").append(this.queryResult).append(",");
    sb.append("ResultMsg=").append(this.resultMsg).append(",");
    sb.append("tradeStatus=").append(this.tradeStatus);
    return sb.toString();
  }

public String getExchangeRate() {
	return exchangeRate;
}

public void setExchangeRate(String value) {
	this.exchangeRate = value;
}
  
}
