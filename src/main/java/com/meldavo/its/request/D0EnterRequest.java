/*
 * Carries the input for a merchant entry call. It holds the values access_id, key and postUrl
 * alongside the merchant's name, contact, licence, address, bank code and legal-person card
 * details. Many accessors override ones declared by ItsEnterBaseRequest, so code written against
 * that base type can fill and read them without knowing this subclass. The class holds plain
 * values only and does no validation or XML binding.
 */
package com.meldavo.its.request;

public class D0EnterRequest extends ItsEnterBaseRequest {
    
	/**
	 * The underscore stays in the name because getAccess_id and setAccess_id override the base
	 * type's accessors, and renaming them would break those overrides.
	 */
	private String access_id;

    private String key;

    private String postUrl;
    
    
    /**
     * This is text here, while MchtManage declares CNL_ID as an int, so a value meant for that
     * element has to be numeric.
     */
    private String cnlId;//渠道

    private String bankCode;
    
    private String mchtName;               // 商户名称
    private String mchtStname;             // 商户简称
    private String servicePhone;    
    
    private String bizInfo; 				// 行业信息----add----
    private String address;    
    
    /**
     * mchtId, cnlId and mchtCnlId are three separate fields that are set independently of one
     * another.
     */
    private String mchtId;  //商户ID
    private String enterType; //入驻类型
    
    /**
     * contactPhone is the only contact number kept here, whereas MchtManage has both CONTACT_PHONE
     * and CONTACT_MOBILE.
     */
    private String contact;             // 基本信息----add----
    private String contactPhone;
    private String contactEmail;
    private String bizLicense;
    private String idNo;
    private String province;				// 经营地址
    private String city;    
    private String area;

    //法人账户
    private String cardNo;       //法人卡号
    /**
     * cardNo and cardName have no counterpart field in MchtManage, so they cannot reach the
     * MCHT_MANAGE element through that class.
     */
    private String cardName;     //法人账号所属人
    
    /**
     * Separate from cnlId. MchtManage has both MCHT_CNL_ID and CNL_MCHT_ID; ITSPay.D0Enter copies
     * this value into MCHT_CNL_ID.
     */
    private String mchtCnlId;
    
    
    /**
     * Each overriding accessor below reads or writes this subclass's own field, with no conversion
     * or checks.
     */
    @Override
    public String getMchtCnlId() {
		return mchtCnlId;
	}

	@Override
	public void setMchtCnlId(String mchtCnlId) {
		this.mchtCnlId = mchtCnlId;
	}

	@Override
	public String getEnterType() {
		return enterType;
	}

	@Override
	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	@Override
	public String getBankCode() {
		return bankCode;
	}

	@Override
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getMchtId() {
		return mchtId;
	}

	public void setMchtId(String mchtId) {
		this.mchtId = mchtId;
	}

	@Override
	public String getAccess_id() {
		return access_id;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPostUrl() {
		return postUrl;
	}

	@Override
	public String getCnlId() {
		return cnlId;
	}

	public String getMchtName() {
		return mchtName;
	}

	public String getMchtStname() {
		return mchtStname;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	@Override
	public String getBizInfo() {
		return bizInfo;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public void setAccess_id(String access_id) {
		this.access_id = access_id;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	@Override
	public void setCnlId(String cnlId) {
		this.cnlId = cnlId;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public void setMchtStname(String mchtStname) {
		this.mchtStname = mchtStname;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	@Override
	public void setBizInfo(String bizInfo) {
		this.bizInfo = bizInfo;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
    public String getContact() {
		return contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public String getBizLicense() {
		return bizLicense;
	}

	public String getIdNo() {
		return idNo;
	}

	@Override
	public String getProvince() {
		return province;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getArea() {
		return area;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardName() {
		return cardName;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setBizLicense(String bizLicense) {
		this.bizLicense = bizLicense;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	@Override
	public void setProvince(String province) {
		this.province = province;
	}

	@Override
	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public void setArea(String area) {
		this.area = area;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}   
   
}
