/*
 * Holds the fields of a refund request and turns any request object into a form body or a signing
 * string, using reflection over that object's declared fields. getPostBody joins each non-null
 * field as name=value with '&'; signature does the same but skips the field named signature and
 * appends the shared key. Since getPostBody includes signature whenever it is non-null, compute
 * the signature and set it before building the body.
 */
package com.meldavo.fomopay.request;

import com.meldavo.fomopay.FomoPay;

import java.lang.reflect.Field;

/**
 * Fomo退款请求
 */
public class FomoCSBRefundReq {

	private String currency_code;

	private String merchant;

	private String nonce;

	private String price;

	private String transaction;

	private String signature;

	public String getCurrency_code() {
		return currency_code;
	}

	public void setCurrency_code(String currency_code) {
		this.currency_code = currency_code;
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

	/**
	 * Also builds the bodies of the other Fomo requests, from their own declared fields.
	 */
	public static String getPostBody(Object req) {
		StringBuilder build = new StringBuilder();
		// Only fields declared on the object's own class are read, not inherited ones, and
		// Class.getDeclaredFields promises no particular order.
		Field[] fields = req.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				Object value = field.get(req);
				if (value != null) {

					// Every non-null field must hold a String, because a value of any other type
					// makes this cast throw a ClassCastException that neither catch clause
					// handles.
					build.append(field.getName()).append("=").append((String) value).append("&");
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Drops the trailing '&'. For example, currency_code "SGD" and price "1.00", in that
		// order, give "currency_code=SGD&price=1.00". If every field is null the builder is empty
		// and this call throws.
		build = build.deleteCharAt(build.length() - 1);

		return build.toString();
	}

	/**
	 * Also signs the other Fomo requests, from their own declared fields.
	 */
	public static String signature(Object req) {
		StringBuilder build = new StringBuilder();
		Field[] fields = req.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				Object value = field.get(req);
				if (value != null && !"signature".equals(field.getName())) {
					build.append(field.getName()).append("=").append((String) value).append("&");
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// The last '&' is kept as the separator, so merchant "m" and nonce "n" give
		// "merchant=m&nonce=n&shared_key=" followed by FomoPay.API_Key.
		build.append("shared_key=").append(FomoPay.API_Key);
		return build.toString();
	}
}
