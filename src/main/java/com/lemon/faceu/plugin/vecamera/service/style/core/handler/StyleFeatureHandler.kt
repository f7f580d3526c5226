package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyResult
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.slidebar.SetSlideBarData
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * @file StyleFeatureHandler.kt
 * @brief 素材配件功能控制接口
 */
interface StyleFeatureHandler {
    /**
     * 只显示该面板类型的小窗素材
     */
    fun enableFeatureOnlyTypes(type: String)

    /**
     * 更新当前面板类型
     */
    fun updatePanelType(draftPanelType: String)

    /**
     * 启用/禁用形变素材
     */
    fun enableDistortionFeature(enable: Boolean)

    /**
     * 应用新style, 有配件则替换操作，无配件则添加操作
     * @param feature 要应用/替换的style信息
     */
    fun applyStyle(feature: FeatureInfo, callback: Callback<ApplyResult>?)

    /**
     * 设置slide bar值并绑定Style(beauty含美型、滤镜等效果), 支持多图单独设置
     *
     * @param data slide bar值
     */
    fun setSlideBarData(data: SetSlideBarData, callback: Callback<ApplyInfo>?)

    /**
     * Passes the handler whose features are synced together with the panel types to sync; the
     * parameters fix no order or emptiness rule beyond that.
     */
    fun applySelection(handler: BaseFeatureHandler, types: List<String>)

    /**
     * 根据按离散值（比例）缩放
     * @param layer 贴纸配件
     * @param isPreview whether the change is only a preview; the implementation just logs it
     */
    fun scaleStyleFeature(
        layer: Layer,
        cameraWidth: Float,
        cameraHeight: Float,
        modelWidth: Float,
        modelHeight: Float,
        isPreview: Boolean,
        callback: Callback<Boolean>? = null
    )

    /**
     * 设置贴纸的深度
     * @param layer 贴纸配件
     * @param isPreview true only previews the depth; false also reports it and saves the draft
     */
    fun updateFeatureDepth(layer: Layer, depth: Float, isPreview: Boolean, callback: Callback<Boolean>? = null)

    /**
     * 根据相对值，二维平面旋转
     * @param layer 贴纸配件
     * @param degree 二维平面旋转角度
     * @param isPreview true only previews the rotation; false also reports it and saves the draft
     */
    fun rotateStyleFeature(layer: Layer, degree: Float, isPreview: Boolean, editing: Boolean, callback: Callback<Boolean>? = null)

    /**
     * 绘制图片到layer上
     * @param layer 贴纸配件
     * @param bitmap 绘制图片
     * @param isForce draws even while frequent icon updates are being dropped
     */
    fun setStyleBitmap(layer: Layer, bitmap: Bitmap, callback: Callback<Boolean>, isForce: Boolean)

    /**
     * 根据相对值，移动
     * @param layer 贴纸配件
     */
    fun moveStyleFeature(layer: Layer, cameraCenter: PointF, modelCenter: PointF, isEditing: Boolean, callback: Callback<Boolean>? = null, transition: Boolean = false)

    /**
     * 设置美型的值
     * @param columnValue 美型滑竿信息
     */
    fun setEffectBarValue(layer: Layer, columnValue: EffectValueBar, isEditing: Boolean = false, callback: Callback<Boolean>? = null)

    /**
     * 修改图层显示顺序
     * @param fromId 交换位置的两个id
     */
    fun moveLayerOrder(fromId: Layer, toId: Layer, callback: Callback<Boolean>? = null)

    /**
     * 直接替换selection同时修改SlideBar
     * @param layer the layer whose feature is replaced
     * @param path resource path of the new feature
     * @param specialEffectBar bar key whose shared value is applied first
     */
    fun replaceStyleFeaturesWithSetSlideBar(layer: Layer, path: String, specialEffectBar: String, callback: ((List<EffectValueBar>, Layer) -> List<EffectValueBar>), isForce: Boolean = false, featureType: String = "", resultCallback: Callback<ApplyInfo>? = null)

    /**
     * 添加美妆效果
     */
    fun addMakeupFeature(layer: Layer, newResourcePath: String, delLayerList: List<Layer>, defaultIntensity: Int? = null, totalScale: Float = 1.0f, featureType: String = "", callback: Callback<ApplyInfo>? = null)

    /**
     * Sets the layer's text param, then reports its size and position as a pair through the
     * callback: a SizeF and a PointF. The callback is required because the only result comes back
     * through it.
     */
    fun setTextParam(layer: Layer, textParam: String, isVideoOnly: Boolean, callback: Callback<Pair<SizeF, PointF>>)

    /**
     * Turns the layer active or inactive. The callback is optional and may be omitted when the
     * caller does not need the outcome.
     */
    fun activeLayer(layer: Layer, enable: Boolean, callback: Callback<Boolean>? = null)

    fun removeLayer(layer: Layer)

    /**
     * Deletes all the given layers in one call and reports once through the optional callback.
     */
    fun deleteStyleFeatures(layerList: List<Layer>, callback: Callback<Boolean>? = null)

    fun saveDraft()

    /**
     * The copy is handed back as a new Layer through the callback, which is required because there
     * is no return value.
     */
    fun duplicateLayer(layer: Layer, callback: Callback<Layer>)

    /**
     * Takes an integer depth, unlike updateFeatureDepth, which takes a Float depth and a preview
     * flag.
     */
    fun setLayerDepth(layer: Layer, depth: Int)

    fun setLayerAlpha(layer: Layer, alpha: Float, isEditing: Boolean)

    /**
     * isEditing defaults to false, so callers that omit it are treated as not editing.
     */
    fun mirrorStick(layer: Layer, isEditing: Boolean = false, callback: Callback<Boolean>? = null)

    fun refreshLayers(layerList: List<Layer>)
}
