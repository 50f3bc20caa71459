/*
 * Inflates the header layout into this frame, reads the title attribute from XML and wires the
 * back control. setTitle and setRightMenu implement TopBarProvider, so a base activity can drive
 * the bar through that interface. A tap on back walks the context chain to the hosting activity
 * and calls its onBackPressed.
 */
package com.talmefen.app.widget.topbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lormeren.bmy.R
import topbar.TopBarMenu
import topbar.TopBarProvider

/**
 * The page header: a back control that leaves the hosting activity, the title (app:title in the
 * layout, or setTitle) and an optional right-hand menu.
 */
class TopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TopBarProvider {

    private val titleView: TextView
    private val menuView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this, true)
        titleView = findViewById<TextView>(R.id.top_bar_title)
        menuView = findViewById<TextView>(R.id.top_bar_menu)
        // The styled attributes are read once and must be recycled afterwards.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TopBar)
        titleView.text = a.getString(R.styleable.TopBar_title)
        a.recycle()
        findViewById<View>(R.id.top_bar_back).setOnClickListener { hostActivity()?.onBackPressed() }
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun setRightMenu(menu: TopBarMenu?) {
        menuView.text = menu?.title
        // A null menu hides the entry and clears its click listener; otherwise the menu supplies
        // both the text and the tap action.
        menuView.visibility = if (menu == null) View.GONE else View.VISIBLE
        menuView.setOnClickListener(menu?.let { m -> OnClickListener { m.onClick() } })
    }

    private fun hostActivity(): Activity? {
        var c: Context? = context
        // A view's context can be a ContextWrapper around the activity, so each baseContext is
        // unwrapped until an Activity turns up; if none does, the back tap does nothing.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
