/*
 * Plain String bean that receives app payment launch parameters from JSON by setter name. package
 * is a reserved Java word, so the field is package_resp and is filled only when the source key has
 * been renamed to match. The other six keys map to fields of the same name.
 */
package com.meldavo.its.response;

/**
 * APP 支付调起参数：HEAD RET_MSG 中 '#' 之后的 JSON，其中 package 改名为 package_resp 后由 json-lib 填入。
 */
public class AppPayResponse {

	private String appid;				//应用ID
	private String partnerid;				//商户号
	private String prepayid;				//预支付交易会话ID
	private String package_resp;				//扩展字段(应答中的 package)
	private String noncestr;				//随机字符串
	/**
	 * Kept as a String, so the digits are passed on exactly as received.
	 */
	private String timestamp;				//时间戳
	private String sign;				//签名

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPackage_resp() {
		return package_resp;
	}

	public void setPackage_resp(String package_resp) {
		this.package_resp = package_resp;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
