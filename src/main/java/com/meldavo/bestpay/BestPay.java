/*
 * Sends barcode payment, refund and query requests to fixed gateway URLs as UTF-8 form POSTs and
 * turns each JSON reply into a response object. Each request object builds its own signed body
 * through getPostBody. The merchant key held here is used only to check the sign field in pay and
 * query replies, so it must be set, by constructor or setKey, before bscPay or query is called. A
 * failed network call (IOException) is not thrown to the caller: pay and refund report an unknown
 * result, and query reports a failed query.
 */
package com.meldavo.bestpay;

import com.meldavo.bestpay.request.BestBSCPayRequest;
import com.meldavo.bestpay.request.BestpayQueryRequest;
import com.meldavo.bestpay.request.BestpayRefundRequest;
import com.meldavo.bestpay.response.BestBSCPayResponse;
import com.meldavo.bestpay.response.BestpayQueryResponse;
import com.meldavo.bestpay.response.BestpayRefundResponse;
import com.meldavo.bestpay.util.WebUtils;
import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;

import java.io.IOException;

import net.sf.json.JSONObject;

/**
 * @Description: 翼支付
 */
public class BestPay {

	/**
	 * The three URLs are static and non-final, so they are shared by every instance, and
	 * reassigning one redirects all later calls.
	 */
	public static String payUrl ="https://webpaywg.bestpay.com.cn/barcode/placeOrder";
	
	public static String queryUrl ="https://webpaywg.bestpay.com.cn/query/queryOrder";
	
	public static String refundUrl ="https://webpaywg.bestpay.com.cn/refund/commonRefund";	
	
	private String key;
	
    public BestPay() { }
    
    public BestPay(String key) {
    	this.key = key;
    }
    public void setKey(String key) {
    	this.key = key;
    }
    
