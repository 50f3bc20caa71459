package com.talmefen.app.home.bean

/**
 * 下单/充值返回的支付信息. payEnvironment picks the channel in PayManager.startPay; payInfo
 * carries what that channel needs.
 */
data class PayInfoBean(
    var orderNo: String = "",
    var orderReceiveType: String? = "",
    var payEnvironment: Int = -1,
    var payInfo: PayInfo? = null,
    var wechatMiniAppOriginalId: String? = "",
    var wechatMiniAppPath: String? = "",
    var payUniCode: Int? = null,
    var needPay: Boolean? = null             // false: 无需支付
)

/**
 * 渠道支付参数: the WeChat SDK fields, body (web or Alipay order string), g_id/path (mini
 * program) and tn (UnionPay).
 */
data class PayInfo(
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var packageValue: String? = null,
    var nonceStr: String? = null,
    var timeStamp: String? = null,
    var sign: String? = null,
    var body: String? = null,
    var g_id: String? = null,
    var path: String? = null,
    var tn: String? = null
)
