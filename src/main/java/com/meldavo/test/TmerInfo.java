/*
 * Plain bean of six string fields describing one merchant record. It has getters and setters only,
 * and every field starts null.
 */
package com.meldavo.test;

/**
 * t_mer_info 中的商户信息
 */
public class TmerInfo {

	private String merId;//商户号
	private String merName;//商户名称
	private String shortName;//商户简称
	private String phone;//联系电话
	private String addr;//地址
	/**
	 * brhId holds the institution number as a string, unchecked like the other fields.
	 */
	private String brhId;//所属机构号

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getMerName() {
		return merName;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getBrhId() {
		return brhId;
	}

	public void setBrhId(String brhId) {
		this.brhId = brhId;
	}
}
