/*
 * Mutable bean for reversing an order. It carries the merchant order number, the total in fen, the
 * merchant fields and operator credentials.
 */
package com.meldavo.qq.request;

/**
 * 此单冲正请求参数
 */
public class QPayReverseRequest extends QPayBaseRequest {

    private String out_trade_no;   //商户订单号
    private int total_fee;         //订单金额(分)
    private String partner;        //商户号
    private String op_user_id;     //操作员
    private String op_user_passwd; //操作员密码(明文,发送其MD5)
    private String sign_sp_id;     //签名的商户号

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * An int in fen, so 8.00 yuan is 800. An unset total reads as 0.
     */
    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getOp_user_id() {
        return op_user_id;
    }

    public void setOp_user_id(String op_user_id) {
        this.op_user_id = op_user_id;
    }

    public String getOp_user_passwd() {
        return op_user_passwd;
    }

    /**
     * Keeps the plain-text password as given. The field comment places the MD5 step at send time,
     * outside this class.
     */
    public void setOp_user_passwd(String op_user_passwd) {
        this.op_user_passwd = op_user_passwd;
    }

    public String getSign_sp_id() {
        return sign_sp_id;
    }

    public void setSign_sp_id(String sign_sp_id) {
        this.sign_sp_id = sign_sp_id;
    }
}
