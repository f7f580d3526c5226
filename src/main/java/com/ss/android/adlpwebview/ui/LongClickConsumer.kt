/*
 * Marks every long press as handled so no default long-press action runs.
 */
package com.ss.android.adlpwebview.ui

import android.view.View

/**
 *   消费所有长按事件
 */
internal object LongClickConsumer : View.OnLongClickListener {

    override fun onLongClick(v: View?) = true

}
