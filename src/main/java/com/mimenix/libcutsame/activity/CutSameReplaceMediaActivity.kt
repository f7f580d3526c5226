package com.mimenix.libcutsame.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.bytedance.router.annotation.RouteUri
import com.alvalix.ve.data.MediaReplaceInfo
import com.lemon.faceu.common.utils.ExceptionLogger
import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.data.MediaData
import com.mimenix.gallery.ui.GalleryConfig
import com.mimenix.gallery.ui.StandardNoSelectGalleryActivity
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.utils.CutSameMediaReplacer
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libcutsame.widget.dialog.LvProgressDialog
import com.mimenix.libvideoedit.data.CutSameData
import java.io.Serializable

/**
 * 剪同款替换素材的activity
 */
@RouteUri
class CutSameReplaceMediaActivity : StandardNoSelectGalleryActivity() {
    /**
     * Filled from "cut_same_list"; empty when the extra is missing.
     */
    private val cutSameList = mutableListOf<CutSameData>()
    /**
     * -1 means no valid slot; every lookup checks bounds against cutSameList first.
     */
    private var replaceIndex = -1
    private var progressDialog: LvProgressDialog? = null

    override fun initView(contentView: ViewGroup) {
        bindRootView(contentView)
        super.initView(contentView)
    }

    override fun parseIntent(intent: Intent?) {
        super.parseIntent(intent)
        intent?.getParcelableArrayListExtra<CutSameData>("cut_same_list")?.let {
            cutSameList.addAll(it)
        }
        // Missing intent or extra both leave the index at -1.
        replaceIndex = intent?.getIntExtra("replace_index", -1) ?: -1
    }

    override fun createGalleryConfig(builder: GalleryConfig.GalleryConfigBuilder): GalleryConfig {
        builder.setMultiSelectEnabled(false)
        builder.setListener(object : GalleryListener<MediaData> {
            // Single-pick mode: a tap triggers replacement immediately instead of building a
            // selection.
            private val mode = GalleryListener.SelectMode.RADIO

            override fun onSelect(mediaData: MediaData) {
                replaceMedia(mediaData)
            }

            override fun onUnselect(mediaData: MediaData) {
            }

            override fun clearSelected() {
            }

            override fun getSelectedCount(): Int {
                return 0
            }

            override fun getSelectIndex(mediaData: MediaData): Int {
                return -1
            }

            override fun getSelectMode(): GalleryListener.SelectMode {
                return (mode)
            }

            override fun getSelectedItem(index: Int): MediaData? {
                return null
            }
        })
        val galleryConfig = builder.build()
        galleryConfig.setTooShortTip(getString(R.string.segment_too_short_to_add_transition))
        galleryConfig.setOnBackClick { this@CutSameReplaceMediaActivity.onBackPressed() }
        val selected = galleryConfig.getSelectedPaths()
        // Marks paths already used by the template as selected in the gallery.
        selected.addAll(cutSameList.map { it.path })
        galleryConfig.setMediaFilter { media ->
            if (cutSameList.size > replaceIndex && replaceIndex >= 0 && media.type != 0 && cutSameList[replaceIndex].duration > media.duration) {
                false
            } else {
                true
            }
        }
        galleryConfig.setReportAction(ReportActionFunction)
        galleryConfig.setScene("cutcame_replace")
        return galleryConfig
    }

    private fun replaceMedia(media: MediaData) {
        // Out-of-range index makes selection a no-op, with no dialog shown.
        if (cutSameList.size <= replaceIndex || replaceIndex < 0) {
            return
        }
        showProgressDialog()
        val cutSameData = cutSameList[replaceIndex]
        val replaceInfo = MediaReplaceInfo(cutSameData.id, media.path, media.path, media.type)
        // Passes one reversed flag from the intent, or an empty list when there is no intent.
        CutSameMediaReplacer.replace(this, this@CutSameReplaceMediaActivity.getIntent()?.let { listOf(it.getBooleanExtra("is_replacing_reversed", false)) }
                ?: emptyList(), listOf(replaceInfo), object : CutSameMediaReplacer.MediaReplaceCallback {
            override fun onProgress(progress: Int) {
                // Progress may arrive off the main thread, so dialog updates are posted to the UI
                // thread.
                runOnUiThread {
                    val dialog = progressDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.setProgress(progress)
                    }
                }
            }

            override fun onSucceed(mediaList: List<MediaReplaceInfo>) {
                // An empty result leaves the activity open and sets no result.
                if (mediaList.isEmpty()) {
                    return
                }
                this@CutSameReplaceMediaActivity.setResult(Activity.RESULT_OK, Intent().apply {
                    // Overwrites the picked media's path with the replacer's output path before it
                    // is returned to the caller.
                    media.path = mediaList[0].path
                    putExtra("replace_data_id", mediaList[0].id)
                    putExtra("replace_media", media as Serializable)
                })
                this@CutSameReplaceMediaActivity.finish()
            }

            override fun onFailed() {
            }
        })
    }

    private fun showProgressDialog(): Unit {
        progressDialog?.let {
            // Closes any dialog still showing so only one progress dialog is alive.
            if (it.isShowing) it.cancel()
        }
        progressDialog = LvProgressDialog(this, false).apply {
            setLoadingText(getString(R.string.template_loading))
            setSuccessText(getString(R.string.load_success))
            setFailText(getString(R.string.load_fail))
            setShowProgress(true)
            // Back cannot dismiss the dialog; cancelling goes through CancelReplaceAction.
            setCancelable(false)
            setOnCancel(CancelReplaceAction)

            // A failure to show is logged rather than thrown, and the "show" report is then
            // skipped.
            try {
                show()
                TemplateInfoStore.reportDialogAction("show")
            } catch (t: Throwable) {
                ExceptionLogger.log(t)
            }
        }
    }

    override fun onBackPressed() {
        // Gallery back handling gets first chance; the activity closes only if it declines.
        if (!handleBack()) {
            super.onBackPressed()
        }
    }
}
