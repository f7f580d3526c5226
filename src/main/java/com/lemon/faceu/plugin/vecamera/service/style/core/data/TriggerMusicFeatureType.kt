/*
 * Music trigger with type "feature", action "show" and subType "music" that stores its volume and
 * fade settings as JSON in extraInfo. The init block parses extraInfo into a cached MusicExtraInfo
 * when the object is built. setMusicExtra replaces both the JSON and the cache, and the getters
 * read the cache. Volume is stored as an integer scaled by 400.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lemon.faceu.plugin.vecamera.log.LogFacade

/**
 * 音乐功能触发器
 */
class TriggerMusicFeatureType: TriggerItem {
    constructor(
        uuid: String,
        path: String?,
        rangeStart: Int?,
        rangeEnd: Int?,
        duration: Long?,
        maxRange: Long?,
        reset: Boolean = true,
        extraInfo: String? = null
    ) : super(
        uuid = uuid,
        type = "feature",
        action = "show",
        subType = "music",
        path = path,
        rangeStart = rangeStart,
        rangeEnd = rangeEnd,
        reset = reset,
        duration = duration,
        extraInfo = extraInfo,
        maxRange = maxRange
    )

    /**
     * Transient, so Gson skips it when serializing; extraInfo is the persisted form, and init
     * rebuilds this cache from it.
     */
    @Transient
    private var musicExtraInfo: MusicExtraInfo = MusicExtraInfo()

    /**
     * Writes the JSON first and then the cache, keeping the two in step.
     */
    private fun setMusicExtraInfo(m: MusicExtraInfo) {
        extraInfo = Gson().toJson(m)
        musicExtraInfo = m
    }

    constructor(triggerItem: TriggerItem) : this(
        uuid = triggerItem.uuid,
        path = triggerItem.path,
        rangeStart = triggerItem.rangeStart,
        rangeEnd = triggerItem.rangeEnd,
        duration = triggerItem.duration,
        maxRange = triggerItem.maxRange,
        reset = triggerItem.reset ?: true,
        extraInfo = triggerItem.extraInfo
    )

    override fun clone(): TriggerItem {
        // extraInfo is passed to the constructor, so the init block parses the stored JSON and
        // musicVolume and fades on the clone match the source.
        this.also {
            return TriggerMusicFeatureType(
                uuid = it.uuid,
                path = it.path,
                rangeStart = it.rangeStart,
                rangeEnd = it.rangeEnd,
                duration = it.duration,
                maxRange = it.maxRange,
                reset = it.reset ?: true,
                extraInfo = it.extraInfo
            ).also { e -> e.extraInfo = it.extraInfo }
        }
    }

    /**
     * Scales volume to an integer, so 0.5f becomes 200 and musicVolume reads 200/400 = 0.5f back.
     * Fractions finer than 1/400 are truncated.
     */
    fun setMusicExtra(volume:Float,fadeInMs:Int,fadeOutMs:Int){
        setMusicExtraInfo(MusicExtraInfo((volume*400).toInt(),fadeInMs,fadeOutMs))
    }

    /**
     * Runs after the super call and the musicExtraInfo initializer, so extraInfo already holds the
     * passed JSON. On success, extraInfo is rewritten from the parsed object. A parse error is
     * only logged, which leaves the default MusicExtraInfo and the original extraInfo in place.
     */
    init {
        try {
            val info: MusicExtraInfo = if (!extraInfo.isNullOrEmpty()) {
                Gson().fromJson(extraInfo, MusicExtraInfo::class.java)
            } else {
                MusicExtraInfo()
            }
            setMusicExtraInfo(info)
        } catch (e: JsonParseException) {
            LogFacade.error(
                "TriggerMusicFeatureType",
                "convert musicExtraInfo error, extraInfo = $extraInfo, jsonException = ${e.message}"
            )
        }
    }

    val musicVolume:Float
        get() = musicExtraInfo.volume/400.0f

    val fadeIn:Int
        get() = musicExtraInfo.fadeInMs

    val fadeOut:Int
        get() = musicExtraInfo.fadeOutMs

}
