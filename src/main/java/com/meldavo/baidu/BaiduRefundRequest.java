/*
 * Holds the parameters of a refund request and flattens them with getReqParaMap into a string map
 * keyed by parameter name, taking sp_no from the passed object's getMchId. Only the order number,
 * refund amount, refund time and refund number can be set; the other fields keep their initial
 * values. Fields never set still go into the map with null values.
 */
package com.meldavo.baidu;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @退款请求参数，具体参数根据文档进行填写
 *
 */
public class BaiduRefundRequest {	
		
	private String service_code	= "2";
	private String input_charset	= "1";
	private String sign_method	=  "1";
	private String output_type  = "1" ;		//0 页面1 json
	private String output_charset="1";		//0 gbk 1 utf8
	private String version		= "2";
	private String order_no;		
	private String return_url="http://www.test.com";
	private String return_method="1";
	private String cashback_amount;
	private String cashback_time;
	private String currency		= "1";
	private String sp_refund_no;	
	

	public void setTradeNo(String tno) {
		this.order_no = tno;		
	}
	public String getTradeNo() {
		return order_no;
	}
	public void setRefundFee(String price)
	{
		this.cashback_amount = price;
	}
	public String getRefundFee()
	{
		return cashback_amount;
	}
	public void setRefundTime(String time) {
		this.cashback_time = time;		
	}	
	public String getRefundTime() {
		return cashback_time;
	}
	public void setRefundNo(String rno) {
		this.sp_refund_no = rno;		
	}
	public String getRefundNo() {
		return sp_refund_no;
	}	
	public String getNotifyUrl() {
		return return_url;
	}

	/**
	 * 构造成map的格式
	 * @param pay
	 * @return
	 */
	public Map<String, String> getReqParaMap(Baidu pay)
	{
		// A new HashMap is made on each call, so the returned map can be changed without touching
		// this request.
		Map<String, String> sParaTemp = new HashMap<String, String>();
		sParaTemp.put("service_code",service_code);
		// pay must be non-null, since getMchId is called on it directly.
		sParaTemp.put("sp_no", pay.getMchId());
		sParaTemp.put("input_charset",input_charset);
		sParaTemp.put("sign_method",sign_method);
		sParaTemp.put("output_type",output_type);
		sParaTemp.put("output_charset",output_charset);
		sParaTemp.put("return_url",return_url );
		sParaTemp.put("return_method",return_method );
		sParaTemp.put("cashback_time",cashback_time );
		sParaTemp.put("order_no",order_no );
		sParaTemp.put("cashback_amount",cashback_amount );
		sParaTemp.put("currency",currency);
		sParaTemp.put("version",version);
		sParaTemp.put("sp_refund_no",sp_refund_no );
        return sParaTemp;
    }
    
}
