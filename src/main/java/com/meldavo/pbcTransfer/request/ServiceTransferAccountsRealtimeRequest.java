/*
 * Plain bean for a realtime transfer request that carries payer card data, payee account data, an
 * amount and deduction fields, on top of TransferBaseRequest. Test fills one through setters and
 * hands it, together with a key string, to TransferAction.serviceTransferAccountRealtime. Any
 * property that is never set stays null, so the caller decides which fields are sent. Compared
 * with ServiceTransferAccountsRequest, it adds a payee account type and deduction fields and has
 * no remark. Amounts are BigDecimal, so a value such as 1000 keeps its exact decimal scale.
 */
package com.meldavo.pbcTransfer.request;

import java.math.BigDecimal;

public class ServiceTransferAccountsRealtimeRequest extends TransferBaseRequest {

    //请求参数
    private String trade_type;     //交易类型
    /**
     * Test builds this from a fixed prefix followed by System.currentTimeMillis(), so each run
     * produces a different value.
     */
    private String serialNum;      //交易流水号
    private String cardholder;     //卡户名（ 账户类型为02:个人账户，为必填项）
    private String bankaccount;    //卡号
    /**
     * Test passes "02", the value that the cardholder comment links to a personal account, where
     * cardholder becomes required.
     */
    private String accountType;    //账户类型
    private String phone_num;      //手机号
    private String bank_num;       //银行地区码
    private String bank_name;      //银行名称
    /**
     * Test builds it with new BigDecimal("1000"); building from a string avoids binary
     * floating-point rounding.
     */
    private BigDecimal payprice;   //汇款金额
    private String CardType;       //证件类型 1 身份证 4 组织机构代码
    private String Track35;        //二磁
    private String Track55;        //IC信息
    /**
     * Test passes a four-digit string, "1703", in the year-then-month order that the field comment
     * gives.
     */
    private String ExpireDate;       //卡片有效期年月

    private String password;        //支付密码
    private String receive_cardholder;     //收款方卡户名
    private String receive_bankaccount;    //收款方账号
    /**
     * Set independently of accountType; Test sets this to "1" while accountType gets "02".
     */
    private String toactType;           //收款方账户类型
    private String receive_phone_num;  //收款方手机号
    private String receive_bank_num;    //收款方银行地区码
    private String receive_bank_name;   //收款方开户行名称
    private String merchant_id;
    /**
     * need_to_resend and original_pay_id also appear under the same names on TransferBaseResponse.
     */
    private String need_to_resend;//是否需要银行确认
    private String original_pay_id;
    /**
     * Test sets only deduction_price, to 15, and leaves this string null.
     */
    private String deduction;
    private BigDecimal deduction_price;

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public BigDecimal getPayprice() {
        return payprice;
    }

    public void setPayprice(BigDecimal payprice) {
        this.payprice = payprice;
    }

    public String getCardType() {
        return CardType;
    }

    /**
     * The assignment needs no "this." because the parameter cardType differs in case from the
     * field CardType. The same holds for the Track35, Track55 and ExpireDate setters below.
     */
    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getTrack35() {
        return Track35;
    }

    public void setTrack35(String track35) {
        Track35 = track35;
    }

    public String getTrack55() {
        return Track55;
    }

    public void setTrack55(String track55) {
        Track55 = track55;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReceive_cardholder() {
        return receive_cardholder;
    }

    public void setReceive_cardholder(String receive_cardholder) {
        this.receive_cardholder = receive_cardholder;
    }

    public String getReceive_bankaccount() {
        return receive_bankaccount;
    }

    public void setReceive_bankaccount(String receive_bankaccount) {
        this.receive_bankaccount = receive_bankaccount;
    }

    public String getToactType() {
        return toactType;
    }

    public void setToactType(String toactType) {
        this.toactType = toactType;
    }

    public String getReceive_phone_num() {
        return receive_phone_num;
    }

    public void setReceive_phone_num(String receive_phone_num) {
        this.receive_phone_num = receive_phone_num;
    }

    public String getReceive_bank_num() {
        return receive_bank_num;
    }

    public void setReceive_bank_num(String receive_bank_num) {
        this.receive_bank_num = receive_bank_num;
    }

    public String getReceive_bank_name() {
        return receive_bank_name;
    }

    public void setReceive_bank_name(String receive_bank_name) {
        this.receive_bank_name = receive_bank_name;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getNeed_to_resend() {
        return need_to_resend;
    }

    public void setNeed_to_resend(String need_to_resend) {
        this.need_to_resend = need_to_resend;
    }

    public String getOriginal_pay_id() {
        return original_pay_id;
    }

    public void setOriginal_pay_id(String original_pay_id) {
        this.original_pay_id = original_pay_id;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public BigDecimal getDeduction_price() {
        return deduction_price;
    }

    public void setDeduction_price(BigDecimal deduction_price) {
        this.deduction_price = deduction_price;
    }
}
