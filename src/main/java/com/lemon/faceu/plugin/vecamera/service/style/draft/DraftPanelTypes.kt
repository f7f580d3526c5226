package com.lemon.faceu.plugin.vecamera.service.style.draft

/**
 * 草稿的图层类型表，取自 DraftLayerTypes：草稿记录的面板类型、跟随类型、文本类型、优先类型和带深度的类型
 */
object DraftPanelTypes {
    /**
     * 草稿记录的全部面板类型
     */
    val allTrackTypes: Set<String>
        get() = DraftLayerTypes.getAllTrackTypes()

    val followTypes: Set<String>
        get() = DraftLayerTypes.getFollowTypes()

    fun getDraftList(): Set<String> = allTrackTypes

    fun getDrafts(): Set<String> = allTrackTypes

    fun all(): Set<String> = allTrackTypes

    fun panelTypes(): Set<String> = allTrackTypes

    fun getTextTypes(): Set<String> = DraftLayerTypes.getTextTypes()

    /**
     * 排在滤镜、美颜之上的贴纸类型
     */
    fun getPriorityTypes(): Set<String> = DraftLayerTypes.getStickerTypes()

    /**
     * 强度非零时带深度的类型：跟随和 3D 的贴纸与文本
     */
    fun depthPanelTypes(): Set<String> = DraftLayerTypes.getStickerAndTextTypes()
}
