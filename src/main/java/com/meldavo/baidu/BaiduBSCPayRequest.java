/*
 * Holds the parameters of a pay request and flattens them into a string map with getPayParaMap.
 * Callers fill the trade fields through setters first, because the map is built from whatever the
 * fields hold at call time. Split-profit data goes in only when a sub merchant id was set.
 * Building the map also stores the composed profit_solution, so getProfitSolution returns null
 * until getPayParaMap has run.
 */
package com.meldavo.baidu;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @两个扫支付请求参数，具体参数根据文档进行填写
 *
 */
public class BaiduBSCPayRequest {	
	
	private String service_code = "1";
	private String order_create_time;
	private String expire_time;
	private String order_no;
	private String goods_name;
	private String total_amount;
	private String currency		= "1";
	private String input_charset	= "1";
	private String version		= "2";
	private String sign_method	=  "1";
	private String pay_code;
	private String profit_type = "1";
	private String subMchId;
	private String profitFeeType = "1";
	private String profitFee;
	private String profit_solution;
	private String notifyUrl;
	private String profitFeeRate;
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public String getProfitSolution() {
		return profit_solution;
	}
	public void setProfitFee(String fee)
	{
		profitFee = fee;
	}
	public void setProfitFeeRate(String rate)
	{
		profitFeeRate = rate;
	}
	public void setSplitFeeType(String type)
	{
		profitFeeType = type;
	}
	public void setSubMchId(String id)
	{
		subMchId = id;
	}
	public void setTradeTime(String time) {
		this.order_create_time = time;		
	}
	public void setExpireTime(String time) {
		this.expire_time = time;		
	}	
	public void setTradeNo(String no) {
		this.order_no = no;		
	}	
	public String getTradeNo() {
		return order_no;
	}	
	public void setTradeName(String name) {
		this.goods_name = name;		
	}	
	public String getTradeName() {
		return goods_name;
	}
	public void setPayCode(String code) {
		this.pay_code = code;		
	}	
	public String getPayCode() {
		return pay_code;
	}
	public void setFee(String fee) {
		this.total_amount = fee;		
	}
	public String getFee() {
		return total_amount;
	};
	
	private int timeOutSeconds = 60;
	public void setTimeOutSeconds(int second) {
		timeOutSeconds = second;		
	}	
	public int getTimeOutSeconds() {
		return timeOutSeconds;
	}
	
	private int intervalSeconds = 5;
	public void setRetryInterval(int second) {
		intervalSeconds = second;		
	}	
	// 返回毫秒
	public int getRetryInterval() {
		// Seconds times 1000, so the default 5 gives 5000; this is int arithmetic and overflows
		// above 2147483 seconds.
		return intervalSeconds*1000;
	}
	/**
	 * 构造成map的格式
	 * @param pay
	 * @return
	 */
	public Map<String, String> getPayParaMap(Baidu pay)
	{	
		// A new HashMap is made on each call; it keeps no key order and accepts nulls, so fields
		// never set, such as expire_time, still appear as keys with null values.
		Map<String, String> sParaTemp = new HashMap<String, String>();
		sParaTemp.put("service_code",service_code);
		// pay must be non-null, since getMchId is called on it directly.
		sParaTemp.put("sp_no", pay.getMchId());
		sParaTemp.put("input_charset",input_charset);
		sParaTemp.put("sign_method",sign_method);
		sParaTemp.put("order_create_time",order_create_time );
		sParaTemp.put("order_no",order_no);
		sParaTemp.put("goods_name",goods_name);
		sParaTemp.put("total_amount",total_amount);
		sParaTemp.put("currency",currency);
		sParaTemp.put("version",version);
		sParaTemp.put("pay_code",pay_code);
		sParaTemp.put("expire_time",expire_time);		
		// notifyUrl is sent under the return_url key.
		sParaTemp.put("return_url",notifyUrl);		
		// Without a sub merchant id, neither profit_type nor profit_solution is put into the map.
		if(subMchId  != null)
		{
			sParaTemp.put("profit_type", profit_type);	
			if("1".equals(profitFeeType))
			{
				// Fee type "1" uses profitFee; for example, subMchId M01 with fee 100 gives
				// 1^M01^1^100^ followed by the fixed name segment.
				profit_solution = profit_type + "^" + subMchId + "^" + profitFeeType + "^" + profitFee+ "^示例商户";
			}else if("2".equals(profitFeeType))
			{
				// Fee type "2" puts profitFeeRate in the fourth segment instead; for any other
				// type, profit_solution keeps its earlier value, which is null on a first call.
				profit_solution = profit_type + "^" + subMchId + "^" + profitFeeType + "^" + profitFeeRate+ "^示例商户";
			}
			sParaTemp.put("profit_solution", profit_solution);	
		}
		return sParaTemp;
    }
}
