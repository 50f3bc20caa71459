/*
 * Mutable data holder pairing an optional name, url and media id.
 */
package com.talmefen.app.chat.bean

data class ImUploadBean(var name: String? = null, var url: String? = null, var mediaId: String? = null)
