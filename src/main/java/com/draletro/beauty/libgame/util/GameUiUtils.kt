package com.draletro.beauty.libgame.util

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.lemon.faceu.common.utils.DimenUtils
import com.lemon.faceu.common.utils.ExceptionLogger

/**
 * 游戏模块的界面工具：主线程执行、尺寸换算、弹窗关闭与页面存活判断
 */
object GameUiUtils {

    /**
     * 设计稿宽度（dp），designToPx 按屏幕宽度等比换算
     */
    private const val DESIGN_WIDTH = 375

    /**
     * Runs at once on the main thread, else posts the block to it.
     */
    fun runOnUiThread(block: () -> Unit) {
        com.lemon.faceu.common.utils.util.runOnUiThread(0L, block)
    }

    fun dpToPx(dp: Int, context: Context): Int = DimenUtils.dipToPx(context, dp.toFloat())

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dpToPixels(dp: Int, context: Context): Int = dpToPx(dp, context)

    /**
     * A size from the 375-wide design in pixels of this screen's width.
     */
    fun designToPx(designPx: Int): Int =
        (Resources.getSystem().displayMetrics.widthPixels * designPx / DESIGN_WIDTH.toFloat()).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Dismisses a showing dialog; a window already gone is only logged.
     */
    fun dismissDialog(dialog: Dialog) {
        if (!dialog.isShowing) return
        try {
            dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * The fragment is added, not being removed, and its activity is neither finishing nor destroyed.
     */
    fun isFragmentAlive(fragment: Fragment): Boolean {
        val activity = fragment.activity ?: return false
        return fragment.isAdded && !fragment.isRemoving && !activity.isFinishing && !activity.isDestroyed
    }
}
