package com.draletro.beauty.mc.preview.panel.module.style

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.bytedance.corecamera.VESdkManager
import com.bytedance.effect.adjust.EffectDbManager
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lemon.dataprovider.style.favorite2.FavoriteStyleDbHelper
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.TERecorder
import com.ss.android.vesdk.VERecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * From the start: the filter and looks panels show the lists an earlier run of the app
 * stored in its effect database (no effect server gives this device a list before it has a device
 * id); a picked filter and a picked look go onto the preview (the effect engine stand-in's
 * composer nodes), a second filter takes the first one's place there, the back key closes the
 * panel, and the pick stays picked when the panel opens again after the app starts anew (the
 * filter is put on the preview again at the start), and a
 * look long-pressed into the favourites stays there, kept in the favourites database (one stored
 * without its archive's address is not taken). A label of the stored list naming an effect
 * the database lacks shows only the effects it has.
 */
@RunWith(StartRunner::class)
class LooksFilterStartTest {

    private val app get() = StartFlow.application()

    private fun effectDir(id: String) = File(app.filesDir, "effects/$id")

    /** The lists as the app's effect database holds them after an earlier run fetched and unpacked them. */
    private fun storeEarlierRunsLists() {
        val db = EffectDbManager().apply { init(app) }
        fun filter(id: String, name: String) = PanelFlow.storedEffect(id, name, "filter2", 5)
        fun look(id: String, name: String, archive: String = "archives/$id.zip") = PanelFlow.storedEffect(id, name, "default", 15, archive)
        PanelFlow.storeLabel(db, "5001", "Portrait", "filter2", 5, 0, listOf(filter("50011", "Fresh"), filter("50012", "Warm")))
        PanelFlow.storeLabel(db, "5002", "Scenery", "filter2", 5, 1, listOf(filter("50021", "Forest")))
        // Pop was stored without its archive's address, which a favourite needs.
        PanelFlow.storeLabel(db, "1501", "Trendy", "default", 15, 0, listOf(look("15011", "Pop", archive = ""), look("15012", "Film")))
        // 15099 was never stored: the label shows what the database has.
        PanelFlow.storeLabel(db, "1502", "Classic", "default", 15, 1, listOf(look("15021", "Retro")), tags = listOf("15021", "15099"))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) PanelFlow.settle()
        assertTrue("waited for $what", done())
    }

    /** The composer nodes the preview's effect engine has on. */
    private fun engineNodes(): String {
        val recorder = VESdkManager::class.java.getDeclaredField("veRecorder").apply { isAccessible = true }.get(VESdkManager)
        val engine = VERecorder::class.java.getDeclaredField("mRecorder").apply { isAccessible = true }.get(recorder)
        return (engine as TERecorder).composerNodePaths
    }

    private fun onPreview(id: String) = engineNodes().split(";").any { it.substringBefore(":") == effectDir(id).path }

    private fun items(panel: BasePanelFragment<*>): List<View> = PanelFlow.views(panel.requireView())
        .filter { it.id == R.id.rl_filter_item_content && it.isShown }.toList()

    private fun names(panel: BasePanelFragment<*>) = items(panel).map { it.findViewById<TextView>(R.id.tv_display_name).text.toString() }

    private fun item(panel: BasePanelFragment<*>, name: String) =
        items(panel).first { it.findViewById<TextView>(R.id.tv_display_name).text == name }

    private fun labels(panel: BasePanelFragment<*>, tabsId: Int): List<String> {
        val tabs = panel.requireView().findViewById<TabLayout>(tabsId)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The back key, as the system hands it to the page, closes the open panel and leaves the page open. */
    private fun closePanel(activity: Activity, panel: BasePanelFragment<*>) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the panel closed by the back key") { items(panel).isEmpty() }
        assertFalse(activity.isFinishing)
    }

    private fun startAgain(activity: Activity): Activity {
        activity.finish()
        PanelFlow.settle()
        return StartFlow.launch {}.also { PanelFlow.settle() }
    }

    @Test
    fun aPickedFilterAndLookGoOnThePreviewAndStayPickedWithTheFavourites() {
        storeEarlierRunsLists()
        val activity = StartFlow.launch {}
        PanelFlow.settle()

        val filters = PanelFlow.open(activity, R.id.btn_filter, PureFilterFragment::class.java)
        waitFor("the stored filters") { names(filters) == listOf("Fresh", "Warm", "Forest") }
        assertEquals(listOf("Portrait", "Scenery"), labels(filters, R.id.tl_pure_filter_label))
        item(filters, "Warm").performClick()
        waitFor("the picked filter on the preview") { onPreview("50012") }
        assertEquals(50012L, filters.getViewModel().getSelectedId())
        // A second pick takes the first one's place on the preview.
        item(filters, "Forest").performClick()
        waitFor("the second filter on the preview") { onPreview("50021") && !onPreview("50012") }
        assertEquals(50021L, filters.getViewModel().getSelectedId())

        // The app starts anew: the filter is on the preview again and picked on its panel.
        val second = startAgain(activity)
        waitFor("the kept filter on the preview") { onPreview("50021") }
        val filtersAgain = PanelFlow.open(second, R.id.btn_filter, PureFilterFragment::class.java)
        waitFor("the kept filter picked on the panel") { filtersAgain.getViewModel().getSelectedId() == 50021L }
        closePanel(second, filtersAgain)

        val looks = PanelFlow.open(second, R.id.btn_style, StyleFragment::class.java)
        waitFor("the stored looks") { names(looks) == listOf("Pop", "Film", "Retro") }
        assertTrue(labels(looks, R.id.tl_style_label).containsAll(listOf("Trendy", "Classic")))
        item(looks, "Film").performClick()
        waitFor("the picked look on the preview") { onPreview("15012") }
        item(looks, "Film").performLongClick()
        item(looks, "Pop").performLongClick()
        PanelFlow.settle()
        assertTrue(LocalStyleStore.isFavorite(15012L))
        assertFalse(LocalStyleStore.isFavorite(15011L))

        // Started anew, the look is picked when its panel opens and is still a favourite.
        val third = startAgain(second)
        val looksAgain = PanelFlow.open(third, R.id.btn_style, StyleFragment::class.java)
        waitFor("the kept look picked on the panel") { looksAgain.getViewModel().getSelectedId() == 15012L }
        assertTrue(LocalStyleStore.isFavorite(15012L))
        // Kept where a new process reads its favourites from: the favourites database.
        waitFor("the favourite stored") { storedFavourites() == setOf(15012L) }
    }

    private fun storedFavourites(): Set<Long> = SQLiteDatabase.openDatabase(
        app.getDatabasePath(FavoriteStyleDbHelper.DB_NAME).path, null, SQLiteDatabase.OPEN_READONLY
    ).use { db ->
        db.rawQuery("SELECT ${FavoriteStyleDbHelper.COLUMN_RESOURCE_ID} FROM ${FavoriteStyleDbHelper.TABLE_NAME}", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet()
        }
    }
}
