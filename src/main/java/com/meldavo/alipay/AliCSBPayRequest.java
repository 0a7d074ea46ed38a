package com.meldavo.alipay;

import com.meldavo.paytool.log.Logger;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class AliCSBPayRequest {
	private String sellerEmail;
	private String tradeNo;
	private String tradeName;
	private String body;
	private String fee;
	private String payProductCode;
	private AliCSBPayListener listener;
	private int timeOutSeconds = 60;
	private String it_b_pay = "1m";
	private String notifyUrl;

	public void setExpireParam(String parm) {
		this.it_b_pay = parm;
	}

	public String getNotifyUrl() {
		return this.notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	private int intervalSeconds = 5;

	public void setRetryInterval(int seconds) {
		this.intervalSeconds = seconds;
	}

	public int getRetryInterval() {
		return this.intervalSeconds * 1000;
	}

	/**
	 * Logs the response's toString and skips a null response instead of failing.
	 */
	private class DefaultPayListener implements AliCSBPayListener {
		public void payResponse(AliCSBPayResponse res) {
			if (res != null)
				Logger.info(res.toString());
		}
	}

	public AliCSBPayRequest() {
		this.payProductCode = "QR_CODE_OFFLINE";
		// Installed here so getCSBPayListener returns a usable listener even when
		// setCSBPayListener is never called.
		this.listener = new DefaultPayListener();
	}

	public void setCSBPayListener(AliCSBPayListener value) {
		this.listener = value;
	}

	public AliCSBPayListener getCSBPayListener() {
		return this.listener;
	}

	public void setDescrip(String value) {
		this.body = value;
	}

	public String getDescrip() {
		return this.body;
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

	public void setFee(String value) {
		// Same conversion as the barcode request: "250" is stored as "2.50", and null or blank as
		// "".
		this.fee = AliBSCPayRequest.toDollar(value);
	}

	public String getFee() {
		return this.fee;
	}

	public String getPayProductCode() {
		return this.payProductCode;
	}

	public void setTimeOutSeconds(int seconds) {
		this.timeOutSeconds = seconds;
	}

	public int getTimeOutSeconds() {
		return this.timeOutSeconds;
	}

	/**
	 * Unlike the barcode pay map, this one sends body and carries no dynamic id; notify_url is
	 * added only when set, and other unset fields go in as null.
	 */
	public Map<String, String> getQrcodeParaMap(Alipay alipay) {
		Map<String, String> sParaTemp = new HashMap();
		sParaTemp.put("service", "alipay.acquire.precreate");
		sParaTemp.put("partner", alipay.getPID());
		sParaTemp.put("_input_charset", "utf-8");
		sParaTemp.put("seller_id", alipay.getPID());

		sParaTemp.put("out_trade_no", this.tradeNo);

		sParaTemp.put("subject", this.tradeName);

		sParaTemp.put("total_fee", this.fee);

		sParaTemp.put("body", this.body);
		sParaTemp.put("product_code", this.payProductCode);

		JSONObject extend_params = new JSONObject();
		extend_params.put("AGENT_ID", "YOUR_AGENT_ID");
		sParaTemp.put("extend_params", extend_params.toString());

		if (this.notifyUrl != null) {
			sParaTemp.put("notify_url", this.notifyUrl);
		}

		sParaTemp.put("it_b_pay", this.it_b_pay);

		return sParaTemp;
	}
}
