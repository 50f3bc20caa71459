/*
 * Mutable data holder for an optional agent avatar and agent name.
 */
package com.talmefen.app.chat.bean

data class ImKfInfo(var agentAvatar: String? = null, var agentName: String? = null)
