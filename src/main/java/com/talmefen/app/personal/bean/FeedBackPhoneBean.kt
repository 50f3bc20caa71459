/*
 * Pairs a photo key with its URL as a BaseImageBean.
 */
package com.talmefen.app.personal.bean

/**
 * As a data class, its equality and hashing use only photoKey and photoUrl, not inherited state.
 */
data class FeedBackPhoneBean(
    var photoKey: String,
    var photoUrl: String
) : BaseImageBean()
