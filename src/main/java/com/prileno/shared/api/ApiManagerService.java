/*
 * Declares the Retrofit endpoints the app calls: cities and announcements, SMS codes, sign-up and
 * login, the user center, wallet, deposit and withdrawals, violations, messages, coupons, surveys,
 * service stations, partner orders, app settings, version checks, nearby cars, the shop and
 * payment. Every method is a POST whose result arrives as an RxJava Observable. Most pass their
 * map as URL query parameters through @QueryMap, while the @FormUrlEncoded ones put it in a form
 * body through @FieldMap. All but two responses are parsed into the shared BaseDto envelope,
 * either with a typed payload or as a raw BaseDto where no payload is read. Relative paths join
 * the base URL given where this interface is built, leading-slash paths start at the host root,
 * and one absolute URL bypasses the base entirely.
 */
package com.prileno.shared.api;

import com.prileno.shared.base.BaseDto;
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
import com.prileno.shared.home.dto.TalkDto;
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description: 关于post或者get方法的参数说明<br/>
 * post的时候，参数是放在 body 中的，用 field <br/>
 * get的时候，参数是放在 url 后的，用 query<br/>
 */
public interface ApiManagerService {

	/***
	 * 获取当前城市服务范围
	 * @param params
	 * @return
     */
	@POST("sysSetting/serveCities")
	Observable<BaseDto<CityEntity>> getServeCities(@QueryMap Map<String, String> params);
	/***
	 * 获取当前公告
	 * @param params
	 * @return
	 */
	@POST("sysSetting/announce")
	Observable<BaseDto<AnnounceEntity>> announce(@QueryMap Map<String, String> params);
	/**
	 * 发送 验证 码
	 * @param params
	 * @return
     */
	@POST("sysSetting/sendSmsCode")
	Observable<BaseDto<VerificationCodeDto>> getVerificationCode(@QueryMap Map<String, String> params);
	/***
	 * 用户注册
	 * @param params
	 * @return
     */
	@FormUrlEncoded
	@POST("user/common/signup")
	Observable<BaseDto> register(@FieldMap Map<String, String> params);
	/***
	 * 用户重置
	 * @param params
	 * @return
	 */
	@FormUrlEncoded
	@POST("user/common/resetPasswd")
	Observable<BaseDto> resetPasswd(@FieldMap Map<String, String> params);
	/***
	 * 用户登录
	 * @param params
	 * @return
     */
	@FormUrlEncoded
	@POST("user/common/login")
	Observable<BaseDto<LoginDto>> login(@FieldMap Map<String, String> params);
	/***
	 * 用户登出
	 *
	 * @param params
	 * @return
	 */
	@POST("user/common/logout")
	Observable<BaseDto> logout(@QueryMap Map<String, String> params);
	/**
	 * 获取用户信息
	 * @param params
     * @return
     */
	@POST("user/center/getUserInfo")
	Observable<BaseDto<UserDto>> getUserInfo(@QueryMap Map<String, String> params);
	/**
	 * 用户信息更新
	 * @param params
     * @return
     */
	@POST("user/center/updateUserInfo")
	Observable<BaseDto<UserDto>> updateUserInfo(@QueryMap Map<String, String> params);
	/**
	 * 获取用户身份认证信息
	 * @param params
	 * @return
	 */
	@POST("user/center/getUserIdentityAuthInfo")
	Observable<BaseDto<UserIdentityInfoDto>> findIdentityInfo(@QueryMap Map<String, String> params);
	/**
	 * 获取用户提现记录
	 * @param params
	 * @return
	 */
	@POST("user/center/findWithdraw")
	Observable<BaseDto<FindWithdrawEntity>> findWithdraw(@QueryMap Map<String, String> params);
	/**
	 * 提交用户身份认证信息
	 * @param params
	 * @return
	 */
	@POST("user/center/putUserIdentityAuthInfo")
	Observable<BaseDto<UserIdentityInfoDto>> putIdentityInfo(@QueryMap Map<String, String> params);
	/**
	 * 获取限制出行的数据
	 * @param params
	 * @return
	 */
	@POST("user/center/accessCSS")
	Observable<BaseDto<AccessCSSDto>> accessCSS(@QueryMap Map<String, String> params);
	/**
	 * 获取共享车的订单
	 * @param params
	 * @return
	 */
	@POST("user/center/getSharingCarOrders")
	Observable<BaseDto<UserOrderDto>> getCarOrders(@QueryMap Map<String, String> params);
	/**
	 * 查询钱包信息
	 * @param params
	 * @return
	 */
	@POST("user/center/getWalletInfo")
	Observable<BaseDto<WalletInfoDto>> getWalletInfo(@QueryMap Map<String, String> params);
	/**
	 * Fetches wallet transaction records as a WalletRecordDto. Like its neighbours, it sends the
	 * map as query parameters on a POST, so the caller's keys travel in the URL rather than the
	 * body, and Retrofit rejects a null key or value in the map with an exception.
	 */
	@POST("user/center/getWalletRecords")
	Observable<BaseDto<WalletRecordDto>> getWalletRecords(@QueryMap Map<String, String> params);

