/*
 * Lets the user pick one picture from a gallery, crop it and upload the result as the author's
 * avatar. initContainer builds a single-pick GalleryView, and picking a picture runs loadMedia.
 * That writes a rotation-fixed, size-limited copy and shows it in the crop view. Confirm copies
 * the crop view's parameters into editData, and cropAndSave then crops off the main thread, writes
 * a JPEG, uploads it and hands the uploaded key to the view model through updateAvatar. editData
 * must be set by loadMedia before confirm is pressed, and tempSaveFile must be set before
 * updateAvatar reads it.
 */
package com.mimenix.feedx.information.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.viewModel
import com.bytedance.router.annotation.RouteUri
import com.alvalix.ve.utils.ImageUtil
import com.lemon.faceu.common.utils.ExceptionLogger
import com.ss.android.ad.splash.utils.CryptoUtils
import com.ss.ttuploader.TTImageInfo
import com.ss.ttuploader.TTImageUploader
import com.mimenix.feedx.api.ApiServiceFactory
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.FeedInjector
import com.mimenix.infrastructure.base.ApplicationHolder
import com.mimenix.feedx.R
import com.draletro.beauty.uiwidget.view.loading.LoadingDialog
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.information.AuthorInfoType
import com.mimenix.feedx.information.InformationTracker
import com.mimenix.feedx.information.fileToUri
import com.mimenix.feedx.information.model.AvatarEditData
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.AvatarUrls
import com.mimenix.feedx.main.model.AuthorItemState
import com.mimenix.feedx.main.model.AuthorItemViewModel
import com.mimenix.feedx.util.setDebounceClick as clickWithTrigger
import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.media.MediaItem as MediaData
import com.mimenix.gallery.media.MediaLoader
import com.mimenix.gallery.SelectableItem
import com.mimenix.gallery.ui.GalleryConfig
import com.mimenix.gallery.ui.GalleryView
import com.mimenix.infrastructure.base.BaseActivity
import com.lemon.faceu.common.units.gone
import com.lemon.faceu.common.units.show
import kotlinx.android.synthetic.main.layout_avatar_crop.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RouteUri
class FeedAvatarCropActivity : BaseActivity(), JediView, FeedInjectable, CoroutineScope by MainScope() {

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    override fun DJ(): androidx.lifecycle.ViewModelProvider.Factory = viewModelFactory

    private lateinit var gallery: GalleryView

    private lateinit var loadingDialog: LoadingDialog

    private lateinit var editData: AvatarEditData

    /**
     * Holds the local JPEG path of the last crop; updateAvatar uses it for all three avatar URLs.
     */
    private lateinit var tempSaveFile: String

    override val layoutId: Int = R.layout.layout_avatar_crop

    /**
     * The initial state is built from the "author" intent extra, falling back to an empty author
     * when the extra is missing or is not an Author.
     */
    private val authorItemViewModel: AuthorItemViewModel by viewModel(AuthorItemViewModel::class) {
        val author = intent.getSerializableExtra("author") as? Author ?: Author.getEmptyAuthor()
        copy(id = author.id, item = author)
    }

