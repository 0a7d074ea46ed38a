/*
 * Holds a JSAPI request for a payer given by openid, together with local settings (cert password
 * and file, timeout, retry interval) kept beside the fields that are sent. The constructor fixes a
 * random 10-character nonce. getMap then reflects over every declared field, keys each by its
 * XMLName or field name, skips nulls and strips the local settings, so the order fields and the
 * fixed trade_type remain. Values set after getMap are absent from a map already returned.
 */
package com.meldavo.cib.request;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CIBJSPayRequest implements WxPayRequest {

	/**
	 * Although static, it is listed by getDeclaredFields and read by field.get(this), so every map
	 * carries trade_type=JSAPI.
	 */
	@XMLName(name = "trade_type")
	protected static final String trade_type = "JSAPI";
	
	/**
	 * Null until setOpenid is called, and getMap skips null values, so until then the map has no
	 * "openid" key.
	 */
	@XMLName(name = "openid")
	protected String openid;
	
	protected String notify_url = "www.test.com";
	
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
	
	protected String certPassword = "";
	
	protected String time_start = "";
	
	protected String time_expire = "";
	

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setTradeTime(String time){
		this.time_start = time;
	}
	
	public void setExpireTime(String time){
		this.time_expire = time;
	}
	
	public CIBJSPayRequest() {
		super();
		this.nonce_str = RandomStringGenerator.getRandomStringByLength(10);
	}

	public void setCertPassword(String value) {
		this.certPassword = value;
	}
	
	public String getCertPassword() {
		return this.certPassword;
	}

	/**
	 * 获取通知url
	 */
	public String getNotifyUrl() {
		return this.notify_url;
	}
	
	/**
	 * 设置通知url
	 */
	public void setNotifyUrl(String value) {
		this.notify_url = value;
	}
	
	public void setDeviceID(String value) {
		this.device_info = value;
	}
	
	public String getDeviceID() {
		return this.device_info;
	}
	
	/**
	 * Null by default, so getMap skips it anyway; once it is set, the explicit "certFile" removal
	 * keeps the File out of the map.
	 */
	protected File certFile;
	
	public void setCertFile(File certFile){
		this.certFile = certFile;
	}
	
	public File getCertFile(){
		return this.certFile;
	}
	
	public String getNounceStr() {
		return this.nonce_str;
	}
	
	public void setSign(String value) {
		this.sign = value;
	}
	
	public String getSign() {
		return this.sign;
	}
	
	public void setTradeName(String value) {
		this.body = value;
	}
	
	public String getTradeName() {
		return this.body;
	}
	
	public void setTradeNo(String value) {
		this.out_trade_no = value;
	}
	
	public String getTradeNo() {
		return this.out_trade_no;
	}
	
	public void setFee(String value) {
		this.total_fee = value;
	}
	
	public String getFee() {
		return this.total_fee;
	}
	
	public void setLocalIP(String value) {
		this.spbill_create_ip = value;
	}
	
	public String getLocalIP() {
		return this.spbill_create_ip;
	}

	/**
	 * getTimeOutSeconds returns this in seconds unchanged, while getRetryInterval converts its
	 * value to milliseconds.
	 */
	protected int timeOutSeconds = 60;
	
	public void setTimeOutSeconds(int seconds) {
		this.timeOutSeconds = seconds;
	}
	
	public int getTimeOutSeconds() {
		return this.timeOutSeconds;
	}
	
	protected int intervalSeconds = 5;
	
	public void setRetryInterval(int seconds) {
		this.intervalSeconds = seconds;
	}
	
	/**
	 * 重试间隔(毫秒)
	 */
	public int getRetryInterval() {
		// Converts seconds to milliseconds: the default 5 gives 5000; the int product wraps for
		// more than 2,147,483 seconds.
		return this.intervalSeconds * 1000;
	}
	
	/**
	 * 以XMLName(或字段名)为键收集非空字段, 并去掉仅本地使用的设置项
	 */
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		String key;
		Object value;
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// The int fields come back boxed as Integer, so they are never null and stay in
				// the map until the removals below.
				value = field.get(this);
				if (value != null) {
					XMLName xmlName = field.getAnnotation(XMLName.class);
					if (xmlName != null) key = xmlName.name();
					else key = field.getName();
					map.put(key, value);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// certPassword, certFile, timeOutSeconds and intervalSeconds are fields here, but
		// "listener" matches no field of this class.
		map.remove("listener");
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}

	/**
	 * Private, yet setAccessible lets getMap read it, so it is sent as "attach", with "" when
	 * unset.
	 */
	private String attach = "";

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

}
