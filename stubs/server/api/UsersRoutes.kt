/*
 * Stand-in for the app's API server (app.network.ApiService): login by SMS code, tokens, logout, account
 * cancellation, the user's account and the push device token.
 * getToken reads the JSON body {mobile, code}; a phone number not seen before gets a new user.
 */
package standin.api

import standin.http.Fail
import standin.http.Router
import java.util.UUID

fun ApiState.tokenOf(u: User): Map<String, Any?> {
    val token = UUID.randomUUID().toString().replace("-", "")
    tokens[token] = u.id
    return mapOf("token" to token, "userId" to u.id, "userNo" to u.userNo, "appUserId" to u.id, "mobile" to u.phone)
}

fun Router.usersRoutes(s: ApiState) {
    post("login/sendVerificationCode") { s.sendSms(it.str("mobile")); null }
    post("login/getToken") { req ->
        val phone = req.str("mobile")
        s.checkSms(phone, req.str("code"))
        val u = s.userByPhone(phone) ?: User(phone, phone, "用户" + phone.takeLast(4)).also { s.users[it.id] = it }
        s.tokenOf(u)
    }
    post("login/refreshToken") { req ->
        s.tokens.remove(req.header("token"))
        s.tokenOf(s.user(req.userId))
    }
    get("logout/logout") { req -> s.tokens.remove(req.header("token")); null }
    post("account/cancellation") { req ->
        val u = s.user(req.userId)
        if (u.balance > 0) throw Fail("500", "账户余额未清零，不能注销")
        u.cancelled = true
        s.cards.values.filter { it.ownerId == u.id }.forEach { it.ownerId = null }
        s.tokens.values.removeAll { it == u.id }
        null
    }
    get("user/account/query") { req ->
        val u = s.user(req.userId)
        if (req.str("mobile") !in listOf(u.phone, u.id)) throw Fail("500", "无权查询该账户")
        mapOf("userId" to u.id, "status" to 0, "balance" to u.balance.toString(), "mobile" to u.phone, "userNo" to u.userNo,
            "nickname" to u.nickname, "appUserId" to u.id)
    }
    post("push/device-token/report") { req ->
        val deviceToken = req.opt("deviceToken").orEmpty()
        if (req.opt("reportType") == "0") s.deviceTokens.remove(req.str("appUserId"))
        else s.deviceTokens[req.str("appUserId")] = deviceToken
        null
    }
}
