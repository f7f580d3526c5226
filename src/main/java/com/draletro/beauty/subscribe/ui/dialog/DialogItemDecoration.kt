package com.draletro.beauty.subscribe.ui.dialog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lm.components.utils.ScreenUtils

class DialogItemDecoration internal constructor() : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    var itemOffSize = FreeTrialDialog.Companion.getItemSpacing()
    // A fifth of the width left after horizontal padding on both sides, e.g. (1080 - 2*40) / 5 =
    // 200.
    val cellWidth = (ScreenUtils.getScreenWidth() - FreeTrialDialog.Companion.getHorizontalPadding() * 2) / 5
    val itemCount = parent?.adapter?.itemCount
    // With only two items, or when the screen is too narrow, the spacing shrinks to a fifth of the usable width
    if ((itemCount == 2) || (cellWidth < itemOffSize)) {
      itemOffSize = cellWidth
    }
    val index = parent.getChildAdapterPosition(view)
    outRect.right = itemOffSize
    // The first and the last item get a doubled outer margin
    if (index == 0) {
      outRect.left = itemOffSize * 2
    }
    if (index + 1 == parent?.adapter?.itemCount) {
      outRect.right = itemOffSize * 2
    }
  }
}
