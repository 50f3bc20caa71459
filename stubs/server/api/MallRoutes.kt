/*
 * Stand-in for the app's API server (app.network.ApiService): the mall. Goods, their delivery areas
 * (three levels), whether a product needs an ID card, SMS codes, placing an order (JSON body
 * {packageGroupMallId, productCode, typeId, receiverName, receiverMobile, receiverIdCard, receiverProvince,
 * receiverCity, receiverCounty, receiverAddress, smsCode, iccid}) and the orders of a phone with their logistics.
 */
package standin.api

import standin.http.Fail
import standin.http.Router

private fun area(id: Int, name: String, sub: List<Map<String, Any?>>?) = mapOf("areaId" to id, "areaName" to name, "areas" to sub)

private val mallAreas = listOf(
    area(11, "北京市", listOf(area(1101, "北京市", listOf(area(110101, "东城区", null), area(110105, "朝阳区", null))))),
    area(44, "广东省", listOf(area(4401, "广州市", listOf(area(440106, "天河区", null))), area(4403, "深圳市", listOf(area(440305, "南山区", null))))),
)

/** The three area ids must name a province, one of its cities and one of that city's districts. */
@Suppress("UNCHECKED_CAST")
private fun checkArea(p: String, c: String, d: String) {
    val prov = mallAreas.firstOrNull { it["areaId"].toString() == p } ?: throw Fail("500", "请选择地区第一级")
    val city = (prov["areas"] as List<Map<String, Any?>>).firstOrNull { it["areaId"].toString() == c } ?: throw Fail("500", "请选择地区第二级")
    (city["areas"] as List<Map<String, Any?>>).firstOrNull { it["areaId"].toString() == d } ?: throw Fail("500", "请选择地区第三级")
}

fun Router.mallRoutes(s: ApiState) {
    fun goods(code: String) = s.goods.firstOrNull { it.code == code } ?: throw Fail("500", "商品不存在")
    get("sms/sendVerificationCode") { req -> s.sendSms(req.str("mobile")); null }
    get("package/group/mall/list") {
        s.goods.map { mapOf("id" to it.id, "productCode" to it.code, "goodsName" to it.name, "goodsExplain" to it.explain,
            "goodsDetail" to "<p>${it.explain}</p>", "typeId" to it.typeId, "thumbnailId" to "", "goodsImagesId" to "") }
    }
    get("package/group/mall/allAreaList") { req -> goods(req.str("productCode")); mallAreas }
    get("package/group/mall/check/need/cardNO") { req -> goods(req.str("productCode")).needIdCard }
    post("package/group/mall/create/order") { req ->
        val g = goods(req.str("productCode"))
        if (g.id != req.str("packageGroupMallId")) throw Fail("500", "商品不存在")
        if (g.needIdCard && !Regex("^\\d{17}[\\dXx]$").matches(req.opt("receiverIdCard").orEmpty())) throw Fail("500", "请输入正确的身份证号")
        checkArea(req.str("receiverProvince"), req.str("receiverCity"), req.str("receiverCounty"))
        s.checkSms(req.str("receiverMobile"), req.str("smsCode"))
        val no = s.nextId("MO")
        s.mallOrders += mapOf("orderNo" to no, "mobile" to req.str("receiverMobile"), "receiverName" to req.str("receiverName"),
            "receiverAddress" to req.str("receiverAddress"), "productCode" to g.code, "startTime" to now(), "logisticsCompany" to "京东物流", "logisticsNo" to "JD$no",
            "jdOrderNo" to "JDO$no", "jdAntiLogisticsNo" to "", "logisticsStatus" to "待发货")
        no
    }
    get("package/group/mall/order/list") { req -> s.mallOrders.filter { it["mobile"] == req.str("mobile") }.reversed() }
}
