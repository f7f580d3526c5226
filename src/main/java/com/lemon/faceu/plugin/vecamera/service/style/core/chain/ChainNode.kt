package com.lemon.faceu.plugin.vecamera.service.style.core.chain

import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo

/**
 * finished stays false, so a node runs synchronously unless it overrides isFinished.
 */
abstract class ChainNode {
    private var finished = false
    var callback: NodeCallback? = null

    // 为 true 时节点异步执行，结果通过 callback 通知
    open fun isFinished(): Boolean = finished

    abstract fun process(context: RenderNodeInfo?): Int

    abstract fun getTag(): String
}
