/*
 * Wraps the map returned by PayTask.payV2 and keeps only resultStatus and result. A null map, or a
 * missing key, leaves the matching getter returning null.
 */
package com.prileno.shared.alipay;

import java.util.Map;

/**
 * Description: 支付宝支付结果(PayTask.payV2的返回值)
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null)
            return;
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
