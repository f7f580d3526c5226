package com.bytedance.effect.adjust

import android.app.Application
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.panel.PanelUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataManagerTest {

    private fun effect(id: String, md5: String, detailType: Int) =
        EffectInfo2(id, detailType, "name$id", "remark$id", "icon$id", "preview$id", "zip$id", "filter", 3,
            "/unzip/$id", 0, "{}", "tip", 2).apply { this.md5 = md5; blendList = if (id == "1") "3" else "" }

    @Test
    fun storedCategoriesAndEffectsComeBackAsPanelsOfTheirTypes() {
        val context = RuntimeEnvironment.getApplication()
        val dao = EffectDbManager().apply { init(context) }
        dao.insertCategories(listOf(EffectCategory().apply {
            categoryId = "c1"; displayName = "Portrait"; panel = "filter"; detailType = 5
            tags = listOf("1", "2"); defaultEffectId = "2"
        }, EffectCategory().apply { categoryId = "c2"; panel = "makeup"; detailType = 7; tags = listOf("9") }))
        dao.insertEffects(listOf(effect("1", "m1", 5), effect("2", "m2", 5), effect("3", "m3", 5), effect("9", "m9", 7)))

        val local = LocalDataManager().apply { init(context) }
        val panels = local.queryPanelData(setOf("5")).panels

        assertEquals(setOf("filter"), panels.keys)
        val category = panels["filter"]!!.categoryList.single()
        assertEquals("Portrait", category.displayName)
        assertEquals("2", category.defaultEffectId)
        // The category's effects are those its item ids name, in order, with their blend children.
        assertEquals(listOf("1", "2"), category.totalEffects.map { it.effectId })
        val first = category.totalEffects[0]
        assertEquals(listOf("3"), first.children.map { it.effectId })
        assertEquals("c1", first.categoryId)
        assertEquals("/unzip/1", first.unzipPath)
        assertEquals("m1", first.md5)
        assertEquals(listOf("9"), dao.fetchCategory("c2")!!.childIds)
        assertNull(dao.fetchCategory("missing"))

        // Resetting a download clears the status and the unzipped path of those effects only.
        dao.resetDownloadStatus(listOf("2"))
        val byId = local.queryEffectsById(listOf("1", "2")).associateBy { it.effectId }
        assertEquals(3, byId["1"]!!.downloadStatus)
        assertEquals(0, byId["2"]!!.downloadStatus)
        assertEquals("", byId["2"]!!.unzipPath)
    }

    @Test
    fun aBlendChildThatIsNotStoredIsLeftOutOfThePanel() {
        val context = RuntimeEnvironment.getApplication()
        val dao = EffectDbManager().apply { init(context) }
        dao.insertCategories(listOf(EffectCategory().apply {
            categoryId = "c1"; displayName = "Portrait"; panel = "filter"; detailType = 5; tags = listOf("1", "2")
        }))
        dao.insertEffects(listOf(effect("1", "m1", 5).apply { blendList = "3,8" }, effect("2", "m2", 5), effect("3", "m3", 5)))

        val category = LocalDataManager().apply { init(context) }.queryPanelData(setOf("5")).panels["filter"]!!.categoryList.single()

        assertEquals(listOf("1", "2"), category.totalEffects.map { it.effectId })
        assertEquals(listOf("3"), category.totalEffects[0].children.map { it.effectId })
    }

    @Test
    fun aCategoryRenamedOnTheServerIsStoredAgainAndAnUnchangedPanelIsNoUpdate() {
        val context = RuntimeEnvironment.getApplication()
        val dao = EffectDbManager().apply { init(context) }
        fun category(name: String) = EffectCategory().apply {
            categoryId = "c1"; displayName = name; panel = "filter"; detailType = 5; tags = listOf("1")
        }
        dao.insertCategories(listOf(category("Portrait")))
        val local = LocalDataManager().apply { init(context) }
        val stored = EffectPanel("filter").apply { categoryList.add(category("Portrait")) }
        val remote = EffectPanel("filter").apply { categoryList.add(category("Portraits")) }

        assertTrue(PanelUpdater.compareAndUpdate(stored, remote, local))
        // The write runs on the store's own thread.
        val deadline = System.currentTimeMillis() + 5000
        while (dao.fetchCategory("c1")!!.displayName != "Portraits" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals("Portraits", dao.fetchCategory("c1")!!.displayName)
        assertFalse(PanelUpdater.compareAndUpdate(remote, EffectPanel("filter").apply { categoryList.add(category("Portraits")) }, local))
    }
}
