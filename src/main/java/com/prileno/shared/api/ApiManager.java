/*
 * Static facade over the Retrofit service. Each public method turns a BaseVo, plus sometimes extra
 * named values, into a flat String map and passes it to the matching ApiManagerService call,
 * returning the Observable without subscribing. The OkHttp/Retrofit stack is built lazily on the
 * first call by service() using the API base URL from resources, so CSApplication.onCreate must
 * have run. Every response passes an interceptor that records the server clock offset in
 * Constant.SERVER_TIME_DIF and broadcasts a forced logout when the JSON body carries code 403.
 */
package com.prileno.shared.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.dto.AdvDto;
import com.prileno.shared.home.dto.AnnounceDto;
import com.prileno.shared.home.dto.AnnounceEntity;
import com.prileno.shared.home.dto.CartDto;
import com.prileno.shared.home.dto.CityEntity;
import com.prileno.shared.home.dto.ConfigContentDto;
import com.prileno.shared.home.dto.GetNearbyCarsDto;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;
import com.prileno.shared.home.dto.MessageRecordsDto;
import com.prileno.shared.home.dto.QuickCateDto;
import com.prileno.shared.home.dto.SearchDto;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.dto.UnfinishedOrdersDto;
import com.prileno.shared.home.dto.UpgradeVersionBean;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.personalcenter.dto.AccessCSSDto;
import com.prileno.shared.personalcenter.dto.CouponCodeDto;
import com.prileno.shared.personalcenter.dto.CouponsBean;
import com.prileno.shared.personalcenter.dto.PartnerOrderDto;
import com.prileno.shared.personalcenter.dto.ShareDto;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.user.dto.FindWithdrawEntity;
import com.prileno.shared.user.dto.GetBankCardDto;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;
import com.prileno.shared.user.dto.QueryWithdrawRecordDto;
import com.prileno.shared.user.dto.RechargeConfigBean;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.dto.WalletRecordDto;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description: 服务端接口,请求参数取自Vo的字段(含BaseVo的公共参数),值为null的字段不发送
 */
public class ApiManager {
    /** 账号在其他设备登录,当前凭证已失效 */
    private static final int CODE_LOGIN_ELSEWHERE = 403;
    /**
     * Built once on first use and then reused by every call; access goes only through the
     * synchronized accessor.
     */
    private static ApiManagerService service;

