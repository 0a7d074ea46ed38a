/*
 * Fomo void request with the same four fields as the query request: merchant, nonce, transaction
 * and signature. This class does not build the body or compute the signature; its two static
 * helpers pass the request to FomoCSBRefundReq.
 */
package com.meldavo.fomopay.request;

/**
 * Fomo交易撤销请求
 */
public class FomoVoidPayRequest {

	private String merchant;

	private String nonce;

	private String transaction;

	private String signature;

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

	public static String getPostBody(FomoVoidPayRequest req) {
		return FomoCSBRefundReq.getPostBody(req);
	}

	public static String signature(FomoVoidPayRequest req) {
		return FomoCSBRefundReq.signature(req);
	}
}
