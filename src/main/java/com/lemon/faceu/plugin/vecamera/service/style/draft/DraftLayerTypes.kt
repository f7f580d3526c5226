/*
 * Keeps the draft layer type names and hands them out as read-only sets through getters. The fixed
 * sets are built at once. The sticker, text and all-track sets are built lazily by small provider
 * objects on first access. The all-track set is made from the sticker and text sets, so reading it
 * first forces both of those to initialize.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

object DraftLayerTypes {

    private val stickerAndTextTypes: Set<String> =
        setOf("stickerFollow", "sticker3D", "textFollow", "text3D")
    private val followTypes: Set<String> = setOf("stickerFollow", "textFollow")

    /**
     * Renames the JVM getter generated for this delegated property so it does not clash with the
     * public getStickerTypes() signature.
     */
    @get:JvmName("stickerTypesLazy")
    private val stickerTypes: Set<String> by lazy { StickerTypesProvider.buildStickerTypes() }
    @get:JvmName("textTypesLazy")
    private val textTypes: Set<String> by lazy { TextTypesProvider.buildTextTypes() }
    private val musicTypes: Set<String> = setOf("music")
    @get:JvmName("allTrackTypesLazy")
    private val allTrackTypes: Set<String> by lazy { AllTrackTypesProvider.buildAllTrackTypes() }

    fun getAllTrackTypes(): Set<String> = allTrackTypes

    fun getStickerAndTextTypes(): Set<String> = stickerAndTextTypes

    fun getFollowTypes(): Set<String> = followTypes

    fun getStickerTypes(): Set<String> = stickerTypes

    fun getTextTypes(): Set<String> = textTypes

    fun getMusicTypes(): Set<String> = musicTypes

    private object AllTrackTypesProvider {
        /**
         * Yields 15 names: nine fixed track types plus three sticker and three text types, with no
         * duplicates among them.
         */
        fun buildAllTrackTypes(): Set<String> {
            val set = mutableSetOf(
                "filter",
                "beauty",
                "effect",
                "adjust",
                "face",
                "music",
                "animation",
                "textFont",
                "textSuit"
            )
            set.addAll(DraftLayerTypes.stickerTypes)
            set.addAll(DraftLayerTypes.textTypes)
            return set
        }
    }

    private object StickerTypesProvider {
        fun buildStickerTypes(): Set<String> = setOf("stickerFront", "stickerFollow", "sticker3D")
    }

    private object TextTypesProvider {
        fun buildTextTypes(): Set<String> = setOf("textFront", "text3D", "textFollow")
    }
}
