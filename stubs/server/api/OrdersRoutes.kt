/*
 * Stand-in for the app's API server (app.network.ApiService): package orders. Pay ways, the order's package
 * (with the account balance), balances and usable coupons, placing an order (JSON body {iccid, agentPackageId, buyType, payType,
 * couponId: "id,id", useRebate}), paying again, its status, closing it, and the card's order list.
 * No outside payment is made: an order paid by WeChat, Alipay or UnionPay stays unpaid (status 1) until a
 * test calls ApiServer.markPaid; payType "3" pays from the card and account balances at once. Also the card's
 * coupons for the pre-charge pay page.
 */
package standin.api

import standin.http.Fail
import standin.http.Req
import standin.http.Router

val statusDesc = mapOf(1 to "待支付", 2 to "支付成功", 3 to "已取消")
private val payNames = mapOf("1" to "微信支付", "2" to "支付宝支付", "3" to "余额支付", "6" to "云闪付")

fun payWays(codes: List<String>) = codes.mapIndexed { i, c -> mapOf("code" to c, "desc" to payNames[c], "checked" to (i == 0)) }

fun Req.any(vararg names: String): String = names.firstNotNullOfOrNull { opt(it)?.takeIf(String::isNotBlank) } ?: str(names[0])

/** What PayManager needs to start the payment of an order (PayInfoBean); nothing here is ever paid. */
fun payInfo(o: Order): Map<String, Any?> {
    val env = o.payType.toIntOrNull() ?: 0
    // The WeChat branch answers with a fixed appId and a sign made from the order number's
    // hashCode, not one computed with a merchant key as WeChat Pay requires. The Alipay branch
    // gives an unsigned order string, and the UnionPay branch gives the order number as tn instead
    // of a transaction number issued by UnionPay. So none of them can start a real payment, unlike
    // the server this imitates.
    val info = when (o.payType) {
        "1" -> mapOf("appId" to "wx0standin", "partnerId" to "1900000109", "prepayId" to "wx${o.orderNo}",
            "packageValue" to "Sign=WXPay", "nonceStr" to o.orderNo.takeLast(8), "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
            "sign" to "%08x".format(o.orderNo.hashCode()))
        "2" -> mapOf("body" to "out_trade_no=${o.orderNo}&total_amount=${yuan(o.amount)}&subject=${o.subject}")
        "6" -> mapOf("tn" to o.orderNo)
        else -> null
    }
    return mapOf("orderNo" to o.orderNo, "needPay" to (o.status == 1), "payEnvironment" to env,
        "orderReceiveType" to if (o.payType == "6") "24" else "0", "payUniCode" to 0, "payInfo" to info)
}

fun orderItem(o: Order) = mapOf("orderNo" to o.orderNo, "iccid" to o.iccid, "packageName" to o.subject,
    "amount" to yuan(o.amount), "payType" to o.payType, "orderStatus" to o.status, "statusDesc" to statusDesc[o.status],
    "createTime" to o.created, "payTime" to o.paidAt)

fun ApiState.period(c: Card, p: Pkg, next: Boolean): Pair<String, String> {
    val start = if (next) c.end.plusDays(1) else java.time.LocalDate.now()
    return start.toString() + " 00:00:00" to start.plusDays(p.days - 1L).toString() + " 23:59:59"
}

/** Buying a base package while one runs puts it in the next period, as does buyType "2". */
fun buysNext(c: Card, p: Pkg, buyType: String?) = !p.addOn && (buyType == "2" || c.pkg != null)

