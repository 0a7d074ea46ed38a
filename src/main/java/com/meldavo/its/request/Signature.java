/*
 * Holds the SIGNATURE element of an ITS request. SIGN_TYPE names the signing method and SIGN_MSG
 * holds the signature text. Both are opaque strings that this class neither computes nor checks.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SIGNATURE")
public class Signature implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both values are set and read as is; JAXB fills them directly from the fields when
     * unmarshalling.
     */
    @XmlElement(name = "SIGN_TYPE")
    private String signType;
    @XmlElement(name = "SIGN_MSG")
    private String signMsg;

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

	public String getSignType() {
		return signType;
	}

	public String getSignMsg() {
		return signMsg;
	}

}
