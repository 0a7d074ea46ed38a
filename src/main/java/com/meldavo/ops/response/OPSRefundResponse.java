/*
 * Plain holder for a refund result. It has no JAXB annotations, so values arrive only through its
 * setters. Every value, amounts and datetimes included, is kept as an unparsed string. Through
 * BaseResponse it also carries the shared request and trade result fields and the raw text.
 */
package com.meldavo.ops.response;

public class OPSRefundResponse extends BaseResponse {
    
    private String merchantId;
    private String version;
    private String signType;
    private String orderNo;
    /**
     * Both orderAmount and refundAmount are strings; nothing here compares them or checks a
     * numeric format.
     */
    private String orderAmount;
    private String orderDatetime;
    private String refundAmount;
    /**
     * refundResult is separate from the inherited requestResult and tradeResult, and no code here
     * derives one from another.
     */
    private String refundResult;
    /**
     * Kept apart from orderNo; this class does not link or check the two numbers.
     */
    private String mchtRefundOrderNo;
    private String refundDatetime;
    /**
     * signMsg and signType are stored as given; this class performs no signature check.
     */
    private String signMsg;
    public String getMerchantId() {
        return merchantId;
    }
    public String getVersion() {
        return version;
    }
    public String getSignType() {
        return signType;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public String getOrderAmount() {
        return orderAmount;
    }
    public String getOrderDatetime() {
        return orderDatetime;
    }
    public String getRefundAmount() {
        return refundAmount;
    }
    public String getRefundResult() {
        return refundResult;
    }
    public String getMchtRefundOrderNo() {
        return mchtRefundOrderNo;
    }
    public String getRefundDatetime() {
        return refundDatetime;
    }
    public String getSignMsg() {
        return signMsg;
    }
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setSignType(String signType) {
        this.signType = signType;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }
    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
    public void setRefundResult(String refundResult) {
        this.refundResult = refundResult;
    }
    public void setMchtRefundOrderNo(String mchtRefundOrderNo) {
        this.mchtRefundOrderNo = mchtRefundOrderNo;
    }
    public void setRefundDatetime(String refundDatetime) {
        this.refundDatetime = refundDatetime;
    }
    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
    
    

}
