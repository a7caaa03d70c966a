// Stands in for the Alipay SDK's PayTask: no payment is made here, so payV2 answers cancelled unless a test asked for a paid answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    private static boolean nextPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test-only: the next payV2 answers paid ("9000"); it answers cancelled again after that. */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /**
     * Answers the map Alipay hands back: resultStatus, result, memo. Cancelled: "6001", "",
     * "用户中途取消". Paid: "9000" with the trade response JSON built from the order string.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Answers at once and ignores showLoading; the real payV2 blocks until the user finishes
        // and shows a loading dialog when asked.
        Map<String, String> answer = new HashMap<>();
        if (!takeNextPaid()) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
            return answer;
        }
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("app_id", order.getQueryParameter("app_id"))
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("total_amount", biz.optString("total_amount"))
                    .put("charset", order.getQueryParameter("charset"))
                    .put("timestamp", order.getQueryParameter("timestamp"));
            answer.put("result", new JSONObject()
                    .put("alipay_trade_app_pay_response", response)
                    .put("sign_type", order.getQueryParameter("sign_type")).toString());
            answer.put("resultStatus", "9000");
            answer.put("memo", "");
        } catch (JSONException e) {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "订单支付失败");
        }
        return answer;
    }
}
