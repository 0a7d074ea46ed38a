/*
 * Builds the exchange-rate query parameters: the setters fill five protected fields, and getMap
 * reads this class's declared fields by reflection, putting each non-null value under the field's
 * own name.
 */
package com.meldavo.weixin;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 查询汇率请求。字段名即参数名, sign由WeixinOverSea计算后加入。
 */
public class WxQueryExchageRateRequest implements WxPayRequest {

	protected String appid;// 公众账号ID
	protected String mch_id;// 商户号
	protected String sub_mch_id;// 子商户号
	protected String fee_type;// 外币币种
	protected String date;// 日期,格式yyyyMMdd

	public void setAppid(String value) {
		this.appid = value;
	}

	public void setMch_id(String value) {
		this.mch_id = value;
	}

	public void setSub_mch_id(String value) {
		this.sub_mch_id = value;
	}

	public void setFee_type(String value) {
		this.fee_type = value;
	}

	public void setDate(String value) {
		this.date = value;
	}

	/**
	 * 生成用于传递到微信的map, 为null的字段不传输
	 */
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// getDeclaredFields covers only fields declared on the runtime class, so fields inherited
		// from a superclass would not be sent.
		for (Field field : this.getClass().getDeclaredFields()) {
			try {
				Object obj = field.get(this);
				if (obj != null) {
					map.put(field.getName(), obj);
				}
			} catch (IllegalAccessException e) {
				// An unreadable field is left out of the map after its stack trace is printed.
				e.printStackTrace();
			}
		}
		return map;
	}
}
