/*
 * Holds the parameters of a realtime transfer status query: a business date, a serial number and a
 * merchant id. Test fills one, together with the version inherited from TransferBaseRequest, and
 * passes it to TransferAction.queryTransferResultRealtime.
 */
package com.meldavo.pbcTransfer.request;

/**
 * 查询交易流水状态
 *
 */
public class QueryTransferResultRealtimeRequest extends TransferBaseRequest {

    private String bizDate;  //日期
    private String serialNum;//流水号
    private String merchant_id;

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
}
