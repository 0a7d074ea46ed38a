/*
 * Mutable bean for the shared payout settings: gateway address, key file paths and password,
 * merchant number and order number. All fields start null and are stored as given, with no
 * validation or trimming.
 */
package com.meldavo.ops.request;

/**
 * D0 代付查询请求：网关地址、证书与商户订单号。D0PayRequest 在此之上加收款方信息。
 */
public class D0QueryRequest {

	//代付网关地址
	private String serverUrl;
	//网关公钥证书路径
	private String publicKeyPath;
	//商户私钥证书（PKCS#12）路径
	private String privateKeyPath;
	//商户私钥证书密码
	private String privateKeyPwd;
	//OPS 商户号
	private String opsMerId;
	//商户订单号
	private String orderNo;

	public String getServerUrl() {
		return serverUrl;
	}
	public String getPublicKeyPath() {
		return publicKeyPath;
	}
	public String getPrivateKeyPath() {
		return privateKeyPath;
	}
	/**
	 * Returns the key-store password as the plain String passed to setPrivateKeyPwd.
	 */
	public String getPrivateKeyPwd() {
		return privateKeyPwd;
	}
	public String getOpsMerId() {
		return opsMerId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	public void setPublicKeyPath(String publicKeyPath) {
		this.publicKeyPath = publicKeyPath;
	}
	public void setPrivateKeyPath(String privateKeyPath) {
		this.privateKeyPath = privateKeyPath;
	}
	public void setPrivateKeyPwd(String privateKeyPwd) {
		this.privateKeyPwd = privateKeyPwd;
	}
	public void setOpsMerId(String opsMerId) {
		this.opsMerId = opsMerId;
	}
	public void setOrderNo(String orderNo) {
		// D0PayRequest inherits this setter, so one order-number field serves both the query and
		// the pay request.
		this.orderNo = orderNo;
	}

}
