/*
 * Collects one overseas barcode payment and builds two gateway parameter maps from it, one for the
 * overseas spot pay and one for cancel, each taking the partner PID as a plain string. The caller
 * sets trade number, name, amount in hundredths, currency, create time, the scanned code and
 * extend info before building the pay map. The same trade number is sent as partner_trans_id on
 * pay and as out_trade_no on cancel. Timeout and retry values are only stored for the calling
 * code.
 */
package com.meldavo.alipay;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AliOverSeaBSCPayRequest {
	private String tradeNo;
	private String tradeName;
	private String trans_amount;
	private String dynamicIdType;
	private String dynamicId;
	private String notifyUrl;

	private String currency;
	private String trans_create_time;
	/**
	 * Has no setter, so every overseas pay map carries OVERSEAS_MBARCODE_PAY.
	 */
	private String biz_product = "OVERSEAS_MBARCODE_PAY";
	private String extend_info;

	public String getExtend_info() {
		return this.extend_info;
	}

	public void setExtend_info(String extend_info) {
		this.extend_info = extend_info;
	}

	public void setTransCreateTime(String YYYYMMDDHHMMSS) {
		this.trans_create_time = YYYYMMDDHHMMSS;
	}

	public void setCurrency(String curr) {
		this.currency = curr;
	}

	public String getNotifyUrl() {
		return this.notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public AliOverSeaBSCPayRequest() {
		// The identity code type is fixed here to "barcode" and has no setter.
		this.dynamicIdType = "barcode";
	}

	private int timeOutSeconds = 60;

	public void setTimeOutSeconds(int seconds) {
		this.timeOutSeconds = seconds;
	}

	public int getTimeOutSeconds() {
		return this.timeOutSeconds;
	}

	private int intervalSeconds = 5;

	public void setRetryInterval(int seconds) {
		this.intervalSeconds = seconds;
	}

	/**
	 * Seconds to milliseconds: setRetryInterval(3) gives 3000.
	 */
	public int getRetryInterval() {
		return this.intervalSeconds * 1000;
	}

	public void setTradeNo(String value) {
		this.tradeNo = value;
	}

	public String getTradeNo() {
		return this.tradeNo;
	}

	public void setTradeName(String value) {
		this.tradeName = value;
	}

	public String getTradeName() {
		return this.tradeName;
	}

	public void setTransAmount(String value) {
		this.trans_amount = toDollar(value);
	}

	public static String toDollar(String money) {
		if (null == money || "".equals(money.trim())) {
			return "";
		}
		BigDecimal bigDecimal = new BigDecimal(money.trim());
		bigDecimal = bigDecimal.movePointLeft(2);

		return bigDecimal.toString();
	}

	public String getTransAmount() {
		return this.trans_amount;
	}

	public String getPayCodeType() {
		return this.dynamicIdType;
	}

	public void setPayCode(String value) {
		this.dynamicId = value;
	}

	public String getPayCode() {
		return this.dynamicId;
	}

	/**
	 * currency, trans_create_time and extend_info go in even when null, while notify_url is added
	 * only when set.
	 */
	public Map<String, String> getOverSeaPayParaMap(String PID) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.overseas.spot.pay");
		sParaTemp.put("partner", PID);
		sParaTemp.put("alipay_seller_id", PID);
		sParaTemp.put("trans_name", this.tradeName);
		sParaTemp.put("_input_charset", "utf-8");

		sParaTemp.put("partner_trans_id", this.tradeNo);

		sParaTemp.put("currency", this.currency);
		sParaTemp.put("trans_amount", this.trans_amount);

		sParaTemp.put("identity_code_type", this.dynamicIdType);
		sParaTemp.put("buyer_identity_code", this.dynamicId);
		sParaTemp.put("trans_create_time", this.trans_create_time);
		sParaTemp.put("biz_product", this.biz_product);
		sParaTemp.put("extend_info", this.extend_info);

		if (this.notifyUrl != null) {
			sParaTemp.put("notify_url", this.notifyUrl);
		}

		return sParaTemp;
	}

	/**
	 * Sends only service, partner, charset and the trade number, under out_trade_no where the pay
	 * map uses partner_trans_id.
	 */
	public Map<String, String> getOverSeaCancelParaMap(String PID) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.cancel");
		sParaTemp.put("partner", PID);
		sParaTemp.put("_input_charset", "utf-8");

		sParaTemp.put("out_trade_no", this.tradeNo);
		return sParaTemp;
	}
}
