/*
 * Spaces the items of a two-column RecyclerView grid. Every item gets a top gap. Items at even
 * adapter positions get a right gap and odd ones a left gap, so the columns sit the sum of both
 * apart.
 */
package com.talmefen.app.shopping.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmefen.app.utils.DensityUtils

class ShoppingListDecoration : RecyclerView.ItemDecoration() {
    /**
     * Both sizes are converted to pixels once, when the decoration is built, and reused for every
     * item.
     */
    private val verticalSpacing = DensityUtils.dpToPx(10)
    private val horizontalSpacing = DensityUtils.dpToPx(5)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 3 gives 3 % 2 = 1, so it is treated as the right column. A position of -1 gives
        // -1 % 2 = -1, so it is also treated as the right column.
        val isLeftColumn = parent.getChildAdapterPosition(view) % 2 == 0
        if (isLeftColumn) {
            outRect.set(0, verticalSpacing, horizontalSpacing, 0)
        } else {
            outRect.set(horizontalSpacing, verticalSpacing, 0, 0)
        }
    }
}
