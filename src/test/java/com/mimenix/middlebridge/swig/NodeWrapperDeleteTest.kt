package com.mimenix.middlebridge.swig

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Wrappers built from an owned native pointer free that pointer on delete, and only once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NodeWrapperDeleteTest.AiBeatsJni::class, NodeWrapperDeleteTest.GraphJni::class, NodeWrapperDeleteTest.StableJni::class])
class NodeWrapperDeleteTest {

    /** The engine's AiBeats calls: delete_AiBeats notes the pointer it frees. */
    @Implements(AiBeatsModuleJNI::class)
    class AiBeatsJni {
        companion object {
            @JvmStatic
            @Implementation
            fun delete_AiBeats(cPtr: Long) {
                freed += cPtr
            }
        }
    }

    /** The engine's Graph calls: delete_Graph notes the pointer it frees. */
    @Implements(GraphModuleJNI::class)
    class GraphJni {
        companion object {
            @JvmStatic
            @Implementation
            fun delete_Graph(cPtr: Long) {
                freed += cPtr
            }
        }
    }

    /** The engine's Stable calls: delete_Stable notes the pointer it frees. */
    @Implements(StableModuleJNI::class)
    class StableJni {
        companion object {
            @JvmStatic
            @Implementation
            fun delete_Stable(cPtr: Long) {
                freed += cPtr
            }
        }
    }

    @Before
    fun clear() = freed.clear()

    @Test
    fun aiBeatsFreesItsOwnedPointer() {
        val beats = AiBeats(42L, true)
        beats.delete()
        beats.delete()
        assertEquals(listOf(42L), freed)
    }

    @Test
    fun graphFreesItsOwnedPointer() {
        val graph = Graph(43L, true)
        graph.delete()
        graph.delete()
        assertEquals(listOf(43L), freed)
    }

    @Test
    fun stableFreesItsOwnedPointer() {
        val stable = Stable(44L, true)
        stable.delete()
        stable.delete()
        assertEquals(listOf(44L), freed)
    }

    companion object {
        val freed = mutableListOf<Long>()
    }
}
