/*
 * Holds the parameters of a transfer status query that is looked up by transfer number and
 * merchant id. It adds these to the fields inherited from TransferBaseRequest and has no logic
 * beyond getters and setters.
 */
package com.meldavo.pbcTransfer.request;

/**
 * 查询交易流水状态
 *
 */
public class QueryTransferResultRequest extends TransferBaseRequest {

    private String query_transferNo;
    private String merchant_id;

    public String getQuery_transferNo() {
        return query_transferNo;
    }

    public void setQuery_transferNo(String query_transferNo) {
        this.query_transferNo = query_transferNo;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

}
