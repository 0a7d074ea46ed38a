package com.alipay.api.builder;

import com.google.gson.Gson;

/**
 * 业务参数（biz_content）构造器的基类：toJsonString 把已设置的字段按 @SerializedName 的键
 * 写成 JSON，未设置的字段不输出；每次调用结果相同。
 */
public abstract class RequestBuilder {

	private static final Gson GSON = new Gson();

	public String toJsonString() {
		return GSON.toJson(this);
	}
}
