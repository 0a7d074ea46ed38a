/*
 * Holds the parameters of a pay request that carries a payment authorization code, and turns them
 * into a key/value map through getMap. The constructor fills nonce_str with a random 10-character
 * string. Setters fill the other fields, which default to empty strings. getMap reads the fields
 * declared on the runtime class, keys each one by its XMLName name or else by its field name, and
 * drops the timeout and retry settings so that only request parameters remain. The retry interval
 * is stored in seconds but returned in milliseconds.
 */
package com.meldavo.weixin;

import com.meldavo.paytool.util.RandomStringGenerator;
import com.meldavo.paytool.util.XMLName;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WxOverSeaBSCPayRequest implements WxPayRequest {
	@XMLName(name = "device_info")
	protected String device_info = ""; // 设备号

	@XMLName(name = "nonce_str")
	protected String nonce_str = "";// 随机字符串
	/**
	 * sign and body carry no XMLName, so getMap keys them by their field names "sign" and "body".
	 */
	protected String sign = "";// 签名
	protected String body = "";// 交易描述
	@XMLName(name = "out_trade_no")
	protected String out_trade_no = "";// 商户交易号
	@XMLName(name = "total_fee")
	protected String total_fee = "";// 总金额,以分为单位
	@XMLName(name = "fee_type")
	protected String fee_type = "";// 货币类型
	@XMLName(name = "spbill_create_ip")
	protected String spbill_create_ip = "";// 终端IP,APP终端填写APP的IP
	@XMLName(name = "auth_code")
	protected String auth_code = "";

	public WxOverSeaBSCPayRequest() {
		// Each instance gets its own nonce, so reusing one instance for several requests reuses
		// the same nonce.
		this.nonce_str = RandomStringGenerator.getRandomStringByLength(10);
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
	 * 设置货币类型
	 * 
	 * @param value
	 */
	public void setFeeType(String value) {
		this.fee_type = value;
	}

	/**
	 * 获取货币类型
	 * 
	 * @return
	 */
	public String getFeeType() {
		return fee_type;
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
	 * 设置支付授权码
	 * 
	 * @param value
	 */
	public void setPayCode(String value) {
		this.auth_code = value;
	}
	
	/**
	 * 获取支付授权码
	 * 
	 * @return
	 */
	public String getPayCode() {
		return this.auth_code;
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
		// getDeclaredFields on the runtime class returns only fields declared on that exact class,
		// not inherited ones. That includes timeOutSeconds and intervalSeconds, which are boxed
		// and never null.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			Object obj = null;
			try {
				obj = field.get(this);
				// Every String field here starts as "", so it is sent even when empty. Only a
				// field set to null through a setter is skipped.
				if (obj != null) {// 为null时不传输
					XMLName xmlName = field.getAnnotation(XMLName.class);
					if (xmlName != null) {
						// Each XMLName here equals its field name, so for example out_trade_no is
						// keyed "out_trade_no" on either branch.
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
		// Removes the client-side settings by key so they are not sent. certPassword and certFile
		// only appear if the runtime class declares them.
		map.remove("certPassword");
		map.remove("certFile");
		map.remove("timeOutSeconds");
		map.remove("intervalSeconds");
		return map;
	}
}
