/*
 * Sends one sale query with fixed sample values through YsPay.SaleQuery and prints the mapped
 * result, the message and the raw reply body.
 */
package com.meldavo.ys.pay;

import com.meldavo.ys.request.YsPayRequest;
import com.meldavo.ys.request.YsSaleQueryRequest;
import com.meldavo.ys.response.YsSaleQueryResponse;

public class TestExecute {
	public static void main(String[] args) throws Exception{
		YsPay execute = new YsPay();

		System.out.println("******************saleQuery*********************");
		YsSaleQueryRequest salequeryRequest = new YsSaleQueryRequest();
		salequeryRequest.setTxnType(YsPayRequest.TXNTYPE_QUERY_SALE);
		salequeryRequest.setPartnerID("1001");
		salequeryRequest.setChannelID(YsPayRequest.CHANNEL_ALIPAY_v2);
		salequeryRequest.setMerchantID("104650053110020");
		salequeryRequest.setOrgTxnNo("20000000110");
		salequeryRequest.setTxnAmt("0.01");
		salequeryRequest.setCurrencyCode("156");
		// The time is given as a string in the layout "yyyy/MM/dd HH:mm:ss", exactly as the
		// gateway receives it.
		salequeryRequest.setTxnReqTime("2016/04/22 17:35:12");

		// Any network or sign-check failure is thrown out of main, so the result line is printed
		// only when a reply was received and verified.
		YsSaleQueryResponse salequeryResponse = execute.SaleQuery(salequeryRequest);

		System.out.println("result:" + salequeryResponse.getPayResult() + "|" + salequeryResponse.getResultMsg() + "|" + salequeryResponse.getRawData());

	}

}
