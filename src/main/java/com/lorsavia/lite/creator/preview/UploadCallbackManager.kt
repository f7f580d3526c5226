/*
 * Tracks a multi-part publish upload and reports it to a PublishListener. Uploader callbacks set
 * per-part progress, store returned keys and ids in the PublishViewModel, and count finished tasks
 * until the total from getTotalTaskCount is reached, which triggers onSuccess. Errors go through a
 * gate so the listener hears only the first one, except in the Notify and AuthNullError variants.
 * init must run before any progress update, because it allocates the image progress array. Most
 * entry points are @Synchronized, so counters and progress stay consistent across uploader
 * threads.
 */
package com.lorsavia.lite.creator.preview

import com.lorsavia.lite.creator.bean.StyleImage
import com.lorsavia.lite.creator.viewmodel.PublishViewModel
import com.lm.components.log.Logger
import com.ss.ttuploader.TTImageInfo
import com.ss.ttuploader.TTVideoInfo

class UploadCallbackManager(
    private val mPublishListener: PublishViewModel.PublishListener,
    private val mViewModel: PublishViewModel
) {

    /**
     * Each progress field holds one part's latest percentage, with 0–100 expected by
     * updateProgress.
     */
    private var videoProgress = 0
    private var audioProgress = 0
    private var coverProgress = 0
    /**
     * Four image slots, indexed 0–3, allocated only by init.
     */
    private lateinit var mImageProgressArr: Array<Int>

    /**
     * errorCount gates error reporting, and finishedCount is compared against getTotalTaskCount.
     */
    private var errorCount = 0
    private var finishedCount = 0

    /**
     * The base is 5 tasks, plus 1 when publishing video, plus 1 when the title is non-empty. For
     * example, a video with a title gives 7, and no video with an empty title gives 5.
     */
    private fun getTotalTaskCount() =
        (if (mViewModel.isPublishVideo) 5 + 1 else 5) + if (mViewModel.getTitle()
                .isNotEmpty()
        ) 1 else 0

    /**
     * Sums the seven progress values and scales them against 100 per task. For example, a sum of
     * 250 with 5 tasks gives 250 / 500 * 100 = 50.
     */
    private fun updateProgress() {
        mPublishListener.onProgress(
            (((videoProgress + audioProgress + mImageProgressArr[0] + mImageProgressArr[1] + mImageProgressArr[2] + mImageProgressArr[3] + coverProgress) / (100f * getTotalTaskCount()) * 100).toInt())
        )
    }

    /**
     * onSuccess fires only when the count equals the total exactly, so completions beyond it do
     * not fire it again.
     */
    private fun onTaskCompleted() {
        finishedCount++
        if (finishedCount == getTotalTaskCount()) {
            mPublishListener.onSuccess()
        }
    }

    /**
     * Only the first error reaches the listener. Later errors just raise the counter until init
     * resets it.
     */
    private fun onUploadError(reason: Long) {
        if (errorCount < 1) {
            mPublishListener.onError(reason)
        }
        errorCount++
    }

    @Synchronized
    fun onUploadVideoError(reason: Long) {
        Logger.d("CallbackManger", "onUploadVideoError, reason: $reason")
        onUploadError(reason)
    }

    @Synchronized
    fun onUploadImageError(index: Int, reason: Long) {
        Logger.d("CallbackManger", "onUploadImageError, index: $index, reason: $reason")
        onUploadError(reason)
    }

    /**
     * The type picks the field: 0 is the picture, 1 the icon, 2 the selected icon and 3 the square
     * icon. A blank key skips the setter, but the task still counts as completed.
     */
    @Synchronized
    fun onImageUploaded(type: Int, info: TTImageInfo) {
        when (type) {
            3 -> {
                Logger.d("CallbackManger", "icon_square = ${info.mImageToskey}")
                if (!info.mImageToskey.isNullOrBlank()) {
                    // A missing bitmap gives width and height 0.
                    mViewModel.setSquareIcon(StyleImage(info.mImageToskey, mViewModel.squareIconBitmap?.width ?: 0, mViewModel.squareIconBitmap?.height ?: 0))
                }
            }
            0 -> {
                Logger.d("CallbackManger", "pic = ${info.mImageToskey}")
                if (!info.mImageToskey.isNullOrBlank()) {
                    mViewModel.setPicture(StyleImage(info.mImageToskey, mViewModel.pictureBitmap?.width ?: 0, mViewModel.pictureBitmap?.height ?: 0))
                }
            }
            1 -> {
                Logger.d("CallbackManger", "icon = ${info.mImageToskey}")
                if (!info.mImageToskey.isNullOrBlank()) {
                    mViewModel.setIcon(StyleImage(info.mImageToskey, mViewModel.iconWidth, mViewModel.iconHeight))
                }
            }
            2 -> {
                Logger.d("CallbackManger", "icon_selected = ${info.mImageToskey}")
                if (!info.mImageToskey.isNullOrBlank()) {
                    mViewModel.setSelectedIcon(StyleImage(info.mImageToskey, mViewModel.iconWidth, mViewModel.iconHeight))
                }
            }
        }
        onTaskCompleted()
    }

    @Synchronized
    fun onFileUploaded(info: TTVideoInfo) {
        Logger.d("CallbackManger", "onUploadFileSuccess, vid: ${info.mTosKey}")
        mViewModel.setUploadedFileKey(info.mTosKey)
        onTaskCompleted()
    }

    @Synchronized
    fun onFileUploadedAlt(info: TTVideoInfo) {
        Logger.d("CallbackManger", "onUploadFileSuccess, vid: ${info.mTosKey}")
        mViewModel.setUploadedAltFileKey(info.mTosKey)
        onTaskCompleted()
    }

    /**
     * Reports success directly, without counting a task or checking the total.
     */
    @Synchronized
    fun onFileUploadedAndSucceeded(info: TTVideoInfo) {
        Logger.d("CallbackManger", "onUploadFileSuccess, vid: ${info.mTosKey}")
        mViewModel.setCoverFileKey(info.mTosKey)
        mPublishListener.onSuccess()
    }

    @Synchronized
    fun onUploadFileError(reason: Long) {
        Logger.d("CallbackManger", "onUploadFileError, reason: $reason")
        onUploadError(reason)
    }

    /**
     * Bypasses the first-error gate, so this reaches the listener every time.
     */
    @Synchronized
    fun onUploadFileErrorNotify(reason: Long) {
        Logger.d("CallbackManger", "onUploadFileError, reason: $reason")
        mPublishListener.onError(reason)
    }

    @Synchronized
    fun onPictureAuthNull() {
        Logger.d("PublishViewModel", "FUNCTION_PICTURE auth is null")
        // Reports -1 as the reason, through the first-error gate.
        onUploadError(-1.toLong())
    }

    @Synchronized
    fun onPictureAuthNullError() {
        Logger.d("PublishViewModel", "FUNCTION_PICTURE auth is null")
        mPublishListener.onError(-1.toLong())
    }

    @Synchronized
    fun onVideoUploaded(info: TTVideoInfo) {
        Logger.d("CallbackManger", "onUploadVideoSuccess, vid: ${info.mVideoId}")
        mViewModel.setVideoId(info.mVideoId)
        onTaskCompleted()
    }

    /**
     * Resets the counters so the manager can be reused for another publish.
     */
    fun init() {
        videoProgress = 0
        mImageProgressArr = arrayOf(0, 0, 0, 0)
        errorCount = 0
        finishedCount = 0
        audioProgress = 0
    }

    @Synchronized
    fun setVideoProgress(progress: Int) {
        videoProgress = progress
        updateProgress()
    }

    @Synchronized
    fun setCoverProgress(progress: Int) {
        coverProgress = progress
        updateProgress()
    }

    @Synchronized
    fun setAudioProgress(progress: Int) {
        audioProgress = progress
        updateProgress()
    }

    @Synchronized
    fun setImageProgress(index: Int, progress: Int) {
        // The index must be 0–3, or the array access throws.
        mImageProgressArr[index] = progress
        updateProgress()
    }

    companion object
}
