/*
 * Request holder for the BSC QR payment. It carries payer identity, merchant and terminal codes,
 * amount, QR validity time, follow-up and notification URLs, and a reserved field, all as strings.
 * The payer is identified either by a card number or by a token with its requester id. qrType is a
 * free string, and toString writes every field on one line.
 */
package com.meldavo.unionpay.request;

public class UnionPayBSCRequest {
    
    /* 交易流水号 */
    private String transSeq;
    
    /* 交易提交时间 */
    private String submitTime;
    
    /* 付款人卡号  pan和token二选一*/
    private String pan;
    
    /* 付款人Token pan和token二选一*/
    private String token;
    
    /** Token请求方标识 **/
    private String trId;
    
    /* 付款人ID（二维码与用户绑定） */
    private String userId;
    
    /* 付款人手机号*/
    private String phone;
    
    /* 付款人姓名 */
    private String userNm;
    
    /* 商户代码 */
    private String mchntCd;
    
    /* 终端号 */
    private String termId;
    
    /* 付款交易金额 */
    private String amount;
    
    /* 鉴权校验信息 */
    private String authAt;
    
    /* 二维码有效时间 */
    private String qrValidTime ;
    
    /* 付款成功后后续操作URL */
    private String addnOpUrl;
    
    /* 通知URL */
    private String backUrl;
    
    /* bsc或者csb */
    private String qrType;
    
    /* 请求方保留域 */
    private String reqReserved;

    public String getTransSeq() {
        return transSeq;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Per the field notes, either pan or token identifies the payer, and trId names the token
     * requester when token is used. Nothing here checks which one is set, or whether both are.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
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

    /**
     * The amount is a string, so its unit and decimal form are whatever the caller supplies. No
     * parsing or range check is done.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuthAt() {
        return authAt;
    }

    public void setAuthAt(String authAt) {
        this.authAt = authAt;
    }

    /**
     * Returned as set: the class does not interpret or check the QR validity time.
     */
    public String getQrValidTime() {
        return qrValidTime;
    }

    public void setQrValidTime(String qrValidTime) {
        this.qrValidTime = qrValidTime;
    }

    public String getAddnOpUrl() {
        return addnOpUrl;
    }

    public void setAddnOpUrl(String addnOpUrl) {
        this.addnOpUrl = addnOpUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * The field note says this holds bsc or csb, but any string, null included, is accepted and
     * returned unchanged.
     */
    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getReqReserved() {
        return reqReserved;
    }

    public void setReqReserved(String reqReserved) {
        this.reqReserved = reqReserved;
    }

    /**
     * Lists the fields in an order different from their declarations, with token and trId last;
     * unset fields appear as null.
     */
    @Override
    public String toString() {
        return "UnionPayBSCRequest [transSeq=" + transSeq + ", pan=" + pan + ", submitTime=" + submitTime + ", userId=" + userId + ", userNm=" + userNm + ", phone=" + phone + ", mchntCd=" + mchntCd + ", termId=" + termId + ", amount=" + amount + ", authAt=" + authAt + ", qrValidTime =" + qrValidTime + ", addnOpUrl=" + addnOpUrl + ", backUrl=" + backUrl + ", qrType=" + qrType + ", reqReserved=" + reqReserved + ", token=" + token + ", trId=" + trId + "]";
    }

    /**
     * A plain accessor even though it sits after toString. Per the field notes, token is used
     * together with trId when the payer is identified by token rather than pan.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
    
    

}
