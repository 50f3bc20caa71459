/*
 * Stand-in for the app's API server (app.network.ApiService): the account balance (the app's own ledger)
 * and card balances. Recharge amounts, recharging the account (JSON body {money (yuan), payType}), its pay
 * status, the ledger's pages, moving the account balance onto a card, a card's balance and coupons, its coupons
 * page by page, and a pre-charge card's detail (its automatic order and vouchers).
 */
package standin.api

import standin.http.Fail
import standin.http.Router

private val amounts = listOf(30.0, 50.0, 100.0, 200.0)

fun Router.balanceRoutes(s: ApiState) {
    get("recharge/balance/general") { amounts.mapIndexed { i, a -> mapOf("configType" to "0", "payAmount" to a, "checked" to (i == 0)) } }
    get("recharge/balance/card") { amounts.mapIndexed { i, a -> mapOf("configType" to "1", "payAmount" to a, "checked" to (i == 0)) } }
    post("balance/recharge") { req ->
        val money = cents(req.str("money"))
        val payType = req.str("payType")
        if (money <= 0) throw Fail("500", "充值金额不正确")
        if (payType !in listOf("1", "2", "6")) throw Fail("500", "请选择支付方式")
        val card = s.cards.values.firstOrNull { it.ownerId == req.userId }?.iccid.orEmpty()
        val o = Order(s.nextId("NO"), req.userId, card, "recharge", "余额充值", money, payType)
        s.orders[o.orderNo] = o
        payInfo(o)
    }
    get("balance/queryOrderPayStatus") { req ->
        val o = s.order(req.str("orderNo"))
        mapOf("statusCode" to o.status, "statusDesc" to statusDesc[o.status], "couponAmount" to yuan(o.couponAmount))
    }
    get("user/account/balance/detail/page") { req ->
        val current = req.str("current").toInt()
        val size = req.str("size").toInt()
        val mine = s.records.filter { it.userId == req.userId }.reversed()
        mapOf("current" to current, "size" to size, "total" to mine.size, "pages" to (mine.size + size - 1) / size,
            "records" to mine.drop((current - 1) * size).take(size).map {
                mapOf("amount" to yuan(it.amount), "type" to it.type, "balance" to yuan(it.balance), "createTime" to it.time)
            })
    }
    post("balance/transfer/account/balance") { req ->
        val u = s.user(req.userId)
        if (req.str("phone") !in listOf(u.phone, u.id)) throw Fail("500", "账号不符")
        val c = s.myCard(u.id, req.str("iccid"))
        if (u.balance <= 0) throw Fail("500", "账户余额为0，无需转移")
        c.balance += u.balance
        s.records += Record(u.id, -u.balance, "转移至卡${c.short}", 0)
        u.balance = 0
        null
    }
    get("card/v4/queryCardBalance") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        mapOf("balance" to yuan(c.balance), "couponAmount" to yuan(s.usableCoupons(c.iccid, Long.MAX_VALUE).sumOf { it.amount }))
    }
    get("card/v4/card/balanceInfo") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        mapOf("accountBalance" to yuan(s.user(req.userId).balance), "cardBalance" to yuan(c.balance), "iccid" to c.iccid,
            "precharge" to c.precharge, "couponAmount" to yuan(s.usableCoupons(c.iccid, Long.MAX_VALUE).sumOf { it.amount }))
    }
    get("userCoupon/page") { req ->
        val c = s.myCard(req.userId, req.str("iccid"))
        val current = req.str("current").toInt()
        val size = req.str("size").toInt()
        val keyword = req.opt("keyword").orEmpty()
        val mine = s.coupons.filter { it.iccid == c.iccid && it.name.contains(keyword) }
        mapOf("current" to current, "size" to size, "total" to mine.size, "pages" to (mine.size + size - 1) / size,
            "records" to mine.drop((current - 1) * size).take(size).map {
                val status = when {
                    it.used -> "已使用"
                    it.expire.isBefore(java.time.LocalDate.now()) -> "已过期"
                    else -> "未使用"
                }
                mapOf("id" to it.id, "iccid" to it.iccid, "couponName" to it.name, "couponAmount" to yuan(it.amount),
                    "expireTime" to it.expire.toString(), "status" to status, "customerId" to c.ownerId)
            })
    }
    get("user/account/balance/precharge/detail") { req ->
        val c = s.myCard(req.userId, req.str("iccId"))
        if (!c.precharge) throw Fail("500", "该卡不是预充值卡")
        val vouchers = s.usableCoupons(c.iccid, Long.MAX_VALUE)
        mapOf("iccid" to c.iccid, "balance" to yuan(c.balance),
            "signTime" to if (c.autoRenewal) c.start.toString() else "",
            "nextOrderTime" to if (c.autoRenewal) c.end.plusDays(1).toString() else "",
            "bigDataVoListCount" to vouchers.size, "bigDataVoList" to vouchers.map {
                mapOf("name" to it.name, "amount" to yuan(it.amount), "expireTime" to it.expire.toString())
            })
    }
}
