/*
 * Common result bean for transfer calls: TransferAction.serviceTransferAccountRealtime and
 * queryTransferResultRealtime both return it. Test prints it with Gson, which by default takes
 * JSON keys from these field names and leaves null fields out. Renaming a field therefore changes
 * the printed key. need_to_resend and original_pay_id share their names with fields on the request
 * beans.
 */
package com.meldavo.pbcTransfer.response;

/**
 * 转账类交易的响应类
 */

public class TransferBaseResponse {
    private String status;
    private String result_msg;
    private String result;
    private String need_to_resend;
    private String original_pay_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNeed_to_resend() {
        return need_to_resend;
    }

    public void setNeed_to_resend(String need_to_resend) {
        this.need_to_resend = need_to_resend;
    }

    public String getOriginal_pay_id() {
        return original_pay_id;
    }

    public void setOriginal_pay_id(String original_pay_id) {
        this.original_pay_id = original_pay_id;
    }
}
