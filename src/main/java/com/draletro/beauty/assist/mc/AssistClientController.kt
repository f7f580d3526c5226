/*
 * Owns the preview, settings and panel models of the client screen. The host must call
 * injectDependencies before the lifecycle create event and before bindContainers. That call fills
 * the @Inject fields, registers the models in the inherited list for lifecycle dispatch, and
 * fetches the fragment-scoped AssistClientViewModel. bindContainers then attaches each model to
 * its container view, pushes any stored ratio and links panel visibility to the settings model.
 */
package com.draletro.beauty.assist.mc

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.panel.AssistPanel
import com.draletro.beauty.assist.preview.AssistPreviewModel
import com.draletro.beauty.assist.settings.AssistSettingModel
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import javax.inject.Inject

class AssistClientController(fragment: Fragment) : LifeCircleModelController<AssistCameraComponent>(fragment) {

    @Inject
    lateinit var  assistPreviewModel: AssistPreviewModel

    @Inject
    lateinit var assistPanel : AssistPanel

    @Inject
    lateinit var assistSettingModel : AssistSettingModel

    private lateinit var viewModel : AssistClientViewModel

    fun bindContainers(contentView : View){
        contentView.findViewById<View>(R.id.camera_preview_container).let {
            assistPreviewModel.attachTo(it as ViewGroup,true)
        }
        contentView.findViewById<View>(R.id.camera_setting_container).let {
            assistSettingModel.attachTo(it as ViewGroup,true)
        }
        contentView.findViewById<View>(R.id.camera_panel_container).let {
            assistPanel.attachTo(it as ViewGroup,true)
        }

        // If the view model holds no assistData yet, no ratio is pushed.
        viewModel.run {
            assistData?.let { data ->
                viewModel.notifyRatioChange(data.ratio)
            }
        }

        //设置面板的显示与隐藏的监听

        assistPanel.panelHideListener = (object : AssistPanel.PanelHideListener{
            // Hiding the panel hides the settings content, and showing it shows the settings view
            // again.
            override fun setViewHidden(hidden: Boolean) {

                if (hidden) {
                    assistSettingModel.hideContentView()
                } else {
                    assistSettingModel.showView()
                }
            }
        })


    }

    fun injectDependencies(component : AssistCameraComponent){
        component.inject(this)
        // The order of these adds is the order in which create, pause, resume and destroy reach
        // the models.
        list.add(assistPreviewModel)
        list.add(assistPanel)
        list.add(assistSettingModel)
        // Reading value at once creates or fetches the view model from the fragment's store, so
        // Dagger can inject it on the next line.
        viewModel = fragment.createViewModelLazy(
            AssistClientViewModel::class, {
                fragment.viewModelStore
            }
        ).value
        component.inject(viewModel)
    }
}
