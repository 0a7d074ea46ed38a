/*
 * Two-field holder for a QR code information lookup: a transaction sequence number and the code
 * content, both strings stored and returned unchanged.
 */
package com.meldavo.unionpay.request;

public class QueryQrcodeInfoRequest {
    
    /** 交易流水号 **/
    private String transSeq;
    
    /*条码信息*/
    private String qrCode;

    public String getTransSeq() {
        return transSeq;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

}
