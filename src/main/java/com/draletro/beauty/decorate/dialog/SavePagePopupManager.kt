/*
 * Decides which save-page activity popup applies to a style and remembers which popups were
 * already shown. Popup items come from the SavePagePopupEntity setting. On init, and on every
 * settings change, the items are reloaded, sorted newest start time first, and compared with the
 * snapshot kept in preferences. A shown flag is cleared when an item's content changes or when the
 * item leaves the config. Callers query with getPopupItemForStyle, call markPopped after showing a
 * popup, and read getPopupGuideTip for the tip text.
 */
package com.draletro.beauty.decorate.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.TypeReference
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.ErrorLogger
import com.draletro.beauty.libstorage.prefs.PreferenceStorage as Prefs
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.SavePagePopupEntity
import com.draletro.beauty.settings.ttsettings.module.SavePagePopupItem
import com.lm.components.log.Logger
import java.util.concurrent.ConcurrentHashMap

object SavePagePopupManager {
    private const val TAG = "SavePagePopupManager"
    /**
     * Current config items keyed by id. This map is cleared and rebuilt on each refresh.
     */
    private val allPopupItems = ConcurrentHashMap<Long, SavePagePopupItem>()
    /**
     * The item contents persisted from the previous refresh. They are compared with the new config
     * to detect edited popups.
     */
    private var savedPopupItems = ConcurrentHashMap<Long, SavePagePopupItem>()
    /**
     * Config items in descending startTime order. The lookups depend on this order.
     */
    private var sortedPopupItems = emptyList<SavePagePopupItem>()
    /**
     * Ids of popups already shown, each mapped to 1, persisted under ALREADY_POPUP_KEY.
     */
    private var alreadyPopupItems = ConcurrentHashMap<Long, Int>()
    private const val ALREADY_POPUP_KEY = "KEY_POPUP_ALREADY_MAP"
    private const val ACTIVITY_POPUP_ID_KEY = "KEY_ACTIVITY_POPUP_ID_MAP"


    init {
        init()
    }

    private fun isItemActive(item: SavePagePopupItem): Boolean {
        // Converts to seconds, so startTime and endTime are compared as epoch seconds. Both bounds
        // are inclusive.
        val currTime = System.currentTimeMillis() / 1000
        if (item.startTime <= currTime && item.endTime >= currTime) {
            Logger.i(TAG, "SavePagePopupItem ： $item")
            return true
        }
        return false
    }

    private fun isAlreadyPopped(poppuId: Long): Boolean {
        if (alreadyPopupItems.containsKey(poppuId)) {
            return true
        }
        return false
    }

    private fun init() {
        try {
            // A missing preference parses the default "{}" into an empty map. If parsing throws a
            // JSONException, the exception is logged and the maps built at declaration stay empty.
            savedPopupItems = JSON.parseObject(
                Prefs.getInstance(FuCore.getCore().context).getStringWithDefault(
                    ACTIVITY_POPUP_ID_KEY, "{}"
                ), PopupItemMapType()
            )
            alreadyPopupItems = JSON.parseObject(
                Prefs.getInstance(FuCore.getCore().context).getStringWithDefault(
                    ALREADY_POPUP_KEY, "{}"
                ), PopupIdMapType()
            )
        } catch (e: JSONException) {
            ErrorLogger.logException(e)
        }
        // The listener is registered before the first refresh, so later settings updates rebuild
        // the lists.
        SettingsFacade.getInstance().addListener(SettingsChangeListener)
        refreshPopupItems()
    }

    fun refreshPopupItems() {

        val savePagePopupEntity =
            SettingsFacade.getInstance().getEntity(SavePagePopupEntity::class.java)
        allPopupItems.clear()
        savePagePopupEntity?.items?.let { items ->
            items.forEach {
                allPopupItems[it.id] = it
                // If a shown item's content changed since the last snapshot, its shown flag is
                // cleared so that it can pop again. toString output is the comparison used here.
                if (alreadyPopupItems.containsKey(it.id) && savedPopupItems.containsKey(it.id)) {
                    val savedItem = savedPopupItems[it.id]
                    if (savedItem != null && savedItem.toString() != it.toString()) {
                        alreadyPopupItems.remove(it.id)
                    }

                }
            }
            // sortedPopupItems keeps its previous list when the entity or its items are null.
            sortedPopupItems = items.sortedWith(StartTimeComparator())
        }
        val popupIdList = alreadyPopupItems.keys()
        // Shown flags for ids that are no longer in the config are dropped, which keeps the
        // persisted map limited to live items.
        popupIdList.iterator().forEach {
            if (!allPopupItems.containsKey(it)) {
                alreadyPopupItems.remove(it)
            }
        }
        Prefs.getInstance(FuCore.getCore().context).write(
            ALREADY_POPUP_KEY,
            JSON.toJSONString(alreadyPopupItems)
        )
        // The current config becomes the snapshot that the next refresh compares against.
        savedPopupItems = ConcurrentHashMap(allPopupItems)
        Prefs.getInstance(FuCore.getCore().context).write(
            ACTIVITY_POPUP_ID_KEY,
            JSON.toJSONString(savedPopupItems)
        )
    }

    fun getPopupItemForStyle(styleId: Long?): SavePagePopupItem? {
        // A null id or -1 means no style, so no popup is returned.
        if (styleId == null || styleId == -1L) {
            return null
        }

        // Only the newest active item that matches the style decides the result. For example, with
        // items A (start 200) and B (start 100), both active and both matching: if A was already
        // popped, the result is null and B is never returned. Inactive matches are skipped.
        sortedPopupItems.forEach {
            if (it.supportAll == "1" || it.supportStyleList.contains(styleId.toString())) {
                if (isItemActive(it) && !isAlreadyPopped(it.id)) {
                    return it
                }
                // only the newest active popup for the style is considered
                if (isItemActive(it)) {
                    return null
                }
            }

        }

        return null
    }

    /**
     * The shown flag is persisted immediately, so it survives restarts until a refresh clears it.
     */
    fun markPopped(poppuId: Long) {
        alreadyPopupItems[poppuId] = 1
        Prefs.getInstance(FuCore.getCore().context).write(
            ALREADY_POPUP_KEY,
            JSON.toJSONString(alreadyPopupItems)
        )
    }

    /**
     * Unlike getPopupItemForStyle, this ignores the shown state and returns the tip of the newest
     * active matching item.
     */
    fun getPopupGuideTip(styleId: Long?): String {
        if (styleId == null || styleId == -1L) {
            return ""
        }
        sortedPopupItems.forEach {
            if (it.supportAll == "1" || it.supportStyleList.contains(styleId.toString())) {
                if (isItemActive(it)) {
                    return it.publishGuideTips
                }
            }

        }
        return ""
    }


    object SettingsChangeListener : SettingsFacade.SettingsListener {
        override fun onSettingsChanged() {
            refreshPopupItems()
        }
    }

    class PopupItemMapType : TypeReference<ConcurrentHashMap<Long, SavePagePopupItem>>()
    class PopupIdMapType : TypeReference<ConcurrentHashMap<Long, Int>>()
    class StartTimeComparator : Comparator<SavePagePopupItem> {
        override fun compare(first: SavePagePopupItem, second: SavePagePopupItem): Int {
            // The arguments are swapped, so larger startTime values sort first.
            return compareValues(second.startTime, first.startTime)
        }

    }
}
