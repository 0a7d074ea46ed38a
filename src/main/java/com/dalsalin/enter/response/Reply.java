/*
 * A response body whose two fields Jackson maps under the JSON keys fixed by @JsonProperty, so
 * renaming a field leaves the wire names customerId and returnCode unchanged.
 */
package com.dalsalin.enter.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Reply {
	@JsonProperty("customerId")
	private String customerId;
	@JsonProperty("returnCode")
	private ReturnCode returnCode;

	public String getCustomerId() {
		return customerId;
	}

	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}
}
