/*
 * Holds a request's fields (device, order number, fee, IP, auth_code and more) and turns them into
 * a key-value map by reflection over the fields this class declares. The constructor fixes a
 * random 10-character nonce and setters fill the rest. getMap reads the fields when it is called,
 * so setters called afterwards do not change a map already returned.
 */
package com.meldavo.cib.request;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CIBBSCPayRequest implements WxPayRequest {
	
	@XMLName(name = "device_info")
	protected String device_info = "";
	
	@XMLName(name = "nonce_str")
	protected String nonce_str = "";
	
	/**
	 * Has no XMLName, so getMap keys it as "sign"; body and attach likewise go under their field
	 * names.
	 */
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

	protected String attach = "";

	public void setAttach(String attach) {
        this.attach = attach;
    }
	
	public CIBBSCPayRequest() {
		super();
		// There is no setter for the nonce, so this 10-character value stays fixed for the
		// object's life.
		this.nonce_str = RandomStringGenerator.getRandomStringByLength(10);
	}

	/**
	 * 设备号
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
	
	public void setSign(String value) {
		this.sign = value;
	}
	
	public String getSign() {
		return this.sign;
	}
	
	/**
	 * 商品名称
	 */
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
	
	public void setPayCode(String value) {
		this.auth_code = value;
	}
	
	public String getPayCode() {
		return this.auth_code;
	}

	/**
	 * 以XMLName(或字段名)为键收集非空字段, 并去掉仅本地使用的设置项
	 */
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		String key;
		Object value;
		// getClass() gives the runtime class and getDeclaredFields lists only that class's own
		// fields, so for a subclass only the subclass's fields are read.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				// The "" defaults are not null, so unset fields still enter the map; a fresh
				// instance maps device_info, nonce_str, sign, body, out_trade_no, total_fee,
				// spbill_create_ip, auth_code, attach and version.
				value = field.get(this);
				if (value != null) {
					XMLName xmlName = field.getAnnotation(XMLName.class);
					if (xmlName != null) key = xmlName.name();
					else key = field.getName();
					map.put(key, value);
				}
			} catch (IllegalArgumentException e) {
				// A field that cannot be read is skipped after the trace is printed, and the loop
				// goes on.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// No field here has any of these four names, so in this class the removals leave the map
		// unchanged.
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}

	/**
	 * Has no XMLName, so it is sent under the key "version" with "1.0.4" unless setVersion changes
	 * it.
	 */
	private String version = "1.0.4";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
