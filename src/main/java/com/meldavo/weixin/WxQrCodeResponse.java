/*
 * Carries the result of a QR code request: a SUCCESS or FAIL code, the qrcode string, a message
 * and the raw reply. The result code has a protected setter, so only this package or a subclass
 * fills it.
 */
package com.meldavo.weixin;

public class WxQrCodeResponse
{
  public static final String QRCODE_SUCCESS = "SUCCESS";
  public static final String QRCODE_FAIL = "FAIL";
  private String qrcodeResult;
  private String qrcode;
  private String resultMsg;
  private String rawData;

  public String getRawData()
  {
    return this.rawData;
  }

  public void setRawData(String rawData)
  {
    this.rawData = rawData;
  }

  public void setQrcode(String value)
  {
    this.qrcode = value;
  }

  public String getQrcode()
  {
    return this.qrcode;
  }

  public String getResultMsg()
  {
    return this.resultMsg;
  }

  public void setResultMsg(String message)
  {
    this.resultMsg = message;
  }

  protected void setQrcodeResult(String value)
  {
    this.qrcodeResult = value;
  }

  public String getQrcodeResult()
  {
    return this.qrcodeResult;
  }

  @Override
  public String toString()
  {
    // Prints the result code and the qrcode only. resultMsg and rawData must be read through their
    // getters.
    StringBuffer sb = new StringBuffer();
    sb.append("QrcodeResult=").append(this.qrcodeResult).append(",");
    sb.append("qrcode=").append(this.qrcode);
    return sb.toString();
  }
}
