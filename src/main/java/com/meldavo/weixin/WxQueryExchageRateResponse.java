package com.meldavo.weixin;

/**
 * 查询汇率的结果: queryResult、resultMsg、rawData, exchangeRate为微信返回的rate原值
 * (外币对人民币汇率乘以10^8)。tradeStatus和weixinTradeNo不适用于此查询, 保持为空。
 */
public class WxQueryExchageRateResponse extends WxOverSeaQueryResponse
{
}
