/*
 * Fomo barcode payment request: eight snake_case strings with getters and setters, one of which is
 * the signature itself. The two static helpers have no logic of their own; they hand the request
 * to FomoCSBRefundReq's methods of the same name. The body format and signing rule for all four
 * Fomo request classes therefore live in that one place.
 */
package com.meldavo.fomopay.request;

/**
 * Fomo条码支付请求
 */
public class FomoBSCPayRequest {

	private String auth_code;

	private String currency_code;

	private String description;

	private String merchant;

	private String nonce;

	private String price;

	private String transaction;

	/**
	 * Holds whatever the caller stores, for example the value returned by signature(req); nothing
	 * in this class fills it.
	 */
	private String signature;

	public String getAuth_code() {
		return auth_code;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}

	public String getCurrency_code() {
		return currency_code;
	}

	public void setCurrency_code(String currency_code) {
		this.currency_code = currency_code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public static String getPostBody(FomoBSCPayRequest req) {
		return FomoCSBRefundReq.getPostBody(req);
	}

	public static String signature(FomoBSCPayRequest req) {
		return FomoCSBRefundReq.signature(req);
	}
}
