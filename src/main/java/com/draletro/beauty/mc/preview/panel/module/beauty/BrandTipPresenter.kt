/*
 * Adapts a BrandTipView to the UiTask queue at priority 1: it qualifies when ON_PRE_DISMISS or
 * AFTER_PUSH is in the condition set, and show displays the tip and then reports dismissal.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import com.draletro.beauty.libbaseuicomponent.popup.UiCondition
import com.draletro.beauty.libbaseuicomponent.popup.UiTask
import java.lang.ref.WeakReference

/**
 * @Description 品牌气泡提示UI任务
 */
class BrandTipPresenter(view: BrandTipView) : UiTask {

    private var viewRef = WeakReference(view);

    private var dismissListener: (() -> Unit)? = null;

    override val priority: Int = 1;

    override fun setDismissListener(callback: () -> Unit) {
        dismissListener = callback;
    }

    override fun shouldShow(condition: Set<UiCondition>): Boolean {
        return condition.contains(UiCondition.ON_PRE_DISMISS) ||
                condition.contains(UiCondition.AFTER_PUSH);
    }

    init {
        viewRef = WeakReference(view);
    }

    /**
     * The dismiss callback runs right after showTip rather than when the tip later hides; if the
     * view has been collected, only the callback runs.
     */
    override fun show() {
        viewRef.get()?.showTip();
        // 提供dismiss响应
        dismissListener?.invoke()
    }
}