	/***
	 * 获取充值配置
	 * @param params
	 * @return
	 */
	@POST("user/center/getRechargeConfig")
	Observable<BaseDto<RechargeConfigBean>> getRechargeConfig(@QueryMap Map<String, String> params);
	/***
	 * 创建充值订单
	 * @param params
	 * @return
	 */
	@POST("user/center/rechargeOrder")
	Observable<BaseDto<PayOrderDto>> rechargeOrder(@QueryMap Map<String, String> params);
	/***
	 * 创建充值押金订单
	 * @param params
	 * @return
	 */
	@POST("user/center/getPledgeAmountOrder")
	Observable<BaseDto<PayOrderDto>> getPledgeAmountOrder(@QueryMap Map<String, String> params);
	/***
	 * 获取押金信息
	 * @param params
	 * @return
	 */
	@POST("user/center/pledgeAmountInfo")
	Observable<BaseDto<PledgeAmountInfoDto>> pledgeAmountInfo(@QueryMap Map<String, String> params);
	/**
	 * 申请押金退款
	 * @param params
     * @return
     */
	@POST("user/center/refundPledgeAmount")
	Observable<BaseDto> refundPledgeAmount(@QueryMap Map<String, String> params);
	/**
	 * 取消押金退款
	 * @param params
	 * @return
	 */
	@POST("user/center/cancelRefundPledgeAmount")
	Observable<BaseDto> cancelRefundPledgeAmount(@QueryMap Map<String, String> params);


	/**
	 * 添加银行卡
	 * @param params
	 * @return
	 */
	@POST("user/center/addBankcard")
	Observable<BaseDto> addBank(@QueryMap Map<String, String> params);
	/**
	 * 查询提现记录
	 * @param params
	 * @return
	 */
	@POST("dispatcher/center/queryWithdrawRecord")
	Observable<BaseDto<QueryWithdrawRecordDto>> queryWithdrawRecord(@QueryMap Map<String, String> params);
	/**
	 * 获取提现银行卡
	 * @param params
	 * @return
	 */
	@POST("dispatcher/center/queryBankAccounts")
	Observable<BaseDto<GetBankCardDto>> queryBankAccounts(@QueryMap Map<String, String> params);
	/**
	 * 提现
	 * @param params
	 * @return
	 */
	@POST("dispatcher/center/withdrawBank")
	Observable<BaseDto> withdrawBank(@QueryMap Map<String, String> params);
	/**
	 * 申请违章处理
	 * @param params
	 * @return
	 */
	@POST("/carsharing/applyViolationHandle")
	Observable<BaseDto> applyViolation(@QueryMap Map<String, String> params);
	/**
	 * 查询违章记录
	 * @param params
	 * @return
	 */
	@POST("carsharing/violationRecords")
	Observable<BaseDto<VoilationLicensesDto>> violationRecords(@QueryMap Map<String, String> params);

	/**
	 * 会员钱包提现
	 *
	 * @param params
	 * @return
	 */
	@POST("user/center/userWalletWithdraw")
	Observable<BaseDto>  chargingWalletWithdraw(@QueryMap Map<String, String> params);
	/**
	 * 获取用户消息
	 * @param params
	 * @return
	 */
	@POST("user/center/getUserMessage")
	Observable<BaseDto<MessageRecordsDto>> getUserMessage(@QueryMap Map<String, String> params);
	/**
	 * Posts to the message-operation path with query parameters. The raw BaseDto type means no
	 * payload is parsed, so callers can only inspect the envelope's own fields.
	 */
	@POST("user/center/opsUserMessage")
	Observable<BaseDto> opsUserMessage(@QueryMap Map<String, String> params);
	/**
	 * Fetches coupon records, whose payload is parsed into CouponsBean inside the envelope.
	 */
	@POST("coupon/couponRecords")
	Observable<BaseDto<CouponsBean>> couponRecordS(@QueryMap Map<String, String> params);
	/**
	 * Sends the map in the query string and returns the exchange result as a CouponCodeDto
	 * payload.
	 */
	@POST("coupon/couponCodeExchange")
	Observable<BaseDto<CouponCodeDto>> couponCodeExchange(@QueryMap Map<String, String> params);
	@FormUrlEncoded
	@POST("sysSetting/userSurvey")
	Observable<BaseDto> submitUserSurvey(@FieldMap Map<String, String> params);
	/**
	 * 问题列表
	 * @param params
	 * @return
	 */
	@POST("sysSetting/userSurveyItems")
	Observable<BaseDto<SurveyItemsBean>> getUserSurvey(@QueryMap Map<String, String> params);
	/**
	 * 获取服务站列表
	 * @param params
	 * @return
	 */
	@POST("carsharing/search")
	Observable<BaseDto<ServiceStationListDto>> getServiceStationInfo(@QueryMap Map<String, String> params);
	/**
	 * 获取合伙人订单
	 * @param params
	 * @return
     */
	@POST("copartner/copartnerOrder")
	Observable<BaseDto<PartnerOrderDto>> getPartnerOrder(@QueryMap Map<String, String> params);
	/**
	 * 获取推荐合伙人邀请码
	 * @param params
	 * @return
	 */
	@POST("copartner/copartnerInviteUrl")
	Observable<BaseDto<ShareDto>> getShare(@QueryMap Map<String, String> params);

