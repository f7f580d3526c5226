/*
 * Decides whether to turn HD capture on or off, but only once at least one capture record exists
 * and the user has not opted in. The current state is read from the camera's sensorFocusEnabled
 * field. Upgrade and downgrade are mutually exclusive, since downgrade is considered only when
 * upgrade is not. While the status is UNKNOWN, the first switch is applied automatically and
 * reported as "auto". Later switches instead go through a confirm dialog, gated per direction by a
 * preference flag. Confirming applies the change, updates the status and strategy, and reports
 * "allow"; cancelling only reports "deny".
 */
package com.draletro.beauty.view.hdcapture

import android.content.Context
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.strategy.corecamera.HdCaptureSwitchStatus
import com.bytedance.strategy.telemetry.SizeUpReporter
import com.bytedance.util.PrefManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

object HdCaptureSwitchHelper {

    /**
     * 应用HdCapture 策略(升档和降档)
     */
    fun applyHdCaptureStrategy(context: Context) {
        MethodCollector.i(91517)
        /**
         * 满足一定次数拍照记录才出现升档和降档
         */
        if (HdCaptureStrategy.getRecordCount() < 1) {
            MethodCollector.o(91517)
            return
        }
        /**
         * 用户主动修改过就不再升档和降档
         */
        if (HdCaptureStrategy.isUserOptedIn()) {
            MethodCollector.o(91517)
            return
        }
        val cameraStateFields = CameraSessionManager.getCameraState()?.stateFields
        // A null camera state or field counts as HD off. The later ?. updates then do nothing.
        val isHdCaptureOpening = cameraStateFields?.sensorFocusEnabled?.value ?: false
        /**
         * 升档逻辑：当前未开启高清，或已开启且 isDowngradeFlagSet 成立时才升档
         */
        val satisfyUp =
            ((!isHdCaptureOpening) || (isHdCaptureOpening && HdCaptureStrategy.isDowngradeFlagSet())) && HdCaptureStrategy.isSatisfyUpgrade()
        // Example: with HD off, this depends only on isSatisfyUpgrade. With HD on and the
        // downgrade flag unset, it is false even when isSatisfyUpgrade is true.
        if (satisfyUp) {
            if (HdCaptureStrategy.getSwitchStatus() == HdCaptureSwitchStatus.UNKNOWN) {
                /**
                 * 首次升档从未手动改变过升档状态
                 */
                HdCaptureStrategy.onUpgradeAccepted(false)
                cameraStateFields?.sensorFocusEnabled?.updateValue(true)
                HdCaptureStrategy.setSwitchStatus(HdCaptureSwitchStatus.OPENING_BY_UP_STRATEGY)
                SizeUpReporter.reportHdCaptureSwitch("auto", true)
                SizeUpReporter.hdReportTakePictureTo("hd_take_photo", "upgrade", "auto")
                // Key 20171 is set to 1 on every path that turns HD on and to 0 when the downgrade
                // dialog is confirmed. The automatic downgrade below leaves it unchanged.
                SysConfigStorage.getInstance().setInt(20171, 1)
            } else {
                /**
                 * 之前手动修改过曾经升档或降档，即已经是后面升档的情况，
                 * 弹出提醒升档的dialog
                 */
                val prefManager = PrefManager.peekInstance()
                // Any positive value means this dialog step already ran. The early return exits
                // the whole method, which skips nothing, because satisfyDown requires !satisfyUp.
                val hasShowedWithAllow = prefManager.getInt("upgrade_confirm_dialog_showed", 0)
                if (hasShowedWithAllow > 0) {
                    MethodCollector.o(91517)
                    return
                }
                // Only CLOSED_BY_REMIND_USER shows the dialog. Statuses such as
                // CLOSED_BY_DOWN_STRATEGY or any opening status fall through with no prompt.
                when (HdCaptureStrategy.getSwitchStatus()) {
                    HdCaptureSwitchStatus.CLOSED_BY_REMIND_USER -> {
                        val upgradeDialog = ConfirmDialog(context)
                        upgradeDialog.setContent(context.getString(R.string.remind_open_hd_capture))
                        upgradeDialog.setConfirmText(context.getString(R.string.confirm_open))
                        // Captures cameraStateFields from this call, so confirming acts on the
                        // camera state read when the dialog was built.
                        upgradeDialog.setConfirmListener { dialog, _ ->
                            MethodCollector.i(91521)
                            SysConfigStorage.getInstance().setInt(
                                20171, 1
                            )
                            cameraStateFields?.sensorFocusEnabled?.updateValue(true)
                            HdCaptureStrategy.setSwitchStatus(HdCaptureSwitchStatus.OPENING_BY_REMIND_USER)
                            HdCaptureStrategy.onUpgradeAccepted(true)
                            dialog.dismiss()
                            SizeUpReporter.reportHdCaptureSwitch("remind", true)
                            SizeUpReporter.hdReportTakePictureTo(
                                "hd_take_photo", "upgrade", "allow"
                            )
                            MethodCollector.o(91521)
                        }
                        upgradeDialog.setCancelText(context.getString(R.string.confirm_not_open))
                        // Cancelling changes no state. The dialog still won't return, because the
                        // flag below was already written.
                        upgradeDialog.setCancelListener { dialog, _ ->
                            MethodCollector.i(91519)
                            dialog.dismiss()
                            SizeUpReporter.hdReportTakePictureTo("hd_take_photo", "upgrade", "deny")
                            MethodCollector.o(91519)
                        }
                        upgradeDialog.show()
                    }
                    else -> {}
                }
                // Written right after the when, whether or not a dialog was shown or answered.
                // This branch therefore runs at most once per stored preference.
                prefManager.putInt("upgrade_confirm_dialog_showed", 1)
            }
        }

        /**
         * 降档逻辑只需要当前高清升档
         */
        val satisfyDown =
            !satisfyUp && isHdCaptureOpening && HdCaptureStrategy.isSatisfyDowngrade()
        // Example: HD on, downgrade flag unset and isSatisfyDowngrade true give satisfyUp false
        // and satisfyDown true.
        if (satisfyDown) {
            /**
             * 首次降档
             */
            if ((!HdCaptureStrategy.isWhiteList()) && HdCaptureStrategy.getSwitchStatus() == HdCaptureSwitchStatus.UNKNOWN) {
                cameraStateFields?.sensorFocusEnabled?.updateValue(false)
                HdCaptureStrategy.setSwitchStatus(HdCaptureSwitchStatus.CLOSED_BY_DOWN_STRATEGY)
                HdCaptureStrategy.onDowngradeAccepted(false)
                SizeUpReporter.reportHdCaptureSwitch("auto", false)
                SizeUpReporter.hdReportTakePictureTo("hd_take_photo", "downgrade", "auto")
            } else {
                val widgetManager = PrefManager.peekInstance()
                val hasShowedWithAllow =
                    widgetManager.getInt("downgrade_confirm_dialog_showed", 0)
                if (hasShowedWithAllow > 0) {
                    MethodCollector.o(91517)
                    return
                }
                // Only the three opening statuses prompt. Closed or unknown statuses skip the
                // dialog but still set the flag below.
                val showDowngradeDialog = listOf(
                    HdCaptureSwitchStatus.OPENING_BY_WHITE,
                    HdCaptureSwitchStatus.OPENING_BY_UP_STRATEGY,
                    HdCaptureSwitchStatus.OPENING_BY_REMIND_USER
                ).contains(HdCaptureStrategy.getSwitchStatus())
                if (showDowngradeDialog) {
                    val downgradeDialog = ConfirmDialog(context)
                    downgradeDialog.setContent(context.getString(R.string.remind_close_hd_capture))
                    downgradeDialog.setConfirmText(context.getString(R.string.confirm_close))
                    downgradeDialog.setConfirmListener { dialog, _ ->
                        MethodCollector.i(91524)
                        // Turns HD off and sets key 20171 to 0, then records
                        // CLOSED_BY_REMIND_USER. That is the status the upgrade branch later
                        // requires before it offers to turn HD back on.
                        cameraStateFields?.sensorFocusEnabled?.updateValue(false)
                        SysConfigStorage.getInstance().setInt(
                            20171, 0
                        )
                        HdCaptureStrategy.setSwitchStatus(HdCaptureSwitchStatus.CLOSED_BY_REMIND_USER)
                        HdCaptureStrategy.onDowngradeAccepted(true)
                        dialog.dismiss()
                        SizeUpReporter.reportHdCaptureSwitch("remind", false)
                        SizeUpReporter.hdReportTakePictureTo("hd_take_photo", "downgrade", "allow")
                        MethodCollector.o(91524)
                    }
                    downgradeDialog.setCancelText(context.getString(R.string.confirm_not_close))
                    downgradeDialog.setCancelListener { dialog, _ ->
                        MethodCollector.i(91522)
                        dialog.dismiss()
                        SizeUpReporter.hdReportTakePictureTo("hd_take_photo", "downgrade", "deny")
                        MethodCollector.o(91522)
                    }
                    downgradeDialog.show()
                }
                // Same one-shot rule as the upgrade flag but stored under its own key, so each
                // direction prompts independently.
                widgetManager.putInt("downgrade_confirm_dialog_showed", 1)
            }
        }
        MethodCollector.o(91517)
    }

}
