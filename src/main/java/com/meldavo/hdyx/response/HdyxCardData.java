/*
 * Read-only record of one membership card from a card-list query: the constructor fixes all seven
 * values and only getters are exposed.
 */
package com.meldavo.hdyx.response;

/**
 * 会员卡信息，查询会员卡列表时返回
 */
public class HdyxCardData {

	private String cardNo; // 卡号

	private String brandName; // 品牌名称

	private String brandId;

	private String logoUrl;

	private String beginDate; // 有效期开始

	private String blance; // 余额

	private String endDate; // 有效期结束

	/**
	 * Arguments follow the field order, so the two validity dates are split by the balance; all
	 * are Strings, so swapping two of them still compiles.
	 */
	public HdyxCardData(String cardNo, String brandName, String brandId, String logoUrl, String beginDate,
			String blance, String endDate) {
		this.cardNo = cardNo;
		this.brandName = brandName;
		this.brandId = brandId;
		this.logoUrl = logoUrl;
		this.beginDate = beginDate;
		this.blance = blance;
		this.endDate = endDate;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getBlance() {
		return blance;
	}

	public String getEndDate() {
		return endDate;
	}
}
