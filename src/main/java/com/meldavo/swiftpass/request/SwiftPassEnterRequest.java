/*
 * Mutable bean for merchant onboarding. Text fields are strings, and the settlement card is a
 * nested BankName object. Setters store values as given, and SwiftPassEnter checks required fields
 * as the class comment describes.
 */
package com.meldavo.swiftpass.request;

/**
 * 微信商户入驻请求；除 notifyUrl 外每个字段都必填（SwiftPassEnter 按字段逐一检查）
 */
public class SwiftPassEnterRequest {

	/**
	 * 商户号
	 */
	private String mchtId;
	/**
	 * 商户名称
	 */
	private String mchtName;
	/**
	 * 商户简称
	 */
	private String mchtStname;
	/**
	 * 客服电话
	 */
	private String servicePhone;
	/**
	 * 联系人
	 */
	private String contact;
	/**
	 * 联系人身份证号
	 */
	private String idNo;
	/**
	 * This field has no Javadoc, yet per the class comment it is still required like the others.
	 */
	private String contactEmail;
	/**
	 * 结算卡（卡号、卡名）
	 */
	private BankName bankName;
	/**
	 * province, city, area and address are separate strings. Nothing in this class combines them
	 * into one address.
	 */
	private String province;
	private String city;
	private String area;
	private String address;
	/**
	 * 回调地址，选填
	 */
	private String notifyUrl;

	/**
	 * 结算卡：卡号与卡名
	 */
	public static class BankName {
		private String cardNo;
		private String cardName;

		/**
		 * Card number and name are set only here, and there are no setters. To change the card,
		 * pass a new BankName to setBankName.
		 */
		public BankName(String cardNo, String cardName) {
			this.cardNo = cardNo;
			this.cardName = cardName;
		}

		public String getCardNo() {
			return cardNo;
		}

		public String getCardName() {
			return cardName;
		}
	}

	public String getMchtId() {
		return mchtId;
	}

	public void setMchtId(String mchtId) {
		this.mchtId = mchtId;
	}

	public String getMchtName() {
		return mchtName;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public String getMchtStname() {
		return mchtStname;
	}

	public void setMchtStname(String mchtStname) {
		this.mchtStname = mchtStname;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public BankName getBankName() {
		return bankName;
	}

	/**
	 * Stores the BankName reference as given. The card object is not copied.
	 */
	public void setBankName(BankName bankName) {
		this.bankName = bankName;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
