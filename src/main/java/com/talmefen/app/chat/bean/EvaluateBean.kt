/*
 * A labelled dictionary entry; childSatisfactionDictVO nests further entries as a tree.
 */
package com.talmefen.app.chat.bean

data class EvaluateBean(
    val childSatisfactionDictVO: List<EvaluateBean>?,
    val id: String?,
    val tenantId: String?,
    val dictLabel: String?,
    val dictType: String?
)
