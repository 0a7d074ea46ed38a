/*
 * Maps a SUB_MCHT XML element that describes one sub-merchant: its own id plus the channel-side
 * merchant id, app id, name, abbreviation and type. Every value is an optional String bound by
 * field through JAXB, so unset ones are left out when marshalled and stay null when absent on
 * input.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SUB_MCHT")
public class SubMcht implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * SUB_MCHT_ID and CNL_MCHT_ID are distinct identifiers in separate fields, and nothing here
     * links or checks one against the other.
     */
    @XmlElement(name = "SUB_MCHT_ID")
    private String subMchtId;
    @XmlElement(name = "CNL_MCHT_ID")
    private String cnlMchtId;
    @XmlElement(name = "CNL_APP_ID")
    private String cnlAppId;
    @XmlElement(name = "CNL_MCHT_NAME")
    private String cnlMchtName;
    @XmlElement(name = "CNL_MCHT_ABBR")
    private String cnlMchtAbbr;
    /**
     * CNL_MCHT_TYPE is free text, and no fixed set of types is enforced.
     */
    @XmlElement(name = "CNL_MCHT_TYPE")
    private String cnlMchtType;

    /**
     * These accessors are plain pass-throughs that JAXB bypasses under FIELD access.
     */
    public String getCnlAppId() {
        return cnlAppId;
    }

    public void setCnlAppId(String cnlAppId) {
        this.cnlAppId = cnlAppId;
    }

    public String getSubMchtId() {
        return subMchtId;
    }

    public void setSubMchtId(String subMchtId) {
        this.subMchtId = subMchtId;
    }

    public String getCnlMchtId() {
        return cnlMchtId;
    }

    public void setCnlMchtId(String cnlMchtId) {
        this.cnlMchtId = cnlMchtId;
    }

    public String getCnlMchtName() {
        return cnlMchtName;
    }

    public void setCnlMchtName(String cnlMchtName) {
        this.cnlMchtName = cnlMchtName;
    }

    public String getCnlMchtAbbr() {
        return cnlMchtAbbr;
    }

    public void setCnlMchtAbbr(String cnlMchtAbbr) {
        this.cnlMchtAbbr = cnlMchtAbbr;
    }

    public String getCnlMchtType() {
        return cnlMchtType;
    }

    public void setCnlMchtType(String cnlMchtType) {
        this.cnlMchtType = cnlMchtType;
    }
}
