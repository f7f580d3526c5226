package com.lorsavia.lite.creator.manager

import android.app.Application
import com.bytedance.effect.data.EffectInfo2
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatorEffectManagerTest {

    private fun exportedPackage(name: String, id: Long, state: Int, file: File) =
        StyleEditPackageInfo(stylePackageName = name, stylePackageState = state, styleDisplayName = name,
            localResourceId = id, styleExportUrl = file.absolutePath).apply {
            markAllDirty()
            setSettings("{\"settings\":{\"stickerSliders\":[\"filter\"]}}")
        }

    @Test
    fun exportedPackagesBecomeCreatorEffectsWithTheirSettingsAndSources() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val db = FuCore.getCore().stylePackageEditStorage as StylePackageDb
        val dir = File(app.filesDir, "style").apply { mkdirs() }
        val draftFile = File(dir, "style_package_dir_a").apply { writeText("zip") }
        val published = File(dir, "style_package_dir_b").apply { writeText("zip") }
        db.savePackage(exportedPackage("a", 11L, 1, draftFile))
        db.savePackage(exportedPackage("b", 12L, 3, published))
        db.savePackage(exportedPackage("c", 13L, 0, File(dir, "style_package_dir_c")))
        val applied = mutableListOf<Pair<String, String>>()
        CreatorEffectManager.setApplyEffectListener { effect, settings -> applied.add(effect.effectId to settings) }

        CreatorEffectManager.notifyExported()

        assertEquals(setOf("11", "12"), CreatorEffectManager.getCreatorEffectIds().toSet())
        assertEquals(setOf("11", "12"), applied.map { it.first }.toSet())
        assertTrue(applied.all { it.second.contains("stickerSliders") })
        assertEquals("ugc_local", CreatorEffectManager.getCreateSource(11L))
        assertEquals("ugc_publish", CreatorEffectManager.getCreateSource(12L))
        assertEquals("platform", CreatorEffectManager.getCreateSource(13L))
        val effect = CreatorEffectManager.unsafeGetCustomEffects().first { it.effectId == "11" }
        assertTrue(CreatorEffectManager.isCreatorEffect(effect))
        assertFalse(CreatorEffectManager.isInvalidEffect(effect))
        assertEquals("a", CreatorEffectManager.getEntityMap()[draftFile.absolutePath]?.stylePackageName)

        draftFile.delete()
        assertTrue(CreatorEffectManager.isInvalidEffect(effect))
        assertFalse(CreatorEffectManager.isInvalidEffect(EffectInfo2("99", "platform look")))
    }
}
