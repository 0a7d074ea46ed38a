/*
 * Runs Alipay trade calls from main: barcode pay, QR precreate, refund, cancel and query. Each
 * method builds biz content, mostly with a content builder's toJsonString, and sets it on the
 * matching request. It then executes the request through a new AlipayClient20 built from the
 * shared static appId and privateKey, and prints the response body.
 */
package com.meldavo.test;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.AlipayClient20;
import com.alipay.api.builder.AlipayTradePayContentBuilder;
import com.alipay.api.builder.AlipayTradePrecreateContentBuilder;
import com.alipay.api.builder.AlipayTradeQueryContentBuilder;
import com.alipay.api.builder.AlipayTradeRefundContentBuilder;
import com.alipay.api.request.AlipayTradeCancelRequest;
import com.alipay.api.request.AlipayTradePayRequest;
import com.alipay.api.request.AlipayTradePrecreateRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.response.AlipayTradeCancelResponse;
import com.alipay.api.response.AlipayTradePayResponse;
import com.alipay.api.response.AlipayTradePrecreateResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;

public class Alipay20 {
    /**
     * Only query runs; the other methods run only if called from here.
     */
    public static void main(String[] args){
        query();
    }
    /**
     * Read by every method when it builds its client; being static and mutable, a change here
     * affects all later calls.
     */
    public static String appId = "YOUR_APP_ID";
    public static String privateKey = "YOUR_PRIVATE_KEY";

    /*
     * 当面付之条码支付（统一条码接口）
     */
    public static void bscpay(){
        AlipayTradePayRequest bscRequest = new AlipayTradePayRequest();
        AlipayTradePayContentBuilder builder = new AlipayTradePayContentBuilder();
        builder.setOutTradeNo("2016032213410011");//订单号
        // The bar_code scene uses the customer's code given to setAuthCode.
        builder.setScene("bar_code");
        builder.setAuthCode("284120187769676587");//授权码
        // The amount is a decimal string, here 0.01.
        builder.setTotalAmount("0.01");
        builder.setSubject("消费测试");
        builder.setStoreId("999290053110041");// 测试商户号
        builder.setTerminalId("000001");
        builder.setTimeExpress("1.2m");
        // toJsonString is called again for setBizContent, so the printed text and the sent text
        // come from two separate calls.
        System.out.println("jsonStr = " + builder.toJsonString());
        bscRequest.setBizContent(builder.toJsonString());
        // Each method builds its own client from appId and privateKey.
        AlipayClient client = new AlipayClient20(appId,privateKey);
        AlipayTradePayResponse response = null;
        try {
            // On AlipayApiException the stack trace is printed and the method returns, so the
            // lines below run only after execute has returned.
            response = client.execute(bscRequest);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            return;
        }
        // The body is printed whether or not the call succeeded.
        System.out.println(response.getBody());
        if(response.isSuccess()){

        }
    }
	/*
     * 当面付之扫码支付(统一下单接口)
	 */

    public static void csbpay(){
        AlipayTradePrecreateRequest bscRequest = new AlipayTradePrecreateRequest();
        AlipayTradePrecreateContentBuilder builder = new AlipayTradePrecreateContentBuilder();
        builder.setOutTradeNo("2016032313410008");//订单号
        builder.setTotalAmount("0.01");
        builder.setSubject("消费测试");
        builder.setStoreId("999290053110041");// 测试商户号
        builder.setTerminalId("000001");
        builder.setTimeExpress("1.2m");
        System.out.println("jsonStr = " + builder.toJsonString());
        bscRequest.setBizContent(builder.toJsonString());
        // The notify URL is set on the request itself, not on the builder.
        bscRequest.setNotifyUrl("http://123");

        AlipayClient client = new AlipayClient20(appId,privateKey);
        AlipayTradePrecreateResponse response = null;
        try {
            response = client.execute(bscRequest);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            return;
        }
        response.getCode();
        System.out.println(response.getBody());
        if(response.isSuccess()){

        }
    }

	/*
     * 统一收单之交易退款接口
	 */
    public static void refund(){
        AlipayTradeRefundRequest request = new AlipayTradeRefundRequest();
        AlipayTradeRefundContentBuilder builder = new AlipayTradeRefundContentBuilder();
        // The trade is identified by store id, terminal id and out trade number, and 0.01 is
        // refunded.
        builder.setAlipayStoreId("999290053110041");
        builder.setOutTradeNo("2016032213410010");
        builder.setRefundAmount("0.01");
        builder.setTerminalId("000001");
        request.setBizContent(builder.toJsonString());

        AlipayClient client = new AlipayClient20(appId,privateKey);
        AlipayTradeRefundResponse response = null;
        try {
            response = client.execute(request);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            return;
        }
        response.getCode();
        // Unlike bscpay and csbpay, refund and cancel print the body only on success.
        if(response.isSuccess()){
            System.out.println(response.getBody());
        }
    }
    /*
     * 统一收单交易撤销接口
	 */

    public static void cancel(){
        AlipayTradeCancelRequest request = new AlipayTradeCancelRequest();
        // The JSON is written by hand with escaped quotes and carries only out_trade_no.
        request.setBizContent("{\"out_trade_no\":\"2016032213410007\"}");
        AlipayClient client = new AlipayClient20(appId,privateKey);
        AlipayTradeCancelResponse response = null;
        try {
            response = client.execute(request);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            return;
        }
        response.getCode();
        if(response.isSuccess()){
            System.out.println(response.getBody());
        }
    }
    /*
     * 统一收单线下交易查询接口
	 */

    public static void query(){
        AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
        AlipayTradeQueryContentBuilder builder = new AlipayTradeQueryContentBuilder();
        // The query names the trade only by its out trade number.
        builder.setOutTradeNo("2016032213410003");
        System.out.println("jsonStr = " + builder.toJsonString());

        request.setBizContent(builder.toJsonString());

        AlipayClient client = new AlipayClient20(appId,privateKey);
        AlipayTradeQueryResponse response = null;
        try {
            response = client.execute(request);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            // The error code and message from the exception are printed as well.
            System.out.println(e.getErrCode()+":"+e.getMessage());
            return;
        }
        System.out.println(response.getBody());
        response.getCode();

        if(response.isSuccess()){

        }
    }

}
