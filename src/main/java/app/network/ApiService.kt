/*
 * Declares the app's HTTP contract as a Retrofit service. Every endpoint is a suspend function
 * whose path is resolved against the base URL Retrofit was built with, and every result is wrapped
 * in ApiResponse with that endpoint's payload type. Requests carry data in three ways: query
 * parameters for simple lookups, mostly keyed by iccid; a prebuilt RequestBody whose content the
 * caller supplies; and multipart, where one file part travels with query values. The Tibet upload
 * endpoints also put a certificate value into the path. getPreChargeCouponList and
 * submitPreChargeCoupon post to the same path and differ only in the payload type they parse.
 */
package app.network

import com.talmefen.app.area.bean.AreaBean
import com.talmefen.app.area.bean.AreaProBean
import com.talmefen.app.base.bean.AppConfigBean
import com.talmefen.app.data.bean.ApiResponse
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.home.bean.CardMessageBean
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.home.bean.PreCardPackageDetailBean
import com.talmefen.app.home.bean.PreCardTipsBean
import com.talmefen.app.home.bean.SelectCouponBean
import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.talmefen.app.login.bean.TokenBean
import com.talmefen.app.pay.bean.PayWay
import com.talmefen.app.pay.bean.PayWaysWithDefault
import com.talmefen.app.personal.bean.BalanceRecordListBean
import com.talmefen.app.personal.bean.CardBalanceBean
import com.talmefen.app.personal.bean.ChangePackageResultBean
import com.talmefen.app.personal.bean.CouponPageBean
import com.talmefen.app.personal.bean.CompanyInfoBean
import com.talmefen.app.personal.bean.DescBean
import com.talmefen.app.personal.bean.IdInfoBean
import com.talmefen.app.personal.bean.MoneyListBean
import com.talmefen.app.personal.bean.OrderListModel
import com.talmefen.app.personal.bean.OrderPayStatuBean
import com.talmefen.app.personal.bean.PreCardBalanceBean
import com.talmefen.app.personal.bean.PreCardCouponListBean
import com.talmefen.app.personal.bean.PreCardDetailBean
import com.talmefen.app.personal.bean.PreCardMoneyBean
import com.talmefen.app.personal.bean.QuestionBean
import com.talmefen.app.personal.bean.UserInfoBean
import com.talmefen.app.personal.bean.VersionBean
import com.talmefen.app.promotion.bean.ActivityBean
import com.talmefen.app.promotion.bean.ActivityDetailBean
import com.talmefen.app.promotion.bean.ChangePackageBeanNew
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.promotion.bean.OrderBalanceBean
import com.talmefen.app.promotion.bean.PackageInfoBean
import com.talmefen.app.promotion.bean.PayOrderStatusBean
import com.talmefen.app.promotion.bean.PromotionBillPackageListBean
import com.talmefen.app.promotion.bean.PromotionListBean
import com.talmefen.app.shopping.bean.CommodityBean
import com.talmefen.app.shopping.bean.LogisticsItemBean
import com.talmefen.app.xizang.bean.XzCardBoardInfo
import com.talmefen.app.xizang.bean.XzUploadBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so a new endpoint needs
 * only a new annotated method here. These are suspend functions that return the body type, so a
 * non-2xx HTTP status is thrown from the call as an HttpException instead of arriving as an
 * ApiResponse. Network failures are also thrown, so callers must catch both. A Query argument
 * passed as null, as the nullable specificationId, productCode or mobile may be, is left out of
 * the URL entirely rather than sent as an empty value.
 */
interface ApiService {

    /**
     * App版本信息
     */
    @GET("app/version")
    suspend fun getAppVersion(@Query("platform") platform: String): ApiResponse<VersionBean?>

    /**
     * 获取公司信息
     */
    @GET("company/info/get")
    suspend fun getCompanyInfo(): ApiResponse<CompanyInfoBean?>

    /**
     * 获取公司信息 v2
     */
    @GET("company/info/v2/get")
    suspend fun getCompanyInfoV2(): ApiResponse<CompanyInfoBean?>

    /**
     * 获取区域字典
     */
    @POST("area/simple/tree")
    suspend fun getAreaTree(): ApiResponse<MutableList<AreaBean>?>

    /**
     * 密码登录
     */
    @POST("login/getToken")
    suspend fun getToken(
        @Body body: RequestBody
    ): ApiResponse<TokenBean?>

    /**
     * 发送登录验证码
     */
    @POST("login/sendVerificationCode")
    suspend fun sendLoginVerificationCode(@Query("mobile") mobile: String): ApiResponse<Any>