    override fun initContainer(contentView: ViewGroup) {
        FeedInjector.injector.inject(ApplicationHolder.application, this)
        val builder = GalleryConfig.GalleryConfigBuilder()
        builder.setMediaType(MediaLoader.MEDIA_TYPE_IMAGE)
        // One picture is picked (RADIO, no multi-select marks); a tap on a cell previews it, its
        // select mark picks it.
        builder.setShowSelectState(true)
        // The builder expects a GalleryListener of SelectableItem, so the MediaData listener is
        // cast unchecked and the warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        builder.setSelector(object : GalleryListener<MediaData> {

            override fun getSelectMode(): GalleryListener.SelectionMode = GalleryListener.SelectionMode.RADIO

            override fun select(mediaData: MediaData) {
                cl_crop_layout.show()
                loadMedia(mediaData)
            }

            override fun clear() {
            }

            // The listener keeps no selection: a count of 0, indexOf -1 and null for getSelected,
            // so picking only opens the crop layout and never marks a cell.
            override fun getSelectedCount(): Int {
                return 0
            }

            override fun unselect(mediaData: MediaData) {
            }

            override fun indexOf(mediaData: MediaData): Int {
                return -1
            }

            override fun getSelected(index: Int): MediaData? {
                return null
            }
        } as GalleryListener<SelectableItem>)
        val config = builder.build()
        config.setCloseAction {
            onBackPressed()
        }
        config.setRequestScene("feed_avator")
        gallery = GalleryView(this, config)
        gallery_container.addView(gallery)

        // Hidden until a picture is picked; back and close hide it again.
        cl_crop_layout.gone()

        confirm.clickWithTrigger {
            val params = avatarCropIv.bitmapParams
            // The arguments are positional, so they fill AvatarEditData's properties in declared
            // order; reordering those properties would silently swap values.
            editData = editData.copy(
                params.height,
                params.width,
                params.veTranslateLUX,
                params.veTranslateLUY,
                params.veTranslateRDX,
                params.veTranslateRDY
            )
            cropAndSave(editData)
        }
        close.setOnClickListener {
            cancelCrop()
        }

        observeAuthorState()
    }

    private fun observeAuthorState() {
        // Closes the page once the author update has succeeded.
        authorItemViewModel.asyncSubscribe(AuthorItemState::updateState) {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    /**
     * Only hides the crop layout; the gallery stays open so another picture can be picked.
     */
    private fun cancelCrop() {
        InformationTracker.instance.report("avatar", "cancel")
        cl_crop_layout.gone()
    }

    private fun loadMedia(mediaData: MediaData) {
        val mediaPath = mediaData.path
        // Gives, for example, filesDir/local_canvas/<md5 of source path>.jpg, so picking the same
        // source again reuses the prepared file instead of reprocessing it.
        val localPath = ApplicationHolder.application.filesDir.absolutePath + File.separator + "local_canvas" +
            File.separator + CryptoUtils.md5Hex(mediaPath) + ".jpg"
        if (!File(localPath).exists()) {
            ImageUtil.fixImageRotationAndLimit(mediaPath, localPath, 1280)
        }

        editData = AvatarEditData(path = localPath)
        // If decoding fails, the crop view keeps whatever image it showed before, while editData
        // already points at the new path.
        val bitmap = BitmapFactory.decodeFile(localPath)
        if (bitmap != null) {
            avatarCropIv.setImageBitmap(bitmap)
        }
    }

    private fun cropAndSave(editData: AvatarEditData) {
        showLoading()
        launch(Dispatchers.IO) {
            // A bounds-only decode gives outWidth and outHeight without loading pixels; they size
            // the Glide load and scale the normalized crop rectangle.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(editData.path, options)
            val sourceBitmap = Glide.with(avatarCropIv)
                .asBitmap()
                .load(fileToUri(File(editData.path), this@FeedAvatarCropActivity))
                .submit(options.outWidth, options.outHeight)
                .get()

            // The output has the crop view's width and height and no alpha channel.
            val targetBitmap = Bitmap.createBitmap(editData.width, editData.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(targetBitmap)
            // The crop rectangle is stored normalized, so it is scaled to the original image size.
            canvas.drawBitmap(
                sourceBitmap,
                Rect(
                    (editData.veTranslateLUX * options.outWidth).toInt(),
                    (editData.veTranslateLUY * options.outHeight).toInt(),
                    (editData.veTranslateRDX * options.outWidth).toInt(),
                    (editData.veTranslateRDY * options.outHeight).toInt()
                ),
                Rect(0, 0, editData.width, editData.height),
                null
            )

            FeedLogger.i(
                "FeedAvatarCropActivity",
                "${editData.veTranslateLUX} ${editData.veTranslateLUY} ${editData.veTranslateRDX} ${editData.veTranslateRDY}"
            )
            // Named after the md5 of the cached path, so cropping the same picture again
            // overwrites the same file.
            val tempFilePath = ApplicationHolder.application.filesDir.absolutePath + File.separator + "templatetmp" +
                File.separator + CryptoUtils.md5Hex(editData.path) + ".jpg"
            FeedLogger.i("FeedAvatarCropActivity", "tempfile location : $tempFilePath")

            File(tempFilePath).deleteOnExit()
            // The folder may not be there yet (nothing else makes it before the first avatar).
            File(tempFilePath).parentFile?.mkdirs()

            try {
                FileOutputStream(tempFilePath).use { stream ->
                    targetBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    stream.close()
                    // Set before the upload so that updateAvatar, called from inside this block,
                    // can read it.
                    tempSaveFile = tempFilePath
                    val tosImageInfo = uploadImage(tempFilePath)
                    // With no upload info the avatar is left unchanged, and the loading dialog is
                    // still hidden below.
                    if (tosImageInfo != null) {
                        updateAvatar(tosImageInfo)
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

            // The dialog belongs to the UI, so it is dismissed on the main thread.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        // A new dialog is made on each confirm and replaces the reference to the old one.
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }

    private fun hideLoading() {
        // Skipped while the activity is going away; onDestroy dismisses the dialog in that case.
        if (!isFinishing && !isDestroyed) {
            loadingDialog.dismiss()
        }
    }

    /**
     * suspendCoroutine turns the uploader's callback into a suspend call, and the coroutine
     * resumes with whatever value the callback passes.
     */
    private suspend fun uploadImage(filePath: String): TTImageInfo? = suspendCoroutine { continuation ->
        // The image goes to the feed's image store; a failed upload answers null.
        TTImageUploader(ApiServiceFactory.host()).upload(filePath) { info -> continuation.resume(info) }
    }

    private fun updateAvatar(tosImageInfo: TTImageInfo) {
        // withState reads the current author; copy keeps all other fields and replaces only the
        // avatar key and the three URLs.
        withState(authorItemViewModel) { state ->
            authorItemViewModel.updateInfo(
                AuthorInfoType.UPDATE_AVATAR_URI,
                state.item.copy(
                    avatarUri = tosImageInfo.mImageToskey,
                    avatarUrls = AvatarUrls(tempSaveFile, tempSaveFile, tempSaveFile)
                )
            )
        }
        hideLoading()
    }

    override fun onDestroy() {
        // Cancelling the scope stops a running crop job at its next suspension point, such as the
        // switch back to the main thread.
        cancel()
        // The dialog exists only after the first confirm, hence the isInitialized check.
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Back is handled in order: the gallery may consume it first, then an open crop layout is
     * closed, and only otherwise does the activity exit.
     */
    override fun onBackPressed() {
        if (gallery.onBackPressed()) {
            return
        }

        if (cl_crop_layout.visibility == android.view.View.VISIBLE) {
            cancelCrop()
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
