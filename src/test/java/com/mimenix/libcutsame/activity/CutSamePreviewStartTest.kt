package com.mimenix.libcutsame.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartFlow.waitFor
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.gallery.ui.PictureStore
import com.mimenix.libcutsame.view.SelectMaterialView
import com.mimenix.libvideoedit.data.CutSameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A template made with the user's media opens in its preview (as the compose hands it
 * on): its media parts in play order, the guide over the first. A part's "replace" opens the
 * picker of the device's pictures: a picture whose file is gone is refused, a present one is
 * prepared (written upright into the app's cut-same folder) and put into the part. A text part's
 * text is edited.
 */
@RunWith(StartRunner::class)
class CutSamePreviewStartTest {

    private fun parts(strip: SelectMaterialView) = (strip.adapter as SelectMaterialView.SelectMaterialAdapter).materialList

    /** Taps the part at [position] of the laid-out strip. */
    private fun tapPart(strip: SelectMaterialView, position: Int) {
        StartFlow.laidOut(strip)
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartFlow.idle()
    }

    @Test
    fun templatePartsTakeTheUsersMedia() {
        val start = StartFlow.launch {}
        val dir = File(start.filesDir, "DCIM").apply { mkdirs() }
        val beach = PictureStore.picture(dir, "beach.png", 0xff3399ff.toInt())
        val forest = PictureStore.picture(dir, "forest.png", 0xff33aa44.toInt())
        val gone = File(dir, "deleted.jpg")
        PictureStore.holds(beach, gone, forest)

        // The composed template: the part that plays first comes second, and a text part.
        CutSamePreviewActivity.start(start, "https://template.example/summer_trip.zip", listOf(
            CutSameData("late", 2000, beach.path, seted = true, videoStartFrame = 3000),
            CutSameData("early", 3000, beach.path, seted = true, videoStartFrame = 0),
            CutSameData("title", 1500, text = "Summer", mediaType = 2, videoStartFrame = 500)
        ), "7001")
        val preview = Robolectric.buildActivity(CutSamePreviewActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val strip = preview.findViewById<SelectMaterialView>(R.id.smSelectMaterial)
        StartFlow.laidOut(strip)
        assertEquals(listOf("early", "late"), parts(strip).map { it.id })
        waitFor("the guide over the first part") { CutSamePreviewActivity.getGuide(preview) != null }

        // The second part: a tap selects it (and closes the guide for good), a second opens its menu.
        tapPart(strip, 1)
        assertEquals(null, CutSamePreviewActivity.getGuide(preview))
        assertFalse(CutSamePreviewActivity.getPresenter(preview).canShowGuide())
        tapPart(strip, 1)
        val menu = shadowOf(preview.application).latestPopupWindow
        menu.contentView.findViewById<View>(R.id.changeMaterial).performClick()
        val forReplace = shadowOf(preview).nextStartedActivityForResult
        assertEquals(CutSameReplaceMediaActivity::class.java.name, forReplace.intent.component!!.className)
        assertEquals(2, forReplace.intent.getIntExtra("replace_index", -1))

        val picker = Robolectric.buildActivity(CutSameReplaceMediaActivity::class.java, forReplace.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.gallery_media_list)
        waitFor("the pictures") { list.adapter?.itemCount == 3 }
        StartFlow.laidOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartFlow.idle()
        assertEquals(picker.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the picture prepared") { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(preview).receiveResult(forReplace.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        val replaced = parts(strip).first { it.id == "late" }
        assertTrue(replaced.seted)
        assertEquals(File(preview.filesDir, "cutsame/replace/late_forest.jpg").path, replaced.path)
        val prepared = BitmapFactory.decodeFile(replaced.path)
        assertEquals(40, prepared.width)
        assertEquals(30, prepared.height)
        assertEquals(beach.path, parts(strip).first { it.id == "early" }.path)

        // The text part: select it, a second tap opens its text.
        preview.findViewById<View>(R.id.cut_same_preview_text_tab).performClick()
        StartFlow.idle()
        assertEquals(listOf("title"), parts(strip).map { it.id })
        tapPart(strip, 0)
        val last = ShadowDialog.getLatestDialog()
        tapPart(strip, 0)
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(editor !== last && editor.isShowing)
        StartFlow.views(editor.window!!.decorView).filterIsInstance<EditText>().first().setText("Summer trip")
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartFlow.idle()
        assertEquals("Summer trip", parts(strip).single().text)
    }
}
