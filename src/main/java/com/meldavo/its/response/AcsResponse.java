/*
 * Holds a parsed XML reply as a RESPONSE root with one ENVELOPE element and one SIGNATURE element,
 * bound by JAXB through the two fields; callers read the parts through the getters.
 */
package com.meldavo.its.response;

import com.meldavo.its.request.Envelope;
import com.meldavo.its.request.Signature;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access means JAXB maps the private fields directly, so the getters and setters play no
 * part in binding.
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlRootElement(name="RESPONSE")
public class AcsResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@XmlElement(name="ENVELOPE")
	private Envelope envelope;
	@XmlElement(name="SIGNATURE")
	private Signature signature;
	
	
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
	
	
}
