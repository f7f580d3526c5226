package com.mimenix.feedx.main.template

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartFlow.waitFor
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.base.bean.TemplateBean
import com.mimenix.feedx.main.ui.FeedTemplateActivity
import com.mimenix.feedx.server.FeedServer
import com.mimenix.feedx.template.view.TemplatePageItem
import com.mimenix.libcutsame.activity.CutSamePreviewActivity
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libcutsame.view.SelectMaterialView
import com.mimenix.libcutsame.viewmodel.CutSameComposeViewModel
import com.mimenix.libvideoedit.data.CutSameData
import com.ss.android.ugc.cut_android.TemplateSource
import com.ss.android.ugc.cut_ui.ItemCrop
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The template screen opened by its intent with a category and the user's photo shows the
 * feed server's templates of that category (the caller's template first, once) and plays the page's
 * video once its surface is there; "use" with too
 * little storage is refused with its toast, with room it starts the compose (progress shown) and,
 * when the native template source reports its media slots, the template's preview opens with the
 * photo in each slot the user can fill and shows them as its parts.
 */
@RunWith(StartRunner::class)
class FeedTemplateStartTest {

    private val portraitExtra = "{\"align_mode\":\"align_video\",\"fragments\":[" +
        "{\"material_id\":\"frame_a\",\"video_width\":720,\"video_height\":960,\"duration\":4000}," +
        "{\"material_id\":\"frame_b\",\"video_width\":960,\"video_height\":720,\"duration\":5000}]}"

    private fun slot(id: String, mutable: Boolean, width: Int, height: Int, duration: Long) =
        MediaItem(id, 0, mutable, "align_video", false, false, width, height, duration, "", 0, 1f, ItemCrop(0f, 0f, 1f, 1f), "photo")

    @Test
    fun photoGoesIntoTheChosenTemplate() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/template/feedserver/templates.json")!!.toURI()).parent)
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val photo = File(start.cacheDir, "selfie.jpg")
        photo.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val tapped = TemplateBean(id = 6002, title = "Portrait frames", templateUrl = "https://template.example/portrait_frames.zip", extra = portraitExtra)
        val intent = Intent(start, FeedTemplateActivity::class.java)
            .putExtra("template_category", 301L)
            .putExtra("key_first_template", tapped)
            .putExtra("key_template_photo_path", photo.absolutePath)
            .putExtra("key_photo_ratio", "3:4")
            .putExtra("key_looks_id", 12L)
            .putExtra("key_looks_name", "Warm")
        val screen = Robolectric.buildActivity(FeedTemplateActivity::class.java, intent).setup().visible().get()

        // The category's three templates, the tapped one first and only once.
        val pager = screen.findViewById<ViewPager>(R.id.cut_same_template_feed_vg)
        val position = screen.findViewById<TextView>(R.id.cut_same_feed_cur_pos_tv)
        waitFor("the category's templates") { pager.adapter?.count == 3 && position.text.toString() == "01 | 03" }
        waitFor("the first page") { (0 until pager.childCount).any { (pager.getChildAt(it) as TemplatePageItem).tag == 0 } }
        val first = (0 until pager.childCount).map { pager.getChildAt(it) as TemplatePageItem }.first { it.tag == 0 }
        assertEquals("Portrait frames", first.title.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cut_same_net_work_fail_view).visibility)

        // Its video plays on the page's surface once the surface is there, over the cover.
        val video = first.findViewById<TextureView>(R.id.cut_same_feed_video_view)
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 360, 640)
        waitFor("the first template's video") { first.findViewById<View>(R.id.cut_same_feed_cover_iv).visibility == View.GONE }

        // Too little storage: the compose is refused with its toast.
        val apply = screen.findViewById<View>(R.id.cut_same_template_apply_btn)
        apply.performClick()
        StartFlow.idle()
        assertEquals(screen.getString(R.string.no_enough_disk_space), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog() as? ProgressDialog)

        // With room, the compose starts for the template on screen.
        ShadowStatFs.registerStats(screen.filesDir, 100_000, 80_000, 80_000)
        apply.performClick()
        waitFor("the compose's progress") { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == true }
        assertEquals("6002", TemplateInfoStore.getTemplateId())

        // The native template source answers with the template's slots, as the engine would.
        val compose = ViewModelProvider(screen).get(CutSameComposeViewModel::class.java)
        val sourceField = CutSameComposeViewModel::class.java.getDeclaredField("templateSource").apply { isAccessible = true }
        // The task is kept once it listens to its source and has asked it to prepare.
        val taskField = CutSameComposeViewModel::class.java.getDeclaredField("cutSameTask").apply { isAccessible = true }
        waitFor("the template source") { taskField.get(compose) != null }
        val source = sourceField.get(compose) as TemplateSource
        assertEquals("https://template.example/portrait_frames.zip", source.cutSource.value)
        TemplateSource::class.java.getDeclaredMethod("onNativePrepared", ArrayList::class.java, ArrayList::class.java)
            .apply { isAccessible = true }
            .invoke(source, arrayListOf(slot("frame_a", true, 720, 960, 4000), slot("logo", false, 200, 200, 9000), slot("frame_b", true, 960, 720, 5000)), arrayListOf<TextItem>())
        val progress = ShadowDialog.getLatestDialog() as Dialog
        waitFor("the compose to be prepared") { !progress.isShowing }


        // The template's preview opens with each slot the user can fill holding the photo, with
        // the slot's size and duration.
        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(CutSamePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("https://template.example/portrait_frames.zip", preview.getStringExtra("template_url"))
        assertTrue(preview.getStringExtra("compose_id")!!.startsWith("6002"))
        @Suppress("UNCHECKED_CAST")
        val media = preview.getSerializableExtra("cut_same_list") as List<CutSameData>
        assertEquals(listOf("frame_a", "frame_b"), media.map { it.id })
        assertEquals(listOf(photo.absolutePath, photo.absolutePath), media.map { it.path })
        assertEquals(listOf(4000L, 5000L), media.map { it.duration })
        assertEquals(listOf(960, 720), media.map { it.height })
        val shown = Robolectric.buildActivity(CutSamePreviewActivity::class.java, preview).setup().get()
        val strip = shown.findViewById<SelectMaterialView>(R.id.smSelectMaterial)
        waitFor("the preview's parts") {
            (strip.adapter as SelectMaterialView.SelectMaterialAdapter).materialList.map { it.path } == listOf(photo.absolutePath, photo.absolutePath)
        }
    }
}
