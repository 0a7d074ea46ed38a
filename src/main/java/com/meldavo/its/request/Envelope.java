/*
 * Body of an ITS request: JAXB maps the ENVELOPE element to a HEAD, a TX_INFO and the business
 * elements CUSTOMS_PAYMENT and MCHT_MANAGE. Each child is an optional reference that is set
 * independently, and nothing here requires exactly one business element. A null child is left out
 * when marshalled and stays null when its tag is absent on input.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ENVELOPE")
public class Envelope implements Serializable{

	private static final long serialVersionUID = 1L;

	@XmlElement(name = "HEAD")
	private Head head;

	@XmlElement(name = "TX_INFO")
	private TxInfo txInfo;

	/**
	 * When only one business element is filled, the other field stays null and produces no tag.
	 */
	@XmlElement(name = "CUSTOMS_PAYMENT")
	private CustomsPayment customsPayment;
	
	@XmlElement(name = "MCHT_MANAGE")
	private MchtManage mchtManage;

	
	public MchtManage getMchtManage() {
		return mchtManage;
	}

	public void setMchtManage(MchtManage mchtManage) {
		this.mchtManage = mchtManage;
	}

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public TxInfo getTxInfo() {
		return txInfo;
	}

	public void setTxInfo(TxInfo txInfo) {
		this.txInfo = txInfo;
	}

	public CustomsPayment getCustomsPayment() {
		return customsPayment;
	}

	public void setCustomsPayment(CustomsPayment customsPayment) {
		this.customsPayment = customsPayment;
	}

	
	
}