	/**
	 * 获取app配置信息
	 * @param params
	 * @return
	 */
	@POST("sysSetting/getAppConf")
	Observable<BaseDto<ConfigContentDto>> getAppConf(@QueryMap Map<String, String> params);

	/**
	 * 获取用户未完成订单
	 * @param params
	 * @return
	 */
	@POST("carsharing/getUnfinishedOrders")
	Observable<BaseDto<UnfinishedOrdersDto>> getUnfinishedOrders(@QueryMap Map<String, String> params);

	/**
 	 * 获取版本更新信息
 	 * @param params
	 * @return
	 */
	@POST("sysSetting/upgradeVersion")
	Observable<BaseDto<UpgradeVersionBean>> upgradeVersion(@QueryMap Map<String, String> params);

	/**
	 * 获取用户的附近车辆信息
	 * @param params
	 * @return
	 */
	@POST("carsharing/spotCar")
	Observable<BaseDto<GetNearbyCarsDto>> getNearbyCars(@QueryMap Map<String, String> params);


	//***********************************商城API**************************
	//快捷分类
	@POST("/shop31/index/quickCate.do")
	Observable<BaseDto<QuickCateDto>> quickCate(@QueryMap Map<String, String> params);

	/**
	 * A leading-slash path resolves from the host root, not under the base URL's path. With a base
	 * path of /api/, this call goes to /shop31/index/adv.do, while a relative path such as
	 * sysSetting/announce becomes /api/sysSetting/announce. The other shop calls here follow the
	 * same rule.
	 */
	@POST("/shop31/index/adv.do")
	Observable<BaseDto<AdvDto>> adv(@QueryMap Map<String, String> params);

	/**
	 * A separate announcement call from the announce method above: it resolves from the host root
	 * and its payload type is AnnounceDto rather than AnnounceEntity.
	 */
	@POST("/shop31/index/announce.do")
	Observable<BaseDto<AnnounceDto>> shoppingAnnounce(@QueryMap Map<String, String> params);

	/**
	 * Returns the goods tag list as GoodsTagsListDto, resolved from the host root like the other
	 * shop paths.
	 */
	@POST("/shop31/index/goodsTags.do")
	Observable<BaseDto<GoodsTagsListDto>> getGoodsTags(@QueryMap Map<String, String> params);

	/**
	 * Parameters go in the query string, so Retrofit sends this POST with an empty body.
	 */
	@POST("/shop31/index/goodsTagDetail.do")
	Observable<BaseDto<GoodsTagsDetailListDto>> getGoodsTagsDetail(@QueryMap Map<String, String> params);

	/**
	 * Shop search, with the payload parsed into SearchDto.
	 */
	@POST("/shop31/index/search.do")
	Observable<BaseDto<SearchDto>> getSearchInfo(@QueryMap Map<String, String> params);

	/**
	 * The absolute URL replaces the configured base URL for this call only, so it reaches a
	 * different host. Its response maps straight to TalkDto without the BaseDto envelope, and the
	 * map travels as form fields in the body.
	 */
	@FormUrlEncoded
	@POST("https://api.cn.ronghub.com/user/getToken.json")
	Observable<TalkDto> getRongCloudToken(
			@FieldMap Map<String, String> params);

	/**
	 * Cart contents as CartDto, again resolved from the host root.
	 */
	@POST("/shop31/index/cart.do")
	Observable<BaseDto<CartDto>> getCartInfo(@QueryMap Map<String, String> params);
	/**
	 * Sends the caller-built RequestBody unchanged, with its own content type, to a path under the
	 * base URL. The result is the raw response as a String with no envelope parsing, so the caller
	 * must interpret it.
	 */
	@POST("pay/unifiedorder")
	Observable<String> wxPay(
			@Body RequestBody requestBody);

	/**
	 * 使用用车服务
	 * @param params
	 * @return
	 */
	@POST("carsharing/pickup")
	Observable<BaseDto<UseCarDto>> pickup(@QueryMap Map<String, String> params);
}
