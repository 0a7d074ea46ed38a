/*
 * Base bean for ITS merchant onboarding requests such as EnterEditRequest. It pairs connection
 * settings (access id, signing key, post URL) with channel, bank, entry type, industry and region
 * values. It only stores Strings, and a subclass instance carries these together with its own
 * fields.
 */
package com.meldavo.its.request;

/**
 * ITS 商家进件请求的公共参数：请求地址、密钥、接入方与渠道信息。
 */
public class ItsEnterBaseRequest {

	/**
	 * The underscore carries into the accessors getAccess_id and setAccess_id, so reflection-based
	 * mapping sees the property as access_id, not accessId.
	 */
	private String access_id;				//接入方编号
	private String key;				//签名密钥
	private String postUrl;				//请求地址
	private String cnlId;				//渠道
	private String bankCode;				//银行/钱包编码
	private String mchtCnlId;				//商户渠道编号
	private String enterType;				//入驻类型
	private String bizInfo;				//行业信息
	/**
	 * Province, city and area are separate levels; EnterEditRequest adds the street-level address.
	 */
	private String province;				//经营地址 省
	private String city;				//经营地址 市
	private String area;				//经营地址 区县

	public String getAccess_id() {
		return access_id;
	}

	public void setAccess_id(String access_id) {
		this.access_id = access_id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public String getCnlId() {
		return cnlId;
	}

	public void setCnlId(String cnlId) {
		this.cnlId = cnlId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getMchtCnlId() {
		return mchtCnlId;
	}

	public void setMchtCnlId(String mchtCnlId) {
		this.mchtCnlId = mchtCnlId;
	}

	public String getEnterType() {
		return enterType;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public String getBizInfo() {
		return bizInfo;
	}

	public void setBizInfo(String bizInfo) {
		this.bizInfo = bizInfo;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
