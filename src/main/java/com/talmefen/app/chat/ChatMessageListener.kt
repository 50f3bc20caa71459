/*
 * Callbacks through which a chat screen learns of connection changes and server chat events;
 * SocketManager posts each of them onto the main thread.
 */
package com.talmefen.app.chat

import com.talmefen.app.chat.bean.ChatItemBean

interface ChatMessageListener {
    fun onConnect()
    fun onDisconnect()
    fun onConnectError()
    fun onAgentStatus(message: ChatItemBean)
    fun onHistoryMessages(messages: List<ChatItemBean>)
    fun onMessage(message: ChatItemBean)
    fun onMessageRevoked(id: String)
    fun onSatisfaction()
    fun onStatus(status: ChatItemBean)
    fun onQuestionClassification()
}
