package com.lorsavia.lite.creator.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel

/**
 * 创作页底部的面板宿主：面板是否展开由 PanelHostViewModel 的面板状态决定，宿主随之显示或收起。
 */
class PanelHostFragment : Fragment() {

    private var container: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { container = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PanelHostViewModel.getInstance().getPanelStateData().observe(viewLifecycleOwner) { state ->
            view.visibility = if (state == null || state.isShow()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container = null
    }

    /**
     * 展开的面板先收起（通知所有面板 on_back_pressed），返回 true；没有展开的面板时返回 false，由创作页处理返回。
     */
    fun onBackPressed(): Boolean {
        val viewModel = PanelHostViewModel.getInstance()
        val state = viewModel.getPanelStateData().value
        if (state == null || !state.isShow()) {
            return false
        }
        viewModel.getPanelStateData().value = PanelHostViewModel.PanelState(false, state.getScene(), state.isActive())
        viewModel.sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "on_back_pressed"), null)
        return true
    }
}
