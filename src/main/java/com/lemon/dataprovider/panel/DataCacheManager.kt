/*
 * Decides whether each panel badge should show, and broadcasts every decision to the Observable's
 * observers as a pooled PanelNotice. Badges are keyed by "top_level_beauty", "top_level_pose",
 * "second_level_beauty", "second_level_makeup" or a numeric type string. updateBadge dispatches by
 * key to one handler. Each handler combines shown flags stored in PanelBadgeStore with
 * isPostureEnabled, which also requires a new user and a recent stored time. activeKey remembers
 * which of the keys "15", "5" and the two top-level keys currently shows: "15" hides the others,
 * and "5" hides both top levels. A badge that turns off re-evaluates the next key in that chain.
 * attach must run before any update, because most paths dereference store with !!.
 */
package com.lemon.dataprovider.panel

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lemon.dataprovider.download2.CacheAgeUtils
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lm.components.log.Logger
import java.util.LinkedHashMap
import java.util.Observable

/**
 * Observers get a PanelNotice that goes back to the pool as soon as notifyObservers returns, so
 * they must copy any fields they need rather than keep the object.
 */
class DataCacheManager : Observable() {
    private var store: PanelBadgeStore? = null
    /**
     * Holds at most 20 idle notices; a notice is recycled only after all observers have run.
     */
    private val noticePool: PanelNoticePool = PanelNoticePool(20)

    /**
     * Last value published for each key.
     */
    private var showStates: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Empty when no badge in the chain is showing.
     */
    private var activeKey = ""
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Type 4 is checked with the five-day window, because only type 5 uses the seven-day one in
     * isAnyEnabled.
     */
    private fun isPoseLevelEnabled(): Boolean {
        return isAnyEnabled(4)
    }

    private fun isBeautyLevelEnabled(): Boolean {
        return isAnyEnabled(
            6,
            7,
            8,
            9,
            10,
            19
        )
    }

    private fun handleTopLevelBeauty(topBeautyKey: String, updateSource: String) {
        // While "5" or "15" is the active badge, top-level beauty is left as it is and nothing is
        // published.
        if (activeKey == 5.toString() || activeKey == 15.toString()) {
            return
        }
        if (isAnyEnabled(15, 5)) {
            publishState(topBeautyKey, false, updateSource)
            return
        }

        // Without a stored flag, the badge depends only on its child types; with one, the stored
        // flag must also be true.
        val topBeautyContained: Boolean = store!!.contains(topBeautyKey)
        if (topBeautyContained) {
            var shouldShowBeauty: Boolean = store!!.isShown(topBeautyKey)
            shouldShowBeauty = if (shouldShowBeauty) {
                (isPoseLevelEnabled() || isBeautyLevelEnabled())
            } else {
                false
            }
            if (shouldShowBeauty) {
                activeKey = "top_level_beauty"
            } else if (activeKey == topBeautyKey) {
                activeKey = ""
            }
            publishState(topBeautyKey, shouldShowBeauty, updateSource)
            // A hidden top beauty lets top pose be evaluated; a shown one forces top pose off.
            if (!shouldShowBeauty) {
                updateBadge("top_level_pose", updateSource)
            } else {
                publishState("top_level_pose", false, updateSource)
            }
        } else {
            // Example: no stored flag and type 4 enabled gives activeKey "top_level_beauty", then
            // "top_level_beauty"=true and "top_level_pose"=false are published.
            val shouldShowBeauty = isPoseLevelEnabled() || isBeautyLevelEnabled()

            publishState(topBeautyKey, shouldShowBeauty, updateSource)
            if (!shouldShowBeauty) {
                if (activeKey == topBeautyKey) {
                    activeKey = ""
                }
                updateBadge("top_level_pose", updateSource)
            } else {
                activeKey = "top_level_beauty"
                publishState("top_level_pose", false, updateSource)
            }
        }
    }

    private fun handleTopLevelPose(updateSource: String) {
        if (activeKey == "top_level_beauty" || activeKey == 15.toString() || activeKey == 5.toString()) {
            return
        }

        // Reads the stored top beauty flag, not its computed state. So pose shows only when
        // neither 15 nor 5 is enabled, the stored "top_level_beauty" flag is false, and its own
        // stored flag is true.
        val isAnyEnabled: Boolean = isAnyEnabled(15, 5)
        val shouldShowBeauty: Boolean = if (isAnyEnabled) {
            true
        } else {
            val topBeautyShown: Boolean = store!!.isShown("top_level_beauty")
            topBeautyShown
        }
        val topPoseShown: Boolean = store!!.isShown("top_level_pose")
        val isShownTopPose = !shouldShowBeauty && topPoseShown
        if (isShownTopPose) {
            activeKey = "top_level_pose"
        }
        publishState("top_level_pose", !shouldShowBeauty && topPoseShown, updateSource)
    }

