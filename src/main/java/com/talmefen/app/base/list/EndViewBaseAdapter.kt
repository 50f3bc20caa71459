/*
 * Adds a list adapter base class that can append one centred "reached the bottom" text view as a
 * footer under its items and remove it again. A flag, checked inside synchronized show and hide
 * methods, keeps the footer from being added twice or removed when absent.
 */
package com.talmefen.app.base.list

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.utils.DensityUtils

/**
 * 兼容添加EndView基类Adapter
 */
abstract class EndViewBaseAdapter<T, VH : BaseViewHolder>(@LayoutRes private val layoutResId: Int, list: MutableList<T>? = null, var activity: Activity)
    : BaseQuickAdapter<T, VH>(layoutResId, list) {

    /**
     * True only between a showEndView call and the next hideEndView, so repeated calls to either
     * method do nothing.
     */
    var endViewShown = false  // 标记 endView 是否已经显示
    /**
     * Built on first use and then reused, so the same instance is added and removed; full width
     * and 50 dp tall.
     */
    val endView: View by lazy {
        TextView(activity).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = "已经到底了~"
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
        }
    }

    // 显示 endView 的方法
    @Synchronized
    fun showEndView() {
        if (endViewShown) return
        addFooterView(endView)
        endViewShown = true
    }

    // 隐藏 endView 的方法
    @Synchronized
    fun hideEndView() {
        if (!endViewShown) return
        removeFooterView(endView)
        endViewShown = false
    }
}
