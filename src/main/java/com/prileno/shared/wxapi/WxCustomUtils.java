/*
 * Builds the XML body of a WeChat Pay unified-order request from the app id, merchant id and order
 * fields. It signs the body with the API key when one was given; otherwise the sign element is
 * left out.
 */
package com.prileno.shared.wxapi;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description: 微信支付统一下单请求(XML)
 */
public class WxCustomUtils {
    private final String appId;
    private final String apiKey;
    private final String mchId;

    public WxCustomUtils(String appId, String apiKey, String mchId) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.mchId = mchId;
    }

    /**
     * 没有apiKey时不签名，由服务端签名
     * @param totalFee 金额(分)
     */
    public String genProductArgs(String body, String notifyUrl, String outTradeNo, String totalFee) throws Exception {
        // The TreeMap keeps keys in ascending order, which both sign() and the XML loop below rely
        // on.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", appId);
        params.put("body", body);
        params.put("mch_id", mchId);
        params.put("nonce_str", WxpayUtils.genNonceStr());
        params.put("notify_url", notifyUrl);
        params.put("out_trade_no", outTradeNo);
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("total_fee", totalFee);
        params.put("trade_type", "APP");
        // sign is added only after the digest is taken, so it is not part of its own input. It
        // still sorts into place between out_trade_no and spbill_create_ip.
        if (apiKey != null) params.put("sign", WxpayUtils.sign(params, apiKey));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each entry becomes one element; for example, total_fee "100" is written as
            // <total_fee>100</total_fee> inside the <xml> root.
            xml.append('<').append(entry.getKey()).append('>').append(entry.getValue())
                    .append("</").append(entry.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }
}
