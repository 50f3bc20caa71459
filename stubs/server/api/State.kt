/*
 * Stand-in for the app's API server (app.network.ApiService): its in-memory data. Users, SMS codes, tokens,
 * cards, packages, coupons, orders, ledgers, real-name submissions, mall goods and orders. Amounts are kept in
 * cents and answered in yuan strings ("29.90"), except UserInfoBean.balance, which the app reads in cents.
 * seed() makes the first user and the cards, packages, coupons, promotions and files the jobs need.
 */
package standin.api

import standin.http.Fail
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicLong

/** A user; the account id is the mobile number, as the app sends it. */
class User(val id: String, val phone: String, var nickname: String) {
    val userNo = "U$id"
    var balance = 0L
    var cancelled = false
}

class Pkg(
    val packageId: String, val name: String, val flowMb: Int, val price: Long, val minimum: Long,
    val addOn: Boolean, val days: Int, val cornerMark: Int? = null, val activityId: String? = null,
) {
    val agentPackageId = "A$packageId"
    val agentId = "AG1"
}

class Card(val iccid: String, val precharge: Boolean, val cardType: String = "0") {
    val short = iccid.takeLast(10)
    var ownerId: String? = null
    var autoRenewal = true
    var payWay = "2"
    var balance = 0L
    var rebate = 0L
    var pkg: Pkg? = null
    var start: LocalDate = LocalDate.now().withDayOfMonth(1)
    var usedMb = 0
    var extraMb = 0
    var next: Pkg? = null
    var realNameTag = 0
    var realNameStatus = "0"
    var authWay: Map<String, Any?>? = null
    /** A card sold for Tibet: it must be ordered through the Tibet form (ID photos), and is until that order is done. */
    var tibetOrderDue = false
    val joined = mutableSetOf<String>()
    val end: LocalDate get() = start.plusDays((pkg?.days ?: 30).toLong() - 1)
}

class Coupon(val id: String, val iccid: String, val amount: Long, val name: String, val threshold: Long,
             val stackable: Boolean, val expire: LocalDate) {
    var used = false
    var heldBy: String? = null
}

class Order(
    val orderNo: String, val userId: String, val iccid: String, val kind: String, val subject: String,
    val amount: Long, val payType: String, val pkg: Pkg? = null, val buyNext: Boolean = false,
    val couponIds: List<String> = emptyList(), val rebateUsed: Long = 0, val config: MoneyConfig? = null,
) {
    var status = 1
    val created: String = now()
    var paidAt: String? = null
    val couponAmount get() = config?.coupons?.sum() ?: 0L
}

class MoneyConfig(val id: String, val recharge: Long, val immediate: Long, val coupons: List<Long>, val threshold: Long)

/** A card's promotion; one it must join (mustAttend) stands in place of the card's packages until joined. */
class Activity(val id: String, val iccid: String, val name: String, val configs: List<MoneyConfig>,
               val needIdentity: Boolean, val place: String, val end: LocalDate, val mustAttend: Boolean = false)

class Record(val userId: String, val amount: Long, val type: String, val balance: Long) {
    val time = now()
}

class RealName(val iccid: String) {
    var info: Map<String, String>? = null
    val files = mutableMapOf<String, String>()
    var readNum: String? = null
    var done = false
}

class Goods(val id: String, val code: String, val name: String, val explain: String, val typeId: String, val needIdCard: Boolean)

/** The seed's file that company info gives as the personal page's promotion image. */
const val MINE_IMAGE = "mine-activity.png"

/** A plain image of one colour, as PNG bytes. */
fun placeholderPng(w: Int, h: Int, rgb: Int): ByteArray = java.io.ByteArrayOutputStream().also {
    val img = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
    img.setRGB(0, 0, w, h, IntArray(w * h) { rgb }, 0, w)
    javax.imageio.ImageIO.write(img, "png", it)
}.toByteArray()

fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
fun yuan(cents: Long): String = BigDecimal.valueOf(cents, 2).toPlainString()
fun cents(yuan: String): Long = BigDecimal(yuan.trim()).movePointRight(2).toLong()

