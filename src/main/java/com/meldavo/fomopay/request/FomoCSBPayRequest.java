/*
 * Fomo scan-to-pay order request: ten strings, among them the callback address, timeout, type and
 * signature, with getters and setters. As in the other Fomo requests, getPostBody and signature
 * hand the work to FomoCSBRefundReq. Encrypt is the one helper written out here, a plain digest of
 * text.
 */
package com.meldavo.fomopay.request;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Fomo扫码下单请求
 */
public class FomoCSBPayRequest {

	private String callback_url;

	private String currency_code;

	private String description;

	private String merchant;

	private String nonce;

	private String price;

	private String timeout;

	private String transaction;

	private String type;

	private String signature;

	public String getCallback_url() {
		return callback_url;
	}

	public void setCallback_url(String callback_url) {
		this.callback_url = callback_url;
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

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public static String getPostBody(FomoCSBPayRequest req) {
		return FomoCSBRefundReq.getPostBody(req);
	}

	public static String signature(FomoCSBPayRequest req) {
		return FomoCSBRefundReq.signature(req);
	}

	/**
	 * text 的 UTF-8 字节按 algorithm（如 "SHA-256"）取摘要，小写十六进制
	 */
	public static String Encrypt(String text, String algorithm) throws UnsupportedEncodingException {
		// DigestUtils looks the algorithm up by name, so an unknown name throws
		// IllegalArgumentException. "SHA-256" gives 64 hex characters and "MD5" gives 32. A null
		// text throws NullPointerException. The checked exception comes only from the getBytes
		// signature, since UTF-8 is always supported.
		return new DigestUtils(algorithm).digestAsHex(text.getBytes("UTF-8"));
	}
}