fun Router.ordersRoutes(s: ApiState) {
    get("appConfig/pay/config") { req -> payWays(if (req.str("type") == "1") listOf("1", "2", "6") else listOf("1", "2", "3")) }
    get("appConfig/v2/pay/config") { mapOf("list" to payWays(listOf("1", "2", "3", "6")), "defaultFlowPayType" to "1") }
    get("appConfig/compositePay/config") { req -> s.myCard(req.userId, req.str("iccid")).precharge }
    post("orderPay/package/info") { req ->
        val c = s.myCard(req.userId, req.any("iccid", "cardNo"))
        val p = s.pkg(req.any("packageId", "agentPackageId"))
        val next = buysNext(c, p, req.opt("buyType"))
        val (start, end) = s.period(c, p, next)
        mapOf("startTime" to start, "endTime" to end, "amount" to yuan(s.user(req.userId).balance), "packagePrice" to yuan(p.price),
            "orderConfirmation" to next, "orderConfirmationText" to if (next) "新套餐将于${start.take(10)}生效，确认订购吗？" else "")
    }
    post("order/V3/package/info") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val p = s.pkg(req.any("agentPackageId", "packageId"))
        val next = buysNext(c, p, req.opt("buyType"))
        val (start, end) = s.period(c, p, next)
        mapOf("effectType" to if (next) "2" else "1", "startTime" to start, "endTime" to end, "iccid" to c.iccid,
            "autoRenewal" to c.autoRenewal, "orderConfirmation" to next, "orderConfirmationText" to if (next) "新套餐将于下个账期生效" else "")
    }
    post("order/V3/balance") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val p = s.pkg(req.any("agentPackageId", "packageId"))
        val best = s.couponRules(s.usableCoupons(c.iccid, p.price)).maxByOrNull { s.discount(it, p.price) }.orEmpty()
        mapOf("accountBalance" to yuan(s.user(req.userId).balance), "autoRenewal" to c.autoRenewal, "cardBalance" to yuan(c.balance),
            "balanceType" to if (c.precharge) "1" else "0", "couponId" to best.joinToString(",") { it.id },
            "couponTotalAmount" to yuan(s.discount(best, p.price)), "minBalance" to yuan(p.minimum),
            "minimumAmount" to yuan(p.minimum), "rebateAmount" to yuan(c.rebate))
    }
    post("order/V3/coupon/usable/list") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val p = s.pkg(req.any("agentPackageId", "packageId"))
        val usable = s.usableCoupons(c.iccid, p.price)
        mapOf("couponRuleV3VOList" to s.couponRules(usable).map { set ->
            mapOf("couponIdList" to set.map { it.id }, "couponTotalAmount" to yuan(s.discount(set, p.price)), "selected" to false) },
            "usableCouponListV3VOList" to usable.map {
                mapOf("couponId" to it.id, "couponAmount" to yuan(it.amount), "couponName" to it.name,
                    "couponExpireTime" to it.expire.toString(), "canSelect" to true, "selectItem" to false) })
    }
    post("orderPay/orderPackage") { req ->
        val c = s.myCard(req.userId, req.any("iccid", "cardNo"))
        val p = s.pkg(req.any("agentPackageId", "packageId"))
        val payType = req.any("payType", "payCode")
        if (payType !in payNames) throw Fail("500", "请选择支付方式")
        if (p.addOn && c.pkg == null) throw Fail("500", "请先订购基础套餐")
        s.orders.values.firstOrNull { it.iccid == c.iccid && it.kind == "package" && it.status == 1 }?.let {
            throw Fail("214", "${it.orderNo}|${yuan(it.amount)}")
        }
        val ids = req.opt("couponId").orEmpty().split(',').filter { it.isNotBlank() }
        val usable = s.usableCoupons(c.iccid, p.price)
        val set = usable.filter { it.id in ids }
        if (set.size != ids.size || (ids.isNotEmpty() && s.couponRules(usable).none { r -> r.containsAll(set) })) {
            throw Fail("500", "优惠券不可用或不可叠加")
        }
        var amount = p.price - s.discount(set, p.price)
        val rebate = if (req.bool("useRebate") && amount > p.minimum) minOf(c.rebate, amount - p.minimum) else 0L
        amount -= rebate
        if (payType == "3" && c.balance + s.user(req.userId).balance < amount) throw Fail("500", "余额不足，请充值余额后订购")
        val o = Order(s.nextId("NO"), req.userId, c.iccid, "package", p.name, amount, payType, p,
            buysNext(c, p, req.opt("buyType")), ids, rebate)
        s.orders[o.orderNo] = o
        set.forEach { it.heldBy = o.orderNo }
        if (payType == "3") s.payFromBalance(o) else if (amount == 0L) s.complete(o)
        payInfo(o)
    }
    get("orderPay/payAgain") { req ->
        val o = s.order(req.str("orderNo"))
        if (o.userId != req.userId || o.status != 1) throw Fail("500", "订单不是待支付状态")
        if (o.payType == "3") s.payFromBalance(o)
        payInfo(o)
    }
    get("orderQuery/queryOrderPayStatus") { req ->
        val o = s.order(req.str("orderNo"))
        mapOf("statusCode" to o.status, "statusDesc" to statusDesc[o.status], "couponAmount" to yuan(o.couponAmount))
    }
    get("orderPay/closeOrder") { req ->
        val o = s.order(req.str("orderNo"))
        if (o.userId != req.userId || o.status != 1) throw Fail("500", "订单不是待支付状态")
        o.status = 3
        s.coupons.filter { it.heldBy == o.orderNo }.forEach { it.heldBy = null }
        null
    }
    get("userCoupon/available/list") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.usableCoupons(c.iccid, Long.MAX_VALUE).map {
            mapOf("couponId" to it.id, "couponAmount" to yuan(it.amount), "couponName" to it.name,
                "couponValidity" to it.expire.toString(), "selectItem" to false)
        }
    }
    get("orderQuery/queryOrdersByIccid") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.orders.values.filter { it.iccid == c.iccid }.reversed().map(::orderItem)
    }
}
