package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureDuration
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerAnimation
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerType

/**
 * Trigger editing side, exposed by FeatureHandlerManager.getTriggerFeatureHandler. Of the
 * manager's calls, only refreshHandlers reaches it, through setEngine. The release flag, work
 * handler and UI frequency state are never pushed to it.
 */
interface FaceHandler {

    /**
     * 获取配置数据
     * @return 触发管理器配置数据
     */
    fun getCurrentTrigger(): Trigger

    /**
     * 获取指定Trigger的FeatureDuration项
     * @param path Trigger路径
     */
    fun getTriggerItem(path: String): FeatureDuration?

    fun getPathPair(path: String): Pair<String, String>
    /**
     * Read side of the per-type setters below. Each TriggerFeatureType keys its own index, name
     * and animation.
     */
    fun getTriggerItems(): List<FeatureDuration>
    fun isMusicEnabled(): Boolean
    fun getFeatureIndex(type: TriggerFeatureType): Int
    fun getMusicFeatureType(): TriggerMusicFeatureType
    fun getFeatureName(type: TriggerFeatureType): String
    fun getFeatureAnimation(type: TriggerFeatureType): TriggerAnimation

    fun getFrameIndex(path: String): Int
    fun getTriggerType(type: TriggerFeatureType, filter: String): TriggerType

    /**
     * 设置Seek位置
     */
    fun seek(index: Long)

    /**
     * 刷新当前帧显示
     */
    fun refresh()

    /**
     * 设置指定特征类型的对象索引
     * @param type 特征类型
     * @param index 索引值
     */
    fun setFeatureIndex(type: TriggerFeatureType, index: Int)

    /**
     * 设置特征的显示名称
     * @param type 特征类型
     * @param name 显示名称
     */
    fun setFeatureName(type: TriggerFeatureType, name: String)

    /**
     * 设置特征的动画类型
     * @param type 特征类型
     * @param animation 动画类型
     */
    fun setFeatureAnimation(type: TriggerFeatureType, animation: TriggerAnimation, featureName: String)

    /**
     * 设置特征的动画
     * @param type 特征类型
     */
    fun setAnimationPath(type: TriggerFeatureType, path: TriggerAnimation, logo: String)

    /**
     * 设置特征类型列表
     * @param type 特征类型列表
     */
    fun setFeatureList(type: MutableList<TriggerFeatureType>)

    /**
     * Trigger entries are addressed by path strings, the same keys used by getTriggerItem,
     * getFrameIndex, addTrigger and removeTrigger.
     */
    fun setTimeRange(path: String, startTime: Long, endTime: Long)
    fun setEffectName(key: String, name: String)
    fun setEffectPath(key: String, path: String)
    fun setMusicFeature(type: TriggerMusicFeatureType)
    fun setTriggerType(type: TriggerType, path: TriggerFeatureType, triggerId: String)

    /**
     * 重置Trigger
     */
    fun resetTrigger()
    fun addTrigger(triggerPath: String)
    /**
     * Takes another FaceHandler rather than a path, unlike addTrigger and removeTrigger.
     */
    fun attachTrigger(triggerHandler: FaceHandler)
    fun removeTrigger(triggerPath: String)
    fun isTriggerActive(): Boolean
    fun setEnabled(boolean: Boolean)
}