    /**
     * 阿里无感登录，请求服务器获取手机号
     */
    @GET("login/aliyunGetMobile")
    suspend fun getAliyunMobile(
        @Query("accessToken") accessToken: String
    ): ApiResponse<TokenBean?>

    /**
     * 刷新token
     */
    @POST("login/refreshToken")
    suspend fun refreshToken(): ApiResponse<TokenBean?>

    /**
     * 注销登录
     */
    @GET("logout/logout")
    suspend fun logout(): ApiResponse<Any?>

    /**
     * 注销账号
     */
    @POST("account/cancellation")
    suspend fun cancelAccount(): ApiResponse<Any?>

    /**
     * 上报推送设备token
     */
    @POST("push/device-token/report")
    suspend fun reportDeviceToken(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 用户信息
     */
    @GET("user/account/query")
    suspend fun getUserAccount(@Query("mobile") mobile: String): ApiResponse<UserInfoBean?>

    /**
     * 获取充值金额
     */
    @GET("recharge/balance/card")
    suspend fun getCardBalanceMoneyList(): ApiResponse<MutableList<MoneyListBean>?>

    /**
     * 获取通用充值金额
     */
    @GET("recharge/balance/general")
    suspend fun getGeneralBalanceMoneyList(): ApiResponse<MutableList<MoneyListBean>?>

    /**
     * 随行通账户余额充值接口
     */
    @POST("balance/recharge")
    suspend fun rechargeBalance(@Body body: RequestBody): ApiResponse<PayInfoBean?>

    /**
     * 活动充值接口
     */
    @POST("balance/activity/recharge")
    suspend fun activityRecharge(@Body body: RequestBody): ApiResponse<PayInfoBean?>

    /**
     * 绑卡
     */
    @POST("card/bind")
    suspend fun bindCard(@Body body: RequestBody): ApiResponse<String?>

    /**
     * 解绑
     */
    @POST("card/unbind")
    suspend fun unbindCard(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * V3 随行通账户余额明细查询
     */
    @GET("user/account/balance/detail/page")
    suspend fun getBalanceDetailPage(
        @Query("current") current: Int,
        @Query("size") size: Int
    ): ApiResponse<BalanceRecordListBean?>

    /**
     * V3 套餐信息查询
     */
    @POST("order/V3/package/info")
    suspend fun getPackageInfo(@Body body: RequestBody): ApiResponse<PackageInfoBean?>

    /**
     * V3 随行通账户余额转账
     */
    @POST("balance/transfer/account/balance")
    suspend fun transferAccountBalance(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 随行通账户支付接口
     */
    @POST("order/V3/balance")
    suspend fun getOrderBalance(@Body body: RequestBody): ApiResponse<OrderBalanceBean?>

    /**
     * 随行通账户订单提交
     */
    @POST("orderPay/orderPackage")
    suspend fun orderPackage(
        @Body body: RequestBody
    ): ApiResponse<PayInfoBean?>

    /**
     * V3 支付方式查询
     */
    @GET("appConfig/pay/config")
    suspend fun getPayWays(@Query("type") type: String): ApiResponse<MutableList<PayWay>?>

    /**
     * 支付方式查询（含默认支付方式）
     */
    @GET("appConfig/v2/pay/config")
    suspend fun getPayWaysWithDefault(@Query("type") type: String): ApiResponse<PayWaysWithDefault?>

    /**
     * 订单再次支付
     */
    @GET("orderPay/payAgain")
    suspend fun payAgain(@Query("orderNo") orderNo: String): ApiResponse<PayInfoBean?>

    /**
     * 随行通账户充值订单支付状态查询
     */
    @GET("balance/queryOrderPayStatus")
    suspend fun getBalanceOrderPayStatus(@Query("orderNo") orderNo: String): ApiResponse<PayOrderStatusBean?>

    /**
     * 随行通余额支付状态查询
     */
    @GET("orderQuery/queryOrderPayStatus")
    suspend fun getOrderPayStatus(@Query("orderNo") orderNo: String): ApiResponse<OrderPayStatuBean?>

    /**
     * 取消未支付的金额订单
     */
    @GET("orderPay/closeOrder")
    suspend fun closeOrder(
        @Query("orderNo") orderNo: String
    ): ApiResponse<Any?>

    /**
     * 获取App配置
     */
    @GET("appConfig/get")
    suspend fun getAppConfig(): ApiResponse<AppConfigBean?>

    /**
     * V4 随行通单卡信息
     */
    @GET("card/v4/queryCardMsg")
    suspend fun getCardInfo(@Query("iccid") iccid: String): ApiResponse<CardInfoBean?>

    /**
     * APP 物联卡
     */
    @GET("card/mobile/queryCardMsg")
    suspend fun getMobileCardMessage(@Query("iccid") iccid: String): ApiResponse<CardMessageBean?>

    /**
     * APP 物联卡
     */
    @GET("card/mobile/queryNextBillMsg")
    suspend fun getMobileNextBillMessage(@Query("iccid") iccid: String): ApiResponse<CardMessageBean?>

    /**
     * V4 随行通流量信息
     */
    @GET("V4/card/queryPackagesThis")
    suspend fun getThisPackages(@Query("iccid") iccid: String): ApiResponse<PromotionBillPackageListBean?>

    /**
     * V4 随行通小版卡月租加赠流量包信息
     */
    @GET("V4/activity/card/queryPackagesThis")
    suspend fun getActivityThisPackages(
        @Query("iccid") iccid: String,
        @Query("activityId") activityId: String
    ): ApiResponse<PromotionBillPackageListBean?>

    /**
     * V4 随行通流量信息
     */
    @GET("V4/card/queryPackagesNext")
    suspend fun getNextPackages(@Query("iccid") iccid: String): ApiResponse<PromotionBillPackageListBean?>

    /**
     * APP 物联卡
     */
    @GET("card/checkBind")
    suspend fun checkBind(@Query("iccid") iccid: String): ApiResponse<Any?>

    /**
     * 西藏 根据手机号查询收件信息
     */
    @GET("card/v4/phone/receiver")
    suspend fun getPhoneReceiver(@Query("phone") phone: String): ApiResponse<XzCardBoardInfo?>

    /**
     * APP 物联卡
     */
    @POST("card/exchange/flow")
    suspend fun exchangeFlow(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 订单 订单列表
     */
    @GET("orderQuery/queryOrdersByIccid")
    suspend fun getOrdersByIccid(@Query("iccid") iccid: String): ApiResponse<MutableList<OrderListModel>?>

    /**
     * V3 物联卡 查询活动
     */
    @GET("card/V3/check/activity")
    suspend fun checkCardActivity(@Query("iccid") iccid: String): ApiResponse<ActivityBean?>

    /**
     * V3 物联卡 小版卡月租加赠切换套餐
     */
    @GET("V3/card/query/change/package")
    suspend fun getChangePackageQuery(@Query("iccid") iccid: String): ApiResponse<ChangePackageBeanNew?>

    /**
     * 18/33 代金券列表
     */
    @POST("user/account/balance/precharge/detail/coupon")
    suspend fun getPreChargeCouponList(@Body body: RequestBody): ApiResponse<PreCardCouponListBean?>

    /**
     * 18/33 代金券提交
     */
    @POST("user/account/balance/precharge/detail/coupon")
    suspend fun submitPreChargeCoupon(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 物联卡 卡资料
     */
    @GET("card/card/tips")
    suspend fun getCardTips(@Query("iccid") iccid: String): ApiResponse<PreCardTipsBean?>

    /**
     * 物联卡 小版卡订单详情
     */
    @POST("orderPay/package/info")
    suspend fun getPrePackageInfo(@Body body: RequestBody): ApiResponse<PreCardPackageDetailBean?>

    /**
     * 物联卡 微信查询是否可以再次添加账号
     */
    @GET("wechat/checkAddQuestion")
    suspend fun checkAddQuestion(@Query("iccid") iccid: String): ApiResponse<Any?>

    /**
     * 物联卡 微信重置
     */
    @GET("card/rebind/wechat")
    suspend fun rebindWechat(@Query("iccid") iccid: String): ApiResponse<Any?>

    /**
     * 物联卡 可用优惠券列表
     */
    @GET("userCoupon/available/list")
    suspend fun getAvailableCoupons(@Query("iccid") iccid: String): ApiResponse<MutableList<SelectCouponBean>?>

    /**
     * 我的优惠券 分页
     */
    @GET("userCoupon/page")
    suspend fun getCouponPage(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("iccid") iccid: String,
        @Query("keyword") keyword: String
    ): ApiResponse<CouponPageBean?>

    /**
     * 物联卡 查询账单
     */
    @GET("card/queryNextBillMsg")
    suspend fun getNextBillMessage(
        @Query("iccid") iccid: String
    ): ApiResponse<CardMessageBean?>

    /**
     * 查询卡余额
     */
    @GET("card/v4/queryCardBalance")
    suspend fun queryCardBalance(@Query("iccid") iccid: String): ApiResponse<PreCardMoneyBean?>

    /**
     * 查询卡余额信息
     */
    @GET("card/v4/card/balanceInfo")
    suspend fun getCardBalanceInfo(@Query("iccid") iccid: String): ApiResponse<CardBalanceBean?>

    /**
     * 18/33 套餐说明
     */
    @GET("appConfig/card/config")
    suspend fun getCardConfig(): ApiResponse<MutableList<DescBean>?>

    /**
     * 18/33 代金券说明
     */
    @GET("user/account/balance/precharge/card/list")
    suspend fun getPreChargeCardList(@Query("iccid") iccid: String): ApiResponse<MutableList<PreCardBalanceBean>?>

    /**
     * 18/33 代金券列表
     */
    @GET("user/account/balance/precharge/detail")
    suspend fun getPreChargeDetail(@Query("iccId") iccId: String): ApiResponse<PreCardDetailBean?>

    /**
     * 物联卡 微信添加用户
     */
    @POST("wechat/addQuestion")
    suspend fun addQuestion(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 物联卡 微信用户查询
     */
    @GET("wechat/queryQuestion")
    suspend fun queryQuestions(
        @Query("iccid") iccid: String
    ): ApiResponse<MutableList<QuestionBean>?>

    /**
     * 物联卡 实名发送验证码
     */
    @GET("realName/sendVerificationCode")
    suspend fun sendRealNameVerificationCode(@Query("phoneNo") phoneNo: String): ApiResponse<Any?>

    /**
     * 发送短信验证码
     */
    @GET("sms/sendVerificationCode")
    suspend fun sendSmsVerificationCode(@Query("mobile") mobile: String): ApiResponse<Any?>

    /**
     * 物联卡 实名信息纠错
     */
    @POST("realName/infoChek")
    suspend fun checkRealNameInfo(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 物联卡 实名信息纠错（已读状态）
     */
    @POST("realName/getReadNum")
    suspend fun getReadNum(@Query("iccid") iccid: String): ApiResponse<String?>

    /**
     * 物联卡 解除实名绑定
     */
    @POST("realName/stop")
    suspend fun stopRealName(@Query("iccid") iccid: String): ApiResponse<Any?>

    /**
     * 单卡 活动详情详情
     */
    @GET("v3/activity/detail")
    suspend fun getActivityDetail(
        @Query("iccid") iccid: String,
        @Query("activityId") activityId: String
    ): ApiResponse<ActivityDetailBean?>

    /**
     * 随行通小版卡查询活动详情详情
     */
    @GET("V4/activity/card/detail")
    suspend fun getActivityDetailV4(
        @Query("iccid") iccid: String,
        @Query("activityId") activityId: String
    ): ApiResponse<ActivityDetailBean?>

    /**
     * 随行通小版卡 查询活动参与列表
     */
    @GET("card/V3/participate/card-activity")
    suspend fun getParticipatedActivities(@Query("iccid") iccid: String): ApiResponse<MutableList<PromotionListBean>?>


    /**
     * 随行通小版卡 校验活动身份
     */
    @GET("v3/activity/check/identity")
    suspend fun checkActivityIdentity(
        @Query("iccid") iccid: String,
        @Query("activityId") activityId: String
    ): ApiResponse<Boolean?>

    /**
     * 可用优惠券列表
     */
    @POST("order/V3/coupon/usable/list")
    suspend fun getUsableCoupons(@Body body: RequestBody): ApiResponse<CouponUsableListBean?>

    /**
     * 随单卡18/33 获取手机号
     */
    @POST("consumer/getPhoneNo")
    suspend fun getConsumerPhoneNo(): ApiResponse<String?>

    /**
     * 是否开启复合支付模式
     */
    @GET("appConfig/compositePay/config")
    suspend fun getCompositePayConfig(@Query("iccid") iccid: String): ApiResponse<Boolean?>

    //----------------------------------------------------------------------------------------------
    // --------------------------实名参数------------------------------

    /**
     * 视频识别提交
     */
    @Multipart
    @POST("realName/doAuthByVideo")
    suspend fun doAuthByVideo(
        @Query("iccid") iccid: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String,
        @Part file: MultipartBody.Part
    ): ApiResponse<Any?>

    /**
     * 获取身份证拍摄规格配置
     */
    @GET("upload/specification/query")
    suspend fun getIdCardImgUploadConfig(
        @Query("phoneModel") phoneModel: String,
        @Query("typeId") typeId: Int,
        @Query("operator") operator: Int,
    ): ApiResponse<IdCardCaptureConfig?>


    /**
     * 上传身份证面
     */
    @Multipart
    @POST("realName/frontPhoto")
    suspend fun uploadFrontPhoto(
        @Query("iccid") iccid: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String?,
        @Part file: MultipartBody.Part
    ): ApiResponse<Any?>

    /**
     * 上传身份证反面
     */
    @Multipart
    @POST("realName/backPhoto")
    suspend fun uploadBackPhoto(
        @Query("iccid") iccid: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String?,
        @Part file: MultipartBody.Part
    ): ApiResponse<Any?>

    //----------------------------------------------------------------------------------------------
    // --------------------------西藏实名参数------------------------------

    /**
     * 西藏 小版卡获取实名信息
     */
    @GET("v3/activity/identity/idcardInfo")
    suspend fun getIdCardInfo(
        @Query("iccid") iccid: String
    ): ApiResponse<String?>

    /**
     * 西藏 实名提交
     */
    @POST("tibet/order/preSubmission")
    suspend fun onSubmitRealName(@Body body: RequestBody): ApiResponse<String?>

    /**
     * 西藏后台提交
     */
    @Multipart
    @POST("tibet/order/uploadUserPhotoAndDoOrder/{certificate}")
    suspend fun onSubmitInfo(
        @Path("certificate") certificate: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String,
        @Part file: MultipartBody.Part
    ): ApiResponse<XzUploadBean?>

    /**
     * 西藏上传身份证正面图片
     */
    @Multipart
    @POST("tibet/order/uploadCardFront/{certificate}")
    suspend fun onUploadFront(
        @Path("certificate") certificate: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String,
        @Part file: MultipartBody.Part
    ): ApiResponse<Any?>


    /**
     * 上传身份证反面for西藏
     */
    @Multipart
    @POST("tibet/order/uploadCardBack/{certificate}")
    suspend fun onUploadBack(
        @Path("certificate") certificate: String,
        @Query("phoneModel") phoneModel: String,
        @Query("specificationId") specificationId: String,
        @Part file: MultipartBody.Part
    ): ApiResponse<Any?>

    /**
     * 联通商城 获取商品列表
     */
    @GET("package/group/mall/list")
    suspend fun getMallCommodities(): ApiResponse<MutableList<CommodityBean>?>

    /**
     * 联通商城 获取商品的地区列表
     */
    @GET("package/group/mall/allAreaList")
    suspend fun getAllAreaList(@Query("productCode") productCode: String?): ApiResponse<MutableList<AreaProBean>?>

    /**
     * 联通商城 检测商品是否需要卡号下单
     */
    @GET("package/group/mall/check/need/cardNO")
    suspend fun checkNeedCardNo(@Query("productCode") productCode: String?): ApiResponse<Boolean?>

    /**
     * 联通商城 订单列表
     */
    @GET("package/group/mall/order/list")
    suspend fun getMallOrderList(@Query("mobile") mobile: String?): ApiResponse<MutableList<LogisticsItemBean>?>

    /**
     * 联通商城 下单
     */
    @POST("package/group/mall/create/order")
    suspend fun createMallOrder(@Body body: RequestBody): ApiResponse<String?>

    /**
     * 活动 校验用户身份
     */
    @Multipart
    @POST("v3/activity/check/user")
    suspend fun checkActivityUser(
        @Query("iccid") iccid: String,
        @Query("id") id: String,
        @Part file: MultipartBody.Part
    ): ApiResponse<IdInfoBean?>

    /**
     * Asks the server to switch the card's package. It uses GET, so both values go URL-encoded
     * into the query string and there is no body. For example, iccid 8986 with agentPackageId 12
     * produces card/change/package?iccid=8986&agentPackageId=12.
     */
    @GET("card/change/package")
    suspend fun changeCardPackage(
        @Query("iccid") iccid: String,
        @Query("agentPackageId") agentPackageId: String
    ): ApiResponse<ChangePackageResultBean?>

    /**
     * Fetches one card's details by iccid. Its type argument is CardListBean without the question
     * mark that most endpoints here use, so Kotlin presents the payload as non-null. This is the
     * same bean type that getCardList returns for each element.
     */
    @GET("card/V3/card/details")
    suspend fun getCardDetails(
        @Query("iccid") iccid: String
    ): ApiResponse<CardListBean>

    /**
     * Takes no arguments and posts without a Body, for which Retrofit sends an empty request body.
     * Which cards come back therefore depends on nothing passed through this method. Both the list
     * and its elements are declared non-null.
     */
    @POST("card/V3/card/list")
    suspend fun getCardList(): ApiResponse<MutableList<CardListBean>>


}
