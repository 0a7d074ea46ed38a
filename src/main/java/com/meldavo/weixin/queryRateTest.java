/*
 * Runs one exchange-rate query from the command line. It sets the API key on the client, fills a
 * request with the app, merchant, sub-merchant, date and currency values, then prints the reply's
 * status, message and raw text.
 */
package com.meldavo.weixin;

public class queryRateTest
{
	public static void main( String[] args )
  {
    WeixinOverSea weixin = new WeixinOverSea();
    WxQueryExchageRateRequest request = new WxQueryExchageRateRequest();
    // The key goes on the client object, while the identifying values go on the request.
    weixin.setKey("YOUR_API_KEY");
    request.setAppid("YOUR_APP_ID");
    request.setDate("20150807");
    request.setFee_type("CNY");
    request.setMch_id("YOUR_MCH_ID");
    request.setSub_mch_id("YOUR_SUB_MCH_ID");
    
    WxQueryExchageRateResponse res = weixin.queryExchageRate(request);
    System.out.println("请求状态："+res.getQueryResult());
    System.out.println("请求结果描述："+res.getResultMsg());
    System.out.println("返回原串："+res.getRawData());
  }
}
