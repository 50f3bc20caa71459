/*
 * Gives every item in the list a 5 dp gap on all four sides, converted to pixels once when the
 * decoration is created.
 */
package com.talmefen.app.chat.direction

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmefen.app.utils.DensityUtils

class ChatQuestionDecoration: RecyclerView.ItemDecoration() {
    private val spacing = DensityUtils.dpToPx(5)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
