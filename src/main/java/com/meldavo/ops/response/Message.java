/*
 * JAXB binding for the XML message element that forms the body of the payment responses. The
 * wrapper classes in this package hold one Message and expose it through getMessage. It carries
 * merchant order data, a response code and message, an order status and an optional QR code. All
 * values stay as strings, with no parsing or validation.
 */
package com.meldavo.ops.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB reads and writes the private fields directly, so the getters and setters
 * below take no part in unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="message")
public class Message extends BaseResponse {
    
	@XmlElement(name="version")
    private String version;

	/**
	 * This field is bound inside message; OPSCSBPayResponse has its own qrCode field, bound one
	 * level up under response.
	 */
	@XmlElement(name="qrCode")
    private String qrCode;

	@XmlElement(name="respCode")
    private String respCode;

	@XmlElement(name="respMsg")
    private String respMsg;

	@XmlElement(name="orderStat")
    private String orderStat;

	/**
	 * The amount is kept as text; nothing here converts it to a number or checks its format.
	 */
	@XmlElement(name="mchtOrderAmount")
    private String mchtOrderAmount;

	@XmlElement(name="mchtId")
    private String mchtId;

	@XmlElement(name="mchtOrderNo")
    private String mchtOrderNo;

	/**
	 * The datetime is stored as received, with no parsing into a date type.
	 */
	@XmlElement(name="mchtOrderDatetime")
    private String mchtOrderDatetime;

	/**
	 * The accessors serve application code only; renaming one does not change the XML mapping, but
	 * renaming a field's element name does.
	 */
	public String getVersion() {
        return version;
    }

    public String getQrCode() {
        return qrCode;
    }


    public void setVersion(String version) {
        this.version = version;
    }


    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
	
    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getOrderStat() {
        return orderStat;
    }

    public String getMchtOrderAmount() {
        return mchtOrderAmount;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getMchtOrderNo() {
        return mchtOrderNo;
    }

    public String getMchtOrderDatetime() {
        return mchtOrderDatetime;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setOrderStat(String orderStat) {
        this.orderStat = orderStat;
    }

    public void setMchtOrderAmount(String mchtOrderAmount) {
        this.mchtOrderAmount = mchtOrderAmount;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setMchtOrderNo(String mchtOrderNo) {
        this.mchtOrderNo = mchtOrderNo;
    }

    public void setMchtOrderDatetime(String mchtOrderDatetime) {
        this.mchtOrderDatetime = mchtOrderDatetime;
    }

}
