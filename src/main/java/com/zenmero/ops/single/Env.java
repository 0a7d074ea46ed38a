/*
 * Plain holder of the settings SingleAgentpayService reads for one request: the server URL it
 * posts to, the merchant keystore path and password it loads the signing key from, and the gateway
 * certificate path it loads the verifying key from.
 */
package com.zenmero.ops.single;

/**
 * <p> 代付环境：网关地址、网关公钥证书、商户私钥证书（PKCS#12）及其密码
 */
public class Env {

	/** 网关地址 */
	private String serverUrl;

	/** 网关公钥证书路径 */
	private String zenmeroCertificatePath;

	/** 商户私钥证书路径 */
	private String merchantPrivateCertificatePath;

	/** 商户私钥证书密码 */
	private String merchantPrivateCertificatePassword;

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Used as-is as the POST target; no path is appended.
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getZenmeroCertificatePath() {
		return zenmeroCertificatePath;
	}

	public void setZenmeroCertificatePath(String zenmeroCertificatePath) {
		this.zenmeroCertificatePath = zenmeroCertificatePath;
	}

	public String getMerchantPrivateCertificatePath() {
		return merchantPrivateCertificatePath;
	}

	public void setMerchantPrivateCertificatePath(String merchantPrivateCertificatePath) {
		this.merchantPrivateCertificatePath = merchantPrivateCertificatePath;
	}

	public String getMerchantPrivateCertificatePassword() {
		return merchantPrivateCertificatePassword;
	}

	public void setMerchantPrivateCertificatePassword(String merchantPrivateCertificatePassword) {
		this.merchantPrivateCertificatePassword = merchantPrivateCertificatePassword;
	}
}
