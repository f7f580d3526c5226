/*
 * Changes a layer's blend mode and records it: if the style manager is not released, it sets the
 * mode on the layer's feature and on that feature's parent, flushes, writes the mode into the
 * layer's report info as JSON and saves the draft through the session's child window.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.data.getReportInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.BaseExecutor

class UpdateMixTypeExecutor(executorArgs: UpdateMixTypeArgs) :
        BaseExecutor<UpdateMixTypeArgs>(executorArgs) {

    override fun handle(args: UpdateMixTypeArgs) {
        changeFeatureMixType(args)
    }

    fun changeFeatureMixType(executorArgs: UpdateMixTypeArgs) {
        val context = executorArgs.creatorContext.styleManager()
        LogFacade.debug(TAG, "changeFeatureMixType")

        if (context.isReleased()) {
            LogFacade.error(TAG, "StyleManager already release !!!")
            return
        }

        val feature = executorArgs.layer.feature
        if (feature != null) {
            feature.setBlendMode(executorArgs.mixType)
            feature.parent?.setBlendMode(executorArgs.mixType)
            context.flushData()
        }
        // Report info is updated even when the layer has no feature, but not when the manager is
        // released, since that path has already returned.
        val reportInfo = executorArgs.layer.getReportInfo()
        reportInfo.setMixType(executorArgs.mixType)
        executorArgs.layer.reportInfo = reportInfo.toJsonString()

        // The draft is saved because the layer's blend mode and report info have changed.
        executorArgs.creatorContext.currentSession().getChildWindow()?.saveDraft()
    }

    companion object {
        const val TAG = "UpdateMixTypeExecutor"
    }
}
