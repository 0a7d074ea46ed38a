/*
 * Runs one payment request end to end in a fixed order: sign the envelope, render the full
 * message, post it, parse the reply, then verify the reply envelope.
 */
package com.zenmero.ops.single;

import com.meldavo.bestpay.util.WebUtils;
import com.zenmero.ops.common.dto.IMessage;
import com.zenmero.ops.single.dto.ISingle;
import com.zenmero.ops.single.dto.impl.response.Response;
import com.zenmero.ops.util.Rsa;
import com.zenmero.ops.util.XmlUtil;

/**
 * <p> 单笔代付服务：渲染请求报文，用商户私钥对 envelope 签名，提交网关，
 * 用网关证书验证应答 envelope 的签名并解析应答
 */
public class SingleAgentpayService {

	public static IMessage request(ISingle request, Env env) throws SinglepayResolveException {
		Response response;
		boolean verified;
		try {
			// Signing must come before the message is rendered, because the rendered message
			// includes the sign block.
			request.getSign().setSignContent(Rsa.sign(XmlUtil.toXML(request.getEnvelope(), "envelope"),
					Rsa.loadPrivateKey(env.getMerchantPrivateCertificatePath(), env.getMerchantPrivateCertificatePassword())));
			String message = XmlUtil.toXML(request, "message");
			String reply = WebUtils.doPost(env.getServerUrl(), "text/xml;charset=" + ISingle.ENCODING,
					message.getBytes(ISingle.ENCODING), 30000, 30000);
			response = XmlUtil.toResponse(reply);
			// A reply without a sign block counts as unverified; any exception from signing,
			// posting, parsing or verifying is wrapped with its message.
			verified = response.getSign() != null && Rsa.verify(XmlUtil.element(reply, "envelope"),
					response.getSign().getSignContent(), Rsa.loadPublicKey(env.getZenmeroCertificatePath()));
		} catch (Exception e) {
			throw new SinglepayResolveException("代付请求失败：" + e.getMessage(), e);
		}
		if (!verified) {
			throw new SinglepayResolveException("应答报文验签失败");
		}
		return response;
	}
}
