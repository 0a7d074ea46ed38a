/*
 * Root of an ITS XML message. JAXB maps the REQUEST element to this class, with an ENVELOPE child
 * for the content and a SIGNATURE child. Field access binds the private fields directly, so the
 * accessors serve Java callers only.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @apiNote ITS服务报文    REQUEST
 */
@XmlRootElement(name = "REQUEST")
@XmlAccessorType(XmlAccessType.FIELD)
public class AcsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "ENVELOPE")
    private Envelope envelope;						//报文信封

    @XmlElement(name = "SIGNATURE")
    private Signature signature;					//数字签名

    public Envelope getEnvelope() {
		return envelope;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public Signature getSignature() {
		return signature;
	}

	public void setSignature(Signature signature) {
		this.signature = signature;
	}

	/**
	 * JAXB needs a no-argument constructor to create this class when unmarshalling.
	 */
	public AcsRequest() {
    }


}
