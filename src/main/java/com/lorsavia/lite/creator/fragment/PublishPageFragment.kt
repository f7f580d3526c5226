package com.lorsavia.lite.creator.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lm.components.log.Logger
import com.lorsavia.lite.creator.bean.PublishEntrance
import com.lorsavia.lite.creator.bean.PublishResult
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import java.io.File

/**
 * 作品发布页：填写作品名称，用发布拍摄（带作品特效）或相册为作品配样片，确认后发布。
 * 宿主通过 [Listener] 打开拍摄页、相册，并收到发布结果。
 * 本构建中没有作品上传服务，确认发布会以失败结束（result = false）。
 */
class PublishPageFragment(
    private val entrance: PublishEntrance,
    private val mode: String,
    private val listener: Listener
) : Fragment() {

    interface Listener {
        /** 用作品特效打开发布拍摄页，拍一张样片。 */
        fun onPublishCamera(ratio: Int, effectId: Long, settings: String, hasMusic: Boolean)

        /** 发布页结束：发布成功或放弃。 */
        fun onPublishResult(res: PublishResult)

        fun onOpenCopyrightCamera()

        fun onOpenGallery()
    }

    private var styleEffect: StyleEffect? = null
    private var lockModify = false
    private var samplePath = ""

    private lateinit var etName: EditText
    private lateinit var ivSample: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_creator_publish_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleEffect = arguments?.getSerializable("style_result") as? StyleEffect
        lockModify = arguments?.getBoolean("lock_modify", false) ?: false

        etName = view.findViewById(R.id.publish_et_name)
        ivSample = view.findViewById(R.id.publish_iv_sample)
        etName.setText(styleEffect?.displayName ?: "")
        // 锁定修改的作品沿用原名称
        etName.isEnabled = !lockModify

        view.findViewById<View>(R.id.publish_iv_back).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.publish_btn_take_sample).setOnClickListener {
            styleEffect?.let {
                listener.onPublishCamera(it.cameraRatio, it.localResourceId, it.settings, it.hasMusic)
            }
        }
        view.findViewById<View>(R.id.publish_btn_gallery).setOnClickListener { listener.onOpenGallery() }
        view.findViewById<View>(R.id.publish_btn_copyright).setOnClickListener { listener.onOpenCopyrightCamera() }
        view.findViewById<View>(R.id.publish_btn_confirm).setOnClickListener { publish() }
    }

    /**
     * 样片来自发布拍摄（28、32，装饰页回传 decorate_picture_url）或相册（33，回传 extra_file_path）。
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null || view == null) {
            return
        }
        val path = when (requestCode) {
            28, 32 -> data.getStringExtra("decorate_picture_url")
            33 -> data.getStringExtra("extra_file_path")
            else -> null
        }
        if (path.isNullOrEmpty()) {
            return
        }
        samplePath = path
        ivSample.setImageURI(Uri.fromFile(File(path)))
    }

    /** 返回即放弃发布，总是消费返回键。 */
    fun onBackPressed(): Boolean {
        finish(false)
        return true
    }

    private fun publish() {
        val name = etName.text.toString().trim()
        val effect = styleEffect
        if (name.isEmpty() || effect == null || samplePath.isEmpty()) {
            Toast.makeText(requireContext(), R.string.str_publish_incomplete, Toast.LENGTH_SHORT).show()
            return
        }
        // 没有上传服务，发布按上传失败结束
        Logger.w(TAG, "publish ${effect.localResourceId} from $entrance: no upload service")
        CreatorConfig.report(mode, entrance.name.lowercase(), 1, "upload_unavailable", effect.localResourceId.toString(), name)
        Toast.makeText(requireContext(), R.string.str_sns_publish_failed, Toast.LENGTH_SHORT).show()
        finish(false)
    }

    private fun finish(success: Boolean) {
        val effect = styleEffect
        val name = if (view != null) etName.text.toString().trim() else effect?.displayName ?: ""
        listener.onPublishResult(PublishResult(success, "", effect?.localResourceId ?: 0L, name))
    }

    companion object {
        private const val TAG = "PublishPageFragment"
    }
}
