/*
 * Holds shared constants: date and date-time patterns, a test host URL, a test public key string,
 * and codes for a network operation's outcome.
 */
package com.meldavo.apmp2.http;

public class MyConstants {

	// 三网通用支持的日期时间格式
	public static final String DATETIMEFORMAT_DATE = "yyyy-MM-dd";

	// 三网通用支持的日期时间格式
	public static final String DATETIMEFORMAT = "yyyy-MM-dd HH:mm";

	// 三网通用支持的日期时间格式 带 秒
	public static final String DATE_TIME_FORMAT_WITH_SECONDS = "yyyy-MM-dd HH:mm:ss";
	
	// 测试环境配置
	public static final String API_HOST_TEST = "http://api.payhost.example:8080/apmp/rest/v2";
	
	// apmp公钥配置
	public static final String API_KEY_TEST = "30819F300D06092AAA55CBCC7ECDB6A3552449E923E366F31019865BD9CA081E79CF55CE6102D16D11895D40283E1CB76C1C1E68DEF1547A7E4CBDB9F205D7C69B17F050D95F4A3268380833865867DD4E466F222DC1CBD7712B39D70CADBDA210E0481112560ADAFA0BF30C5B4B54AB4D825A32A82B5B2B8271AAAF4E2D56E5B64A021D205B56D3A7B7F1B95628C3D49160C89D33B4DA0CAB1FBD2480A054BA4D1E";

    // 添加常量 网络操作
    public static final int INTERNET_SUCCESS = 1;
    /**
     * Network outcome codes are 1 for success and 2 for failure; NetEngine checks its connection
     * result against its own constant instead.
     */
    public static final int INTERNET_FAILURE = 2;

}