    /**
     * Publishes with the default source "user"; the caller's source is not passed down.
     */
    private fun handleSecondLevelBeauty(secondBeautyKey: String) {
        val secondBeautyContained: Boolean = store!!.contains(secondBeautyKey)
        if (secondBeautyContained) {
            val showSecondBeauty: Boolean =
                store!!.isShown(secondBeautyKey) && isPoseLevelEnabled()
            publishState(secondBeautyKey, showSecondBeauty)
        } else {
            publishState(secondBeautyKey, isPoseLevelEnabled())
        }
    }

    private fun handleSecondLevelMakeup(secondMakeupKey: String) {
        val secondMakeupContained: Boolean = store!!.contains(secondMakeupKey)
        if (secondMakeupContained) {
            val shouldShowMakeup: Boolean =
                store!!.isShown(secondMakeupKey) && isBeautyLevelEnabled()
            publishState(secondMakeupKey, shouldShowMakeup)
        } else {
            val shouldShowMakeup: Boolean = isBeautyLevelEnabled()
            publishState(secondMakeupKey, shouldShowMakeup)
        }
    }

    /**
     * forceShow selects the seven-day window instead of five days; non-numeric keys throw
     * NumberFormatException at toInt.
     */
    private fun updateNumericKey(numericKey: String, updateSource: String, forceShow: Boolean) {
        val isShown: Boolean = isPostureEnabled(numericKey.toInt(), forceShow)
        publishState(numericKey, isShown, updateSource)
    }

    /**
     * These keys keep their stored flag on dismissKey unless they are the active badge.
     */
    private fun isTopLevelKey(key: String): Boolean {
        return key == 15.toString() || key == 5.toString() || "top_level_beauty" == key
    }

    private fun obtainState(key: String, show: Boolean, source: String): PanelNotice {
        val state: PanelNotice = noticePool.take()
        state.key = key
        state.show = show
        state.source = source
        return state
    }

    /**
     * setChanged is required because Observable skips notifyObservers when its changed flag is
     * clear. Observers are called synchronously, so recycling the notice afterwards does not race
     * with them.
     */
    private fun publishState(key: String, show: Boolean, source: String = "user") {
        showStates[key] = show
        val notice: PanelNotice = obtainState(key, show, source)
        setChanged()
        notifyObservers(notice)
        noticePool.recycle(notice)
    }

    /**
     * 任一类型可显示即返回 true
     */
    private fun isAnyEnabled(vararg keys: Int): Boolean {
        // Stops at the first enabled key. Key 5 uses the seven-day window, so isAnyEnabled(15, 5)
        // checks 15 over five days and 5 over seven.
        var enabled = false
        for (job in keys) {
            enabled = enabled || isPostureEnabled(job, job == 5)
            if (enabled) {
                break
            }
        }
        return enabled
    }

    private fun handleMakeupKey(key: String, updateSource: String) {
        if (activeKey == 15.toString()) {
            return
        }

        // Example: for key "5" with type 15 disabled, type 5 set as shown and saved three days
        // ago, for a new user, the badge shows, since the window is seven days.
        val isShown: Boolean =
            !isPostureEnabled(15, false) && isPostureEnabled(
                key.toInt(),
                true
            )
        if (isShown) {
            activeKey = key
        } else if (activeKey == key) {
            activeKey = ""
        }
        publishState(key, isShown, updateSource)

        // When hidden, the chain falls back to top beauty; when shown, both top-level badges are
        // forced off.
        if (!isShown) {
            updateBadge("top_level_beauty", updateSource)
        } else {
            publishState("top_level_beauty", false, updateSource)
            publishState("top_level_pose", false, updateSource)
        }
    }

    /**
     * Key "15" has no early return, since nothing is ranked above it.
     */
    private fun handleBestBeautyKey(key: String, updateSource: String) {
        val shouldShowBestBeauty: Boolean = isPostureEnabled(15, false)
        if (shouldShowBestBeauty) {
            activeKey = key
        } else if (activeKey == key) {
            activeKey = ""
        }
        publishState(key, shouldShowBestBeauty, updateSource)
        if (!shouldShowBestBeauty) {
            // When "15" is hidden, "5" is re-evaluated; that may cascade on to top beauty and then
            // top pose.
            updateBadge(5.toString(), updateSource)
        } else {
            publishState(5.toString(), false, updateSource)
            publishState("top_level_beauty", false, updateSource)
            publishState("top_level_pose", false, updateSource)
        }
    }

