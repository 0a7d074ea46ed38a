/*
 * JAXB root type for a response element that wraps a Message body and its signMsg text. The qrCode
 * field has no annotation, yet field access still binds it, as a child element named qrCode.
 */
package com.meldavo.ops.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="response")
public class OPSCSBPayResponse extends BaseResponse {
    
    /**
     * The nested element unmarshals into a full Message, so body values are read through
     * getMessage().
     */
    @XmlElement(name="message")
    private Message message;
    @XmlElement(name="signMsg")
    private String signMsg;
    
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Message getMessage() {
        return this.message;
    }

    public String getSignMsg() {
        return this.signMsg;
    }


    public void setMessage(Message message) {
        this.message = message;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    
}
