/*
 * Process-wide mutable static state shared by screens and the network layer: login flag, location,
 * city, server clock offset, payment type, and gateway and payment settings filled at runtime.
 * Nothing here is persisted or synchronized, so values last only as long as the process.
 */
package com.prileno.shared;

/**
 * Description: 全局常量与运行时配置
 */
public class Constant {
    public static boolean isLogin;
    /** 当前位置 {纬度, 经度} */
    public static double[] GEO;
    /**
     * Read once by NearbySpotActivity when that activity is constructed, as its default city.
     */
    public static String CITY_CODE;
    public static String ADDRESS;
    public static final String SERVICE_PHONE = "4008000000";
    public static boolean USER_HEAD_CHANGE;
    public static boolean isSendYunWangMsg;
    /** 本机时间与服务器时间之差(毫秒) */
    public static long SERVER_TIME_DIF;
    /**
     * Refresh-state values that list screens such as NearbySpotActivity compare to tell a pull
     * refresh from a load more.
     */
    public static final int PULL_REFRESH = 0;
    public static final int LOAD_MORE = 1;

    public enum PayType {DEPOSIT, SHOPPING, USECARFEE, WALLET}

    /**
     * Static, so a payment type set by one screen stays visible to later screens until it is
     * overwritten.
     */
    public static PayType payType;

    public static class Gateway {
        public static String FileUrl;
        public static String Shop31Gateway;
    }

    public static class AlipayConfig {
        public static String partner;
        public static String seller;
        public static String rsaPrivate;
        public static String rsaPublic;
    }

    public static class WxCofig {
        public static String APP_ID;
        public static String API_KEY;
        public static String MCH_ID;
        public static String APP_SECRE;
        public static boolean IS_WX_SHARE;
    }
}