    /**
     * forceShow only matters for the plain numeric path; "5" always uses seven days and "15"
     * always uses five.
     */
    fun updateBadge(key: String, updateSource: String = "user", forceShow: Boolean = false) {
        when (key) {
            "top_level_beauty" -> {
                handleTopLevelBeauty(key, updateSource)
            }
            "top_level_pose" -> {
                handleTopLevelPose(updateSource)
            }
            "second_level_beauty" -> {
                handleSecondLevelBeauty(key)
            }
            "second_level_makeup" -> {
                handleSecondLevelMakeup(key)
            }
            else -> {
                val isMakeupKey: Boolean = key == 5.toString()
                if (isMakeupKey) {
                    handleMakeupKey(key, updateSource)
                } else {
                    val isBestBeautyKey: Boolean = key == 15.toString()
                    if (isBestBeautyKey) {
                        handleBestBeautyKey(key, updateSource)
                    } else {
                        updateNumericKey(key, updateSource, forceShow)
                    }
                }
            }
        }
    }

    fun dismissKey(key: String, updateSource: String = "user") {
        // Clears the stored flag, then recomputes and publishes the key, which may cascade to the
        // next badge in the chain.
        if (key == activeKey || !isTopLevelKey(key)) {
            store?.setShown(key, false)
        }
        updateBadge(key, updateSource)
    }

    fun clear(key: String) {
        dismissKey(key)
    }

    fun attach(context: Context) {
        store = PanelBadgeStore(context)
    }

    /**
     * With no saved time, getTime returns 0, which fails the age check. If attach was never
     * called, postureTime is null and the !! throws.
     */
    fun isPostureEnabled(postureType: Int, isBeatify: Boolean = false): Boolean {
        val postureTime: Long? = store?.getTime(postureType.toString())
        val badgeShow: Boolean =
            FuCore.getInstance().isNewUser && (if (isBeatify) CacheAgeUtils.isWithinSevenDays(
                postureTime!!
            ) else CacheAgeUtils.isWithinFiveDays(postureTime!!))
        // 新用户且在有效期内, 并且记录为显示
        return badgeShow && store!!.isShown(postureType.toString())
    }

    fun isBadgeEnabled(postureType: Int): Boolean {
        return isPostureEnabled(postureType)
    }

    /**
     * Ignores timestamps older than five days and a cacheId equal to the stored one. getId
     * defaults to -1, so a first record passes unless cacheId is -1.
     */
    fun recordPostureTime(postureType: Long, curTimeStamp: Long, cacheId: Long) {
        val shouldShowPosture: Boolean = CacheAgeUtils.isWithinFiveDays(curTimeStamp)
        if (shouldShowPosture) {
            // 是否跟 SP 记录的一样
            val lastPublishId: Long? = store?.getId(postureType.toString())
            val hasPublished = lastPublishId != null && cacheId == lastPublishId
            if (hasPublished) {
                Logger.i("PanelBadgeManager", "oh,my god,the same id:${cacheId} has published")
                return
            }

            // 是否跟 SP 保存的一致
            val lastPublishTime: Long? = store?.getTime(postureType.toString())
            Logger.i(
                "PanelBadgeManager",
                "PostureType${postureType},time:${DebugSwitch.formatTime(curTimeStamp)}"
            )
            // Only a timestamp newer than the stored one updates the record; with no stored time
            // (0), any positive timestamp is newer.
            val postureCacheExpired = curTimeStamp > lastPublishTime!!

            val isEnabled: Boolean? = store?.isShown(postureType.toString()) // 之前有没有打开
            if (postureCacheExpired) {
                Logger.i(
                    "PanelBadgeManager",
                    "Posture:lastTm:${DebugSwitch.formatTime(lastPublishTime)},time${
                        DebugSwitch.formatTime(
                            curTimeStamp
                        )
                    }"
                )
                // Sets both the type's flag and the "top_level_pose" flag but publishes nothing;
                // observers see the change only on a later updateBadge.
                if (!isEnabled!!) store?.setShown(postureType.toString(), true)
                store?.setShown("top_level_pose", true)
                store?.saveTime(postureType.toString(), curTimeStamp)
                store?.saveId(postureType.toString(), cacheId)
            }
        }
    }

    fun updateKey(key: String) {
        updateBadge(key)
    }

    fun isActiveKey(key: String): Boolean {
        return key == activeKey
    }

    /**
     * Created on first getInstance call; JVM class initialisation makes this a single instance
     * without explicit locking.
     */
    private object InstanceHolder {
        private val manager: DataCacheManager = DataCacheManager()
        fun getManager() = manager
    }

    companion object {
        @JvmStatic
        fun getInstance(): DataCacheManager {
            return InstanceHolder.getManager()
        }
    }
}
