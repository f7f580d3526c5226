/*
 * Shows a gallery in which picking one item replaces the template slot at a given index with that
 * media, then returns the result to the caller. The intent supplies the slot list and the index.
 * createConfig uses them to mark slot paths as imported and to filter out videos that are too
 * short. Each pick goes through the selector to replaceMedia, which shows a progress dialog and
 * passes the work to CutSameMediaReplacer. On success the activity sets an OK result and finishes;
 * on failure it stays open and shows a toast.
 */
package com.mimenix.libcutsame.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.Toast
import com.bytedance.router.annotation.RouteUri
import com.alvalix.ve.data.MediaReplaceInfo
import com.lemon.faceu.common.utils.ExceptionLogger
import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.SelectableItem
import com.mimenix.gallery.media.MediaItem as MediaData
import com.mimenix.gallery.ui.GalleryConfig
import com.mimenix.gallery.ui.StandardNoSelectGalleryActivity
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.utils.CutSameMediaReplacer
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libcutsame.widget.dialog.LvProgressDialog
import com.mimenix.libvideoedit.data.CutSameData
import java.io.Serializable
import java.util.ArrayList

/**
 * 剪同款替换素材的activity
 */
@RouteUri
class CutSameReplaceMediaActivity : StandardNoSelectGalleryActivity() {
    /**
     * Template slots from the "cut_same_list" extra; createConfig reads it, so it sees slots only
     * if handleIntent has already filled it.
     */
    private val cutSameList = mutableListOf<CutSameData>()
    /**
     * Index of the slot to replace; -1 when absent, and then the filter lets every item through
     * and replaceMedia does nothing.
     */
    private var replaceIndex = -1
    /**
     * Dialog for the current replacement; showProgressDialog replaces it on each call.
     */
    private var progressDialog: LvProgressDialog? = null

    override fun initView(contentView: ViewGroup) {
        setupContentView(contentView)
        super.initView(contentView)
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        @Suppress("UNCHECKED_CAST")
        (intent?.getSerializableExtra("cut_same_list") as? ArrayList<CutSameData>)?.let {
            cutSameList.addAll(it)
        }
        // A null intent and a missing extra both give -1.
        replaceIndex = intent?.getIntExtra("replace_index", -1) ?: -1
    }

    override fun createConfig(builder: GalleryConfig.GalleryConfigBuilder): GalleryConfig {
        // Selection state is hidden and the selector keeps no selection: it reports zero selected
        // items, index -1 and null, so a tap only triggers replaceMedia.
        builder.setShowSelectState(false)
        builder.setSelector(object : GalleryListener<SelectableItem> {
            private val mode = GalleryListener.SelectionMode.RADIO

            override fun select(mediaData: SelectableItem) {
                // Assumes every item passed here is a MediaData; any other SelectableItem throws
                // ClassCastException.
                replaceMedia(mediaData as MediaData)
            }

            override fun unselect(mediaData: SelectableItem) {
            }

            override fun clear() {
            }

            override fun getSelectedCount(): Int {
                return 0
            }

            override fun indexOf(mediaData: SelectableItem): Int {
                return -1
            }

            override fun getSelectMode(): GalleryListener.SelectionMode {
                return (mode)
            }

            override fun getSelected(index: Int): SelectableItem? {
                return null
            }
        })
        val galleryConfig = builder.build()
        galleryConfig.setUnselectableTip(getString(R.string.segment_too_short_to_add_transition))
        galleryConfig.setCloseAction { this@CutSameReplaceMediaActivity.onBackPressed() }
        // Adds the path of every slot to the gallery's imported set.
        val selected = galleryConfig.getImportedPaths()
        selected.addAll(cutSameList.map { it.path })
        // With a valid index, items whose type is not 0 and that are shorter than the slot are
        // rejected: a slot of 3000 rejects media of 2000 but keeps media of 3000. An invalid index
        // or type 0 lets the item pass.
        galleryConfig.setMediaFilter { media ->
            if (cutSameList.size > replaceIndex && replaceIndex >= 0 && media.type != 0 && cutSameList[replaceIndex].duration > media.duration) {
                false
            } else {
                true
            }
        }
        galleryConfig.setReportAction(ReportActionFunction)
        galleryConfig.setRequestScene("cutcame_replace")
        return galleryConfig
    }

    private fun replaceMedia(media: MediaData) {
        // Same bounds check as the filter; an out-of-range index drops the pick before any dialog
        // is shown.
        if (cutSameList.size <= replaceIndex || replaceIndex < 0) {
            return
        }
        showProgressDialog()
        val cutSameData = cutSameList[replaceIndex]
        // Both path arguments get the picked path; the slot id links the result back to the slot.
        val replaceInfo = MediaReplaceInfo(cutSameData.id, media.path, media.path, media.type)
        // The "is_replacing_reversed" flag (default false) is passed as a one-item list; only a
        // null intent gives an empty list.
        CutSameMediaReplacer.replace(this, this@CutSameReplaceMediaActivity.getIntent()?.let { listOf(it.getBooleanExtra("is_replacing_reversed", false)) }
                ?: emptyList(), listOf(replaceInfo), object : CutSameMediaReplacer.MediaReplaceCallback {
            override fun onProgress(progress: Int) {
                // Updates are posted to the UI thread and are ignored once the dialog is missing
                // or hidden.
                runOnUiThread {
                    val dialog = progressDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.setProgress(progress)
                    }
                }
            }

            override fun onSucceed(mediaList: List<MediaReplaceInfo>) {
                // An empty result leaves the dialog showing and the activity open.
                if (mediaList.isEmpty()) {
                    return
                }
                this@CutSameReplaceMediaActivity.setResult(Activity.RESULT_OK, Intent().apply {
                    // The picked media's path is overwritten with the replacer's path before the
                    // media is serialized, so the caller receives the output path together with
                    // the first result's id.
                    media.path = mediaList[0].path
                    putExtra("replace_data_id", mediaList[0].id)
                    putExtra("replace_media", media as Serializable)
                })
                runOnUiThread { progressDialog?.dismiss() }
                this@CutSameReplaceMediaActivity.finish()
            }

            // The activity stays open, so the user can pick another item.
            override fun onFailed() {
                runOnUiThread {
                    progressDialog?.dismiss()
                    Toast.makeText(this@CutSameReplaceMediaActivity, getString(R.string.load_fail), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showProgressDialog(): Unit {
        // A dialog that is still showing is cancelled before a new one takes the field.
        progressDialog?.let {
            if (it.isShowing) it.cancel()
        }
        progressDialog = LvProgressDialog(this, false).apply {
            setBottomText(getString(R.string.template_loading))
            setFinishText(getString(R.string.load_success))
            setExtraText(getString(R.string.load_fail))
            setShowProgress(true)
            // Back cannot close the dialog; its close listener goes through CancelReplaceAction,
            // which cancels the replacer and reports.
            setCancelable(false)
            onCloseListener = CancelReplaceAction

            // If show throws, the error is logged and no "show" action is reported, but the dialog
            // is still held in progressDialog.
            try {
                show()
                TemplateInfoStore.reportDialogAction("show")
            } catch (t: Throwable) {
                ExceptionLogger.log(t)
            }
        }
    }

    override fun onBackPressed() {
        // handleBackPressed gets the first chance; the default back handling runs only when it
        // returns false.
        if (!handleBackPressed()) {
            super.onBackPressed()
        }
    }
}
