/*
 * Stand-in for the app's API server (app.network.ApiService): the app's version, company information (the
 * personal page's promotion image is a file of the server's own), app and card-page settings (DescBean rows
 * of the personal page, the same for every user; only the status row's text follows the user's card), and
 * the complaints and feedback the user sends about a card of theirs (wechat/addQuestion, wechat/queryQuestion).
 */
package standin.api

import standin.http.Fail
import standin.http.Req
import standin.http.Router

/** The newest app version the server offers; a test may raise it. */
val latestVersion = mutableMapOf<String, Any?>("versionCode" to "1", "forceUpdateFlag" to false,
    "updateContent" to "修复已知问题", "updateUrl" to "https://app.example/download/app.apk")

fun Router.miscRoutes(s: ApiState) {
    get("app/version") { req -> if (req.str("platform") == "android") latestVersion else null }
    // the personal page's image is one of the server's own files (the seed's placeholder)
    val company = { req: Req -> mapOf("companyName" to "示例科技有限公司", "address" to "北京市朝阳区示例路1号",
        "businessTel" to "010-00000000", "officalTel" to "400-000-0000", "homePageActivityImageUrl" to "",
        "minePageActivityImageUrl" to req.fileUrl(MINE_IMAGE)) }
    get("company/info/get", company)
    get("company/info/v2/get", company)
    get("appConfig/get") { req -> mapOf("serviceTel" to company(req)["officalTel"]) }
    get("appConfig/card/config") { req ->
        val card = s.cards.values.firstOrNull { it.ownerId == req.userId }
        listOf("realName" to "实名认证", "changeFlow" to "更换流量卡", "unBind" to "解绑设备", "bindCard" to "绑定设备",
            "changePackage" to "变更套餐", "trafficRecord" to "购买记录", "status" to if (card?.pkg != null) "正常使用" else "未开通")
            .map { (code, desc) -> mapOf("code" to code, "desc" to desc, "show" to true) }
    }
    post("wechat/addQuestion") { req ->
        val card = s.myCard(req.userId, req.str("iccid"))
        val content = req.opt("content").orEmpty().trim()
        if (content.isEmpty()) throw Fail("500", "请输入反馈内容")
        s.feedback += mapOf("userId" to req.userId, "iccid" to card.iccid, "content" to content, "time" to now(), "state" to "待处理")
        null
    }
    get("wechat/queryQuestion") { req ->
        val card = s.myCard(req.userId, req.str("iccid"))
        s.feedback.filter { it["userId"] == req.userId && it["iccid"] == card.iccid }.reversed()
    }
}
