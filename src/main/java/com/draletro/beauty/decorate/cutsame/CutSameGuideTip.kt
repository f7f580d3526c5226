/*
 * A RelativeLayout subclass for the guide tip. It exposes its cutSameVideoItem child view and
 * keeps mutable hiding and listener state for callers to set.
 */
package com.draletro.beauty.decorate.cutsame

import android.view.View
import android.widget.RelativeLayout
import com.lorsavia.liteinternational.R

class CutSameGuideTip protected constructor() : RelativeLayout(null) {
    /**
     * Looked up with findViewById on every read, so it reflects the inflated children at call
     * time.
     */
    val item: View
        get() = findViewById(R.id.cutSameVideoItem)

    var dismissListener: DismissListener? = null
    var hiding = false
    var entryClickLsn: View.OnClickListener? = null

    interface DismissListener {

    }
}
