/*
 * Holds the parameters of a pay request that also carries code settings (type, size, output type)
 * and a result listener, and flattens the trade fields into a string map with getReqParaMap. The
 * code settings, cancel number, timeout and retry interval are exposed through getters and are not
 * written into the map. Building the map fills order_create_time with the current time if it is
 * unset. When a sub merchant id is set, building the map also composes and stores profit_solution,
 * so getProfitSolution stays null until the map is built.
 */
package com.meldavo.baidu;

import com.meldavo.paytool.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @两个扫支付请求参数，具体参数根据文档进行填写
 *
 */
public class BaiduCSBPayRequest {	
	private String code_type 	= "0";
	private String code_size	= "2";
	private String output_type	= "1";
	private String service_code	= "1";
	private String order_create_time;
	private String order_no;
	private String goods_name;
	private String total_amount;
	private String currency		= "1";
	private String input_charset	= "1";
	private String version		= "2";
	private String sign_method	=  "1";
	private String pay_type	= "1";
	private String cancel_no;
	private String return_url = "http://www.test.com";
	private String profit_type = "1";
	private String subMchId;
	private String profitFeeType = "1";
	private String profitFee;
	private String profit_solution;
	private String expire_time;
	private String profitFeeRate;
	public void setExpireTime(String time) {
		this.expire_time = time;		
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
	/**
	 * listener for the payment result; a default one printing the result is created when none is set
	 */
	private BaiduCSBPayListener listener;
	/**
	 * Fallback listener: it ignores a null response and otherwise prints the response's toString
	 * to standard output.
	 */
	protected class DefaultPayListener implements BaiduCSBPayListener{
		public void payResponse(BaiduCSBPayResponse res)
		{
			if(res == null)
				return;
			System.out.println(res.toString());
		}
	}
	/**
	 * The created default is stored in listener, so later calls return that same instance.
	 */
	public BaiduCSBPayListener getPayListener() {
		if(listener == null)
			listener = new DefaultPayListener();
		return listener;
	}
	public String getCodeType() {
		return code_type;
	}
	public String getCodeSize() {
		return code_size;
	}
	public String getOutputType() {
		return output_type;
	}
	public void setOutputType(String type) {
		output_type = type;
	}
	public void setCancelNo(String cno)
	{
		cancel_no = cno;
	}
	public String getCancelNo()
	{
		return cancel_no;
	}	
	public void setTradeTime(String time) {
		order_create_time = time;
	}
	public String getTradeTime() {
		// Stamps the time once; later calls and getReqParaMap reuse the stored value, so the map
		// and this getter agree.
		if(order_create_time == null)
			order_create_time = Util.getCurrentTime();
		return order_create_time;
	}
	public void setTradeNo(String no)
	{
		order_no = no;
	}
	public String getTradeNo()
	{
		return order_no;
	}
	public void setTradeName(String tname)
	{
		goods_name = tname;
	}
	public String getTradeName()
	{
		return goods_name;
	}
	public void setFee(String fee)
	{
		total_amount = fee;
	}
	public String getFee()
	{
		return total_amount;
	}
	public void setNotifyUrl(String url)
	{
		return_url = url;
	}
	public String getNotifyUrl()
	{
		return return_url;
	}
	public String getPayType() {
		return pay_type;
	}
	public void setPayType(String pay_type) {
		this.pay_type = pay_type;
	}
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
		// Converts seconds to milliseconds, so the default 5 becomes 5000; the int multiplication
		// overflows above 2147483 seconds.
		return intervalSeconds*1000;
	}
	/**
	 * 构造成map的格式
	 * @param pay
	 * @return
	 */
	public Map<String, String> getReqParaMap(Baidu pay)
	{	
		// A new HashMap with no key order; unset fields such as expire_time or order_no are still
		// put, with null values.
		Map<String, String> sParaTemp = new HashMap<String, String>();
		sParaTemp.put("service_code",service_code);
		// pay must be non-null, since getMchId is called on it directly.
		sParaTemp.put("sp_no", pay.getMchId());
		// Goes through getTradeTime rather than the field, so a missing time is filled in and
		// kept.
		sParaTemp.put("order_create_time",getTradeTime() );
		sParaTemp.put("goods_name",goods_name);
		sParaTemp.put("input_charset", input_charset);
		sParaTemp.put("sign_method", sign_method);
		sParaTemp.put("order_no",order_no);
		sParaTemp.put("total_amount",total_amount );
		sParaTemp.put("return_url",return_url );
		sParaTemp.put("currency",currency);
		sParaTemp.put("version",version);
		sParaTemp.put("pay_type",pay_type );
		sParaTemp.put("expire_time",expire_time);		
		// profit_type and profit_solution are added only when a sub merchant id exists.
		if(subMchId  != null)
		{
			sParaTemp.put("profit_type", profit_type);
			
			if("1".equals(profitFeeType))
			{
				// Fee type "1": for example, subMchId M01 with profitFee 100 gives 1^M01^1^100^
				// plus the fixed name segment.
				profit_solution = profit_type + "^" + subMchId + "^" + profitFeeType + "^" + profitFee + "^示例商户";
			}else if("2".equals(profitFeeType))
			{
				// Fee type "2" takes profitFeeRate as the fourth segment; any other type leaves
				// profit_solution as it was, which is null if it was never composed.
				profit_solution = profit_type + "^" + subMchId + "^" + profitFeeType + "^" + profitFeeRate + "^示例商户";
			}
			// Prints the composed value to standard output on every map build that has a sub
			// merchant id.
			System.out.println("profit_solution = " + profit_solution);
			sParaTemp.put("profit_solution", profit_solution);			
		}
        return sParaTemp;
    }
    
}
