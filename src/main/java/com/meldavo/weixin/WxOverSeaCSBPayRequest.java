/*
 * Holds the parameters of a pay request whose trade_type is NATIVE and which sends a notify_url.
 * It also holds client-side settings: a certificate file and password, a result listener, a
 * timeout and a retry interval. The constructor sets a random 10-character nonce and a listener
 * that prints results. getMap reads the fields declared on the runtime class, keys each one by its
 * XMLName or field name, skips null values, and removes the client-side entries by key. What is
 * left are the request parameters.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WxOverSeaCSBPayRequest implements WxPayRequest {
	/**
	 * notify_url is sent unless setNotifyUrl replaces it. trade_type has no setter here, so NATIVE
	 * is sent unless a subclass changes the field.
	 */
	protected String notify_url = "www.test.com";
	protected String trade_type = "NATIVE";
	@XMLName(name = "device_info")
	protected String device_info = ""; // 设备号

	@XMLName(name = "nonce_str")
	protected String nonce_str = "";// 随机字符串
	protected String sign = "";// 签名
	protected String body = "";// 交易描述
	@XMLName(name = "out_trade_no")
	protected String out_trade_no = "";// 商户交易号
	@XMLName(name = "total_fee")
	protected String total_fee = "";// 总金额,以分为单位
	/**
	 * Unlike the other strings, fee_type starts as null, so getMap leaves it out until setFeeType
	 * is called.
	 */
	protected String fee_type; // 交易币种
	@XMLName(name = "spbill_create_ip")
	protected String spbill_create_ip = "";// 终端IP,APP终端填写APP的IP
	protected String certPassword = "";
	/**
	 * These times have no getters and no XMLName, so they are keyed by field name, and whatever
	 * string is set is passed on unchecked.
	 */
	protected String time_start = "";//交易起始时间
	protected String time_expire = "";//订单失效时间
	
	/**
	 * getMap reads certFile and listener reflectively like every other field, then removes them by
	 * key, so they never reach the returned map.
	 */
	protected File certFile;
	protected WxCSBPayListener listener;
	
	public void setFeeType(String value){
		this.fee_type=value;
	}
	
	public String getFeeType(){
		return this.fee_type;
	}
	
	public void setTradeTime(String value){
		this.time_start=value;
	}
	
	public void setExpireTime(String value){
		this.time_expire=value;
	}

	public WxOverSeaCSBPayRequest() {
		this.nonce_str = RandomStringGenerator.getRandomStringByLength(10);
		// The default listener prints each non-null response to standard output. Call
		// setWxCSBPayListener to handle results in another way.
		listener = new DefaultPayListener();
	}

	/**
	 * 证书密码
	 * 
	 * @param value
	 */
	public void setCertPassword(String value) {
		this.certPassword = value;
	}

	/**
	 * 获取证书密码
	 * 
	 * @return
	 */
	public String getCertPassword() {
		return this.certPassword;
	}

	/**
	 * 设置通知地址
	 * 
	 * @param value
	 */
	public void setNotifyUrl(String value) {
		this.notify_url = value;
	}

	/**
	 * 获取通知地址
	 * 
	 * @return
	 */
	public String getNotifyUrl() {
		return this.notify_url;
	}

	/**
	 * 设置设备号
	 * 
	 * @param value
	 */
	public void setDeviceID(String value) {
		this.device_info = value;
	}

	/**
	 * 获取设备号
	 * 
	 * @return
	 */
	public String getDeviceID() {
		return this.device_info;
	}

	public File getCertFile() {
		return certFile;
	}

	public void setCertFile(File certFile) {
		this.certFile = certFile;
	}

	/**
	 * 默认实现，打印返回结果
	 */
	protected class DefaultPayListener implements WxCSBPayListener {

		@Override
		public void payResponse(WxCSBPayResponse res) {
			// A null response is ignored without output.
			if (res != null) {
				System.out.println(res.toString());// 支付返回状态
			}
		}

	}

	public WxCSBPayListener getWxCSBPayListener() {
		return listener;
	}

	/**
	 * 设置异步返回
	 * 
	 * @param listener
	 */
	public void setWxCSBPayListener(WxCSBPayListener listener) {
		this.listener = listener;
	}

	public String getNounceStr() {
		return nonce_str;
	}

	/**
	 * 设置签名值
	 * 
	 * @param value
	 */
	public void setSign(String value) {
		this.sign = value;
	}

	/**
	 * 获取签名值
	 * 
	 * @return 签名
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * 设置交易描述
	 * 
	 * @param value
	 */
	public void setTradeName(String value) {
		this.body = value;
	}

	/**
	 * 获取交换描述
	 * 
	 * @return 交易描述
	 */
	public String getTradeName() {
		return body;
	}

	/**
	 * 设置商户交换号
	 * 
	 * @param value
	 */
	public void setTradeNo(String value) {
		this.out_trade_no = value;
	}

	/**
	 * 获取商户交易号
	 * 
	 * @return
	 */
	public String getTradeNo() {
		return this.out_trade_no;
	}

	/**
	 * 设置总金额
	 * 
	 * @param value
	 */
	public void setFee(String value) {
		this.total_fee = value;
	}

	/**
	 * 获取总金额
	 * 
	 * @return
	 */
	public String getFee() {
		return total_fee;
	}

	/**
	 * 设置终端IP
	 * 
	 * @param value
	 */
	public void setLocalIP(String value) {
		this.spbill_create_ip = value;
	}

	/**
	 * 获取商户IP
	 * 
	 * @return
	 */
	public String getLocalIP() {
		return spbill_create_ip;
	}

	/**
	 * 超时时间
	 */
	protected int timeOutSeconds = 60;

	/**
	 * 设置请求超时时间(秒)
	 * 
	 * @param seconds
	 */
	public void setTimeOutSeconds(int seconds) {
		this.timeOutSeconds = seconds;
	}

	/**
	 * 获取请求超时时间
	 * 
	 * @return
	 */
	public int getTimeOutSeconds() {
		return this.timeOutSeconds;
	}

	/**
	 * 异常重试间隔（秒）
	 */
	protected int intervalSeconds = 5;

	/**
	 * 异常重试间隔（秒）
	 * 
	 * @param seconds
	 */
	public void setRetryInterval(int seconds) {
		this.intervalSeconds = seconds;
	}

	/**
	 * 获取重试间隔（毫秒）
	 * 
	 * @return
	 */
	public int getRetryInterval() {
		// Seconds times 1000: the default 5 gives 5000. Any value above 2147483 seconds overflows
		// int.
		return this.intervalSeconds * 1000;
	}

	/**
	 * 生成用于传递到微信的map。
	 * 
	 * @return
	 */
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<>();
		// Only fields declared on the runtime class are read, so fields inherited from a
		// superclass are never included.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			Object obj = null;
			try {
				obj = field.get(this);
				// Empty strings are non-null and are sent. Null values, such as an unset fee_type
				// or certFile, are skipped.
				if (obj != null) {// 为null时不传输
					XMLName xmlName = field.getAnnotation(XMLName.class);
					if (xmlName != null) {
						map.put(xmlName.name(), obj);
					} else {
						map.put(field.getName(), obj);
					}
				}
			} catch (IllegalArgumentException e) {
				// A field that cannot be read is printed and left out, and the loop goes on with
				// the rest.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// These keys match field names that carry no XMLName, so each removal drops one
		// client-side setting. The listener object, the certificate and its password are never
		// passed on.
		map.remove("listener");
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}
}
