/*
 * Holds the parameters of a pay request as protected fields and flattens them into a key/value map
 * by reflection in getMap. Each instance draws its nonce once, at construction. The setters only
 * store values, and getMap reads the fields as they stand at call time, so it must run after every
 * setter. The cert password, cert file, timeout and retry interval travel with the request but are
 * removed from the map.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WxBSCPayRequest implements WxPayRequest{
	
	@XMLName(name = "device_info")
	protected String device_info = "";
	@XMLName(name = "nonce_str")
	protected String nonce_str = "";
	protected String sign = "";
	protected String body = "";
	@XMLName(name = "out_trade_no")
	protected String out_trade_no = "";
	@XMLName(name = "total_fee")
	protected String total_fee = "";
	@XMLName(name = "spbill_create_ip")
	protected String spbill_create_ip = "";
	@XMLName(name = "auth_code")
	protected String auth_code = "";
	
	protected String certPassword = "";
	protected String certPath = "";
	protected File certFile;
	protected String time_start = "";
	protected String time_expire = "";
	
	public void setTradeTime(String time){
		this.time_start = time;
	}
	
	public void setExpireTime(String time){
		this.time_expire = time;
	}
	
	/**
	 * The nonce is fixed for the life of the object, so a request instance reused for a second
	 * call sends the same nonce.
	 */
	public WxBSCPayRequest() {
		nonce_str = RandomStringGenerator.getRandomStringByLength(10);
	}

	public void setCertFile(File certFile){
		this.certFile = certFile;
	}
	
	public File getCertFile(){
		return certFile;
	}
	
	public void setCertPassword(String value){
		this.certPassword = value;
	}
	
	public String getCertPassword(){
		return certPassword;
	}
	
	public void setDeviceID(String value){
		this.device_info = value;
	}
	
	public String getDeviceID(){
		return device_info;
	}
	
	public String getNounceStr(){
		return nonce_str;
	}
	
	public void setSign(String value){
		this.sign = value;
	}
	
	public String getSign(){
		return sign;
	}
	
	public void setTradeName(String value){
		this.body = value;
	}
	
	public String getTradeName(){
		return body;
	}
	
	public void setTradeNo(String value){
		this.out_trade_no = value;
	}
	
	public String getTradeNo(){
		return out_trade_no;
	}
	
	public void setFee(String value){
		this.total_fee = value;
	}
	
	public String getFee(){
		return total_fee;
	}
	
	public void setLocalIP(String value){
		this.spbill_create_ip = value;
	}
	
	public String getLocalIP(){
		return spbill_create_ip;
	}
	
	public void setPayCode(String value){
		this.auth_code = value;
	}
	
	public String getPayCode(){
		return auth_code;
	}

	protected int timeOutSeconds = 60;
	
	public void setTimeOutSeconds(int seconds){
		this.timeOutSeconds = seconds;
	}
	
	public int getTimeOutSeconds(){
		return timeOutSeconds;
	}
	
	protected int intervalSeconds = 5;
	
	public void setRetryInterval(int seconds){
		this.intervalSeconds = seconds;
	}
	
	/**
	 * The setter takes seconds but this returns milliseconds, so the default of 5 gives 5000.
	 */
	public int getRetryInterval(){
		return intervalSeconds * 1000;
	}
	
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		Field[] fields = this.getClass().getDeclaredFields();
		for(Field field : fields){
			try {
				Object obj = field.get(this);
				// Null fields are skipped, so certFile is absent until it is set, while
				// empty-string defaults are still added with the value "".
				if(obj != null){
					XMLName xmlName = field.getAnnotation(XMLName.class); 
					if(xmlName != null){
						map.put(xmlName.name(), obj);
					} else {
						map.put(field.getName(), obj);
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// These removals run after the loop, so the keys never reach the returned map. Every other
		// field, including time_start and time_expire, stays in the map even when it is empty. The
		// HashMap keeps no order.
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}

}
