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

    /**
     * Runs the node; the default hands on to execute, the form some nodes override instead.
     */
    open fun process(context: RenderNodeInfo?): Int = execute(context)

    open fun execute(nodeInfo: RenderNodeInfo?): Int = ChainStatus.successResult

    abstract val tag: String
}
