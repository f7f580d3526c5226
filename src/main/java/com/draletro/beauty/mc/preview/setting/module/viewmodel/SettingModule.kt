/*
 * A settings panel module for the main camera. It forwards panel actions to an optional
 * SettingHost and gets its view model from the owning fragment. A quit-dialog request hides the
 * panel, and a camera-switch click goes to the host. Once the content view is added, the title is
 * set. With a null listener, quit and switch requests do nothing.
 */
package com.draletro.beauty.mc.preview.setting.module.viewmodel

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.assist.settings.AssistSettingBase
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel

/**
 * @param moduleListener SettingModule的监听
 */
class SettingModule(moduleListener: SettingHost? = null) : AssistSettingBase<MainCameraViewModel>() {

    /**
     * Every use goes through ?., so a missing host is skipped without error.
     */
    private var listener: SettingHost? = moduleListener

    override fun showQuitDialog() {
        MethodCollector.i(85739)
        // No dialog is shown here; the host only hides the panel.
        listener?.hidePanel()
        MethodCollector.o(85739)
    }

    /**
     * The click goes to the host, which turns the camera; with no listener this does nothing.
     */
    override fun onSwitchCameraClick() {
        MethodCollector.i(85738)
        listener?.onSwitchCameraClick()
        MethodCollector.o(85738)
    }

    override fun createViewModel(fragment: Fragment): MainCameraViewModel {
        MethodCollector.i(85737)
        // Goes through the public helper, so both paths give the same fragment-scoped instance.
        val viewModel = getMainCameraViewModel(fragment)
        MethodCollector.o(85737)
        return viewModel
    }

    fun getMainCameraViewModel(owner: Fragment): MainCameraViewModel {
        MethodCollector.i(85736)
        // viewModels() scopes the model to the given fragment, so repeated calls for the same
        // fragment return one instance; reading value creates it on first access.
        val viewModel = owner.viewModels<MainCameraViewModel>().value
        MethodCollector.o(85736)
        return viewModel
    }

    override fun onContentViewAdded(
        container: ViewGroup,
        content: View
    ) {
        MethodCollector.i(85740)
        // super runs first, so whatever the base class does with the content is done before
        // setTitle.
        super.onContentViewAdded(container, content)
        setTitle(1)
        MethodCollector.o(85740)
    }

    init {
        MethodCollector.i(85741)
        MethodCollector.o(85741)
    }
}
