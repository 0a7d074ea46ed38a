/*
 * Builds a pay request of trade type "JSAPI" for the payer held in openid, and getMap flattens its
 * fields into a key/value map by reflection. Construction draws the nonce and installs a default
 * listener that prints any non-null response. The cert data, the listener, the timeout and the
 * retry interval stay with the request but are removed from the map. All setters must run before
 * getMap, which reads the fields as they stand.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WxJSPayRequest implements WxPayRequest {

	/**
	 * getMap still reads this static final field, because getDeclaredFields includes static fields
	 * and Field.get ignores the instance for them. As a result, "trade_type" mapped to "JSAPI"
	 * always appears in the map.
	 */
	@XMLName(name = "trade_type")
	protected static final String trade_type = "JSAPI";

	// 付款人微信号
	@XMLName(name = "openid")
	protected String openid;

	protected String notify_url = "www.test.com"; /* 异步通知URL */

	@XMLName(name = "device_info")
	protected String device_info = ""; /* 设备号*/

	@XMLName(name = "nonce_str")
	protected String nonce_str = ""; /* 随机字符串 */

	protected String sign = ""; /* 签名 */

	protected String body = ""; /* 商品描述 */

	@XMLName(name = "out_trade_no")
	protected String out_trade_no = ""; /* 商户订单号 */

	@XMLName(name = "total_fee")
	protected String total_fee = ""; /* 总金额 */

	@XMLName(name = "spbill_create_ip")
	protected String spbill_create_ip = ""; /* 终端IP */

	protected String certPassword = "";

	protected String time_start = ""; /* 交易起始时间 */

	protected String time_expire = ""; /* 交易结束时间 */

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setTradeTime(String time) {
		this.time_start = time;
	}

	public void setExpireTime(String time) {
		this.time_expire = time;
	}

	public WxJSPayRequest() {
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
	 * It implements WxCSBPayListener and takes a WxCSBPayResponse even in this request type. It
	 * prints the response and does nothing for null.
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

	/**
	 * Seconds go in and milliseconds come out, so setRetryInterval(3) makes this return 3000.
	 */
	public int getRetryInterval() {
		return intervalSeconds * 1000;
	}

	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				Object obj = field.get(this);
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
		// These keys are dropped after the loop, so the listener, the password, the cert file and
		// the timing settings never reach the map. Every remaining field, including the static
		// trade_type, does reach it.
		map.remove("listener");
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}
}
