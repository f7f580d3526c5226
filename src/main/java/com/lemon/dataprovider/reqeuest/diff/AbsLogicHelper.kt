/*
 * Defines a two-step contract for request helpers: jobPrepare returns true only when the core has
 * a non-empty device id and the device has a network connection, and jobDoing is left to each
 * implementer.
 */
package com.lemon.dataprovider.reqeuest.diff

import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.lm.components.utils.NetworkUtils

interface AbsLogicHelper{
    fun jobDoing()

    fun jobPrepare():Boolean {
        if (FuCore.getCore().deviceId.isNullOrEmpty()) {
            Logger.d(TAG, "jobPrepare -> deviceId is empty!")
            return false
        }

        if (!NetworkUtils.hasConnection(FuCore.getCore().context)) {
            Logger.i(TAG, "jobPrepare -> network doesn't connected!")
            // When offline and the provider is not enabled, the failure is also reported to the
            // status manager; when offline the method returns false either way.
            if(!DataProvider.getInstance().isEnabled) {
                ResourceStatusManager.getInstance().handleRequestFailure()
            }
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "AbsLogicHelper"
    }
}
