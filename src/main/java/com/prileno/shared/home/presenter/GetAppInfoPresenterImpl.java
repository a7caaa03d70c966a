/*
 * Fetches the app's remote configuration and writes its values into static fields of Constant. The
 * config content arrives either as plain JSON or, when a secret is supplied, as Base64-encoded DES
 * ciphertext that is decrypted with that secret. The JSON is then read for two gateway addresses
 * and for the paymentApi section, whose setters publish the payment keys. No view is notified in
 * the code shown, so other code sees the result only through Constant.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.Constant;
import com.prileno.shared.home.contract.GetAppInfoContract;
import com.prileno.shared.home.dto.ConfigContentDto;
import com.prileno.shared.home.dto.ConfigDetailDto;
import com.prileno.shared.home.model.GetAppInfoModelImpl;
import com.prileno.shared.utils.Base64;
import com.prileno.shared.utils.DESUtil;
import com.prileno.shared.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class GetAppInfoPresenterImpl implements GetAppInfoContract.Presenter, GetAppInfoContract.GetAppInfoListener {
    private GetAppInfoContract.View mView;
    private GetAppInfoContract.Model model = new GetAppInfoModelImpl();

    @Override
    public void getAppBasicInfo() {
        // Both the location and the city code must be set; if either is null, no request is made
        // and no callback ever runs.
        if (Constant.GEO != null && Constant.CITY_CODE != null)
            model.getAppBasicInfo(Constant.GEO[0] + "," + Constant.GEO[1], Constant.CITY_CODE, this);
    }

    @Override
    public void getAppInfoSuccess(ConfigContentDto configContentDto) {
        String content = null;
        // A non-empty secret means the content is encrypted. If Base64 decoding or decryption
        // throws, the stack trace is printed and content stays null.
        if (EmptyUtils.isNotEmpty(configContentDto.getAppConfigSecret())) {
            try {
                byte[] input = Base64.decode(configContentDto.getConfigContent());
                byte[] output = DESUtil.decrypt(input, configContentDto.getAppConfigSecret());
                // new String(byte[]) decodes the bytes with the platform's default charset.
                content = new String(output);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            content = configContentDto.getConfigContent();
        }

        Gson gson = new Gson();
        JsonObject contentObject = gson.fromJson(content, JsonObject.class);
        // String.valueOf on a JsonElement gives its JSON text, so a string value keeps its quotes.
        // For example, "abc" is printed as "abc" with the quotes, and replace then strips them to
        // leave abc. If the key is absent, get returns null and String.valueOf turns that into the
        // text null.
        Constant.Gateway.FileUrl = String.valueOf(gson.fromJson(contentObject.get("serviceGateway"), JsonObject.class).get("staticGateway")).replace("\"", "").trim();
        Constant.Gateway.Shop31Gateway = String.valueOf(gson.fromJson(contentObject.get("serviceGateway"), JsonObject.class).get("shop31Gateway")).replace("\"", "").trim();
        // Only paymentApi is bound to a typed bean. Its alipay and wx children are read below.
        ConfigDetailDto.PaymentApiBean paymentApiBean = gson.fromJson(contentObject.get("paymentApi"), ConfigDetailDto.PaymentApiBean.class);
        // Gson fills the fields only; the setters publish the keys to Constant.AlipayConfig and Constant.WxCofig
        ConfigDetailDto.PaymentApiBean.AlipayBean alipay = paymentApiBean.getAlipay();
        alipay.setAliPartner(alipay.getAliPartner());
        alipay.setAliSeller(alipay.getAliSeller());
        alipay.setAliRsaPrivate(alipay.getAliRsaPrivate());
        alipay.setAliRsaPublic(alipay.getAliRsaPublic());
        ConfigDetailDto.PaymentApiBean.WxBean wx = paymentApiBean.getWx();
        wx.setWxAppId(wx.getWxAppId());
        wx.setWxApiKey(wx.getWxApiKey());
        wx.setWxMchId(wx.getWxMchId());
        wx.setWxAppSecret(wx.getWxAppSecret());

    }

    @Override
    public void getAppInfoFailure(String msg) {

    }
}
