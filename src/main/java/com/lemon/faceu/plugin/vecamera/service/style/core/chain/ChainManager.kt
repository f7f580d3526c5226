/*
 * Runs ChainNode steps in order against one shared RenderNodeInfo and reports the chain's outcome
 * to a ChainCallback. Callers build the chain with the fluent setters and addNode or addChain,
 * then call start. Synchronous nodes run back to back in one loop. A node whose isFinished returns
 * true counts as asynchronous, so the loop stops there and resumes only when the node's callback
 * posts to the handler. The handler's handleMessage then uses currentIndex to pick the next node.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.chain

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo

/**
 * 持有外部传入的 context 引用，按顺序执行各节点
 */
class ChainManager {
    /**
     * Bound to the constructing thread's looper, or the main looper if that thread has none; every
     * resumption after an asynchronous node runs there.
     */
    val handler: Handler
    private val nodes = arrayListOf<ChainNode>()
    private var currentIndex = 0
    private var context: RenderNodeInfo? = null
    private var listener: ChainCallback? = null

    fun setContext(context: RenderNodeInfo?): ChainManager {
        this.context = context
        return this
    }

    /**
     * Appends the other chain's nodes; its context and listener are not taken over.
     */
    fun addChain(chain: ChainManager): ChainManager {
        MethodCollector.i(78887)
        this.nodes.addAll(chain.nodes)
        MethodCollector.o(78887)
        return this
    }

    fun setListener(listener: ChainCallback): ChainManager {
        MethodCollector.i(78889)
        this.listener = listener
        return this.apply { MethodCollector.o(78889) }
    }

    fun addNode(node: ChainNode): ChainManager {
        MethodCollector.i(78886)
        nodes.add(node)

        return this.apply { MethodCollector.o(78886) }
    }

    private fun processFrom(start: Int) {
        MethodCollector.i(78885)
        val total = nodes.size
        // With A sync, B async and C sync: A runs, B gets a callback and runs, the loop breaks,
        // and C runs only after B posts WHAT_NEXT.
        for (i in start until total) {
            val node = nodes[i]
            val startTime = System.currentTimeMillis()
            if (node.isFinished()) {
                currentIndex = i
                node.callback = object : NodeCallback {
                    override fun onNodeSuccess() {
                        MethodCollector.i(78883)
                        LogFacade.info("StyleChain",
                            "process, node ${node.tag} success, cost: ${System.currentTimeMillis() - startTime}ms"
                        )
                        // 通过 handler 继续处理，不直接递归调用 processFrom
                        handler.sendEmptyMessage(WHAT_NEXT)
                        MethodCollector.o(78883)
                    }

                    override fun onNodeFailed(errorCode: Int) {
                        MethodCollector.i(78884)
                        LogFacade.info("StyleChain",
                            "handlerRequest, node ${node.tag} failed, cost: ${System.currentTimeMillis() - startTime}ms"
                        )
                        // 通过 handler 通知失败
                        handler.sendEmptyMessage(WHAT_FAILED)
                        MethodCollector.o(78884)
                    }
                }
                LogFacade.info("StyleChain", "process, node ${node.tag}, await")
                node.process(context)
                break
            }
            LogFacade.info("StyleChain", "process, node ${node.tag}")
            // The returned status is not read, so only an asynchronous node's onNodeFailed leads
            // to listener.onFailed.
            node.process(context)
            LogFacade.info("StyleChain",
                "process, node ${node.tag} end, cost: ${System.currentTimeMillis() - startTime}ms"
            )
            // Reached only when the last node is synchronous; a last asynchronous node's success
            // comes from handleMessage instead. With no nodes, no listener method is called.
            if (i == nodes.size - 1) {
                listener?.onSuccess()
            }
        }
        MethodCollector.o(78885)
    }

    fun start() {
        MethodCollector.i(78888)
        LogFacade.info("StyleChain", "start, chain: ${hashCode()}, chain: $this")
        processFrom(0)
        MethodCollector.o(78888)
    }

    init {
        MethodCollector.i(78891)
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                MethodCollector.i(78882)
                when (msg.what) {
                    WHAT_NEXT -> {
                        // Reaching nodes.size means the awaited node was the last, so the chain
                        // succeeded.
                        currentIndex++
                        if (currentIndex < nodes.size) {
                            processFrom(currentIndex)
                        } else {
                            listener?.onSuccess()
                        }
                    }
                    WHAT_FAILED -> {
                        // The error code is dropped, and no further node runs.
                        listener?.onFailed()
                    }
                }
                MethodCollector.o(78882)
            }
        }
        MethodCollector.o(78891)
    }

    /**
     * Tags A, B and C give "A->B->C"; one node gives its tag, and no nodes give an empty string.
     */
    override fun toString(): String {
        MethodCollector.i(78890)
        val builder = StringBuilder()
        val total = nodes.size
        nodes.forEachIndexed { index, node ->
            if (index < total -1 ) {
                builder.append(node.tag).append("->")
            }
        }
        return builder.append(nodes.lastOrNull()?.tag ?: "").toString().apply {
            MethodCollector.o(78890)
        }
    }

    companion object {
        const val WHAT_NEXT = 0
        const val WHAT_FAILED = 1
    }
}
