/*
 * Connects the brush editor to app services by installing one BrushEditor callback into
 * BrushMsgCallbackHolder in registerModules. Its methods forward watermark bitmaps, bitmap saving
 * and storage permission checks to helpers, and both permission calls share the initializer's
 * helper field.
 */
package com.draletro.beauty.bootstrap2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper
import com.lemon.brush.BrushEditor
import com.lemon.brush.BrushMsgCallbackHolder
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import java.io.File

/**
 * 画笔模块初始化
 */
class BrushModuleInitializer : BaseModuleInit() {
    /**
     * One PermissionRequestHelper is shared by every call on the callback below.
     */
    var permissionRequestHelper = PermissionRequestHelper()

    override fun registerModules(context: Context) {
        BrushMsgCallbackHolder.setBrushMsgCallback(object : BrushEditor {
            override fun getBitmap(): Bitmap {
                // Fetched from WaterMarkHelper each time the editor asks.
                return WaterMarkHelper.getWaterMarkBitmap()
            }

            override fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean {
                // BitmapSaver's result is passed back unchanged.
                return BitmapSaver.saveWithFormat(bitmap, file, format)
            }

            override fun checkStoragePermission(activity: Activity, saveAsImage: Boolean) {
                // activity and saveAsImage are passed to the shared helper unchanged.
                permissionRequestHelper.checkStoragePermission(activity, saveAsImage)
            }

            // The answer is the storage permission state from permissionRequestHelper.
            override fun hasStoragePermission(): Boolean {
                return permissionRequestHelper.hasStoragePermission()
            }
        })
    }
}
