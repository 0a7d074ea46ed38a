/*
 * Shared base bean holding the interface version and signature string that transfer requests
 * inherit. Both start null and are stored as given.
 */
package com.meldavo.pbcTransfer.request;

/**
 * 转账类交易请求的公共参数
 */
public class TransferBaseRequest {

    private String version; //接口版本
    private String sign;    //签名

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
