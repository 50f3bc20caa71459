/*
 * Builds two equal-width text tabs in a horizontal row and keeps one of them checked. A tap first
 * checks its own tab and only then reports the view and index to the listener given to
 * setTabClickListener. setTabChecked restyles every tab, so it can also be called from outside
 * without firing the listener.
 */
package com.talmefen.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lormeren.bmy.R

/** Two tabs, this period's packages (0) and next period's (1); one is checked at a time. */
class PackageTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The list order gives the indices: this period's title is 0 and next period's is 1.
     */
    private val tabs = listOf(R.string.package_tab_this, R.string.package_tab_next).map { title ->
        TextView(context).apply {
            text = context.getString(title)
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
        }
    }
    private var checked = 0
    private var listener: ((View?, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        tabs.forEachIndexed { i, tab ->
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // The tab is checked before the listener runs, so the listener already sees the new
            // state through isTabChecked.
            tab.setOnClickListener {
                setTabChecked(i)
                listener?.invoke(it, i)
            }
        }
        // Checks the first tab so that a freshly built layout shows a styled selection before any
        // tap.
        setTabChecked(0)
    }

    fun setTabClickListener(listener: (View?, Int) -> Unit) {
        this.listener = listener
    }

    fun setTabChecked(index: Int) {
        checked = index
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(context.getColor(if (i == index) R.color.app_color else R.color.grey_text_color))
            // A background resource of 0 clears the background of the unchecked tab.
            tab.setBackgroundResource(if (i == index) R.drawable.bg_package_tab_checked else 0)
        }
    }

    /** Whether the first tab (this period) is the checked one. */
    fun isTabChecked(): Boolean = checked == 0
}
