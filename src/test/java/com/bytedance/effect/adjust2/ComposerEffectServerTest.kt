package com.bytedance.effect.adjust2

import android.app.Application
import com.bytedance.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposerEffectServerTest {

    private val calls = ArrayList<String>()

    private val composer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ComposerApi::class.java)) { _, m, args ->
        calls.add(m.name + (args ?: emptyArray()).joinToString(",", "(", ")") { when (it) { is Array<*> -> it.joinToString("|"); is FloatArray -> it.joinToString("|"); else -> "$it" } })
        if (m.returnType == Int::class.javaPrimitiveType) 0 else null
    } as ComposerApi

    @Test
    fun slotsLoadReplaceAndShiftDeformValues() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val server = EffectEditorFactory.createEditor(composer)

        server.applyEffectWithTags(4, "a", arrayOf("Internal_Deform_Chin"), floatArrayOf(0.2f), null)
        server.applyEffectWithTags(4, "b", null, null, null)
        // Deform tags of the default slot rest at 0.5, so the written value is shifted by it.
        server.applyWithHalfBonus(4, "Internal_Deform_Chin", 0.2f)
        server.applyEffectWithTags(15, "sticker", arrayOf("t"), floatArrayOf(1f), null)

        assertEquals(listOf(
            "setComposerMode(1,0)", "appendComposerNodes(a:Internal_Deform_Chin:0.2,1)",
            "setComposerMode(1,0)", "applyComposerNodes(a,b)",
            "setFilterValue(b,Internal_Deform_Chin,0.7)",
            "setComposerMode(1,0)", "setFilterValues(sticker,t,1.0)", "setFilterValue(sticker,t,1.0)"
        ), calls)
    }

    @Test
    fun applyingAPathReportsAddedAndClearingItReportsRemoved() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val server = EffectEditorFactory.createEditor(composer)
        val events = ArrayList<String>()
        server.setFilterListener(object : EffectListener {
            override fun onEffectRemoved(effectType: Int) { events.add("removed $effectType") }
            override fun onEffectAdded(effectType: Int) { events.add("added $effectType") }
        })

        server.applyEffect(15, "makeup", null, null, null)
        server.applyEffect(15, "", null, null, null)

        assertEquals(listOf("added 15", "removed 15"), events)
    }
}
