/*
 * Collects the fields of a refund and turns them into the parameter map for the refund service.
 * Three of the fields each have two accessor pairs writing the same field: one pair named after
 * the map key, the other in camel case. getRefundMap reads through the camel-case getters and
 * takes the partner id from the AlipayOverSea passed in.
 */
package com.meldavo.alipay;

import java.util.HashMap;
import java.util.Map;

public class AliOverSeaRefundRequest {
	private String partner_trans_id;
	private String partner_refund_id;
	private String refund_amount;
	private String currency;
	private String refund_reson;

	

	public String getPartner_trans_id() {
		return partner_trans_id;
	}

	public void setPartner_trans_id(String partner_trans_id) {
		this.partner_trans_id = partner_trans_id;
	}

	public String getPartner_refund_id() {
		return partner_refund_id;
	}

	public void setPartner_refund_id(String partner_refund_id) {
		this.partner_refund_id = partner_refund_id;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_reson() {
		return refund_reson;
	}

	public void setRefund_reson(String refund_reson) {
		this.refund_reson = refund_reson;
	}

	public void setTransId(String transId) {
		this.partner_trans_id = transId;
	}

	public String getTransId() {
		return this.partner_trans_id;
	}

	public void setRefundId(String refundId) {
		this.partner_refund_id = refundId;
	}

	public String getRefundId() {
		return this.partner_refund_id;
	}

	public void setRefundAmount(String amount) {
		this.refund_amount = AliOverSeaBSCPayRequest.toDollar(amount);
	}

	public String getRefundAmount() {
		return this.refund_amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrency() {
		return this.currency;
	}

	/**
	 * A new HashMap is built on each call. Fields that were never set go in as null values, which
	 * HashMap accepts. A null alipay throws NullPointerException at getPID.
	 */
	public Map<String, String> getRefundMap(AlipayOverSea alipay) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("service", "alipay.acquire.overseas.spot.refund");

		map.put("partner", alipay.getPID());

		// 商户网站使用的编码格式，如utf-8、gbk、gb2312等，必填。
		map.put("_input_charset", "utf-8");
		// 对外币交易，原交易请求时出参分配的外部交易号，必填
		map.put("partner_trans_id", this.getTransId());
		// 退款交易流水号，必填
		map.put("partner_refund_id", this.getRefundId());
		// 退款金额，必填
		map.put("refund_amount", this.getRefundAmount());

		map.put("currency", this.getCurrency());
		
		// The refund is always requested with is_sync fixed to "y", while refund_reson is read
		// straight from the field.
		map.put("is_sync","y");
		
		map.put("currency", this.getCurrency());
		
		map.put("refund_reson",this.refund_reson);
		return map;
	}
}
