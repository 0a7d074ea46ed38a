/*
 * Builds the card-list query for one member: getMap yields merchantId then openId, skipping nulls,
 * and getPostData hands that map and the separately set sign to HdyxCSBPayRequest.toPostData.
 */
package com.meldavo.hdyx.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 查询会员的会员卡列表
 */
public class HdyxQueryCardRequest implements HdyxPayRequest {

	private String merchantId;
	//会员的微信 openId
	private String openId;
	private String sign;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * 参与签名的字段，按固定顺序，不含 sign 和空值
	 */
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("merchantId", merchantId);
		map.put("openId", openId);
		// An unset merchantId or openId is left out of the map rather than sent as an empty value.
		map.values().removeIf(Objects::isNull);
		return map;
	}

	public String getPostData() {
		return HdyxCSBPayRequest.toPostData(getMap(), sign);
	}
}
