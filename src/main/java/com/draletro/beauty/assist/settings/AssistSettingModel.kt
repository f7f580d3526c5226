/*
 * Binds the assist settings bar to AssistClientViewModel, labels it with role 2 and sends
 * switch-camera clicks to the view model. The view model comes from Fragment.createViewModelLazy,
 * scoped to the fragment's own store. onCreate and onContentViewAdded register LiveData observers
 * on owner that restyle and enable the switch button. Quitting goes through a confirm dialog whose
 * listeners either dismiss it or make the view model select camera 2.
 */
package com.draletro.beauty.assist.settings

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.corecamera.util.LayoutConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import javax.inject.Inject

/**
 * 协助设置 页面 controller
 */
class AssistSettingModel @Inject constructor() : AssistSettingBase<AssistClientViewModel>() {

    /**
     * This replaces the base version without calling it, so it repeats the height rule itself. The
     * offset is added to the container's existing top margin, not assigned.
     */
    override fun onContentViewAdded(container: ViewGroup, content: View) {
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin += LayoutConfig.getTopOffset()
        container.layoutParams = lp

        val childLp = content.layoutParams as ViewGroup.MarginLayoutParams
        childLp.height = FuCore.getAppContext().resources
            .getDimensionPixelOffset(R.dimen.main_camera_tool_bar_height)

        setTitle(2)

        // Each flagLive value sets both enabled and clickable on the switch button together.
        viewModel.flagLive.observe(owner, Observer {
            switchCameraBtn.isEnabled = it
            switchCameraBtn.isClickable = it
        })
    }

    override fun showQuitDialog() {
        val activity = owner.activity
        // When the activity is gone or already destroyed, neither the event report nor the dialog
        // happens.
        if (activity != null) {
            if (!activity.isDestroyed) {
                val confirmDialog = ConfirmDialog(activity)
                val map = HashMap<String, String>()
                map.put("assist_mode", "invitee")
                EventReporter.reportEvent("click_assist_quit", map)
                confirmDialog.setContent(activity.getString(R.string.assist_camera_connect_exit))
                // The dialog is not cancelable, so only its two buttons close it.
                confirmDialog.setCancelable(false)
                confirmDialog.setCancelText(activity.getString(R.string.cancel))
                confirmDialog.setConfirmText(activity.getString(R.string.ok))
                confirmDialog.setConfirmListener(QuitConfirmListener(confirmDialog, activity, this))
                confirmDialog.setCancelListener(QuitCancelListener(confirmDialog))
                confirmDialog.show()
            }
        }
    }

    override fun onSwitchCameraClick() {
        viewModel.switchCamera()
    }

    fun obtainViewModel(owner: Fragment): AssistClientViewModel {
        // A null factory producer means the fragment's default factory is used. Reading value
        // creates or fetches the instance at once from the fragment's ViewModelStore.
        return owner.createViewModelLazy(
                AssistClientViewModel::class,
                ViewModelStoreProducer(FragmentOwnerProducer(owner)),
                null).value
    }

    override fun createViewModel(fragment: Fragment): AssistClientViewModel {
        return obtainViewModel(fragment)
    }

    fun updateBackground(ratio: Int) {
        val icon = if (needsDarkButton(ratio)) R.drawable.camera_switch_btn_black else R.drawable.camera_switch_btn
        switchCameraBtn.setBackgroundResource(icon)
    }

    //创建方法
    override fun onCreate() {
        viewModel.observeRatio(owner, Observer {
            Logger.d("AssistSettingModel", "observeRatioChange $it")
            updateBackground(it)
        })
    }
}
