/*
 * Sends a customs declaration in three steps. customsDeclare1 flattens a CustomsRequest into a
 * string map by reflection, has WithholdingOrder sign that map with mcht_md5_key, then passes it
 * with pay_url to WithholdingOrder.sendData. The key and the URL are read from this instance on
 * every call, so both must be set before declaring.
 */
package com.meldavo.ops.customer.req;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.ops.customer.http.WithholdingOrder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class OPSCustomsReq {

	//商户Key
	public String mcht_md5_key = "";

	//支付地址
	private String pay_url = "";

	public String getMcht_md5_key() {
		return mcht_md5_key;
	}

	public String getPay_url() {
		return pay_url;
	}

	/**
	 * The field is also public, so it can be assigned directly; whichever value is in place at
	 * call time is the one used to sign.
	 */
	public void setMcht_md5_key(String mcht_md5_key) {
		this.mcht_md5_key = mcht_md5_key;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	/**
	 * description:  海关申报
	 * @param: [request]
	 */
	public CustomsResponse customsDeclare1(CustomsRequest request) throws Exception {

		//构建请求
		CustomsResponse response = new CustomsResponse();
		// Keys are the request's field names. For example, a request with only request_id set
		// yields sign_type, service_version, input_charset and request_id.
		Map<String, String> parameters = ObjToMap(request);

		//实例化对象
		WithholdingOrder order = new WithholdingOrder();

		//产生签名并添加签名字段
		order.sign(parameters, mcht_md5_key);

		//发送请求
		try {
			// Only the send is guarded; an exception from the signing step above propagates to the
			// caller instead of becoming a FAIL response.
			response = order.sendData(parameters, pay_url, mcht_md5_key);
		} catch(Exception e) {
			response.setRetresult(CustomsResponse.FAIL);
			response.setRetmsg("请求异常！");
		}

		return response;
	}


	//实体类转map
	public static Map ObjToMap(Object e) throws Exception {

		// Reads only the fields declared on the object's own class and casts each value to String.
		// Values that are null or empty are skipped, so the map holds only fields that carry a
		// value.
		Map<String, String> map = new HashMap<String, String>();
		Class cls = e.getClass();
		Field[] fields = cls.getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			f.setAccessible(true);
			if (!StringUtils.isEmpty((String) f.get(e))) {
				map.put(f.getName(), (String) f.get(e));
			}
		}

		return map;
	}
}
