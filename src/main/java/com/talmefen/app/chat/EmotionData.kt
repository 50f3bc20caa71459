package com.talmefen.app.chat

import com.lormeren.bmy.R
import com.talmefen.app.chat.bean.EmotionBean

/**
 * The emotions of the chat: the panel shows them in this order and inserts "[key]"; a message's
 * "[key]" or <emotion src="key"/> is drawn with the key's image.
 */
object EmotionData {
    val emotions: MutableList<EmotionBean> = mutableListOf(
        EmotionBean("微笑", R.mipmap.emotion_01),
        EmotionBean("大笑", R.mipmap.emotion_02),
        EmotionBean("难过", R.mipmap.emotion_03),
        EmotionBean("生气", R.mipmap.emotion_04),
        EmotionBean("惊讶", R.mipmap.emotion_05),
        EmotionBean("赞", R.mipmap.emotion_06),
        EmotionBean("OK", R.mipmap.emotion_07),
    )

    val emotionMap: Map<String, Int> = emotions.associate { it.key to it.res }
}
