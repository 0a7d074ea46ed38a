/*
 * Carries one set of legal-representative identity details, an entry in CposEnterRequest's
 * qualificationInfos list, as five strings with getters and setters. legalIdInfo holds file
 * content as text and filename names that file; the class neither reads nor writes any file, and
 * the expiry time is kept as unparsed text.
 */
package com.dalsalin.enter.request;

//法人证件信息
public class QualificationInfo {
//	法人证件类型
	private String legalIdType;
//	法人证件号码
	private String legalIdNumber;
//	法人证件有效期
	private String legalIdExpiredTime;
//	公司信息生成的上送文件内容
	private String legalIdInfo;
//	 公司信息生成的上送文件名称
	private String filename;

	public String getLegalIdType() {
		return legalIdType;
	}

	public String getLegalIdNumber() {
		return legalIdNumber;
	}

	public String getLegalIdExpiredTime() {
		return legalIdExpiredTime;
	}

	public String getLegalIdInfo() {
		return legalIdInfo;
	}

	public String getFilename() {
		return filename;
	}

	public void setLegalIdType(String legalIdType) {
		this.legalIdType = legalIdType;
	}

	public void setLegalIdNumber(String legalIdNumber) {
		this.legalIdNumber = legalIdNumber;
	}

	public void setLegalIdExpiredTime(String legalIdExpiredTime) {
		this.legalIdExpiredTime = legalIdExpiredTime;
	}

	public void setLegalIdInfo(String legalIdInfo) {
		this.legalIdInfo = legalIdInfo;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
