/*
 * Holds payment API settings in nested beans: the outer object carries one PaymentApiBean, which
 * carries an alipay bean and a wx bean. Setting a value on either inner bean also copies it into a
 * static field of Constant. Populating any instance therefore changes process-wide state that
 * other code can read without a reference to this object. The static fields keep whichever value
 * was set last across all instances, and nothing is copied if the fields are filled without going
 * through the setters.
 */
package com.prileno.shared.home.dto;

import com.prileno.shared.Constant;

import java.io.Serializable;

public class ConfigDetailDto implements Serializable {

    /**
     * Null until setPaymentApi is called; getPaymentApi returns the stored reference as is.
     */
    private PaymentApiBean paymentApi;

    public PaymentApiBean getPaymentApi() {
        return paymentApi;
    }

    public void setPaymentApi(PaymentApiBean paymentApi) {
        this.paymentApi = paymentApi;
    }

    public static class PaymentApiBean {

        /**
         * Either bean stays null if it was never set; the getters create no defaults.
         */
        private AlipayBean alipay;
        private WxBean wx;

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public AlipayBean getAlipay() {
            return alipay;
        }

        public void setAlipay(AlipayBean alipay) {
            this.alipay = alipay;
        }

        // Setters also publish the values to Constant.AlipayConfig
        public static class AlipayBean {

            private String aliPartner;
            private String aliRsaPrivate;
            private String aliRsaPublic;
            private String aliSeller;

            public String getAliSeller() {
                return aliSeller;
            }

            public void setAliSeller(String aliSeller) {
                this.aliSeller = aliSeller;
                // Because the static field is assigned here, Constant keeps this value after this
                // bean is discarded. A null argument clears it. A later call on another instance
                // replaces it, after which getAliSeller on this instance and
                // Constant.AlipayConfig.seller disagree.
                Constant.AlipayConfig.seller = aliSeller;
            }

            public String getAliRsaPublic() {
                return aliRsaPublic;
            }

            public void setAliRsaPublic(String aliRsaPublic) {
                this.aliRsaPublic = aliRsaPublic;
                Constant.AlipayConfig.rsaPublic = aliRsaPublic;
            }

            public String getAliRsaPrivate() {
                return aliRsaPrivate;
            }

            public void setAliRsaPrivate(String aliRsaPrivate) {
                this.aliRsaPrivate = aliRsaPrivate;
                Constant.AlipayConfig.rsaPrivate = aliRsaPrivate;
            }

            public String getAliPartner() {
                return aliPartner;
            }

            public void setAliPartner(String aliPartner) {
                this.aliPartner = aliPartner;
                Constant.AlipayConfig.partner = aliPartner;
            }
        }

        // Setters also publish the values to Constant.WxCofig
        public static class WxBean {

            private String wxAppId;
            private String wxApiKey;
            private String wxAppSecret;
            private String wxMchId;

            public String getWxAppSecret() {
                return wxAppSecret;
            }

            public void setWxAppSecret(String wxAppSecret) {
                this.wxAppSecret = wxAppSecret;
                // The static names differ from the bean's: wxAppSecret goes to APP_SECRE, and the
                // other setters map wxAppId, wxMchId and wxApiKey to APP_ID, MCH_ID and API_KEY.
                Constant.WxCofig.APP_SECRE = wxAppSecret;
            }

            public String getWxAppId() {
                return wxAppId;
            }

            public void setWxAppId(String wxAppId) {
                this.wxAppId = wxAppId;
                Constant.WxCofig.APP_ID = wxAppId;
            }

            public String getWxMchId() {
                return wxMchId;
            }

            public void setWxMchId(String wxMchId) {
                this.wxMchId = wxMchId;
                Constant.WxCofig.MCH_ID = wxMchId;
            }

            public String getWxApiKey() {
                return wxApiKey;
            }

            public void setWxApiKey(String wxApiKey) {
                this.wxApiKey = wxApiKey;
                Constant.WxCofig.API_KEY = wxApiKey;
            }
        }
    }
}
