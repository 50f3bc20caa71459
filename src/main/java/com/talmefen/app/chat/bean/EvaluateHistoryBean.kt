/*
 * Holds one saved evaluation: its id, type and comment text.
 */
package com.talmefen.app.chat.bean

data class EvaluateHistoryBean(
    val id: String?,
    val satisType: String?,
    val satisComment: String?,
)
