/*
 * Pairs an emotion key string with a drawable resource id.
 */
package com.talmefen.app.chat.bean

import androidx.annotation.DrawableRes

data class EmotionBean(val key: String, @DrawableRes val res: Int)
