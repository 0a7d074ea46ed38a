/*
 * Holds a transaction query. It pairs this request's own sequence number and submit time with
 * those of the original transaction being looked up, plus the merchant code. All values are
 * strings passed through unchanged.
 */
package com.meldavo.unionpay.request;

public class QueryTransRequest {
    
    /* 交易流水号 */
    private String transSeq;
    
    /* 商户代码 */
    private String mchntCd;
    
    /* 交易提交时间 */
    private String submitTime;
    
    /* 原交易流水号 */
    private String oriTransSeq;
    
    /* 原交易提交时间 */
    private String oriSubmitTime;

    public String getTransSeq() {
        return transSeq;
    }
    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }
    public String getMchntCd() {
        return mchntCd;
    }
    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }
    public String getSubmitTime() {
        return submitTime;
    }
    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
    /**
     * The ori fields identify the earlier transaction. They are set separately from transSeq and
     * submitTime, which belong to this query itself.
     */
    public String getOriTransSeq() {
        return oriTransSeq;
    }
    public void setOriTransSeq(String oriTransSeq) {
        this.oriTransSeq = oriTransSeq;
    }
    public String getOriSubmitTime() {
        return oriSubmitTime;
    }
    public void setOriSubmitTime(String oriSubmitTime) {
        this.oriSubmitTime = oriSubmitTime;
    }

    

}
