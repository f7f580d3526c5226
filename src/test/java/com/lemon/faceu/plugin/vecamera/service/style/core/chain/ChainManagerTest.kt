package com.lemon.faceu.plugin.vecamera.service.style.core.chain

import android.app.Application
import android.os.Looper
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChainManagerTest {

    private val ran = mutableListOf<String>()
    private val results = mutableListOf<String>()

    /** A node in the form the creator page writes: it overrides execute. */
    private inner class ExecuteNode(override val tag: String) : ChainNode() {
        override fun execute(nodeInfo: RenderNodeInfo?): Int {
            ran.add(tag)
            return ChainStatus.success()
        }
    }

    /** An asynchronous node: the chain waits for its callback. */
    private inner class AwaitNode(override val tag: String, private val fail: Boolean) : ChainNode() {
        override fun isFinished() = true

        override fun process(context: RenderNodeInfo?): Int {
            ran.add(tag)
            if (fail) callback?.onNodeFailed(ChainStatus.failure()) else callback?.onNodeSuccess()
            return ChainStatus.success()
        }
    }

    private val listener = object : ChainCallback {
        override fun onSuccess() {
            results.add("success")
        }

        override fun onFailed() {
            results.add("failed")
        }
    }

    @Test
    fun nodesRunInOrderAcrossAnAsyncNodeAndTheListenerHearsSuccessOnce() {
        ChainManager().addNode(ExecuteNode("a")).addNode(AwaitNode("b", fail = false)).addNode(ExecuteNode("c"))
            .setListener(listener).start()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a", "b", "c"), ran)
        assertEquals(listOf("success"), results)
    }

    @Test
    fun aFailingAsyncNodeStopsTheChainAndReportsFailure() {
        ChainManager().addNode(AwaitNode("a", fail = true)).addNode(ExecuteNode("b"))
            .setListener(listener).start()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a"), ran)
        assertEquals(listOf("failed"), results)
    }

    @Test
    fun anEmptyChainStartsAndRunsNothing() {
        ChainManager().setListener(listener).start()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), ran)
    }
}
