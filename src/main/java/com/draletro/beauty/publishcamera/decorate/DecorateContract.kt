package com.draletro.beauty.publishcamera.decorate

import android.os.Bundle

/**
 * 美妆界面Contract
 */
interface DecorateContract {

    // 获取照片地址
    fun getPictureUrl(): String?

    // 关闭界面
    fun finish()

    // 设置结果
    fun setResult(result: Int, data: Bundle?)

    // 结果设置后调用
    fun notifyResultSent()
}
