/*
 * Holds one coupon record as plain String fields, each with a getter and setter and no checks or
 * conversion, so counts, amounts and times stay as text and any parsing is left to the caller.
 * Every field is null until it is set.
 */
package com.meldavo.unionpay.response;

public class CouponInfo {
	private String ticketId;
	private String ticketType;
	private String ticketName;
	/**
	 * start_time and end_time keep their underscores, and so do their accessors getStart_time and
	 * setStart_time, so JavaBeans introspection and reflection-based mappers see the property
	 * names start_time and end_time, not startTime and endTime.
	 */
	private String start_time;
	private String end_time;
	private String pan;
	/**
	 * availTimes and usedTimes are separate strings, and nothing here keeps them consistent or
	 * derives one from the other.
	 */
	private String availTimes;
	private String usedTimes;
	private String availAmt;
	private String step;
	private String orgName;
	private String useLevel;
	private String activeId;
	private String ticketRuleTp;
	private String ticketValue;
	/**
	 * downAmt and upAmt are stored exactly as given, with no numeric check and no check of which
	 * is larger, so a caller that compares them must parse both first.
	 */
	private String downAmt;
	private String upAmt;

	/**
	 * Each accessor reads or writes its field directly, so null and empty strings pass through
	 * unchanged.
	 */
	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getAvailTimes() {
		return availTimes;
	}

	public void setAvailTimes(String availTimes) {
		this.availTimes = availTimes;
	}

	public String getUsedTimes() {
		return usedTimes;
	}

	public void setUsedTimes(String usedTimes) {
		this.usedTimes = usedTimes;
	}

	public String getAvailAmt() {
		return availAmt;
	}

	public void setAvailAmt(String availAmt) {
		this.availAmt = availAmt;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUseLevel() {
		return useLevel;
	}

	public void setUseLevel(String useLevel) {
		this.useLevel = useLevel;
	}

	public String getActiveId() {
		return activeId;
	}

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}

	public String getTicketRuleTp() {
		return ticketRuleTp;
	}

	public void setTicketRuleTp(String ticketRuleTp) {
		this.ticketRuleTp = ticketRuleTp;
	}

	public String getTicketValue() {
		return ticketValue;
	}

	public void setTicketValue(String ticketValue) {
		this.ticketValue = ticketValue;
	}

	public String getDownAmt() {
		return downAmt;
	}

	public void setDownAmt(String downAmt) {
		this.downAmt = downAmt;
	}

	public String getUpAmt() {
		return upAmt;
	}

	public void setUpAmt(String upAmt) {
		this.upAmt = upAmt;
	}
	
}
