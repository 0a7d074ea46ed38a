/*
 * Manual driver that runs each XlPay operation once and prints the mapped result, the message, the
 * order number and the raw reply. Each instance builds one XlPay and one order number from the
 * clock at construction, and every method reuses both, so every call that sets an order number
 * sends the same one. Each method fills a request with fixed direction, terminal, institution and
 * merchant values and sets its own business code. It then prints the payResult and resultMsg that
 * XlPay mapped from the reply.
 */
package com.meldavo.xl.pay;

import com.meldavo.xl.request.XlBSCPayRequest;
import com.meldavo.xl.request.XlCSBPayRequest;
import com.meldavo.xl.request.XlCancelRequest;
import com.meldavo.xl.request.XlPayRequest;
import com.meldavo.xl.request.XlQueryRequest;
import com.meldavo.xl.request.XlRefundRequest;
import com.meldavo.xl.request.XlReversalRequest;
import com.meldavo.xl.response.XlBSCPayResponse;
import com.meldavo.xl.response.XlCSBPayResponse;
import com.meldavo.xl.response.XlCancelResponse;
import com.meldavo.xl.response.XlQueryResponse;
import com.meldavo.xl.response.XlRefundResponse;
import com.meldavo.xl.response.XlReversalResponse;

public class TestExecute {

