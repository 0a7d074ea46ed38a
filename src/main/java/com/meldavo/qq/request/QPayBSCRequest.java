/*
 * Mutable bean for a barcode-scan payment that extends QPayBaseRequest. Its fields use snake_case
 * names. String fields start null and total_fee starts at 0. No setter validates its input.
 */
package com.meldavo.qq.request;

/**
 * 被扫交易支付请求参数
 */
public class QPayBSCRequest extends QPayBaseRequest {

    private String sp_billno;    //商户订单号,为空时自动生成
    private String attach;       //附加数据
    private String coupon_id;    //代金券id
    private String auth_code;    //付款码
    private String desc;         //商品描述
    /**
     * An int in fen, so 12.50 yuan is 1250. The int range caps one order at 2147483647 fen. If
     * never set, it reads 0 rather than null.
     */
    private int total_fee;       //订单金额(分)
    private String bargainor_id; //商户号
    private String sp_device_id; //终端设备号
    private String sign_sp_id;   //签名的商户号
    private String notify_url;   //通知地址
    private String time_start;   //交易起始时间
    private String time_expire;  //交易失效时间

    /**
     * Returns null until set. Per the field comment, any order number is generated outside this
     * class, not in this getter.
     */
    public String getSp_billno() {
        return sp_billno;
    }

    public void setSp_billno(String sp_billno) {
        this.sp_billno = sp_billno;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    /**
     * The value is stored as given, so zero or negative amounts are accepted here.
     */
    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getBargainor_id() {
        return bargainor_id;
    }

    public void setBargainor_id(String bargainor_id) {
        this.bargainor_id = bargainor_id;
    }

    public String getSp_device_id() {
        return sp_device_id;
    }

    public void setSp_device_id(String sp_device_id) {
        this.sp_device_id = sp_device_id;
    }

    public String getSign_sp_id() {
        return sign_sp_id;
    }

    public void setSign_sp_id(String sign_sp_id) {
        this.sign_sp_id = sign_sp_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    /**
     * time_start and time_expire are free-form strings. This class enforces no time format and no
     * order between them.
     */
    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_expire() {
        return time_expire;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }
}
