/*
 * Builds a pay request that getMap flattens into a key/value map by reflection, with trade_type
 * set to "NATIVE" and notify_url preset. Construction draws the nonce and installs a default
 * listener that prints any non-null response. The listener, the cert data, the timeout and the
 * retry interval stay with the request but are removed from the map. The setters only store
 * values, so getMap must be called after they are done.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WxCSBPayRequest implements WxPayRequest {

	protected String notify_url = "www.test.com";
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

	protected String certPassword = "";
	protected String time_start = "";
	protected String time_expire = "";

	public void setTradeTime(String time) {
		this.time_start = time;
	}

	public void setExpireTime(String time) {
		this.time_expire = time;
	}

	/**
	 * The nonce stays fixed for this object's life. Installing the listener here means
	 * getWxCSBPayListener returns a non-null value unless null is passed to the setter.
	 */
	public WxCSBPayRequest() {
		this.nonce_str = RandomStringGenerator.getRandomStringByLength(10);
		this.listener = new DefaultPayListener();
	}

	protected File certFile;

	public void setCertPassword(String value) {
		this.certPassword = value;
	}

	public String getCertPassword() {
		return certPassword;
	}

	public String getNotifyUrl() {
		return notify_url;
	}

	public void setNotifyUrl(String value) {
		this.notify_url = value;
	}

	public void setDeviceID(String value) {
		this.device_info = value;
	}

	public String getDeviceID() {
		return device_info;
	}

	public void setCertFile(File certFile) {
		this.certFile = certFile;
	}

	public File getCertFile() {
		return certFile;
	}

	/**
	 * As a non-static inner class, each instance is bound to its enclosing request. It prints the
	 * response's toString and does nothing for null.
	 */
	protected class DefaultPayListener implements WxCSBPayListener {

		@Override
		public void payResponse(WxCSBPayResponse res) {
			if (res != null) {
				System.out.println(res.toString());
			}
		}
	}

	protected WxCSBPayListener listener;

	public WxCSBPayListener getWxCSBPayListener() {
		return listener;
	}

	public void setWxCSBPayListener(WxCSBPayListener listener) {
		this.listener = listener;
	}

	public String getNounceStr() {
		return nonce_str;
	}

	public void setSign(String value) {
		this.sign = value;
	}

	public String getSign() {
		return sign;
	}

	public void setTradeName(String value) {
		this.body = value;
	}

	public String getTradeName() {
		return body;
	}

	public void setTradeNo(String value) {
		this.out_trade_no = value;
	}

	public String getTradeNo() {
		return out_trade_no;
	}

	public void setFee(String value) {
		this.total_fee = value;
	}

	public String getFee() {
		return total_fee;
	}

	public void setLocalIP(String value) {
		this.spbill_create_ip = value;
	}

	public String getLocalIP() {
		return spbill_create_ip;
	}

	protected int timeOutSeconds = 60;

	public void setTimeOutSeconds(int seconds) {
		this.timeOutSeconds = seconds;
	}

	public int getTimeOutSeconds() {
		return timeOutSeconds;
	}

	protected int intervalSeconds = 5;

	public void setRetryInterval(int seconds) {
		this.intervalSeconds = seconds;
	}

	public int getRetryInterval() {
		// Returns milliseconds from a value set in seconds, so the default of 5 gives 5000.
		return intervalSeconds * 1000;
	}

	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				Object obj = field.get(this);
				// Null fields are skipped, so certFile is left out until it is set. Empty strings,
				// such as an unset body, are added as "".
				if (obj != null) {
					XMLName xmlName = field.getAnnotation(XMLName.class);
					if (xmlName != null) {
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
		// Removing these after the loop keeps the listener object, the password, the cert file and
		// both timing settings out of the returned map. The map itself has no order.
		map.remove("listener");
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}
}