	/**
	 * Nothing here changes its settings, so requests use XlPay's default URL and key with SSL off.
	 */
	XlPay execute = new XlPay();
	long timestamp = System.currentTimeMillis();
	/**
	 * Set once from the creation time in milliseconds, so a fresh order number needs a new
	 * TestExecute.
	 */
	String orderNum = String.valueOf(timestamp);
	/**
	 * The calls run in order and each may throw, so one failure stops the rest. Query, reversal
	 * and refund target the fixed original order numbers given here, not this run's orderNum.
	 */
	public static void main(String[] args) throws Exception {
		TestExecute test =new  TestExecute();
		test.CSB();
		test.BSC("130748120570847746");
		test.query("1463449380531");
		test.reversal("1463449830413");
		test.refund("1463450995419");
		test.cancel("");
	}
	public void CSB() throws Exception {
		System.out.println("");
		System.out.println("********************CSB测试***********************");
		XlCSBPayRequest preOrderRequest = new XlCSBPayRequest();
		preOrderRequest.setTxndir("Q");// 交易方向
		preOrderRequest.setTerminalid("00000001");// 终端号
		preOrderRequest.setBusicd(XlPayRequest.BUSICD_CSB_GET_QR);// 交易代码
		preOrderRequest.setInscd("10134001");// 机构号
		preOrderRequest.setChcd(XlPayRequest.WECHAT_CSB);// 交易通道
		preOrderRequest.setMchntid("100000000000203");// 商户号
		// The amount is a twelve-character zero-padded string, passed on as text with no
		// conversion here.
		preOrderRequest.setTxamt("000000000001");// 交易金额
		preOrderRequest.setOrderNum(orderNum); // 交易订单号（必要）
		XlCSBPayResponse csbRes = execute.CSBPay(preOrderRequest);

		// On a failed signature check payResult is UNKNOW and resultMsg holds the verify error
		// text; otherwise both follow the reply's respcd and errorDetail.
		System.out.println("返回情况：" + csbRes.getPayResult() + "|" + csbRes.getResultMsg());
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + csbRes.getRawData());
	}

	public void BSC(String code) throws Exception {
		System.out.println("");
		System.out.println("********************BSC测试***********************");
		XlBSCPayRequest BSCPayRequest = new XlBSCPayRequest();
		BSCPayRequest.setTxndir("Q");// 交易方向
		BSCPayRequest.setTerminalid("00000001");// 终端号
		BSCPayRequest.setBusicd(XlPayRequest.BSC_PAY);// 交易代码
		BSCPayRequest.setInscd("10134001");// 机构号
		BSCPayRequest.setMchntid("100000000000203");// 商户号
		BSCPayRequest.setTxamt("000000000001");// 交易金额
		BSCPayRequest.setScanCodeId(code); // 二维码
		BSCPayRequest.setOrderNum(orderNum); // 交易订单号（必要）
		XlBSCPayResponse bscRes = execute.BSCPay(BSCPayRequest);

		System.out.println("返回情况：" + bscRes.getPayResult() + "|" + bscRes.getResultMsg());
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + bscRes.getRawData());
	}

	/**
	 * Query sends only the original order number, with no amount and no new order number. XlPay
	 * maps reply code 25 or a not-found description to UNKNOW rather than FAIL.
	 */
	public void query(String OrigOrderNum) throws Exception {
		System.out.println("");
		System.out.println("********************QUERY测试***********************");
		XlQueryRequest QueryRequest = new XlQueryRequest();
		QueryRequest.setTxndir("Q");// 交易方向
		QueryRequest.setTerminalid("00000001");// 终端号
		QueryRequest.setBusicd(XlPayRequest.BUSICD_QUERY);// 交易代码
		QueryRequest.setInscd("10134001");// 机构号
		QueryRequest.setMchntid("100000000000203");// 商户号
		QueryRequest.setOrigOrderNum(OrigOrderNum); // 原交易订单号（必要）
		XlQueryResponse queryRes = execute.Query(QueryRequest);

		System.out.println("返回情况：" + queryRes.getPayResult() + "|" + queryRes.getResultMsg());
		// Prints the instance orderNum, not the OrigOrderNum that was queried.
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + queryRes.getRawData());
	}

	public void reversal(String OrigOrderNum) throws Exception {
		System.out.println("");
		System.out.println("********************RESERVAL测试***********************");
		XlReversalRequest ReversalRequest = new XlReversalRequest();
		ReversalRequest.setTxndir("Q");// 交易方向
		ReversalRequest.setTerminalid("00000001");// 终端号
		ReversalRequest.setBusicd(XlPayRequest.BUSICD_REVERSAL);// 交易代码
		ReversalRequest.setInscd("10134001");// 机构号
		ReversalRequest.setMchntid("100000000000203");// 商户号
		ReversalRequest.setOrigOrderNum(OrigOrderNum); // 原交易订单号（必要）
		// Reversal sends both the original order number and this run's orderNum, and no amount.
		ReversalRequest.setOrderNum(orderNum); // 交易订单号（必要）
		XlReversalResponse reversalRes = execute.Reversal(ReversalRequest);

		System.out.println("返回情况：" + reversalRes.getPayResult() + "|" + reversalRes.getResultMsg());
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + reversalRes.getRawData());
	}

	public void refund(String OrigOrderNum) throws Exception {
		System.out.println("");
		System.out.println("********************REFUND测试***********************");
		XlRefundRequest RefundRequest = new XlRefundRequest();
		RefundRequest.setTxndir("Q");// 交易方向
		RefundRequest.setTerminalid("00000001");// 终端号
		RefundRequest.setBusicd(XlPayRequest.BUSICD_REFUND);// 交易代码
		RefundRequest.setInscd("10134001");// 机构号
		RefundRequest.setMchntid("100000000000203");// 商户号
		// The refund amount is set on its own; nothing here compares it with any earlier payment
		// amount.
		RefundRequest.setTxamt("000000000002");// 交易金额
		RefundRequest.setOrigOrderNum(OrigOrderNum); // 原交易订单号（必要）
		RefundRequest.setOrderNum(orderNum); // 交易订单号（必要）
		XlRefundResponse refundRes = execute.Refund(RefundRequest);

		System.out.println("返回情况：" + refundRes.getPayResult() + "|" + refundRes.getResultMsg());
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + refundRes.getRawData());
	}

	public void cancel(String OrigOrderNum) throws Exception {
		System.out.println("");
		System.out.println("********************CANCEL测试***********************");
		XlCancelRequest CancelRequest = new XlCancelRequest();
		CancelRequest.setTxndir("Q");// 交易方向
		CancelRequest.setTerminalid("00000001");// 终端号
		CancelRequest.setBusicd(XlPayRequest.BUSICD_CANCEL);// 交易代码
		CancelRequest.setInscd("10134001");// 机构号
		CancelRequest.setMchntid("100000000000203");// 商户号
		CancelRequest.setOrigOrderNum(OrigOrderNum); // 原交易订单号（必要）
		CancelRequest.setOrderNum(orderNum); // 交易订单号（必要）
		XlCancelResponse cancelRes = execute.Cancel(CancelRequest);

		System.out.println("返回情况：" + cancelRes.getPayResult() + "|" + cancelRes.getResultMsg());
		System.out.println("订单号：" + orderNum);
		System.out.println("返回原串：" + cancelRes.getRawData());
	}
}
