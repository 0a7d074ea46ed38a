/*
 * JAXB root type for a response element holding a Message body and signMsg text, plus postUrl and
 * postData strings.
 */
package com.meldavo.ops.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="response")
public class OPSJSPayResponse extends BaseResponse {
    
    @XmlElement(name="message")
    private Message message;
    @XmlElement(name="signMsg")
    private String signMsg;
    
    private String postUrl;

    private String postData;
    
    public String getPostUrl() {
        return postUrl;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setPostData(String postData) {
        this.postData = postData;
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