class ApiState {
    val users = mutableMapOf<String, User>()
    val tokens = mutableMapOf<String, String>()
    val smsCodes = mutableMapOf<String, String>()
    val cards = mutableMapOf<String, Card>()
    val packages = mutableListOf<Pkg>()
    val coupons = mutableListOf<Coupon>()
    val orders = linkedMapOf<String, Order>()
    val activities = mutableListOf<Activity>()
    val records = mutableListOf<Record>()
    val realNames = mutableMapOf<String, RealName>()
    val certificates = mutableMapOf<String, String>()
    val files = mutableMapOf<String, ByteArray>()
    val goods = mutableListOf<Goods>()
    val mallOrders = mutableListOf<Map<String, Any?>>()
    val tibet = mutableMapOf<String, MutableMap<String, String>>()
    val deviceTokens = mutableMapOf<String, String>()
    val feedback = mutableListOf<Map<String, Any?>>()
    private val seq = AtomicLong(1000)

    fun nextId(prefix: String) = prefix + seq.incrementAndGet()
    fun user(id: String) = users[id] ?: throw Fail("401", "用户不存在")
    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone && !it.cancelled }

    /** The card with this ICCID (or its short number) that the user has bound. */
    fun myCard(userId: String, iccid: String): Card =
        findCard(iccid)?.takeIf { it.ownerId == userId } ?: throw Fail("500", "未绑定该卡")

    fun findCard(no: String) = cards[no] ?: cards.values.firstOrNull { it.short == no }
    fun pkg(id: String) = packages.firstOrNull { it.packageId == id || it.agentPackageId == id } ?: throw Fail("500", "套餐不存在")
    fun order(no: String) = orders[no] ?: throw Fail("500", "订单不存在")

    /** "Sends" an SMS code: the gateway of this stand-in is its console. */
    fun sendSms(phone: String): String {
        if (!Regex("^1[3-9]\\d{9}$").matches(phone)) throw Fail("500", "手机号格式不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        smsCodes[phone] = code
        println("[sms] to $phone: 验证码 $code")
        return code
    }

    fun checkSms(phone: String, code: String) {
        if (smsCodes[phone] != code) throw Fail("500", "验证码错误")
        smsCodes.remove(phone)
    }

    /** Usable coupons of a card for a price in cents. */
    fun usableCoupons(iccid: String, price: Long) = coupons.filter {
        it.iccid == iccid && !it.used && it.heldBy == null && !it.expire.isBefore(LocalDate.now()) && it.threshold <= price
    }

    /** The coupon sets that may be used together: every stackable coupon combines with one other coupon. */
    fun couponRules(usable: List<Coupon>): List<List<Coupon>> {
        val stack = usable.filter { it.stackable }
        val single = usable.filter { !it.stackable }
        return if (single.isEmpty()) listOf(stack).filter { it.isNotEmpty() } else single.map { listOf(it) + stack }
    }

    /** What a coupon set takes off a price: all of it, down to nothing; the package's minimum bounds only the rebate. */
    fun discount(set: List<Coupon>, price: Long) = minOf(set.sumOf { it.amount }, price)

    /** Marks an order paid and does what it bought. Called by balance payment and by tests (markPaid). */
    fun complete(o: Order) {
        if (o.status != 1) throw Fail("500", "订单状态不是待支付")
        o.status = 2
        o.paidAt = now()
        o.couponIds.forEach { id -> coupons.first { it.id == id }.apply { used = true; heldBy = null } }
        val card = cards[o.iccid]
        when (o.kind) {
            "package" -> card!!.apply {
                rebate -= o.rebateUsed
                val p = o.pkg!!
                when {
                    p.addOn -> extraMb += p.flowMb
                    o.buyNext || pkg != null -> next = p
                    else -> { pkg = p; start = LocalDate.now(); usedMb = 0; extraMb = 0 }
                }
            }
            "recharge" -> user(o.userId).apply { balance += o.amount; records += Record(id, o.amount, "充值", balance) }
            "activity" -> card!!.apply {
                val c = o.config!!
                balance += c.recharge
                rebate += c.immediate
                joined += activities.first { a -> a.configs.contains(c) }.id
                c.coupons.forEach { coupons += Coupon(nextId("C"), iccid, it, "充值赠券", c.threshold, true, LocalDate.now().plusDays(90)) }
            }
        }
    }

    /** Pays an order from the card balance, then the account balance (the app's own ledger). */
    fun payFromBalance(o: Order) {
        val card = cards[o.iccid]!!
        val u = user(o.userId)
        if (card.balance + u.balance < o.amount) throw Fail("500", "余额不足，请充值余额后订购")
        val fromCard = minOf(card.balance, o.amount)
        card.balance -= fromCard
        if (o.amount > fromCard) {
            u.balance -= o.amount - fromCard
            records += Record(u.id, -(o.amount - fromCard), "订购${o.subject}", u.balance)
        }
        complete(o)
    }

    fun seed(): User {
        val u = User("13800138000", "13800138000", "测试用户").apply { balance = 5000 }
        users[u.id] = u
        records += Record(u.id, 5000, "充值", 5000)
        packages += listOf(
            Pkg("P1", "30G月包", 30 * 1024, 2990, 1990, false, 30, 1),
            Pkg("P2", "100G月包", 100 * 1024, 5900, 3900, false, 30, 2),
            Pkg("P3", "10G加餐包", 10 * 1024, 1000, 800, true, 30),
            Pkg("P4", "无限流量月包", 0, 9900, 6900, false, 30, 3),
            Pkg("P5", "活动50G月包", 50 * 1024, 3900, 2900, false, 30, null, "ACT1"),
            Pkg("P6", "新卡必选60G月包", 60 * 1024, 4900, 3900, false, 30, null, "ACT5"),
        )
        val c1 = Card("89860000000000000001", false).apply { ownerId = u.id; pkg = packages[0]; usedMb = 12 * 1024; next = packages[0] }
        val c2 = Card("89860000000000000002", true, "1").apply { payWay = "1"; balance = 2000; realNameTag = 1; realNameStatus = "1"
            authWay = mapOf("authWay" to 4, "url" to "https://h5.app.example/realname", "linkFlag" to true, "errorDescription" to null) }
        val c3 = Card("89860000000000000003", false)
        // not bound to anyone yet: a card sold for Tibet, and a card of type "2" with a promotion it must join
        val c4 = Card("89860000000000000004", false).apply { tibetOrderDue = true }
        val c5 = Card("89860000000000000005", false, "2").apply { realNameTag = 1; realNameStatus = "2" }
        listOf(c1, c2, c3, c4, c5).forEach { cards[it.iccid] = it }
        val exp = LocalDate.now().plusDays(30)
        coupons += listOf(
            Coupon("C1", c1.iccid, 500, "5元通用券", 0, true, exp),
            Coupon("C2", c1.iccid, 300, "3元通用券", 0, true, exp),
            Coupon("C3", c1.iccid, 1000, "满50减10券", 5000, false, exp),
            Coupon("C4", c1.iccid, 800, "8元套餐券", 2000, false, exp),
        )
        activities += Activity("ACT1", c1.iccid, "充值送流量", listOf(
            MoneyConfig("M1", 5000, 500, listOf(1000), 3000), MoneyConfig("M2", 10000, 1500, listOf(1000, 1000), 3000),
        ), false, "2", LocalDate.now().plusMonths(1))
        activities += Activity("ACT5", c5.iccid, "新卡首充", listOf(MoneyConfig("M5", 4900, 0, emptyList(), 0)),
            false, "2", LocalDate.now().plusMonths(1), mustAttend = true)
        files[MINE_IMAGE] = placeholderPng(690, 200, 0xFF8A3D)
        goods += listOf(Goods("G1", "PC001", "大流量卡", "每月100G通用流量", "1", true), Goods("G2", "PC002", "随身WiFi", "插电即用", "2", false))
        return u
    }
}
