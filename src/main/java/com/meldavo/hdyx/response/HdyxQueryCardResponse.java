/*
 * Card-list query result: inherits resCode and resMsg and adds data, the list of HdyxCardData
 * entries.
 */
package com.meldavo.hdyx.response;

import java.util.List;

/**
 * 会员卡列表查询结果，resCode 为 0000 时成功，data 为会员卡列表
 */
public class HdyxQueryCardResponse extends HdyxMemCardResponse {

	private List<HdyxCardData> data;

	public List<HdyxCardData> getData() {
		return data;
	}

	public void setData(List<HdyxCardData> data) {
		this.data = data;
	}
}
