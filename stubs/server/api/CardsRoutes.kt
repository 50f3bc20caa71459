/*
 * Stand-in for the app's API server (app.network.ApiService): cards. Checking and binding a card (by its
 * ICCID or short number, JSON body {iccid}), the user's card list, this period's usage and next period's
 * package (CardInfoBean / CardMessageBean, with the dialog the app is to pop up), moving a card's package
 * and balance onto a new card, unbinding, and changing next period's package to another base package.
 */
package standin.api

import standin.http.Fail
import standin.http.Router

fun cardItem(c: Card) = mapOf(
    "autoRenewal" to c.autoRenewal, "iccid" to c.iccid, "participateCardType" to c.cardType,
    "precharge" to c.precharge, "iccidShort" to c.short, "alreadyOpenCard" to (c.pkg != null),
)

/** Usage of a package: total and left in MB; an unlimited package (flow 0) reports its high-speed surplus. */
fun usage(p: Pkg?, usedMb: Int, extraMb: Int): Map<String, Any?> {
    val total = (p?.flowMb ?: 0) + extraMb
    val unlimited = p != null && p.flowMb == 0
    return mapOf("boundlessFlag" to unlimited, "flowUsed" to usedMb, "flowLeave" to maxOf(0, total - usedMb),
        "highSpeedFlowSurplus" to if (unlimited) maxOf(0, 200 * 1024 - usedMb) else maxOf(0, total - usedMb))
}

/** What the server asks the app to show after reading a card: a Tibet card's order, real name, renewal, a promotion. */
fun ApiState.pop(c: Card): Map<String, Any?> {
    val act = activities.firstOrNull { it.iccid == c.iccid && it.id !in c.joined }
    val total = (c.pkg?.flowMb ?: 0) + c.extraMb
    return when {
        c.tibetOrderDue -> mapOf("popOperateType" to "7", "popText" to "该卡为西藏地区专用卡，请先完成入网订单", "popBtnName" to "去办理")
        c.realNameStatus != "2" -> mapOf("popOperateType" to "3", "popText" to "您的卡尚未实名，请先完成实名认证", "popBtnName" to "去实名")
        c.pkg == null || (total > 0 && c.usedMb * 10 > total * 9) -> mapOf("popOperateType" to "2", "popText" to "您的流量即将用完，请及时续订", "popBtnName" to "去续订")
        act != null -> mapOf("popOperateType" to "1", "popText" to act.name, "popBtnName" to "去参加",
            "activityPopupImagesPlace" to act.place, "cardActivityId" to act.id)
        else -> emptyMap()
    }
}

fun Router.cardsRoutes(s: ApiState) {
    get("card/checkBind") { req ->
        val c = s.findCard(req.str("iccid")) ?: throw Fail("500", "卡号不存在")
        when (c.ownerId) {
            null -> null
            req.userId -> throw Fail("500", "该卡已绑定")
            else -> throw Fail("500", "该卡已被其他账号绑定")
        }
    }
    post("card/bind") { req ->
        val c = s.findCard(req.str("iccid")) ?: throw Fail("500", "卡号不存在")
        if (c.ownerId != null && c.ownerId != req.userId) throw Fail("500", "该卡已被其他账号绑定")
        c.ownerId = req.userId
        c.iccid
    }
    post("card/V3/card/list") { req -> s.cards.values.filter { it.ownerId == req.userId }.map(::cardItem) }
    get("card/V3/card/details") { req -> cardItem(s.myCard(req.userId, req.str("iccid"))) }
    get("card/v4/queryCardMsg") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        usage(c.pkg, c.usedMb, c.extraMb) + s.pop(c) + mapOf(
            "iccid" to c.iccid, "billEndDate" to c.pkg?.let { c.end.toString() }, "realNameTag" to c.realNameTag,
            "realNameStatus" to c.realNameStatus, "operatorAuthWay" to c.authWay)
    }
    get("card/queryNextBillMsg") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        c.next?.let { usage(it, 0, 0) + mapOf("billStartDate" to c.end.plusDays(1).toString()) }
    }
    post("card/exchange/flow") { req ->
        val u = s.user(req.userId)
        if (req.str("mobile") != u.phone) throw Fail("500", "手机号与账号不符")
        val old = s.myCard(req.userId, req.str("oldIccid"))
        val new = s.findCard(req.str("newIccid"))?.takeIf { it.ownerId == null } ?: throw Fail("500", "新卡不存在或已被绑定")
        new.ownerId = u.id; new.pkg = old.pkg; new.next = old.next; new.start = old.start; new.usedMb = old.usedMb
        new.extraMb = old.extraMb; new.balance += old.balance; new.rebate += old.rebate
        old.ownerId = null; old.pkg = null; old.next = null; old.balance = 0; old.rebate = 0
        null
    }
    post("card/unbind") { req ->
        s.myCard(req.userId, req.str("iccid")).ownerId = null
        null
    }
    get("V3/card/query/change/package") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val p = c.pkg ?: throw Fail("500", "该卡暂无套餐")
        mapOf("inUserPackageName" to p.name, "inUserPackagePrice" to yuan(p.price),
            "changePackageList" to s.packages.filter { !it.addOn && it.activityId == null && it !== p }.map { s.packageItem(c, it) })
    }
    get("card/change/package") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val old = c.pkg ?: throw Fail("500", "该卡暂无套餐")
        val p = s.pkg(req.str("agentPackageId")).takeIf { !it.addOn && it.activityId == null && it !== old }
            ?: throw Fail("500", "该套餐不可更改")
        c.next = p
        mapOf("effectTime" to c.end.plusDays(1).toString(), "newPackageName" to p.name, "oldPackageName" to old.name)
    }
}
