/*
 * Holds the settings of one payment service within an entry request's payServices list, as ten
 * string fields with matching getters and setters. Every value, including isOpen, scale, both card
 * rates and limitAmont, stays text: nothing here parses numbers, checks ranges or turns isOpen
 * into a boolean, so each value's format is left to the code that fills and reads it.
 */
package com.dalsalin.enter.request;

public class PayService {
	private String payService;
	/**
	 * A string, not a boolean; the text the caller sets passes through unchanged and is null until
	 * set.
	 */
	private String isOpen;
	private String scale;
	private String countRole;
	private String debitCardPate;
	private String creditCardRate;
	private String limitAmont;
	private String supply;
	private String supplyname;
	private String tradeType;

	public String getPayService() {
		return payService;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getScale() {
		return scale;
	}

	public String getCountRole() {
		return countRole;
	}

	public String getDebitCardPate() {
		return debitCardPate;
	}

	public String getCreditCardRate() {
		return creditCardRate;
	}

	public String getLimitAmont() {
		return limitAmont;
	}

	public void setPayService(String payService) {
		this.payService = payService;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setCountRole(String countRole) {
		this.countRole = countRole;
	}

	public void setDebitCardPate(String debitCardPate) {
		this.debitCardPate = debitCardPate;
	}

	public void setCreditCardRate(String creditCardRate) {
		this.creditCardRate = creditCardRate;
	}

	public void setLimitAmont(String limitAmont) {
		this.limitAmont = limitAmont;
	}

	public String getSupply() {
		return supply;
	}

	public String getSupplyname() {
		return supplyname;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setSupply(String supply) {
		this.supply = supply;
	}

	public void setSupplyname(String supplyname) {
		this.supplyname = supplyname;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
