/*
 * Manual harness: main times one realtime transfer through TransferAction and logs the elapsed
 * seconds and the response as Gson JSON. serviceTransferAccountRealtime fills a request bean field
 * by field and sends it with a key string. queryTransferResultRealtime builds a status query for a
 * given serial number and business date, but main does not call it.
 */
package com.meldavo.pbcTransfer.util;

import com.google.gson.Gson;
import com.meldavo.paytool.log.Logger;
import com.meldavo.pbcTransfer.TransferAction;
import com.meldavo.pbcTransfer.request.QueryTransferResultRealtimeRequest;
import com.meldavo.pbcTransfer.request.ServiceTransferAccountsRealtimeRequest;
import com.meldavo.pbcTransfer.response.TransferBaseResponse;

import java.math.BigDecimal;

public class Test {

    public static void main(String[] args) {

        long start=System.currentTimeMillis(); //获取开始时间
        TransferBaseResponse response = serviceTransferAccountRealtime();
        long end=System.currentTimeMillis(); //获取结束时间
        // Casting to float before dividing keeps the fraction; 2345 ms logs as 2.345.
        Logger.info("耗时："+(float)(end-start)/1000+"秒"); //输出程序运行时间
        Logger.info(new Gson().toJson(response));

    }

    public static TransferBaseResponse serviceTransferAccountRealtime() {

        TransferAction transferAction = new TransferAction();
        ServiceTransferAccountsRealtimeRequest request = new ServiceTransferAccountsRealtimeRequest();

        request.setVersion("v1.2");
        request.setTrade_type("4");// 1 免密消费，2 密码消费4 免密转账, 5 密码转账
        long now = System.currentTimeMillis();
        // Appending the current millisecond count gives each run its own serial number.
        request.setSerialNum("1234567"+now);
        request.setCardholder("张三");
        request.setBankaccount("6200000000000000");

        request.setAccountType("02");
        request.setBank_num("310791000019");
        request.setBank_name("浦东发展银行");
        request.setPayprice(new BigDecimal("1000"));
        request.setCardType("1");
        request.setExpireDate("1703");
        request.setReceive_cardholder("张三");
        request.setReceive_bankaccount("6200000000000000000");

        request.setToactType("1");
        request.setReceive_bank_num("313331090013");
        request.setReceive_bank_name("宁波银行");
        request.setMerchant_id("MERCHANT_ID");
        // Only deduction_price is set here; deduction stays null.
        request.setDeduction_price(new BigDecimal("15"));

        return transferAction.serviceTransferAccountRealtime(request,"YOUR_KEY");
    }

    /**
     * Builds a status query from the serial number and business date it is given, using the same
     * version, merchant id and key string as the transfer above.
     */
    private static TransferBaseResponse queryTransferResultRealtime(String serialNum, String bizDate){
        TransferAction transferAction = new TransferAction();
        QueryTransferResultRealtimeRequest req = new QueryTransferResultRealtimeRequest();
        req.setVersion("v1.2");
        req.setBizDate(bizDate);
        req.setSerialNum(serialNum);
        req.setMerchant_id("MERCHANT_ID");
        return transferAction.queryTransferResultRealtime(req,"YOUR_KEY");
    }
}
