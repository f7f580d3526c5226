/*
 * Builds the client side of an assist session as a full-screen fragment from a bundle holding the
 * link id, address, device name, ratio, camera type and stream port. In onCreate it injects the
 * controller, registers it as a lifecycle observer, then passes the bundle values to the
 * fragment-scoped AssistClientViewModel. Once the view exists, the controller attaches its models
 * to the layout containers. Any value from connectedDeviceLive closes the host activity.
 */
package com.draletro.beauty.assist.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.draletro.beauty.assist.AssistDetailActivity
import com.draletro.beauty.assist.mc.AssistClientController
import com.draletro.beauty.assist.mc.AssistComponentHolder
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.lm.components.log.Logger

/**
 * Hosts the client side of an assist session; create instances with newInstance, so state
 * always arrives through the argument bundle.
 */
class AssistPreviewClientFragment : FullScreenFragment() {

    override fun getLayoutId(): Int {
        return R.layout.content_assist_preview_share
    }

    companion object {
        /**
         * The keys written here must match those read in initData; otherwise the reads get the
         * bundle's own defaults, such as 0.
         */
        fun newInstance(linkId: Long, linkAddress: String, cameraPort: Int, linkDevice: String, targetRatio: Int, cameraType: Int): AssistPreviewClientFragment {
            return Bundle().apply {
                putLong("link_Id", linkId)
                putString("device_address", linkAddress)
                putString("device_name", linkDevice)
                putInt("tag_ratio", targetRatio)
                putInt("tag_camera_type", cameraType)
                putInt("tag_stream_port", cameraPort)
            }.let {
                AssistPreviewClientFragment().apply {
                    arguments = it
                }
            }
        }
    }

    /**
     * Built when the fragment is constructed, but its injected fields stay unset until onCreate
     * calls injectDependencies.
     */
    private val clientController = AssistClientController(this)

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        // This runs after onCreate, so the models are already injected and the view model has
        // already received initAssist's values when bindContainers reads assistData.
        clientController.bindContainers(contentView)
        ToastHelper.show(R.string.assist_camera_your_are_client)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = AssistComponentHolder.builder().build()
        // Injection must come before addObserver, because the controller's create callback binds
        // only models already in its list, and injectDependencies is what adds them.
        clientController.injectDependencies(injector)
        lifecycle.addObserver(clientController)
        initData()
    }

    //初始化数据
    private fun initData() {

        //获取viewModel
        val viewModel: AssistClientViewModel by createViewModelLazy(
                AssistClientViewModel::class, {
            // The fragment's own store is the one AssistClientController reads, so both get the
            // same AssistClientViewModel instance.
            viewModelStore
        }
        )
        //初始化
        viewModel.apply {
            // These fallbacks apply only when arguments is null; from a bundle that lacks a key,
            // getLong and getInt return 0, so a missing ratio yields 0, not 1.
            val linkId = arguments?.getLong("link_Id") ?: System.currentTimeMillis()
            val linkAddress = arguments?.getString("device_address") ?: ""
            val linkDevice = arguments?.getString("device_name") ?: ""
            val targetRatio = arguments?.getInt("tag_ratio") ?: 1
            val cameraType = arguments?.getInt("tag_camera_type") ?: 1
            val cameraPort = arguments?.getInt("tag_stream_port") ?: 0
            Logger.d("AssistPreviewShareFragment", "initData linkId: $linkId" + ",inkAddress :" + linkAddress
                    + ",targetRatio: $targetRatio,port:$cameraPort")
            //初始化数据
            viewModel.initAssist(linkId, 2, linkDevice, linkAddress, targetRatio, cameraType, cameraPort)

            // Any emission, including null, exits; only the value 1 shows the exit toast first.
            connectedDeviceLive.observe(this@AssistPreviewClientFragment, Observer {
                it?.run {
                    if (this == 1) {
                        ToastHelper.show(R.string.assist_camera_exit)
                    }
                }
                //退出
                activity?.run {
                    // last() throws if ActivityStack.activities is empty when this runs.
                    val lastActivity = ActivityStack.activities.last()
                    // The last stack entry is finished only when it is an AssistDetailActivity,
                    // and this happens before the host activity finishes.
                    if (lastActivity is AssistDetailActivity) {
                        lastActivity.finish()
                    }
                    finish()
                }
            })
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
