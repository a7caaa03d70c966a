/*
 * Client-side WeChat Pay helpers. parseXml turns a unified-order reply into a map. genPayReq turns
 * a prepay id into the signed PayReq that starts payment. sign makes the uppercase MD5 digest over
 * key-sorted parameters that both this class and WxCustomUtils use, and genNonceStr supplies the
 * random nonce for each request.
 */
package com.prileno.shared.wxapi;

import android.util.Xml;

import com.prileno.shared.Constant;
import com.prileno.shared.utils.MD5Encrypt;
import com.prileno.shared.utils.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Description: 微信支付的XML解析、签名与支付请求
 */
public class WxpayUtils {

    /**
     * 统一下单返回的XML转为Map
     */
    public static Map<String, String> parseXml(String xml) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Every start tag except the root <xml> becomes a key mapped to its text. nextText moves
        // the parser to the matching end tag, and it throws on a tag that has child elements. A
        // repeated tag keeps its last value.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName()))
                map.put(parser.getName(), parser.nextText());
        }
        return map;
    }

    /**
     * 调起微信支付的请求；统一下单没有返回prepay_id时抛出异常，调用方按支付失败处理
     */
    public static PayReq genPayReq(String prepayId) throws Exception {
        if (!StringUtils.hasLength(prepayId)) {
            throw new IllegalArgumentException("统一下单未返回prepay_id");
        }
        PayReq req = new PayReq();
        req.appId = Constant.WxCofig.APP_ID;
        req.partnerId = Constant.WxCofig.MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // The timestamp is in whole seconds; for example, 12345678 ms becomes "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed names are the lowercase wire names, not the PayReq field names. The TreeMap
        // orders them appid, noncestr, package, partnerid, prepayid, timestamp.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params, Constant.WxCofig.API_KEY);
        return req;
    }

    /**
     * 按key排序的 k=v&...&key=密钥 的MD5,大写
     */
    static String sign(Map<String, String> sortedParams, String apiKey) throws Exception {
        StringBuilder builder = new StringBuilder();
        // With {a=1, b=2} and key K, the digest input is "a=1&b=2&key=K", because the trailing '&'
        // of the last pair joins it to key=. The order follows the map's iteration, so callers
        // pass a sorted map.
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return MD5Encrypt.getDigest(builder.append("key=").append(apiKey).toString()).toUpperCase();
    }

    static String genNonceStr() {
        // A random 64-bit value written in unsigned hex without leading zeros, so it is at most 16
        // characters long.
        return Long.toHexString(new Random().nextLong());
    }
}
