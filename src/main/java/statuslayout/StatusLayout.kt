package statuslayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.lormeren.bmy.R

/**
 * Switches a content view with a loading, empty or error view in the same place of its parent
 * (same index, id and layout params; setEmptyViewHeight is their minimum height). The empty and error views come from the layouts given to the
 * builder; a view with id status_layout_text shows the message, a tap on status_layout_retry (or
 * on the whole view when it has none) goes to the StatusClickListener.
 */
class StatusLayout private constructor(private val builder: StatusLayoutBuilder) {

    private val content: View = builder.content
    private var current: View = content
    private val inflater = LayoutInflater.from(content.context)
    private val loadingView by lazy { statusView(R.layout.layout_status_loading, null) }
    private val emptyView by lazy { statusView(builder.emptyLayout, builder.listener?.let { l -> View.OnClickListener { l.onEmptyChildClick(it) } }) }
    private val errorView by lazy { statusView(builder.errorLayout, builder.listener?.let { l -> View.OnClickListener { l.onErrorChildClick(it) } }) }

    fun showContent() = show(content)

    fun showLoading() {
        if (builder.useLoading) show(loadingView)
    }

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    fun setEmptyText(text: String) {
        emptyView.findViewById<TextView>(R.id.status_layout_text)?.text = text
    }

    fun setErrorText(text: String) {
        errorView.findViewById<TextView>(R.id.status_layout_text)?.text = text
    }

    private fun statusView(@LayoutRes layout: Int, click: View.OnClickListener?): View {
        val view = inflater.inflate(layout, content.parent as? ViewGroup, false)
        view.id = content.id
        view.minimumHeight = builder.emptyViewHeight
        builder.backgroundColor?.let { view.setBackgroundColor(it) }
        if (builder.clickEnabled && click != null) {
            (view.findViewById(R.id.status_layout_retry) ?: view).setOnClickListener(click)
        }
        return view
    }

    private fun show(view: View) {
        val parent = current.parent as? ViewGroup ?: return
        if (view === current) return
        val index = parent.indexOfChild(current)
        parent.removeViewAt(index)
        parent.addView(view, index, content.layoutParams)
        current = view
    }

    class StatusLayoutBuilder(internal val content: View) {
        internal var useLoading = true
        internal var clickEnabled = true
        internal var emptyViewHeight = 0
        internal var emptyLayout = R.layout.layout_status_empty
        internal var errorLayout = R.layout.layout_status_error
        @ColorInt internal var backgroundColor: Int? = null
        internal var listener: StatusClickListener? = null

        fun setUseLoading(use: Boolean) = apply { useLoading = use }
        fun setClickEnabled(enabled: Boolean) = apply { clickEnabled = enabled }
        fun setEmptyViewHeight(height: Int) = apply { emptyViewHeight = height }
        fun setEmptyLayout(@LayoutRes layout: Int) = apply { emptyLayout = layout }
        fun setErrorLayout(@LayoutRes layout: Int) = apply { errorLayout = layout }
        fun setBackgroundColor(@ColorInt color: Int) = apply { backgroundColor = color }
        fun setOnStatusClickListener(l: StatusClickListener) = apply { listener = l }
        fun build() = StatusLayout(this)
    }
}
