/*
 * JAXB root type for a payment query response element. It holds signMsg, a nested Message body and
 * a payResult element that sits beside the message rather than inside it.
 */
package com.meldavo.ops.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="response")
public class OPSPayQueryResponse extends BaseResponse {
	
	    @XmlElement(name="signMsg")
	    private String signMsg;
	    /**
	     * 应答报文体
	     */
	    @XmlElement(name="message")
	    private Message message;
	    /**
	     * 支付结果
	     */
	    @XmlElement(name="payResult")
	    private String payResult;

	    public Message getMessage() {
        return message;
    }

        public void setMessage(Message message) {
            this.message = message;
        }

        public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    /**
     * payResult comes from the response element itself, not from the nested Message, whose
     * orderStat is a separate field; nothing here keeps the two in step.
     */
    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
	    
}
