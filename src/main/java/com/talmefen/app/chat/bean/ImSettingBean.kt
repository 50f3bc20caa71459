/*
 * Holds optional visitor, session, agent and client settings and turns the non-null ones into a
 * URL query string. getQueryStr walks the fields in a fixed order and passes each value through
 * encode, so the fields must be set before it is called.
 */
package com.talmefen.app.chat.bean

import java.net.URLEncoder

data class ImSettingBean(
    var visitorId: String? = null,
    var tenantId: String? = null,
    var sessionId: String? = null,
    var appid: String? = null,
    var agentNo: String? = null,
    var agentSkill: String? = null,
    var phone: String? = null,
    var iccid: String? = null,
    var unionID: String? = null,
    var inviteFlag: Boolean? = null,

    var title: String? = null,
    var url: String? = null,
    var traceId: String? = null,
    /*用户信息*/
    var nickname: String? = null,
    var osName: String? = null,
    var browser: String? = null,
    var satisfactionFlag: Boolean? = null
) {
    /**
     * Builds "key=value" pairs joined by "&" in the declared field order, skipping null fields.
     * Values are URL-encoded. Example: visitorId "v1" and inviteFlag true give
     * "visitorId=v1&inviteFlag=true".
     */
    fun getQueryStr(): String {
        // Every appended pair ends with "&", so the separator after the last pair is removed once
        // at the end instead of being checked for on each field.
        val sb = StringBuilder()
        if (visitorId != null) {
            sb.append("visitorId=").append(encode(visitorId)).append("&")
        }
        if (tenantId != null) {
            sb.append("tenantId=").append(encode(tenantId)).append("&")
        }
        if (sessionId != null) {
            sb.append("sessionId=").append(encode(sessionId)).append("&")
        }
        if (appid != null) {
            sb.append("appid=").append(encode(appid)).append("&")
        }
        if (agentNo != null) {
            sb.append("agentNo=").append(encode(agentNo)).append("&")
        }
        if (agentSkill != null) {
            sb.append("agentSkill=").append(encode(agentSkill)).append("&")
        }
        if (phone != null) {
            sb.append("phone=").append(encode(phone)).append("&")
        }
        if (iccid != null) {
            sb.append("iccid=").append(encode(iccid)).append("&")
        }
        if (unionID != null) {
            sb.append("unionID=").append(encode(unionID)).append("&")
        }
        // Boolean fields go through the same encode, which uses toString, so they appear as the
        // text true or false.
        if (inviteFlag != null) {
            sb.append("inviteFlag=").append(encode(inviteFlag)).append("&")
        }
        if (title != null) {
            sb.append("title=").append(encode(title)).append("&")
        }
        if (url != null) {
            sb.append("url=").append(encode(url)).append("&")
        }
        if (traceId != null) {
            sb.append("traceId=").append(encode(traceId)).append("&")
        }
        if (nickname != null) {
            sb.append("nickname=").append(encode(nickname)).append("&")
        }
        if (osName != null) {
            sb.append("osName=").append(encode(osName)).append("&")
        }
        if (browser != null) {
            sb.append("browser=").append(encode(browser)).append("&")
        }
        if (satisfactionFlag != null) {
            sb.append("satisfactionFlag=").append(encode(satisfactionFlag)).append("&")
        }
        // When every field is null the builder stays empty and this step is skipped, so the result
        // is an empty string and deleteCharAt is never given index -1.
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * URLEncoder does form encoding in UTF-8, so "a b/c" becomes "a+b%2Fc". A null value would
     * become the text "null", which is why every caller checks for null first.
     */
    private fun encode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")
}
