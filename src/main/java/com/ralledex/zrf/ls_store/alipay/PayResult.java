/*
 * Copies resultStatus and result out of an Alipay payment result map. Either field stays null when
 * the map is null or lacks that key.
 */
package com.ralledex.zrf.ls_store.alipay;

import java.util.Map;

/**
 * 支付宝PayTask.payV2返回的支付结果：resultStatus（9000为支付成功）和result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
