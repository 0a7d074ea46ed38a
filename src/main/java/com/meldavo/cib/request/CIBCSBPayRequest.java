/*
 * Holds a request with trade_type NATIVE and turns its fields into a key-value map for sending.
 * The constructor fixes a random 10-character nonce and setters fill the rest. getMap reads every
 * declared field by reflection when called, so values set later are absent from a map already
 * returned. certPassword is kept on the object for local use, and getMap strips it from the map.
 */
package com.meldavo.cib.request;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CIBCSBPayRequest implements WxPayRequest {

	/**
	 * Sent as-is under the key "notify_url" unless setNotifyUrl replaces it.
	 */
	protected String notify_url = "www.test.com";
	
	/**
	 * There is no setter, so every map from this class carries "NATIVE" for trade_type.
	 */
	protected String trade_type = "NATIVE";
	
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
	
	/**
	 * It has a getter and a setter, but getMap removes the "certPassword" key, so this value never
	 * reaches the map.
	 */
	protected String certPassword = "";
	
	protected String time_start = "";
	
	protected String time_expire = "";
	
	/**
	 * time_start and time_expire have no XMLName and are sent under their field names; they
	 * default to "", so both keys are present even when unset.
	 */
	public void setTradeTime(String time){
		this.time_start = time;
	}
	
	public void setExpireTime(String time){
		this.time_expire = time;
	}
	
	public CIBCSBPayRequest() {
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
	
	/**
	 * 设置设备号
	 */
	public void setDeviceID(String value) {
		this.device_info = value;
	}
	
	/**
	 * 获取设备号
	 */
	public String getDeviceID() {
		return this.device_info;
	}
	
	/**
	 * 获取随机字符串
	 */
	public String getNounceStr() {
		return this.nonce_str;
	}
	
	/**
	 * 设置签名
	 */
	public void setSign(String value) {
		this.sign = value;
	}
	
	/**
	 * 获取签名
	 */
	public String getSign() {
		return this.sign;
	}
	
	/**
	 * 设置商品名称
	 */
	public void setTradeName(String value) {
		this.body = value;
	}
	
	/**
	 * 获取商品名称
	 */
	public String getTradeName() {
		return this.body;
	}
	
	/**
	 * 设置商户订单号
	 */
	public void setTradeNo(String value) {
		this.out_trade_no = value;
	}
	
	/**
	 * 获取商户订单号
	 */
	public String getTradeNo() {
		return this.out_trade_no;
	}
	
	/**
	 * 设置价格
	 */
	public void setFee(String value) {
		this.total_fee = value;
	}
	
	/**
	 * 获取价格
	 */
	public String getFee() {
		return this.total_fee;
	}
	
	/**
	 * 设置终端IP
	 */
	public void setLocalIP(String value) {
		this.spbill_create_ip = value;
	}
	
	/**
	 * 获取终端IP
	 */
	public String getLocalIP() {
		return this.spbill_create_ip;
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
				// Suppresses Java access checks, so get succeeds for the private fields (version,
				// attach) and the protected ones alike.
				field.setAccessible(true);
				value = field.get(this);
				// Only null is skipped, not "", so a fresh instance maps each declared field
				// except certPassword, e.g. trade_type=NATIVE, version=1.0.4 and nonce_str set to
				// the generated value.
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
		// listener, certFile, timeOutSeconds and intervalSeconds are not fields of this class, so
		// here only the certPassword removal changes the map.
		map.remove("listener");
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}

	private String version = "1.0.4";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private String attach = "";

	public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

}
