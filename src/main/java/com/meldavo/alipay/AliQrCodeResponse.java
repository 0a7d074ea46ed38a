/*
 * Holds the reply to a QR code request: a result flag, the code string, three URL variants, a
 * message, the trade number and the raw reply. It matches AliOverSeaQrCodeResponse field for
 * field, except that setResultMsg keeps the message exactly as passed instead of routing it
 * through UtilCode. The flag setter is protected, so only code in this package or a subclass can
 * set it.
 */
package com.meldavo.alipay;

public class AliQrCodeResponse 
{
	  /**
	   * Values meant for qrcodeResult; the setter takes any string.
	   */
	  public  final   static java.lang.String QRCODE_SUCCESS = "SUCCESS";
	  public  final   static java.lang.String QRCODE_FAIL = "FAIL";
	  
	  private java.lang.String qrcodeResult;
	  private java.lang.String qrcode;
	  private java.lang.String bigQrcodeUrl;
	  private java.lang.String smallQrcodeUrl;
	  private java.lang.String qrcodeUrl;
	  private java.lang.String resultMsg;
	  private java.lang.String rawData;
	  private java.lang.String alipayTradeNo;
	  
	  
	
	  public java.lang.String getAlipayTradeNo() {
		  return alipayTradeNo;
	  }

	  public void setAlipayTradeNo(java.lang.String alipayTradeNo) {
		  this.alipayTradeNo = alipayTradeNo;
	  }

	  public java.lang.String getRawData() {
			return rawData;
		}

	  public void setRawData(java.lang.String rawData) {
			this.rawData = rawData;
	  }

	  public void setQrcode(java.lang.String value){
		  this.qrcode = value;
	  }
	  public java.lang.String getQrcode(){
		  return qrcode;
	  }
	  public void setQrcodeURL(java.lang.String value){
		  this.qrcodeUrl = value;
	  }
	  public java.lang.String getQrcodeURL(){
		 return qrcodeUrl;
	  }
	  public void setBigQrcodeURL(java.lang.String value){
		  this.bigQrcodeUrl = value;
	  }
	  public java.lang.String getBigQrcodeURL(){
		 return bigQrcodeUrl;
	  }
	  public void setSmallQrcodeURL(java.lang.String value){
		  this.smallQrcodeUrl = value;
	  }
	  public java.lang.String getSmallQrcodeURL(){
		 return smallQrcodeUrl;
	  }
	  public java.lang.String getResultMsg()
	  {
	    return this.resultMsg;
	  }
	  /**
	   * The message is stored unchanged, so getResultMsg returns the argument itself, including
	   * null.
	   */
	  public void setResultMsg(java.lang.String message)
	  {	    
	    this.resultMsg = message;
	  }
	  protected  void setQrcodeResult(java.lang.String value)
	  {
	    this.qrcodeResult = value;
	  }

	  public java.lang.String getQrcodeResult()
	  {
	    return this.qrcodeResult;
	  }
	  
	  /**
	   * Only the flag, message, main URL and code are printed. For example, flag SUCCESS and code
	   * abc with nothing else set give
	   * "QrcodeResult=SUCCESS,ResultMsg=null,qrcodeUrl=null,qrcode=abc".
	   */
	  public String toString(){
		  StringBuffer sb = new StringBuffer();
		  sb.append("QrcodeResult=").append(qrcodeResult).append(",");
	      sb.append("ResultMsg=").append(resultMsg).append(",");
	      sb.append("qrcodeUrl=").append(qrcodeUrl).append(",");
	      sb.append("qrcode=").append(qrcode);
		  return sb.toString();
	  }
}