    /**
     * The refund result comes only from the reply's "success" field: the exact string "true" gives
     * REFUND_SUCCESS, and any other value, including a missing field, gives REFUND_FAIL with the
     * gateway's errorMsg. No sign field is checked here.
     */
    public BestpayRefundResponse refund(BestpayRefundRequest request){
    	BestpayRefundResponse response = new BestpayRefundResponse();
    	String res = null;  	
       	try {
           	String ctype =  "application/x-www-form-urlencoded;charset=utf-8";
            res = WebUtils.doPost(refundUrl, ctype, request.getPostBody().getBytes("utf-8"), 30000, 30000);           
     	} catch (IOException e) {
     		res = null;
     		e.printStackTrace();
        } 	
      
    	if(res!= null){
    		// The raw reply is stored before any interpretation, so callers can read it whichever
    		// branch follows.
    		response.setRawData(res);
			JSONObject resJson= JSONObject.fromObject(res);
			String success=resJson.optString("success");
			if( "true".equals(success)){
				response.setRefundResult(BestpayRefundResponse.REFUND_SUCCESS);
				response.setResultMsg("退款成功");
			}else{
				response.setRefundResult(BestpayRefundResponse.REFUND_FAIL);
				response.setResultMsg(resJson.optString("errorMsg"));
			}

    	}
    	else{
    		// No reply at all gives REFUND_UNKNOW rather than FAIL, since the request may or may
    		// not have reached the gateway.
    		response.setRefundResult(BestpayRefundResponse.REFUND_UNKNOW);
    		response.setResultMsg("联网失败");

    	}
    	return response;
    }
    /**
     * Posts the signed pay request, then reads three layers in order: whether a reply arrived, the
     * "success" flag, and the signature over "result". Only after the signature matches is
     * transStatus read. Each branch returns straight away.
     */
    public BestBSCPayResponse bscPay(BestBSCPayRequest request){
     	BestBSCPayResponse response = new BestBSCPayResponse();
    	String res = null;  	
       	try {
           	String ctype =  "application/x-www-form-urlencoded;charset=utf-8";
            res = WebUtils.doPost(payUrl, ctype, request.getPostBody().getBytes("utf-8"), 30000, 30000);           
     	} catch (IOException e) {
     		res = null;
     		e.printStackTrace();
        } 	
      
    	if(res!= null){
    		response.setRawData(res);
    		//验证下交易结果签名
			JSONObject resJson= JSONObject.fromObject(res);
			String success=resJson.optString("success");
			if( "true".equals(success)){
				// The verification string uses a fixed field order with upper-case names, values
				// from "result" and the key last, e.g. merchantId "M1", orderNo "O1", with other
				// fields absent, gives "MERCHANTID=M1&ORDERNO=O1&ORDERREQNO=&...&ENCODETYPE=&KEY="
				// followed by the key. optString fills absent fields with "". query builds the
				// same string, so the two must change together.
				StringBuilder signStr=new StringBuilder();
				JSONObject resultJson=resJson.getJSONObject("result");
				signStr.append("MERCHANTID=").append(resultJson.optString("merchantId")).append("&");
				signStr.append("ORDERNO=").append(resultJson.optString("orderNo")).append("&");
				signStr.append("ORDERREQNO=").append(resultJson.optString("orderReqNo")).append("&");
				signStr.append("ORDERDATE=").append(resultJson.optString("orderDate")).append("&");
				signStr.append("OURTRANSNO=").append(resultJson.optString("ourTransNo")).append("&");
				signStr.append("TRANSAMT=").append(resultJson.optString("transAmt")).append("&");
				signStr.append("TRANSSTATUS=").append(resultJson.optString("transStatus")).append("&");
				signStr.append("ENCODETYPE=").append(resultJson.optString("encodeType")).append("&");
				signStr.append("KEY=").append(this.key);
				// The received sign must equal the upper-cased MD5 result exactly, case included.
				// A mismatch is reported as PAY_UNKNOW rather than FAIL, so the payment state is
				// left open.
				if(!resultJson.optString("sign").equals(MD5.MD5Encode(signStr.toString(), "UTF-8").toUpperCase())){
					response.setPayResult(BestBSCPayResponse.PAY_UNKNOW);

					response.setResultMsg("验签失败");
					Logger.info("验签失败");
					return response;
				}
				JSONObject result = resJson.optJSONObject("result");
				String transStatus=result.optString("transStatus");
				// "B" maps to success and records ourTransNo as the channel trade number, and "C"
				// maps to failure. Any other value, including an empty one, is treated as still in
				// progress.
				if("B".equals(transStatus)){
					response.setPayResult(BestBSCPayResponse.PAY_SUCCESS);
					response.setResultMsg("支付成功");
					response.setChnlTradeNo(resultJson.optString("ourTransNo"));
					return response;
				}else if("C".equals(transStatus)){
					response.setPayResult(BestBSCPayResponse.PAY_FAIL);
					response.setResultMsg("支付失败");	
					return response;
				}else{//UNKNOW
					response.setPayResult(BestBSCPayResponse.PAY_UNKNOW);
					response.setResultMsg("用户支付中");
					return response;
				}
			}else{
				// A reply whose "success" is not "true" is a definite failure and carries the
				// gateway's errorMsg.
				response.setPayResult(BestBSCPayResponse.PAY_FAIL);
				response.setResultMsg(resJson.optString("errorMsg"));
				return response;
			}
    	}
    	else{
    		response.setPayResult(BestBSCPayResponse.PAY_UNKNOW);
    		response.setResultMsg("网络异常");
    		return response;
    	}
    }
    /**
     * Uses the same reply and signature handling as bscPay, but here a signature mismatch or a
     * network failure sets QUERY_FAIL. On a verified reply it fills tradeStatus and refundResult
     * as separate fields.
     */
    public BestpayQueryResponse query(BestpayQueryRequest request){
    	BestpayQueryResponse response = new BestpayQueryResponse();
        String res = null;

    	try {
           	String ctype =  "application/x-www-form-urlencoded;charset=utf-8";
            res = WebUtils.doPost(queryUrl, ctype, request.getPostBody().getBytes("utf-8"), 30000, 30000);           
     	} catch (IOException e) {
     		e.printStackTrace();
     		res = null;
        } 	
    	if(res!= null){
			JSONObject resJson= JSONObject.fromObject(res);
			response.setRawData(res);
			String success=resJson.optString("success");
			if( "true".equals(success)){
				StringBuilder signStr=new StringBuilder();
				JSONObject resultJson=resJson.getJSONObject("result");
				signStr.append("MERCHANTID=").append(resultJson.optString("merchantId")).append("&");
				signStr.append("ORDERNO=").append(resultJson.optString("orderNo")).append("&");
				signStr.append("ORDERREQNO=").append(resultJson.optString("orderReqNo")).append("&");
				signStr.append("ORDERDATE=").append(resultJson.optString("orderDate")).append("&");
				signStr.append("OURTRANSNO=").append(resultJson.optString("ourTransNo")).append("&");
				signStr.append("TRANSAMT=").append(resultJson.optString("transAmt")).append("&");
				signStr.append("TRANSSTATUS=").append(resultJson.optString("transStatus")).append("&");
				signStr.append("ENCODETYPE=").append(resultJson.optString("encodeType")).append("&");
				signStr.append("KEY=").append(this.key);
				if(!resultJson.optString("sign").equals(MD5.MD5Encode(signStr.toString(),"UTF-8").toUpperCase())){
					response.setQueryResult(BestpayQueryResponse.QUERY_FAIL);
					response.setResultMsg("验签失败");
					Logger.info("验签失败");
					return response;
				}
				// QUERY_SUCCESS means only that the reply was received and verified. The trade
				// outcome itself is in tradeStatus.
				response.setQueryResult(BestpayQueryResponse.QUERY_SUCCESS);				
				//交易状态
				JSONObject result=resJson.optJSONObject("result");
				String transStatus=result.optString("transStatus");
				if("B".equals(transStatus)){
					response.setTradeStatus(BestpayQueryResponse.TRADE_SUCCESS);
					response.setResultMsg("支付成功");
				}else if("C".equals(transStatus)){
					response.setTradeStatus(BestpayQueryResponse.TRADE_FAIL);
					response.setResultMsg("支付失败");
				}else{//UNKNOW
					response.setTradeStatus(BestpayQueryResponse.TRADE_UNKNOW);
					response.setResultMsg("用户支付中");
				}
				//退款状态
				String refundFlag=result.optString("refundFlag");
				if("0".equals(refundFlag)){
					response.setRefundResult(BestpayQueryResponse.REFUND_FAIL);
					response.setResultMsg("退款失败");
				}else if("1".equals(refundFlag)||"2".equals(refundFlag)||"3".equals(refundFlag)){
					response.setRefundResult(BestpayQueryResponse.REFUND_SUCCESS);
					response.setResultMsg("退款成功");
				}

			}else{
				response.setQueryResult(BestpayQueryResponse.QUERY_FAIL);
				response.setResultMsg(resJson.optString("errorMsg"));
			}
    	}else{
    		// With no reply, tradeStatus and refundResult stay null.
    		response.setQueryResult(BestpayQueryResponse.QUERY_FAIL);
    		response.setResultMsg("网络异常");
    	}
    	
    	return response;
    }

    
   
}
