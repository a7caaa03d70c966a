/*
 * Builds the parameter set for an Alipay app-pay order, serialises it as a URL-encoded query
 * string, and signs it with an RSA private key. Callers build the map with buildOrderParamMap,
 * then join buildOrderParam(map) and getSign(map, key, rsa2) with '&' to form the order string.
 * The rsa2 flag passed to both calls must match, because it selects both the declared sign_type
 * and the digest used. All working methods are static.
 */
package com.prileno.shared.alipay;

import com.prileno.shared.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 支付宝App支付订单参数的拼接与签名
 */
public class AlipayTools {

    public AlipayTools(String partner, String seller, String rsaPrivate) {
    }

    /**
     * 订单参数
     *
     * @param totalAmount 金额(元)
     * @param rsa2        true用RSA2(SHA256WithRSA)签名
     */
    public static Map<String, String> buildOrderParamMap(String appId, String subject, String body, String totalAmount,
                                                         String outTradeNo, String notifyUrl, boolean rsa2) {
        // LinkedHashMap keeps insertion order, and the keys are inserted alphabetically, so
        // buildOrderParam emits them in the same order as the sorted content that getSign signs.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", appId);
        // timeout_express 30m and the product code are fixed. totalAmount is inserted as a quoted
        // string in yuan, for example "0.01".
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + totalAmount + "\",\"subject\":\"" + subject + "\",\"body\":\"" + body + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("notify_url", notifyUrl);
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Uses the device clock and default time zone, formatted as yyyy-MM-dd HH:mm:ss.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * key=URL编码的value,以&连接
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0)
                builder.append('&');
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    /**
     * 按key排序后对未编码的参数签名,返回 "sign=URL编码的签名"
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys are sorted in natural String order and the values are joined raw, not URL-encoded,
        // e.g. "app_id=A&biz_content={...}&charset=utf-8&...".
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0)
                content.append('&');
            content.append(key).append('=').append(map.get(key));
        }
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            // The key is Base64-decoded PKCS#8 DER. Decode, key and signing errors all land in the
            // catch and become IllegalStateException.
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey))));
            signature.update(content.toString().getBytes("UTF-8"));
            // The Base64 signature is URL-encoded because its '+', '/' and '=' characters would
            // otherwise be read as query syntax.
            return "sign=" + encode(Base64.encode(signature.sign()));
        } catch (Exception e) {
            throw new IllegalStateException("签名失败", e);
        }
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported, so the checked exception is wrapped. URLEncoder also
            // turns spaces into '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
