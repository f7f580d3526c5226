/*
 * Hooks two shutter lifecycle points so they broadcast panel messages through the shared
 * PanelHostViewModel instance: a tap sends "start_record" and a resume sends "volume_action_down",
 * both to PANEL_TYPE_ALL. Each override runs the base ShutterController logic first.
 */
package com.draletro.beauty.mc.preview.shutter.module.creator

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.draletro.beauty.guidance.GuideTaskQueue
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterController
import javax.inject.Inject

class ShutterComponent @Inject constructor(
) : ShutterController() {
    override fun onShutterTapped() {
        MethodCollector.i(87422)
        super.onShutterTapped()
        PanelHostViewModel.Companion.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "start_record"), true)
        MethodCollector.o(87422)
    }

    override fun resume() {
        MethodCollector.i(87423)
        super.resume()
        // Resume also drops every shown guide and every queued guide task before the panels get
        // the message.
        GuidanceManager.clearAllGuides()
        GuideTaskQueue.clearTasks()
        PanelHostViewModel.Companion.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "volume_action_down"), true)
        MethodCollector.o(87423)
    }

}
