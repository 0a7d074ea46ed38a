/*
 * Collects one barcode-pay order and turns it into three Alipay gateway parameter maps:
 * create-and-pay, query and cancel. The caller sets the trade number, name, fee in hundredths and
 * the scanned payment code, then calls getPayParaMap with an Alipay account whose getPID fills
 * partner and seller_id. The query and cancel maps reuse the same trade number, so it must stay
 * unchanged between those calls. Timeout and retry-interval values are only stored and handed back
 * to the calling code.
 */
package com.meldavo.alipay;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class AliBSCPayRequest {
	private String sellerEmail;
	private String tradeNo;
	private String tradeName;
	private String fee;
	/**
	 * The initializer and the constructor set the same product code and no setter changes it, so
	 * every pay map carries BARCODE_PAY_OFFLINE.
	 */
	private String payProductCode = "BARCODE_PAY_OFFLINE";
	private String dynamicIdType;
	private String dynamicId;
	private String notifyUrl;
	/**
	 * Sent as it_b_pay in the pay map; it defaults to "1m" and setExpireParam replaces it as
	 * given.
	 */
	private String it_b_pay = "1m";

	public void setExpireParam(String parm) {
		this.it_b_pay = parm;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public AliBSCPayRequest() {
		this.dynamicIdType = "bar_code";
		this.payProductCode = "BARCODE_PAY_OFFLINE";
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
	 * Converts the stored seconds to milliseconds: the default 5 yields 5000.
	 */
	public int getRetryInterval() {
		return this.intervalSeconds * 1000;
	}

	public String getSellerEmail() {
		return this.sellerEmail;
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

	/**
	 * Stores the converted amount, not the input: setFee("1234") keeps "12.34".
	 */
	public void setFee(String value) {
		this.fee = toDollar(value);
	}

	/**
	 * Treats the input as hundredths: null or blank gives "", "1234" gives "12.34", "5" gives
	 * "0.05" and "100" gives "1.00", because movePointLeft keeps the scale. Surrounding spaces are
	 * trimmed, and non-numeric text makes the BigDecimal constructor throw NumberFormatException.
	 */
	public static String toDollar(String money) {
		if (null == money || "".equals(money.trim())) {
			return "";
		}
		BigDecimal bigDecimal = new BigDecimal(money.trim());
		bigDecimal = bigDecimal.movePointLeft(2);

		return bigDecimal.toString();
	}

	public String getFee() {
		return this.fee;
	}

	public String getPayProductCode() {
		return this.payProductCode;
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
	 * Fields still null are put in as null values, while notify_url is added only when set.
	 */
	public Map<String, String> getPayParaMap(Alipay alipay) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.createandpay");
		sParaTemp.put("partner", alipay.getPID());
		sParaTemp.put("_input_charset", "utf-8");
		sParaTemp.put("seller_id", alipay.getPID());

		sParaTemp.put("out_trade_no", this.tradeNo);

		sParaTemp.put("subject", this.tradeName);
		sParaTemp.put("total_fee", this.fee);
		sParaTemp.put("product_code", this.payProductCode);
		sParaTemp.put("dynamic_id_type", this.dynamicIdType);
		sParaTemp.put("dynamic_id", this.dynamicId);

		JSONObject extend_params = new JSONObject();
		extend_params.put("AGENT_ID", "YOUR_AGENT_ID");
		sParaTemp.put("extend_params", extend_params.toString());

		if (this.notifyUrl != null) {
			sParaTemp.put("notify_url", this.notifyUrl);
		}

		sParaTemp.put("it_b_pay", this.it_b_pay);

		return sParaTemp;
	}

	public Map<String, String> getQueryParaMap(Alipay alipay) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.query");
		sParaTemp.put("partner", alipay.getPID());
		sParaTemp.put("_input_charset", "utf-8");
		sParaTemp.put("seller_id", alipay.getPID());

		sParaTemp.put("out_trade_no", this.tradeNo);

		return sParaTemp;
	}

	public Map<String, String> getCancelParaMap(Alipay alipay) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.cancel");
		sParaTemp.put("partner", alipay.getPID());
		sParaTemp.put("_input_charset", "utf-8");

		sParaTemp.put("out_trade_no", this.tradeNo);

		return sParaTemp;
	}
}
