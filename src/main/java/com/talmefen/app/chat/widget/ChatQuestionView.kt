package com.talmefen.app.chat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.QuestionSelectCallback
import com.talmefen.app.chat.adapter.ChatQuestionAdapter
import com.talmefen.app.chat.bean.ChatQuestionItemBean
import com.talmefen.app.chat.bean.ChatQuestionItemStatus
import com.talmefen.app.chat.direction.ChatQuestionDecoration

/**
 * The question classes of a chat item, three a row. Only a class in the NORMAL state can be picked;
 * once one is picked the others are disabled.
 */
class ChatQuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val questionAdapter = ChatQuestionAdapter(mutableListOf())
    private var callback: QuestionSelectCallback? = null

    init {
        layoutManager = GridLayoutManager(context, 3)
        addItemDecoration(ChatQuestionDecoration())
        adapter = questionAdapter
        questionAdapter.setOnItemClickListener { _, _, position ->
            val item = questionAdapter.data[position]
            if (item.itemStatus == ChatQuestionItemStatus.NORMAL) callback?.onSelected(item)
        }
    }

    fun setList(list: List<ChatQuestionItemBean>?) {
        questionAdapter.setList(list)
    }

    fun setSelectedCallback(callback: QuestionSelectCallback) {
        this.callback = callback
    }
}