    /**
     * Synchronized so that concurrent first calls build a single client and service. The base URL
     * is read through CSApplication.getInstance().
     */
    private static synchronized ApiManagerService service() {
        if (service == null) {
            // The 15 s connect and 20 s read timeouts apply to every endpoint.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The checks run after proceed, so they see every response, including
                            // non-2xx statuses.
                            Response response = chain.proceed(chain.request());
                            // The offset is local minus server time: local 1000500 ms against a
                            // server Date of 1000000 ms gives 500, meaning the device runs 500 ms
                            // ahead. The Date header has only second precision.
                            Date serverDate = response.headers().getDate("Date");
                            if (serverDate != null)
                                Constant.SERVER_TIME_DIF = System.currentTimeMillis() - serverDate.getTime();
                            checkLoginElsewhere(response);
                            return response;
                        }
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(CSApplication.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiManagerService.class);
        }
        return service;
    }

    /**
     * 服务端返回凭证失效时,通知MainActivity强制下线
     */
    private static void checkLoginElsewhere(Response response) throws IOException {
        // Copies at most 64 KB of the body without consuming it, so the converter downstream still
        // reads the original stream.
        String body = response.peekBody(64 * 1024).string();
        // Bodies that are not JSON objects (plain strings, arrays, empty bodies) are skipped
        // before parsing.
        if (!body.startsWith("{"))
            return;
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        // Only a JSON "code" equal to 403 triggers; the HTTP status is not consulted.
        // {"code":403,"msg":"x"} broadcasts "x", and a body without "msg" broadcasts a null extra.
        if (json.has("code") && json.get("code").getAsInt() == CODE_LOGIN_ELSEWHERE) {
            Intent intent = new Intent(MainActivity.LOGIN_OUT_RECIIVER);
            intent.putExtra("msg", json.has("msg") ? json.get("msg").getAsString() : null);
            // Sent as a local broadcast to MainActivity's receiver action. The response itself
            // still goes on to the caller unchanged.
            LocalBroadcastManager.getInstance(CSApplication.getInstance()).sendBroadcast(intent);
        }
    }

    /**
     * Vo的字段(含父类)转为请求参数,枚举取名称
     */
    static Map<String, String> toMap(BaseVo vo) {
        Map<String, String> map = new HashMap<>();
        for (Class<?> c = vo.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static constants and synthetic fields are not request parameters.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
                    continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(vo);
                    // Enums are sent by name() and other values by String.valueOf, so a Long 12
                    // becomes "12". Null fields are omitted.
                    if (value instanceof Enum)
                        map.put(field.getName(), ((Enum) value).name());
                    else if (value != null)
                        map.put(field.getName(), String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /**
     * keyValues must alternate key and value, so the array needs an even length. A null value is
     * skipped, so an optional parameter passed as null is not sent. A non-null extra replaces a Vo
     * field of the same name.
     */
    private static Map<String, String> toMap(BaseVo vo, String... keyValues) {
        Map<String, String> map = toMap(vo);
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null)
                map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static Observable<BaseDto<CityEntity>> getServiceCity(BaseVo vo) {
        return service().getServeCities(toMap(vo));
    }

    public static Observable<BaseDto<AnnounceEntity>> announce(String geo) {
        // A fresh BaseVo contributes only the common parameters, with geo added.
        return service().announce(toMap(new BaseVo(), "geo", geo));
    }

    public static Observable<BaseDto<VerificationCodeDto>> getVerificationCode(BaseVo vo) {
        return service().getVerificationCode(toMap(vo));
    }

    public static Observable<BaseDto> register(BaseVo vo) {
        return service().register(toMap(vo));
    }

    public static Observable<BaseDto> resetPasswd(BaseVo vo) {
        return service().resetPasswd(toMap(vo));
    }

    public static Observable<BaseDto<LoginDto>> login(BaseVo vo) {
        return service().login(toMap(vo));
    }

    public static Observable<BaseDto> logout(BaseVo vo) {
        return service().logout(toMap(vo));
    }

    public static Observable<BaseDto<UserDto>> getUserInfo(BaseVo vo) {
        return service().getUserInfo(toMap(vo));
    }

    public static Observable<BaseDto<UserDto>> updateUserInfo(BaseVo vo) {
        return service().updateUserInfo(toMap(vo));
    }

    public static Observable<BaseDto<UserIdentityInfoDto>> findIdentityInfo(BaseVo vo) {
        return service().findIdentityInfo(toMap(vo));
    }

    public static Observable<BaseDto<FindWithdrawEntity>> findWithdraw(Long id) {
        // A null id sends no "id" parameter at all.
        return service().findWithdraw(toMap(new BaseVo(), "id", id == null ? null : String.valueOf(id)));
    }

    public static Observable<BaseDto<UserIdentityInfoDto>> putIdentityInfo(BaseVo vo) {
        return service().putIdentityInfo(toMap(vo));
    }

    public static Observable<BaseDto<AccessCSSDto>> accessCSS() {
        return service().accessCSS(toMap(new BaseVo()));
    }

    public static Observable<BaseDto<UserOrderDto>> getCarOrders(BaseVo vo) {
        return service().getCarOrders(toMap(vo));
    }

    public static Observable<BaseDto<WalletInfoDto>> getWalletInfo(BaseVo vo) {
        return service().getWalletInfo(toMap(vo));
    }

    public static Observable<BaseDto<WalletRecordDto>> getWalletRecords(BaseVo vo, String pageNo, WalletRecordDto.Type type) {
        // type is sent by name, like the enum fields of a Vo.
        return service().getWalletRecords(toMap(vo, "pageNo", pageNo, "type", type == null ? null : type.name()));
    }

    public static Observable<BaseDto<RechargeConfigBean>> getRechargeConfig(BaseVo vo) {
        return service().getRechargeConfig(toMap(vo));
    }

    /**
     * @param amount         充值金额(分)
     * @param operatorUserId 扫码充值的运营人员
     * @param spotId         扫码充值的网点
     */
    public static Observable<BaseDto<PayOrderDto>> rechargeOrder(BaseVo vo, String amount, String operatorUserId, String spotId) {
        // Any of the three extras may be null and is then left out; a recharge without a scan
        // sends only amount.
        return service().rechargeOrder(toMap(vo, "amount", amount, "operatorUserId", operatorUserId, "spotId", spotId));
    }

    /**
     * @param amount 押金金额(分)
     */
    public static Observable<BaseDto<PayOrderDto>> getPledgeAmountOrder(BaseVo vo, String amount) {
        return service().getPledgeAmountOrder(toMap(vo, "amount", amount));
    }

    public static Observable<BaseDto<PledgeAmountInfoDto>> pledgeAmountInfo(BaseVo vo) {
        return service().pledgeAmountInfo(toMap(vo));
    }

    public static Observable<BaseDto> refundPledgeAmount(BaseVo vo) {
        return service().refundPledgeAmount(toMap(vo));
    }

    public static Observable<BaseDto> cancelRefundPledgeAmount(BaseVo vo) {
        return service().cancelRefundPledgeAmount(toMap(vo));
    }

    public static Observable<BaseDto> addBank(BaseVo vo) {
        return service().addBank(toMap(vo));
    }

    public static Observable<BaseDto<QueryWithdrawRecordDto>> queryWithdrawRecord(BaseVo vo) {
        return service().queryWithdrawRecord(toMap(vo));
    }

    public static Observable<BaseDto<GetBankCardDto>> queryBankAccounts(BaseVo vo) {
        return service().queryBankAccounts(toMap(vo));
    }

    public static Observable<BaseDto> withdrawBank(BaseVo vo) {
        return service().withdrawBank(toMap(vo));
    }

    public static Observable<BaseDto> applyViolation(BaseVo vo) {
        return service().applyViolation(toMap(vo));
    }

    public static Observable<BaseDto<VoilationLicensesDto>> violationRecord(BaseVo vo) {
        return service().violationRecords(toMap(vo));
    }

    public static Observable<BaseDto> chargingWalletWithdraw(BaseVo vo) {
        return service().chargingWalletWithdraw(toMap(vo));
    }

    public static Observable<BaseDto<MessageRecordsDto>> getUserMessage(BaseVo vo) {
        return service().getUserMessage(toMap(vo));
    }

    public static Observable<BaseDto> opsMessage(BaseVo vo) {
        return service().opsUserMessage(toMap(vo));
    }

    public static Observable<BaseDto<CouponsBean>> couponRecordS(BaseVo vo) {
        return service().couponRecordS(toMap(vo));
    }

    public static Observable<BaseDto<CouponCodeDto>> couponCodeExchange(BaseVo vo) {
        return service().couponCodeExchange(toMap(vo));
    }

    public static Observable<BaseDto> submitUserSurvey(BaseVo vo) {
        return service().submitUserSurvey(toMap(vo));
    }

    public static Observable<BaseDto<SurveyItemsBean>> getUserSurvey(BaseVo vo) {
        return service().getUserSurvey(toMap(vo));
    }

    public static Observable<BaseDto<ServiceStationListDto>> getServiceStationInfo(BaseVo vo) {
        return service().getServiceStationInfo(toMap(vo));
    }

    /**
     * @param totalFee 合伙人费用(分)
     */
    public static Observable<BaseDto<PartnerOrderDto>> getPartnerOrder(String totalFee) {
        // Only the common BaseVo parameters and totalFee are sent.
        return service().getPartnerOrder(toMap(new BaseVo(), "totalFee", totalFee));
    }

    public static Observable<BaseDto<ShareDto>> getShare(BaseVo vo) {
        return service().getShare(toMap(vo));
    }

    /**
     * @param geo      当前位置 "纬度,经度"
     * @param cityCode 当前城市编码
     */
    public static Observable<BaseDto<ConfigContentDto>> getAppConf(BaseVo vo, String geo, String cityCode) {
        // geo and cityCode override any same-named fields in vo when they are non-null.
        return service().getAppConf(toMap(vo, "geo", geo, "cityCode", cityCode));
    }

    public static Observable<BaseDto<UnfinishedOrdersDto>> getUnfinishedOrders(BaseVo vo) {
        return service().getUnfinishedOrders(toMap(vo));
    }

    public static Observable<BaseDto<UpgradeVersionBean>> upgradeVersion(BaseVo vo) {
        return service().upgradeVersion(toMap(vo));
    }

    public static Observable<BaseDto<GetNearbyCarsDto>> getNearbyCars(BaseVo vo) {
        return service().getNearbyCars(toMap(vo));
    }

    public static Observable<BaseDto<QuickCateDto>> quickCate(BaseVo vo) {
        return service().quickCate(toMap(vo));
    }

    public static Observable<BaseDto<AdvDto>> adv(BaseVo vo) {
        return service().adv(toMap(vo));
    }

    public static Observable<BaseDto<AnnounceDto>> shoppingAnnounce(BaseVo vo) {
        return service().shoppingAnnounce(toMap(vo));
    }

    public static Observable<BaseDto<GoodsTagsListDto>> getGoodsTags(BaseVo vo) {
        return service().getGoodsTags(toMap(vo));
    }

    public static Observable<BaseDto<GoodsTagsDetailListDto>> getGoodsTagsDetail(BaseVo vo) {
        return service().getGoodsTagsDetail(toMap(vo));
    }

    public static Observable<BaseDto<SearchDto>> getSearchInfo(BaseVo vo) {
        return service().getSearchInfo(toMap(vo));
    }

    public static Observable<BaseDto<CartDto>> getCartInfo(BaseVo vo) {
        return service().getCartInfo(toMap(vo));
    }

    /**
     * Skips map building: the caller supplies the raw RequestBody and receives the response body
     * as a String through the scalars converter.
     */
    public static Observable<String> wxPay(RequestBody requestBody) {
        return service().wxPay(requestBody);
    }

    public static Observable<BaseDto<UseCarDto>> pickup(BaseVo vo) {
        return service().pickup(toMap(vo));
    }
}
