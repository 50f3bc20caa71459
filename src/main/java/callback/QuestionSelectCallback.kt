package callback

import com.talmefen.app.chat.bean.ChatQuestionItemBean

/** A question class picked in the chat. */
fun interface QuestionSelectCallback {
    fun onSelected(item: ChatQuestionItemBean)
}
