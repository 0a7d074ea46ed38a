/*
 * Describes a merchant store registration as the XML body that d0Enter serializes, rooted at a
 * merchant element with nested detail, pay configuration list and bank account objects. With no
 * explicit accessor type, JAXB binds the public getter and setter pairs, so element names come
 * from the property names.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.model.BankAccount;
import com.meldavo.wft.model.MchPayConf;
import com.meldavo.wft.model.MerchantDetail;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "merchant")
public class WFTD0EnterRequest {
	
	/**
	 * 商户基本信息\n商户名称
	 */
	private String merchantName;
	
	/**
	 * 所属上级商户号
	 */
	private String parentMerchant;
	
	private String deptId;
	/**
	 * 外部商户号
	 */
	private String outMerchantId;
	
	/**
	 * 备注
	 */
	private String remark;
	
	/**
	 * Written as a nested element; under JAXB defaults a null reference is left out of the XML
	 * rather than written empty.
	 */
	private MerchantDetail merchantDetail;

	private List<MchPayConf> mchPayConfs;
	
	
	private BankAccount bankAccount;



	

	public String getMerchantName() {
		return merchantName;
	}


	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}


	

	public String getParentMerchant() {
		return parentMerchant;
	}


	public void setParentMerchant(String parentMerchant) {
		this.parentMerchant = parentMerchant;
	}


	public String getDeptId() {
		return deptId;
	}


	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}


	public String getOutMerchantId() {
		return outMerchantId;
	}


	public void setOutMerchantId(String outMerchantId) {
		this.outMerchantId = outMerchantId;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public MerchantDetail getMerchantDetail() {
		return merchantDetail;
	}


	public void setMerchantDetail(MerchantDetail merchantDetail) {
		this.merchantDetail = merchantDetail;
	}

	/**
	 * Wraps the list so each entry becomes a mchPayConf element inside a single mchPayConfs
	 * element; the annotations sit on the getter because binding here is property based.
	 */
	@XmlElementWrapper(name = "mchPayConfs")  
    @XmlElement(name = "mchPayConf", type = MchPayConf.class)
	public List<MchPayConf> getMchPayConfs() {
		return mchPayConfs;
	}


	public void setMchPayConfs(List<MchPayConf> mchPayConfs) {
		this.mchPayConfs = mchPayConfs;
	}


	public BankAccount getBankAccount() {
		return bankAccount;
	}


	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}
	
	
	
	
	

}
