/*
 * Holds the cardholder details used when opening a card: identity document fields, name, phone,
 * card number, CVN2 and expiry. Each value is kept as a plain string exactly as set. No checks,
 * trimming or encryption happen here.
 */
package com.meldavo.unionpay.request;

public class OpenCardCustomerInfoRequest {

	private String certifId;
	
	private String certifTp;
	
	private String customerNm;
	
	private String phoneNo;

	
	/**
     * 若5.0.0、5.1.0版本前台开通则为必填域，其他版本后台开通则不填。密文发送商户 敏感信息加密后，数字信封Base64进行编码
     */
    private String accNo;

    
    /**
     * 信用卡背面的cvn2，三位数字。密文发送银联 敏感信息加密后，数字信封Base64进行编码
     */
    private String cvn2 ;

    
    /**
     * 信用卡的有效期，年在前月在后。密文发送银联 敏感信息加密后，数字信封Base64进行编码
     */
    private String expired;

    public String getCvn2() {
        return cvn2;
    }

    public String getExpired() {
        return expired;
    }

    /**
     * The setters store whatever string they receive. Any encryption and Base64 encoding that the
     * field notes describe for cvn2, expired and accNo has to be applied to the value before it
     * reaches these setters.
     */
    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }
	
	

	public String getCertifId() {
		return certifId;
	}

	public String getCertifTp() {
		return certifTp;
	}

	public String getCustomerNm() {
		return customerNm;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getAccNo() {
		return this.accNo;
	}
	
	public void setCertifId(String certifId) {
		this.certifId = certifId;
	}

	public void setCertifTp(String certifTp) {
		this.certifTp = certifTp;
	}

	public void setCustomerNm(String customerNm) {
		this.customerNm = customerNm;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}


}
