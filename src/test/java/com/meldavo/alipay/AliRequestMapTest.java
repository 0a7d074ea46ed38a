package com.meldavo.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

import com.meldavo.alipay.util.UtilCode;

/**
 * The parameter maps the legacy service= request builders build.
 */
public class AliRequestMapTest {

	/**
	 * One value serves as both partner and seller id, because the holder built from it fills both.
	 */
	private static final String PID = "2088000000000001";

	@Test
	public void barcodePayQueryAndCancelMaps() {
		AliBSCPayRequest req = new AliBSCPayRequest();
		req.setTradeNo("T1");
		req.setTradeName("消费测试");
		req.setFee("1234");
		req.setPayCode("284120187769676587");
		Alipay alipay = new Alipay(PID);

		Map<String, String> pay = req.getPayParaMap(alipay);
		assertEquals("alipay.acquire.createandpay", pay.get("service"));
		assertEquals(PID, pay.get("partner"));
		assertEquals(PID, pay.get("seller_id"));
		assertEquals("T1", pay.get("out_trade_no"));
		assertEquals("消费测试", pay.get("subject"));
		// 1234 divided by 100, kept to two decimals, gives 12.34.
		assertEquals("12.34", pay.get("total_fee"));
		assertEquals("BARCODE_PAY_OFFLINE", pay.get("product_code"));
		assertEquals("bar_code", pay.get("dynamic_id_type"));
		assertEquals("284120187769676587", pay.get("dynamic_id"));
		assertEquals("{\"AGENT_ID\":\"YOUR_AGENT_ID\"}", pay.get("extend_params"));
		assertEquals("1m", pay.get("it_b_pay"));
		// An unset notify_url is left out of the map rather than sent empty; once it is set, the
		// next map built includes it.
		assertFalse(pay.containsKey("notify_url"));
		req.setNotifyUrl("http://localhost/notify");
		assertEquals("http://localhost/notify", req.getPayParaMap(alipay).get("notify_url"));

		// The query and cancel maps come from the same request object, so they carry the order
		// number T1 that was set for the pay.
		Map<String, String> query = req.getQueryParaMap(alipay);
		assertEquals("alipay.acquire.query", query.get("service"));
		assertEquals(PID, query.get("seller_id"));
		assertEquals("T1", query.get("out_trade_no"));

		Map<String, String> cancel = req.getCancelParaMap(alipay);
		assertEquals("alipay.acquire.cancel", cancel.get("service"));
		assertEquals(PID, cancel.get("partner"));
		assertEquals("T1", cancel.get("out_trade_no"));
		// Unlike the pay and query maps, the cancel map carries partner but no seller_id.
		assertFalse(cancel.containsKey("seller_id"));
	}

	@Test
	public void qrcodeMap() {
		AliCSBPayRequest req = new AliCSBPayRequest();
		req.setTradeNo("T2");
		req.setTradeName("消费测试");
		req.setFee("5");
		req.setExpireParam("5m");
		Map<String, String> map = req.getQrcodeParaMap(new Alipay(PID));
		assertEquals("alipay.acquire.precreate", map.get("service"));
		assertEquals(PID, map.get("seller_id"));
		// 5 divided by 100 gives 0.05, with the leading zero kept.
		assertEquals("0.05", map.get("total_fee"));
		assertEquals("QR_CODE_OFFLINE", map.get("product_code"));
		assertEquals("5m", map.get("it_b_pay"));
		// body stays null until a description is set through setDescrip, after which it appears as
		// body.
		assertNull(map.get("body"));
		assertFalse(map.containsKey("notify_url"));
		req.setNotifyUrl("http://localhost/notify");
		req.setDescrip("两杯咖啡");
		map = req.getQrcodeParaMap(new Alipay(PID));
		assertEquals("http://localhost/notify", map.get("notify_url"));
		assertEquals("两杯咖啡", map.get("body"));
	}

	@Test
	public void overseasPayAndCancelMaps() {
		AliOverSeaBSCPayRequest req = new AliOverSeaBSCPayRequest();
		req.setTradeNo("T3");
		req.setTradeName("Coffee");
		req.setTransAmount("100");
		req.setCurrency("USD");
		req.setPayCode("284120187769676587");
		req.setTransCreateTime("20240101120000");
		// The overseas maps take the partner id string directly rather than a holder, and put it
		// under alipay_seller_id.
		Map<String, String> pay = req.getOverSeaPayParaMap(PID);
		assertEquals("alipay.acquire.overseas.spot.pay", pay.get("service"));
		assertEquals(PID, pay.get("alipay_seller_id"));
		assertEquals("T3", pay.get("partner_trans_id"));
		// 100 becomes 1.00, the same divide-by-100 as in the domestic maps, whatever the currency.
		assertEquals("1.00", pay.get("trans_amount"));
		assertEquals("USD", pay.get("currency"));
		assertEquals("barcode", pay.get("identity_code_type"));
		assertEquals("284120187769676587", pay.get("buyer_identity_code"));
		assertEquals("20240101120000", pay.get("trans_create_time"));
		assertEquals("OVERSEAS_MBARCODE_PAY", pay.get("biz_product"));
		assertFalse(pay.containsKey("notify_url"));

		Map<String, String> cancel = req.getOverSeaCancelParaMap(PID);
		assertEquals("alipay.acquire.cancel", cancel.get("service"));
		// The overseas cancel keys the order as out_trade_no, while the pay map sent the same T3
		// as partner_trans_id.
		assertEquals("T3", cancel.get("out_trade_no"));
	}

	@Test
	public void overseasRefundMap() {
		AliOverSeaRefundRequest req = new AliOverSeaRefundRequest();
		req.setTransId("T3");
		req.setRefundId("R3");
		req.setRefundAmount("250");
		req.setCurrency("USD");
		Map<String, String> map = req.getRefundMap(new AlipayOverSea(PID));
		assertEquals("alipay.acquire.overseas.spot.refund", map.get("service"));
		assertEquals(PID, map.get("partner"));
		assertEquals("T3", map.get("partner_trans_id"));
		assertEquals("R3", map.get("partner_refund_id"));
		// 250 divided by 100 gives 2.50.
		assertEquals("2.50", map.get("refund_amount"));
		assertEquals("USD", map.get("currency"));
		// is_sync is fixed at y in every refund map.
		assertEquals("y", map.get("is_sync"));
	}

	@Test
	public void blankAmountAndCodeMessages() {
		// A blank or null amount becomes an empty string instead of throwing.
		assertEquals("", AliBSCPayRequest.toDollar(" "));
		assertEquals("", AliBSCPayRequest.toDollar(null));
		assertEquals("订单不存在", UtilCode.getCodeMsg("TRADE_NOT_EXIST"));
		// An unknown code comes back unchanged as its own message.
		assertEquals("SOME_NEW_CODE", UtilCode.getCodeMsg("SOME_NEW_CODE"));
	}
}
