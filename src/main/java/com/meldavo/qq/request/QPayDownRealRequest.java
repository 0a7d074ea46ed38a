/*
 * Mutable bean for downloading the successful-transaction statement. It holds four string fields
 * that start null.
 */
package com.meldavo.qq.request;

/**
 * 成功对账下载请求参数
 */
public class QPayDownRealRequest extends QPayBaseRequest {

    private String spid;       //商户号
    private String trans_time; //对账日期
    private String stamp;      //时间戳
    private String spid_list;  //商户号列表

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    /**
     * trans_time and stamp are plain strings. No date or timestamp format is applied here.
     */
    public String getTrans_time() {
        return trans_time;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    /**
     * spid_list is one string, so joining several merchant numbers and choosing the separator is
     * left to the caller.
     */
    public String getSpid_list() {
        return spid_list;
    }

    public void setSpid_list(String spid_list) {
        this.spid_list = spid_list;
    }
}
