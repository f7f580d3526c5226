/*
 * Forwards requests for style packages and checks on them to FuCore's styleManager. Each forwarded
 * call is bracketed by a MethodCollector.i/.o pair with its own id.
 */
package com.lemon.faceu.common.utils.storage

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo

object CreatorStyleManager {
    /**
     * 申请风格包
     */
    fun requestStylePackage(resultCallBack: (StyleEditPackageInfo?) -> Unit) {
        MethodCollector.i(78154)
        // The callback is handed on unchanged, so styleManager alone decides when it runs, on
        // which thread, and whether it receives null.
        FuCore.getCore().styleManager.requestStylePackage(resultCallBack)
        MethodCollector.o(78154)
    }

    /**
     * 校验风格包
     */
    fun validateStylePackage(styleEditPackageInfo: StyleEditPackageInfo): Boolean {
        MethodCollector.i(78155)
        // The verdict is held in a local so that MethodCollector.o runs before it is returned.
        val result = FuCore.getCore().styleManager.validateStylePackage(styleEditPackageInfo)
        MethodCollector.o(78155)
        return result
    }
}
