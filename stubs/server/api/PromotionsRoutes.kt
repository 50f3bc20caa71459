/*
 * Stand-in for the app's API server (app.network.ApiService): the card's packages and its promotions.
 * This period's and next period's package lists (with the lowest price after coupons), a promotion's
 * packages, the card's promotion (one it must join comes first), its detail and identity check, the ID card
 * photo checked against the card's registered identity (giving a certificate), recharging into a promotion
 * (JSON body {activityMoneyConfigId, cardActivityId, money, payType, iccid, certificate?}) and the promotions
 * the card joined.
 */
package standin.api

import standin.http.Fail
import standin.http.Router

/**
 * Builds package and promotion answers from the shared ApiState: packageList passes each Pkg
 * through packageItem, whose bottomPrice subtracts the largest discount of any allowed coupon set
 * (at price 2990 the usable coupons 800, 500 and 300 form one set, so 2990 - 1600 gives 13.90).
 * The identity check route files a certificate keyed to "iccid|activityId", which recharge accepts
 * in place of a finished real name. A zero-amount recharge completes at once, and complete() adds
 * the promotion to the card's joined set, which drops it from the open-promotion check.
 */
fun ApiState.packageItem(c: Card, p: Pkg): Map<String, Any?> {
    val best = couponRules(usableCoupons(c.iccid, p.price)).maxOfOrNull { discount(it, p.price) } ?: 0L
    return mapOf("packageId" to p.packageId, "agentPackageId" to p.agentPackageId, "agentId" to p.agentId,
        "agentPackageName" to p.name, "flowValue" to if (p.flowMb == 0) "无限流量" else "${p.flowMb / 1024}G",
        "billType" to if (p.addOn) "3" else "1", "packTypeStr" to if (p.addOn) "加餐包" else "基础包",
        "validityDate" to "${p.days}天", "validityDateExplain" to "自生效起${p.days}天有效", "billExplain" to p.name,
        "salePrice" to yuan(p.price), "bottomPrice" to yuan(p.price - best), "cornerMark" to p.cornerMark, "selectItem" to false)
}

fun ApiState.packageList(c: Card, list: List<Pkg>, activityId: String? = null) = mapOf(
    "iccid" to c.iccid, "iccidShort" to c.short, "balance" to yuan(c.balance), "balanceType" to if (c.precharge) "1" else "0",
    "activityId" to activityId.orEmpty(), "noticeText" to if (c.pkg == null) "" else "新订基础套餐将于下个账期生效",
    "packageNameShowType" to 0, "showType" to 0, "showActivityEntrance" to activities.any { it.iccid == c.iccid },
    "packageDateList" to list.map { packageItem(c, it) })

fun ApiState.activity(iccid: String, id: String) =
    activities.firstOrNull { it.id == id && it.iccid == iccid } ?: throw Fail("500", "活动不存在")

fun Router.promotionsRoutes(s: ApiState) {
    get("V4/card/queryPackagesThis") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.packageList(c, s.packages.filter { it.activityId == null && (it.addOn == (c.pkg != null)) })
    }
    get("V4/card/queryPackagesNext") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.packageList(c, s.packages.filter { it.activityId == null && !it.addOn })
    }
    get("V4/activity/card/queryPackagesThis") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val a = s.activity(c.iccid, req.str("activityId"))
        s.packageList(c, s.packages.filter { it.activityId == a.id }, a.id)
    }
    get("card/V3/check/activity") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val open = s.activities.filter { it.iccid == c.iccid && it.id !in c.joined }
        (open.firstOrNull { it.mustAttend } ?: open.firstOrNull())?.let {
            mapOf("cardActivityId" to it.id, "mustAttend" to it.mustAttend, "popupActivityImages" to false,
                "popupActivityImagesUrl" to "", "popupImagesPlace" to it.place)
        }
    }
    get("V4/activity/card/detail") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val a = s.activity(c.iccid, req.str("activityId"))
        mapOf("activityId" to a.id, "noticeText" to "充值金额存入卡余额，可用于订购套餐", "moneyConfigId" to a.configs[0].id,
            "payAmount" to yuan(a.configs[0].recharge), "activityImagesUrl" to "", "activityDetailImagesUrl" to "",
            "rechargeExplain" to a.name, "rechargeAmountList" to a.configs.mapIndexed { i, m ->
                mapOf("moneyConfigId" to m.id, "rechargeAmount" to yuan(m.recharge), "immediateAmount" to yuan(m.immediate),
                    "couponAmount" to yuan(m.coupons.sum()), "thresholdFlag" to (m.threshold > 0), "checked" to (i == 0),
                    "activityIntro" to "充值${yuan(m.recharge)}元，立即到账${yuan(m.immediate)}元", "activityMainImageId" to "",
                    "activityDetailImageId" to "", "couponInfoList" to m.coupons.map {
                        mapOf("amount" to yuan(it), "thresholdAmount" to yuan(m.threshold)) })
            })
    }
    // true when the promotion needs the user's ID information and the card has none yet
    get("v3/activity/check/identity") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.activity(c.iccid, req.str("activityId")).needIdentity && s.realNames[c.iccid]?.done != true
    }
    // the photo is kept; who it shows is taken from the identity the card was registered with
    post("v3/activity/check/user") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val a = s.activity(c.iccid, req.str("id"))
        s.store(req, "file")
        val info = s.realNames[c.iccid]?.info
        if (info == null) {
            mapOf("participate" to false, "reason" to "未找到该卡的实名信息，请先完成实名认证")
        } else {
            val certificate = s.nextId("CERT")
            s.certificates[certificate] = "${c.iccid}|${a.id}"
            val id = info["idNumber"].orEmpty()
            mapOf("realName" to info["name"], "idCardNo" to id.take(6) + "********" + id.takeLast(4),
                "certificate" to certificate, "participate" to true, "reason" to "")
        }
    }
    post("balance/activity/recharge") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val a = s.activity(c.iccid, req.str("cardActivityId"))
        if (a.needIdentity && s.realNames[c.iccid]?.done != true &&
            s.certificates[req.opt("certificate").orEmpty()] != "${c.iccid}|${a.id}") throw Fail("500", "请先完成身份校验")
        val m = a.configs.firstOrNull { it.id == req.str("activityMoneyConfigId") } ?: throw Fail("500", "请选择充值活动")
        if (cents(req.str("money")) != m.recharge) throw Fail("500", "充值金额与活动不符")
        val o = Order(s.nextId("NO"), req.userId, c.iccid, "activity", a.name, m.recharge, req.str("payType"), config = m)
        if (m.recharge > 0 && o.payType !in listOf("1", "2", "6")) throw Fail("500", "请选择支付方式")
        s.orders[o.orderNo] = o
        if (m.recharge == 0L) s.complete(o)
        payInfo(o)
    }
    get("card/V3/participate/card-activity") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        s.activities.filter { it.id in c.joined }.map {
            mapOf("url" to "", "activityName" to it.name, "activityEndTime" to it.end.toString(),
                "activityStatus" to if (it.end.isBefore(java.time.LocalDate.now())) "3" else "1")
        }
    }
}
