/*
 * Mutable bean for an order query that extends QPayBaseRequest. It carries two order identifiers
 * and two merchant-number fields.
 */
package com.meldavo.qq.request;

/**
 * 订单查询请求参数
 */
public class QPayQueryRequest extends QPayBaseRequest {

    private String out_trade_no;   //商户订单号
    private String transaction_id; //QQ钱包订单号
    private String partner;        //商户号
    private String sign_sp_id;     //签名的商户号

    /**
     * Both identifiers may be set or left null. This class does not require at least one of them
     * to be present.
     */
    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSign_sp_id() {
        return sign_sp_id;
    }

    public void setSign_sp_id(String sign_sp_id) {
        this.sign_sp_id = sign_sp_id;
    }
}
