/*
 * Exercises an Hdyx client against the local gateway from StubServer: QR ordering that returns a
 * WeChat authorization link, member card listing, and member card payment. One Hdyx instance is
 * shared by the test object, and client rewrites its key and app id before returning it, so
 * whichever key was set last signs the next request. The cards helper turns the card query into a
 * map keyed by card number, letting tests compare the set of cards and read one by number.
 */
package com.meldavo.hdyx.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.hdyx.request.HdyxCSBPayRequest;
import com.meldavo.hdyx.request.HdyxMemCardPayRequest;
import com.meldavo.hdyx.request.HdyxQueryCardRequest;
import com.meldavo.hdyx.response.HdyxCardData;
import com.meldavo.hdyx.response.HdyxMemCardResponse;
import com.meldavo.hdyx.response.HdyxQrCodeResponse;
import com.meldavo.paytool.util.Util;

import stubs.HdyxGateway;
import stubs.StubServer;

/**
 * Hdyx jobs through {@link Hdyx} against the Hdyx stand-in (reached through stubs/hosts).
 */
public class HdyxTest {

	private static final String MERCHANT = "898000000000001";
	private static final String APP_ID = "wx0000000000000001";
	private final Hdyx hdyx = new Hdyx();

	@BeforeClass
	public static void startStandIn() throws Exception {
		StubServer.start();
	}

	/**
	 * Mutates and returns the shared field instead of creating a client, so later calls such as
	 * order(hdyx, ...) reuse the key set here.
	 */
	private Hdyx client(String key) {
		hdyx.setKey(key);
		hdyx.setAppId(APP_ID);
		return hdyx;
	}

	private HdyxQrCodeResponse order(Hdyx client, String orderNum) {
		HdyxCSBPayRequest req = new HdyxCSBPayRequest();
		req.setTranCode("WXPAY");
		req.setMerchantId(MERCHANT);
		req.setMerOrderNum(orderNum);
		req.setTotalAmt("100");
		req.setMerTranDateTime(Util.getCurrentTime());
		req.setBackNeed("1");
		req.setBackURL("http://localhost/hdyx/notify");
		return client.CSBPay(req);
	}

	/** cardNo -> card, of the member's cards */
	private Map<String, HdyxCardData> cards(String openId) {
		HdyxQueryCardRequest req = new HdyxQueryCardRequest();
		req.setMerchantId(MERCHANT);
		req.setOpenId(openId);
		List<HdyxCardData> data = client(HdyxGateway.KEY).queryCard(req).getData();
		Map<String, HdyxCardData> cards = new HashMap<String, HdyxCardData>();
		// If the list held two cards with the same number, the later one would replace the
		// earlier.
		for (HdyxCardData card : data) {
			cards.put(card.getCardNo(), card);
		}
		return cards;
	}

	private HdyxMemCardResponse cardPay(String cardNo, String amount) {
		HdyxMemCardPayRequest req = new HdyxMemCardPayRequest();
		req.setMerchantId(MERCHANT);
		req.setOpenId(HdyxGateway.MEMBER);
		req.setCardNo(cardNo);
		req.setMerOrderNum("HC" + System.nanoTime());
		req.setTotalAmt(amount);
		req.setMerTranDateTime(Util.getCurrentTime());
		return client(HdyxGateway.KEY).memCardPay(req);
	}

	@Test
	public void qrPayLeadsThroughWeChatToThePaidOrder() throws Exception {
		String orderNum = "HD" + System.nanoTime();
		HdyxQrCodeResponse res = order(client(HdyxGateway.KEY), orderNum);
		assertEquals(HdyxQrCodeResponse.QRCODE_SUCCESS, res.getQrcodeResult());
		String link = res.getQrcode();
		assertTrue(link, link.startsWith("https://open.weixin.qq.com/connect/oauth2/authorize?appid=" + APP_ID
				+ "&redirect_uri="));
		// The regex keeps only the redirect_uri value, the text up to the next ampersand, which is
		// then URL-decoded as UTF-8.
		String redirect = URLDecoder.decode(link.replaceFirst(".*redirect_uri=([^&]*)&.*", "$1"),
				StandardCharsets.UTF_8);
		// The decoded target must be the client's gateway URL carrying the signed core order id.
		assertEquals(hdyx.getUrlMscnewGateway() + "?coreOrderIdSign=" + res.getCoreOrderIdSign(), redirect);

		// Fetching that address is how the buyer completes payment here; only the side effect
		// matters.
		try (InputStream in = new URL(redirect).openStream()) {
			in.readAllBytes();
		}
		// The same order number a second time, signed with the key left from the first call, must
		// be refused because it is already paid.
		HdyxQrCodeResponse again = order(hdyx, orderNum);
		assertEquals(HdyxQrCodeResponse.QRCODE_FAIL, again.getQrcodeResult());
		assertEquals("订单已支付", again.getResultMsg());
	}

	@Test
	public void orderWithWrongKeyIsRefused() {
		HdyxQrCodeResponse res = order(client("not-the-key"), "HD" + System.nanoTime());
		assertEquals(HdyxQrCodeResponse.QRCODE_FAIL, res.getQrcodeResult());
		assertEquals("签名错误", res.getResultMsg());
	}

	@Test
	public void memberHasTheirCardsAndAStrangerNone() {
		Map<String, HdyxCardData> cards = cards(HdyxGateway.MEMBER);
		assertEquals(new HashSet<String>(Arrays.asList(HdyxGateway.COFFEE_CARD, HdyxGateway.BOOK_CARD)),
				cards.keySet());
		assertEquals("示例书店", cards.get(HdyxGateway.BOOK_CARD).getBrandName());
		assertEquals("20991231", cards.get(HdyxGateway.BOOK_CARD).getEndDate());
		// An openId the gateway does not know yields an empty card list, not an error.
		assertTrue(cards("oSomeoneElse").isEmpty());
	}

	@Test
	public void cardWithoutALogoIsListedWithAnEmptyLogo() {
		HdyxCardData card = cards(HdyxGateway.OTHER_MEMBER).get(HdyxGateway.TEA_CARD);
		assertEquals("示例茶馆", card.getBrandName());
		// A card with no logo comes back with an empty string rather than null.
		assertEquals("", card.getLogoUrl());
	}

	@Test
	public void cardPayTakesTheBalanceAndNoMore() {
		// Balances arrive as integer strings and are parsed to long so the expected balance can be
		// computed.
		long before = Long.parseLong(cards(HdyxGateway.MEMBER).get(HdyxGateway.COFFEE_CARD).getBlance());
		HdyxMemCardResponse res = cardPay(HdyxGateway.COFFEE_CARD, "150");
		assertEquals("0000", res.getResCode());
		assertEquals("支付成功", res.getResMsg());
		// For example, a balance of 500 must read 350 after paying 150.
		assertEquals(String.valueOf(before - 150), cards(HdyxGateway.MEMBER).get(HdyxGateway.COFFEE_CARD).getBlance());

		// The old balance now exceeds what is left by 150, so the payment is refused with code
		// 0004.
		HdyxMemCardResponse over = cardPay(HdyxGateway.COFFEE_CARD, String.valueOf(before));
		assertEquals("0004", over.getResCode());
		assertEquals("余额不足", over.getResMsg());
	}
}
