package com.draletro.beauty.decorate.hdface

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.lemon.dataprovider.EffectConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.log.Logger
import com.lm.components.utils.bitmapToBytes
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

object HdFaceUploader {

    val uploadUrl: String

    init {
        // The setting "hdface.host" (a system property) points the upload at another host.
        uploadUrl = System.getProperty("hdface.host", "https://upload.example") + "/media/api/pic/afr"
    }

    /**
     * Builds a multipart form with the bitmap as JPEG bytes plus app and device fields. Each call
     * reads them from a new EffectConfig.
     */
    fun buildRequestBody(bitmap: Bitmap): RequestBody {
        val byteArray = bitmap.bitmapToBytes(Bitmap.CompressFormat.JPEG)
        val effectConfig = EffectConfig()
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray)
        // The key is built from the device id and the current millisecond, so two uploads from one
        // device get different keys unless they fall in the same millisecond.
        val key = "HD_face_key_${effectConfig.getDeviceId()}_${System.currentTimeMillis()}"
        // Logged so an upload can be matched to its key.
        Logger.d("HD_face_key", key)
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "image", body)
            .addFormDataPart("key", key)
            .addFormDataPart("algorithms", "ImageEnhance")
            .addFormDataPart("access_key", effectConfig.getAccessKey())
            .addFormDataPart("app_version", effectConfig.getAppVersion())
            .addFormDataPart("device_id", effectConfig.getDeviceId())
            .addFormDataPart("device_platform", "android")
            .addFormDataPart("device_type", CommonInfo.getDeviceModel())
            .addFormDataPart("channel", effectConfig.getChannel())
            .addFormDataPart("region", effectConfig.getRegion())
            .addFormDataPart("aid", effectConfig.getAppId())
            .addFormDataPart("app_lang", CommonInfo.getLanguageFromContext(FuCore.getCore().context))
            .build()
    }

    /**
     * The HD face picture in an upload response: data.afr_data[0].pic, Base64. Null when the HTTP
     * call fails, the server's status_code is not 0 or the bytes are no image; a body without
     * those fields throws JSONException.
     */
    fun decodeResultBitmap(response: Response): Bitmap? {
        // The body is read before the status check, so it is consumed either way.
        val text = response.body()?.string() ?: return null
        if (!response.isSuccessful) {
            return null
        }
        val json = JSONObject(text)
        if (json.getInt("status_code") != 0) {
            Logger.d("HD_face_key", "server err " + json.optString("message"))
            return null
        }
        val pic = json.getJSONObject("data").getJSONArray("afr_data").getJSONObject(0).getString("pic")
        val bytes = Base64.decode(pic, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
