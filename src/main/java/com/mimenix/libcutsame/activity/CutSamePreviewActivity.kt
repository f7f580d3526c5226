package com.mimenix.libcutsame.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mimenix.gallery.media.MediaItem
import com.mimenix.infrastructure.base.BaseActivity
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.view.SelectMaterialView
import com.mimenix.libguide.impl.GuidePopup
import com.mimenix.libvideoedit.data.CutSameData
import java.util.ArrayList

/**
 * The template made with the user's media: its parts in play order (main track first) in the
 * strip below, the media parts or the text parts. A tap selects a part, a second tap on a media
 * part opens its menu, whose "replace" picks another picture or clip for it
 * ([CutSameReplaceMediaActivity]); a second tap on a text part opens its text to edit. A first
 * visit shows the "take_media" guide over the first part until a part is tapped.
 */
class CutSamePreviewActivity : BaseActivity() {

    override val layoutId = R.layout.activity_cut_same_preview

    private lateinit var presenter: CutSamePreviewPresenter
    private lateinit var selectMaterialView: SelectMaterialView
    private var guide: GuidePopup? = null

    private val mediaList = ArrayList<CutSameData>()
    private var templateUrl = ""
    private var composeId = ""

    override fun handleIntent(intent: Intent?) {
        templateUrl = intent?.getStringExtra(KEY_TEMPLATE_URL) ?: ""
        composeId = intent?.getStringExtra(KEY_COMPOSE_ID) ?: ""
        @Suppress("UNCHECKED_CAST")
        (intent?.getSerializableExtra(KEY_CUT_SAME_LIST) as? ArrayList<CutSameData>)?.let {
            mediaList.addAll(it.sortedWith(SubVideoComparator.then(StartFrameComparator)))
        }
    }

    override fun initContainer(container: ViewGroup) {
        presenter = CutSamePreviewPresenter(this)
        selectMaterialView = findViewById(R.id.smSelectMaterial)
        findViewById<View>(R.id.cut_same_preview_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.cut_same_preview_media_tab).setOnClickListener { selectMaterialView.setMaterials(mediaList, false) }
        findViewById<View>(R.id.cut_same_preview_text_tab).setOnClickListener { selectMaterialView.setMaterials(mediaList, true) }
        selectMaterialView.setOnItemClickListener {
            guide?.let { DismissGuideSuspend(it, this, true).invokeSuspend() }
        }
        selectMaterialView.setOnMenuItemClickListener { id, data ->
            if (id == R.id.changeMaterial) replaceMedia(data)
        }
        selectMaterialView.setOnItemMaskClickListener { editText(it) }
        selectMaterialView.setMaterials(mediaList, false)
        if (presenter.canShowGuide()) {
            selectMaterialView.post(GuideShowRunnable(0, this))
        }
    }

    private fun replaceMedia(data: CutSameData) {
        val index = mediaList.indexOfFirst { it.id == data.id }
        startActivityForResult(Intent(this, CutSameReplaceMediaActivity::class.java)
                .putExtra(KEY_CUT_SAME_LIST, ArrayList(mediaList))
                .putExtra("replace_index", index)
                .putExtra("is_replacing_reversed", false), REQUEST_REPLACE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_REPLACE || resultCode != Activity.RESULT_OK || data == null) return
        val id = data.getStringExtra("replace_data_id") ?: return
        val media = data.getSerializableExtra("replace_media") as? MediaItem ?: return
        val index = mediaList.indexOfFirst { it.id == id }
        if (index < 0) return
        val replaced = mediaList[index].copy(path = media.path, mediaType = media.type, seted = true,
                start = 0, totalDuration = media.duration, width = media.width, height = media.height)
        mediaList[index] = replaced
        selectMaterialView.replaceMaterial(replaced)
    }

    private fun editText(data: CutSameData) {
        val input = EditText(this).apply { setText(data.text) }
        AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.cut_same_edit_text_ok) { _, _ ->
                    SubmitTextEditFunction(this).invoke(data.copy(text = input.text.toString()))
                }
                .setNegativeButton(R.string.cutsame_common_cancel, null)
                .show()
    }

    private fun submitTextEdit(data: CutSameData) {
        val index = mediaList.indexOfFirst { it.id == data.id }
        if (index < 0) return
        mediaList[index] = data
        selectMaterialView.replaceMaterial(data)
    }

    override fun onDestroy() {
        guide?.dismiss()
        guide = null
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_REPLACE = 1001
        private const val KEY_TEMPLATE_URL = "template_url"
        private const val KEY_CUT_SAME_LIST = "cut_same_list"
        private const val KEY_COMPOSE_ID = "compose_id"

        /** Opens the preview of the template at [templateUrl] made with [mediaList]. */
        fun start(activity: Activity, templateUrl: String, mediaList: List<CutSameData>, composeId: String) {
            activity.startActivity(Intent(activity, CutSamePreviewActivity::class.java)
                    .putExtra(KEY_TEMPLATE_URL, templateUrl)
                    .putExtra(KEY_CUT_SAME_LIST, ArrayList(mediaList))
                    .putExtra(KEY_COMPOSE_ID, composeId))
        }

        fun getPresenter(activity: CutSamePreviewActivity) = activity.presenter

        fun getGuide(activity: CutSamePreviewActivity) = activity.guide

        fun setGuide(activity: CutSamePreviewActivity, guide: GuidePopup?) {
            activity.guide = guide
        }

        fun submitTextEdit(activity: CutSamePreviewActivity, data: CutSameData) {
            activity.submitTextEdit(data)
        }
    }
}
