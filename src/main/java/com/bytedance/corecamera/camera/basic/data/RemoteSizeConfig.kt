package com.bytedance.corecamera.camera.basic.data

/****
 * 配置类
 */
data class RemoteSizeConfig(
        val isImprovePreviewEnable: Boolean,
        /**
         * 优化预览大小的最大边长
         */
        val improvePreviewMaxSize: Int,
        /**
         * 高清预览是否开启
         */
        val isHighPreviewEnable: Boolean,
        /**
         * 高清预览大小的最大边长
         */
        val highPreviewMaxSize: Int
)
