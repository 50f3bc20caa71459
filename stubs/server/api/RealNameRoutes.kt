/*
 * Stand-in for the app's API server (app.network.ApiService): real-name authentication and the Tibet card
 * order. SMS code, the identity form (JSON body {iccid, name, code, phone, idNumber}), capture settings,
 * ID-card photos (parts frontPhoto / backPhoto), the number to read aloud and the video (part video), which
 * completes the card's real name; the Tibet form (preSubmission gives a certificate), its three photos
 * (part file) and the order, which ends a Tibet card's due order. Uploaded files are kept and served back
 * at files/<name>.
 */
package standin.api

import standin.http.Fail
import standin.http.Req
import standin.http.Router

/**
 * Keeps each card's real-name progress in a RealName that realName() creates on first use, after
 * myCard confirms the card is the caller's. doAuthByVideo accepts the video only once info, both
 * ID photos and a read number exist, then marks the card's real name done. Tibet orders sit in
 * s.tibet under a certificate from preSubmission: the back photo needs the front, and the final
 * upload needs both, binds an unowned card to the caller and clears tibetOrderDue.
 */
private fun ApiState.realName(req: Req, iccid: String) = myCard(req.userId, iccid).iccid.let { id -> realNames.getOrPut(id) { RealName(id) } }

private fun ApiState.tibetOrder(cert: String) = tibet[cert] ?: throw Fail("500", "凭证无效")

fun Router.realNameRoutes(s: ApiState) {
    get("realName/sendVerificationCode") { req -> s.sendSms(req.str("phoneNo")); null }
    post("realName/infoChek") { req ->
        val rn = s.realName(req, req.str("iccid"))
        s.checkSms(req.str("phone"), req.str("code"))
        if (!Regex("^\\d{17}[\\dXx]$").matches(req.str("idNumber"))) throw Fail("500", "身份证号格式不正确")
        rn.info = mapOf("name" to req.str("name"), "idNumber" to req.str("idNumber"), "phone" to req.str("phone"))
        null
    }
    get("upload/specification/query") { req ->
        val video = req.str("typeId") == "2"
        mapOf("id" to "S${req.str("typeId")}${req.str("operator")}", "typeId" to req.str("typeId"), "operator" to req.str("operator").toInt(),
            "phoneModel" to req.str("phoneModel"), "format" to if (video) 2 else 0, "quality" to if (video) 2 else 80,
            "kbps" to "1500", "sampleMode" to 1, "storageSize" to if (video) 10240 else 500, "videoQuality" to 2)
    }
    post("realName/frontPhoto") { req -> s.realName(req, req.str("iccid")).files["front"] = s.store(req, "frontPhoto"); null }
    post("realName/backPhoto") { req -> s.realName(req, req.str("iccid")).files["back"] = s.store(req, "backPhoto"); null }
    post("realName/getReadNum") { req ->
        val rn = s.realName(req, req.str("iccid"))
        (1000 + java.util.Random().nextInt(9000)).toString().also { rn.readNum = it }
    }
    post("realName/doAuthByVideo") { req ->
        val rn = s.realName(req, req.str("iccid"))
        when {
            rn.info == null -> throw Fail("500", "请先提交身份信息")
            "front" !in rn.files || "back" !in rn.files -> throw Fail("500", "请先上传身份证照片")
            rn.readNum == null -> throw Fail("500", "请先获取朗读数字")
        }
        rn.files["video"] = s.store(req, "video")
        rn.done = true
        s.cards[rn.iccid]!!.apply { realNameTag = 1; realNameStatus = "2" }
        null
    }
    // the stop-service check that comes before real-name authentication: the card must be the user's
    post("realName/stop") { req -> s.realName(req, req.str("iccid")); null }
    get("v3/activity/identity/idcardInfo") { req -> s.realNames[s.myCard(req.userId, req.str("iccid")).iccid]?.files?.get("front") }
    post("area/simple/tree") {
        listOf(mapOf("id" to "54", "label" to "西藏自治区", "children" to listOf(
            mapOf("id" to "5401", "label" to "拉萨市", "children" to listOf(mapOf("id" to "540102", "label" to "城关区", "children" to null))),
            mapOf("id" to "5402", "label" to "日喀则市", "children" to listOf(mapOf("id" to "540202", "label" to "桑珠孜区", "children" to null))))))
    }
    get("card/v4/phone/receiver") { req ->
        s.tibet.values.lastOrNull { it["mobile"] == req.str("phone") }?.let {
            mapOf("idCardNo" to it["idNumber"], "realName" to it["name"], "province" to it["province"], "city" to it["city"],
                "county" to it["county"], "address" to it["address"])
        }
    }
    post("tibet/order/preSubmission") { req ->
        val keys = listOf("address", "city", "county", "iccid", "idNumber", "mobile", "name", "province")
        s.checkSms(req.str("mobile"), req.str("code"))
        val c = s.findCard(req.str("iccid")) ?: throw Fail("500", "卡号不存在")
        val cert = s.nextId("CERT")
        s.tibet[cert] = keys.associateWith { req.str(it) }.toMutableMap().apply { put("iccid", c.iccid) }
        cert
    }
    post("tibet/order/uploadCardFront/{certificate}") { req -> s.tibetOrder(req.str("certificate"))["front"] = s.store(req, "file"); null }
    post("tibet/order/uploadCardBack/{certificate}") { req ->
        val t = s.tibetOrder(req.str("certificate"))
        if ("front" !in t) throw Fail("500", "请上传人面像")
        t["back"] = s.store(req, "file"); null
    }
    post("tibet/order/uploadUserPhotoAndDoOrder/{certificate}") { req ->
        val t = s.tibetOrder(req.str("certificate"))
        if ("front" !in t || "back" !in t) throw Fail("500", "请先上传身份证照片")
        t["photo"] = s.store(req, "file")
        val c = s.cards[t["iccid"]]!!
        if (c.ownerId == null) c.ownerId = req.userId
        c.realNameTag = 1; c.realNameStatus = "2"; c.tibetOrderDue = false
        val act = s.activities.firstOrNull { it.iccid == c.iccid && it.id !in c.joined }
        mapOf("iccid" to c.iccid, "cardActivityId" to act?.id, "activityPopupImagesPlace" to act?.place)
    }
}
