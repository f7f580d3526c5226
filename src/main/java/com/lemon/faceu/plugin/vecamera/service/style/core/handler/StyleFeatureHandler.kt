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
     * 加载素材
     */
    fun loadStyle(id: String)

    /**
     * 卸载素材
     */
    fun unloadStyle(id: String)

    /**
     * 启用/禁用
     */
    fun setStyleEnabled(enable: Boolean)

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
     * Passes the handler that applies the selection together with the effect ids to select; the
     * parameters fix no order or emptiness rule beyond that.
     */
    fun applySelection(handler: BaseFeatureHandler, effectList: List<String>)

    /**
     * 根据按离散值（比例）缩放
     * @param id 贴纸配件id
     * @param isAdded 是否是相对值 true：相对值；false：设置的是绝对值
     */
    fun scaleStyleFeature(
        id: Layer,
        scaleX: Float,
        scaleY: Float,
        addScaleX: Float,
        addScaleY: Float,
        isAdded: Boolean,
        callback: Callback<Boolean>? = null
    )

    /**
     * 设置贴纸的深度
     * @param id 贴纸配件id
     */
    fun updateFeatureDepth(id: Layer, depth: Float, above: Boolean, callback: Callback<Boolean>? = null)

    /**
     * 根据相对值，二维平面旋转
     * @param id 贴纸配件id
     * @param delta 二维平面旋转角度
     * @param isAdded 是否是相对值 true：相对值；false：设置的是绝对值
     */
    fun rotateStyleFeature(id: Layer, delta: Float, isAdded: Boolean, editing: Boolean, callback: Callback<Boolean>? = null)

    /**
     * 绘制图片到layer上
     * @param id 贴纸配件id
     * @param bitmap 绘制图片
     * @param isEditing 是否是编辑内容
     */
    fun setStyleBitmap(id: Layer, bitmap: Bitmap, callback: Callback<Boolean>, isEditing: Boolean)

    /**
     * 根据相对值，移动
     * @param id 贴纸配件id
     */
    fun moveStyleFeature(id: Layer, posX: PointF, posY: PointF, isEditing: Boolean, callback: Callback<Boolean>? = null, transition: Boolean = false)

    /**
     * 设置美型的值
     * @param columnValue 美型滑竿信息
     */
    fun setEffectBarValue(id: Layer, columnValue: EffectValueBar, isEditing: Boolean = false, callback: Callback<Boolean>? = null)

    /**
     * 修改图层显示顺序
     * @param fromId 交换位置的两个id
     */
    fun moveLayerOrder(fromId: Layer, toId: Layer, callback: Callback<Boolean>? = null)

    /**
     * 直接替换selection同时修改SlideBar
     * @param originId 原来图片的id
     * @param target 要替换成为图片的id
     */
    fun replaceStyleFeaturesWithSetSlideBar(originId: Layer, origin: String, target: String, callback: ((List<EffectValueBar>, Layer) -> List<EffectValueBar>), isForce: Boolean = false, tag: String = "", resultCallback: Callback<ApplyInfo>? = null)

    /**
     * 添加美妆效果
     */
    fun addMakeupFeature(id: Layer, effect: String, targetIds: List<Layer>, newId: Int? = null, intensity: Float = 1.0f, tag: String = "", callback: Callback<ApplyInfo>? = null)

    /**
     * Reports the bounds as a pair through the callback: a SizeF and a PointF. isOrigin picks
     * which bounds of the layer at path are asked for, and the callback is required because the
     * only result comes back through it.
     */
    fun queryStyleBounds(id: Layer, path: String, isOrigin: Boolean, callback: Callback<Pair<SizeF, PointF>>)

    /**
     * Turns the layer active or inactive. The callback is optional and may be omitted when the
     * caller does not need the outcome.
     */
    fun activeLayer(id: Layer, enable: Boolean, callback: Callback<Boolean>? = null)

    fun removeLayer(id: Layer)

    /**
     * Deletes all the given layers in one call and reports once through the optional callback.
     */
    fun deleteStyleFeatures(ids: List<Layer>, callback: Callback<Boolean>? = null)

    fun clearStyles()

    /**
     * The copy is handed back as a new Layer through the callback, which is required because there
     * is no return value.
     */
    fun duplicateLayer(id: Layer, callback: Callback<Layer>)

    /**
     * Takes an integer depth, unlike updateFeatureDepth, which takes a Float depth and an above
     * flag.
     */
    fun setLayerDepth(id: Layer, depth: Int)

    fun setLayerAlpha(id: Layer, alpha: Float, isEditing: Boolean)

    /**
     * isEditing defaults to false, so callers that omit it are treated as not editing.
     */
    fun mirrorStick(id: Layer, isEditing: Boolean = false, callback: Callback<Boolean>? = null)

    fun refreshLayers(ids: List<Layer>)
}
