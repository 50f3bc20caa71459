/*
 * Emotion picker panel that inflates its layout, shows the emotions from EmotionData in a
 * seven-column grid and forwards the bean of a clicked cell to the registered listener.
 */
package com.talmefen.app.chat.emotion

import listener.OnEmotionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmefen.app.chat.EmotionData
import com.talmefen.app.chat.adapter.EmotionAdapter
import com.lormeren.bmy.R

/**
 * 表情布局
 */
class EmotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var recyclerView: RecyclerView? = null
    /**
     * Created on first use, which is when setupRecyclerView registers the click handler during
     * construction.
     */
    private val emotionAdapter by lazy { EmotionAdapter(EmotionData.emotions) }
    private var listener: OnEmotionClickListener? = null

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.emotion_layout, this, true)
        recyclerView = root.findViewById(R.id.emotion_layout_rv)
        setupRecyclerView(context)
    }

    fun setupRecyclerView(context: Context) {
        val layoutManager = GridLayoutManager(context, 7)
        recyclerView?.layoutManager = layoutManager

        // The listener is read at click time, so one set after construction still receives clicks;
        // before that, clicks do nothing.
        emotionAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = emotionAdapter.data[position]
            listener?.onEmotionClick(bean)
        }

        // 延后设置适配器
        post {
            // post runs this later rather than during construction, so the adapter is attached
            // after the constructor has returned.
            attachAdapter()
        }
    }

    // 绑定适配器
    private fun attachAdapter() {
        recyclerView?.adapter = emotionAdapter
    }

    fun setListener(listener: OnEmotionClickListener) {
        this.listener = listener
    }
}
