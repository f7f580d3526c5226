/*
 * Shows the first-level operation dialog with a per-day display cap kept in key-value storage.
 * show() checks and consumes today's quota, records usage through the base class, loads the images
 * and reports the show. The dialog's confirm and cancel callbacks report the action, open the
 * deeplink on confirm, and then release the popup queue through the dismiss listener.
 */
package com.draletro.beauty.operation.display

import com.draletro.beauty.libstorage.storage.SysConfigStorage as KVSysConfigStorage
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.operation.popup.OperationStats as OperationTracker
import com.draletro.beauty.operation.view.dialog.OperationDialogLayout
import com.draletro.beauty.operation.view.dialog.OperationDialogLayout.OperationDialogListener
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity
import com.lm.components.log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FirstLevelDialogOperation(
    private val entity: OperationDialogEntity,
    private val dialog: OperationDialogLayout,
    deeplinkController: ChildEventHandler
) : OperationBaseView<OperationDialogEntity>(deeplinkController, entity) {

    init {
        // The listener is set at construction time, so it is in place before show() can display
        // the dialog.
        dialog.setListener(object : OperationDialogListener {
            override fun onConfirm() {
                OperationTracker.reportClick(dialog.getResourceName(), entity.deeplink)
                Logger.d("OperationFirstView", "dialog onConfirm")
                openDeeplink(entity.deeplink)
                // Runs after the deeplink is handled, so navigation starts before the queue moves
                // to the next popup.
                getDismissListener()?.invoke()
            }

            override fun onCancel() {
                OperationTracker.reportClose(dialog.getResourceName(), entity.deeplink)
                Logger.d("OperationFirstView", "dialog onCancel")
                getDismissListener()?.invoke()
            }
        })
    }

    /**
     * Checks the quota and also consumes one display, persisting the incremented count. Only call
     * it when the dialog will really show. Example with dailyTimes 2: stored date is today with
     * count 1, 1 < 2, so the count becomes 2 and it returns true. The next call sees 2 >= 2 and
     * returns false. On a new day the date is rewritten and the count restarts, so it is stored as
     * 1.
     */
    private fun canShowToday(): Boolean {
        Logger.d("OperationFirstView", "entity: times is ${entity.times}, dailyTimes is ${entity.dailyTimes}")
        // 从存储中获取上次展示日期
        var lastDate = KVSysConfigStorage.getInstance().getString("operation_1_date", "")
        Logger.d("OperationFirstView", "last date from storage is $lastDate")
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        // The date string uses the device's default time zone, so the daily reset follows local
        // midnight.
        val today = sdf.format(Date())

        var count = KVSysConfigStorage.getInstance().getInt("operation_1_today_count", 0)
        Logger.d("OperationFirstView", "today count from storage is $count")

        if (lastDate != "" && lastDate == today) {
            // 如果当前日期和上次一样，判断展示次数是否超过次数并更新展示次数
            if (count >= entity.dailyTimes) {
                // 超过次数
                return false
            }
        } else {
            // 如果当前日期和上次不一样，记录当前日期，并重新计数
            KVSysConfigStorage.getInstance().setString("operation_1_date", today)
            Logger.d("OperationFirstView", "set today ($today) into storage")
            count = 0
        }
        ++count
        Logger.d("OperationFirstView", "set today ($count) count into storage")
        KVSysConfigStorage.getInstance().setInt("operation_1_today_count", count)
        return true
    }

    override val priority: Int = 5

    override fun show() {
        // 判断今日展示次数是否到达上限
        if (entity.dailyTimes != 0 && !canShowToday()) {
            return
        }
        // 调用view展示方法
        super.show()
        dialog.showImages(entity.images)
        OperationTracker.reportShow(dialog.getResourceName(), entity.deeplink)
    }
}
