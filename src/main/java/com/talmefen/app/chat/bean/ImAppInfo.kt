/*
 * Chat app settings for a tenant: flags, agent name and avatar, and question categories.
 */
package com.talmefen.app.chat.bean

data class ImAppInfo(
    var appId: String?,
    var suspendTipsFlag: Boolean?,
    var tenantId: String?,
    var satisfactionFlag: Boolean?,
    var agentAvatar: String?,
    var agentName: String?,
    var questionClassifications: List<ChatQuestionItemBean>?,
)
