/*
 * Holds the fields of a reversal reply on top of what XlPayResponse already carries. Every field
 * is a plain string behind a getter and setter, and nothing is checked or converted. Two fields
 * start with values, so a newly built object already reads as a reversal before any reply data is
 * set.
 */
package com.meldavo.xl.response;

import com.meldavo.xl.request.XlPayRequest;

public class XlReversalResponse extends XlPayResponse {

    /**
     * Kept apart from origOrderNum, so the order number of this reversal and the order it reverses
     * can both be held.
     */
    private String orderNum;

    private String origOrderNum;//原交易订单号
    /**
     * The default "A" stays in place unless setTxndir replaces it.
     */
    private String txndir = "A";//交易方向
    /**
     * The default comes from the request-side constant, so the request and response classes agree
     * on the reversal type code.
     */
    private String busicd = XlPayRequest.BUSICD_REVERSAL;//交易类型
    private String respcd;//响应码
    private String inscd;//合作方标识
    private String chcd;//渠道标识
    private String mchntid;//商户号
    private String channelOrderNum;//渠道订单号
    private String consumerAccount;//消费者账号
    private String consumerId;//消费者id
    private String errorDetail;//错误信息
    private String sign;//签名
    /**
     * Discount amounts are stored as the strings received, not as numbers, so callers must parse
     * them before doing arithmetic.
     */
    private String chcdDiscount;//渠道优惠金额
    private String merDiscount;//商户优惠金额

    public String getOrigOrderNum() {
        return origOrderNum;
    }

    public void setOrigOrderNum(String origOrderNum) {
        this.origOrderNum = origOrderNum;
    }

    public String getTxndir() {
        return txndir;
    }

    public void setTxndir(String txndir) {
        this.txndir = txndir;
    }

    public String getBusicd() {
        return busicd;
    }

    /**
     * Calling this replaces the reversal default set at the field, so a caller can make the object
     * report some other type.
     */
    public void setBusicd(String busicd) {
        this.busicd = busicd;
    }

    public String getRespcd() {
        return respcd;
    }

    public void setRespcd(String respcd) {
        this.respcd = respcd;
    }

    public String getInscd() {
        return inscd;
    }

    public void setInscd(String inscd) {
        this.inscd = inscd;
    }

    public String getChcd() {
        return chcd;
    }

    public void setChcd(String chcd) {
        this.chcd = chcd;
    }

    public String getMchntid() {
        return mchntid;
    }

    public void setMchntid(String mchntid) {
        this.mchntid = mchntid;
    }

    public String getChannelOrderNum() {
        return channelOrderNum;
    }

    public void setChannelOrderNum(String channelOrderNum) {
        this.channelOrderNum = channelOrderNum;
    }

    public String getConsumerAccount() {
        return consumerAccount;
    }

    public void setConsumerAccount(String consumerAccount) {
        this.consumerAccount = consumerAccount;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /**
     * The signature is stored as received, and this class does not check it against the other
     * fields.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getChcdDiscount() {
        return chcdDiscount;
    }

    public void setChcdDiscount(String chcdDiscount) {
        this.chcdDiscount = chcdDiscount;
    }

    public String getMerDiscount() {
        return merDiscount;
    }

    public void setMerDiscount(String merDiscount) {
        this.merDiscount = merDiscount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

}
