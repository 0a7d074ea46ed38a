/*
 * Request holder for the CSB QR payment. It carries the payer's card number or token, the scanned
 * code content, merchant and terminal details, an order amount and a paid amount with discount
 * data, and a notification URL, all as strings. ticketAt is the only field with a starting value,
 * 0, so a fresh instance reports it rather than null. This class does not derive the paid amount
 * from the order amount or the discount data, and does not check whether pan and token are both
 * set.
 */
package com.meldavo.unionpay.request;

public class UnionPayCSBRequest {

    /* 交易流水号 */
    private String transSeq;

    /* 付款人卡号  pan和token二选一 */
    private String pan;

    /* 付款人Token  pan和token二选一 */
    private String token;

    /* Token请求方标识 */
    private String trId;

    /* 单号,由商户传入 */
    private String orderId;

    /* 付款人ID（二维码与用户绑定） */
    private String userId;

    /* 付款人姓名 */
    private String userNm;

    /* 付款人手机号 */
    private String phone;

    /* 条码信息,由客户扫描获得 */
    private String qrCode;

    /* 商户代码 */
    private String mchntCd;

    /* 终端号 */
    private String termId;

    /* 商户名称 */
    private String mchntNm;

    /* 订单金额 */
    private String amount;

    /* 优惠标识，默认"0" */
    private String ticketAt = "0";

    /* 付款交易金额 */
    private String transAt;

    /* 优惠信息 */
    private String ticketInfo;

    /* 优惠描述 */
    private String ticketDesc;

    /* 交易提交时间 */
    private String submitTime;

    /* 后台通知URL */
    private String backUrl;

    public String getTransSeq() {
        return transSeq;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Per the field note, the code content is obtained from the customer's scan. It is stored
     * unchanged.
     */
    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getMchntNm() {
        return mchntNm;
    }

    public void setMchntNm(String mchntNm) {
        this.mchntNm = mchntNm;
    }

    /**
     * Per the field notes, amount is the order amount and transAt is the amount actually paid.
     * They are independent fields, so each is set on its own and nothing keeps them consistent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 until setTicketAt is called. Setting null replaces the default, and getTicketAt
     * then returns null.
     */
    public String getTicketAt() {
        return ticketAt;
    }

    public void setTicketAt(String ticketAt) {
        this.ticketAt = ticketAt;
    }

    public String getTransAt() {
        return transAt;
    }

    public void setTransAt(String transAt) {
        this.transAt = transAt;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * Paired with token per the field notes. Setting pan leaves this value untouched.
     */
    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }


    /**
     * Order number supplied by the merchant, per the field note. It is a separate value from
     * transSeq and is not generated here.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds one bracketed line starting with transSeq, pan, token and trId. A fresh instance
     * prints ticketAt=0 and null for the other fields listed.
     */
    @Override
    public String toString() {
        return "UnionPayCSBRequest [transSeq=" + transSeq + ", pan=" + pan + ", token=" + token + ", trId=" + trId + ", userId=" + userId + ", userNm=" + userNm + ", phone=" + phone + ", qrCode=" + qrCode + ", mchntCd=" + mchntCd + ", termId=" + termId + ", mchntNm=" + mchntNm + ", amount=" + amount + ", ticketAt=" + ticketAt + ", transAt=" + transAt + ", ticketInfo=" + ticketInfo + ", ticketDesc=" + ticketDesc + ", submitTime=" + submitTime + ", backUrl=" + backUrl + "]";
    }
}
