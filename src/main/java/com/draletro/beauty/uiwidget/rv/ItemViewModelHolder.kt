/*
 * Lifecycle-aware view holder carrying one nullable data item, null until assigned.
 */
package com.draletro.beauty.uiwidget.rv

import android.view.View

abstract class ItemViewModelHolder<DATA>(itemView: View) : LifecycleViewHolder(itemView) {
    var data: DATA? = null
}
