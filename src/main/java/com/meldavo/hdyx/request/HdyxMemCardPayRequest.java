/*
 * Holds the fields of one member-card payment and turns them into a signing map and a POST body.
 * getMap puts the six signed fields into a LinkedHashMap in a fixed order and drops unset ones.
 * getPostData passes that map, with the separately set sign, to HdyxCSBPayRequest.toPostData.
 */
package com.meldavo.hdyx.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 会员卡支付
 */
public class HdyxMemCardPayRequest implements HdyxPayRequest {

	private String merchantId;
	//会员的微信 openId
	private String openId;
	private String cardNo;
	private String merOrderNum;
	//金额，单位分
	private String totalAmt;
	//yyyyMMddHHmmss
	private String merTranDateTime;
	private String sign;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setMerOrderNum(String merOrderNum) {
		this.merOrderNum = merOrderNum;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setMerTranDateTime(String merTranDateTime) {
		this.merTranDateTime = merTranDateTime;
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
		map.put("cardNo", cardNo);
		map.put("merOrderNum", merOrderNum);
		map.put("totalAmt", totalAmt);
		map.put("merTranDateTime", merTranDateTime);
		// Removing through values() drops the whole entry, so an unset field sends neither key nor
		// value; an empty string is kept.
		map.values().removeIf(Objects::isNull);
		return map;
	}

	/**
	 * getMap is rebuilt on every call, so a field changed after signing changes the body but not
	 * the stored sign.
	 */
	public String getPostData() {
		return HdyxCSBPayRequest.toPostData(getMap(), sign);
	}
}
