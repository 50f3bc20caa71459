package com.talmefen.app.chat.bean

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
     * Values are appended as they are. Example: visitorId "v1" and inviteFlag true give
     * "visitorId=v1&inviteFlag=true".
     */
    fun getQueryStr(): String {
        val sb = StringBuilder()
        if (visitorId != null) {
            sb.append("visitorId=").append(visitorId).append("&")
        }
        if (tenantId != null) {
            sb.append("tenantId=").append(tenantId).append("&")
        }
        if (sessionId != null) {
            sb.append("sessionId=").append(sessionId).append("&")
        }
        if (appid != null) {
            sb.append("appid=").append(appid).append("&")
        }
        if (agentNo != null) {
            sb.append("agentNo=").append(agentNo).append("&")
        }
        if (agentSkill != null) {
            sb.append("agentSkill=").append(agentSkill).append("&")
        }
        if (phone != null) {
            sb.append("phone=").append(phone).append("&")
        }
        if (iccid != null) {
            sb.append("iccid=").append(iccid).append("&")
        }
        if (unionID != null) {
            sb.append("unionID=").append(unionID).append("&")
        }
        // Boolean flags render as "true" or "false". A null flag leaves its key out entirely.
        if (inviteFlag != null) {
            sb.append("inviteFlag=").append(inviteFlag).append("&")
        }
        if (title != null) {
            sb.append("title=").append(title).append("&")
        }
        if (url != null) {
            sb.append("url=").append(url).append("&")
        }
        if (traceId != null) {
            sb.append("traceId=").append(traceId).append("&")
        }
        if (nickname != null) {
            sb.append("nickname=").append(nickname).append("&")
        }
        if (osName != null) {
            sb.append("osName=").append(osName).append("&")
        }
        if (browser != null) {
            sb.append("browser=").append(browser).append("&")
        }
        if (satisfactionFlag != null) {
            sb.append("satisfactionFlag=").append(satisfactionFlag).append("&")
        }
        // Every appended pair ends with "&", so the last character is dropped. When all fields are
        // null the builder is empty and nothing is removed.
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }
}
