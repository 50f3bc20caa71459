package listener

import com.talmefen.app.chat.bean.EmotionBean

/** A tap on an emotion of EmotionLayout. */
interface OnEmotionClickListener {
    fun onEmotionClick(bean: EmotionBean)
}
