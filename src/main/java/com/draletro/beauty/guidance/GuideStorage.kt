/*
 * Records whether each one-time creator guide has been shown, as integer flags in SysConfigStorage
 * with one constant key per guide. Each has… method reads its key through get and treats any value
 * other than -1 as shown. Each mark… method writes 1 through set. While InteractionGuard forbids
 * popups, get reports 1 for every key, so every has… check returns true without reading storage.
 */
package com.draletro.beauty.guidance

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libstorage.storage.SysConfigStorage

object GuideStorage {
    var guidesDisabled = false

    init {
        MethodCollector.i(88417)
        MethodCollector.o(88417)
    }

    /**
     * True once markFollowMusicBackGuide has written its key, or while popups are forbidden.
     */
    fun hasFollowMusicBackGuide(): Boolean {
        MethodCollector.i(88413)
        // A key never written yields the default -1 and gives false; after the matching mark it
        // reads 1 and gives true.
        val shown = get("KEY_CREATOR_FIRST_FOLLOW_MUSIC_BACK_GUIDE") != -1
        MethodCollector.o(88413)
        return shown
    }

    fun markFollowMusicBackGuide() {
        MethodCollector.i(88414)
        set("KEY_CREATOR_FIRST_FOLLOW_MUSIC_BACK_GUIDE", 1)
        MethodCollector.o(88414)
    }

    /**
     * Reads the key written by markFollowMusicLayersGuide; the two must keep the same string.
     */
    fun hasFollowMusicLayersGuide(): Boolean {
        MethodCollector.i(88415)
        val shown = get("KEY_CREATOR_FIRST_FOLLOW_MUSIC_LAYERS_GUIDE") != -1
        MethodCollector.o(88415)
        return shown
    }

    fun markFollowMusicLayersGuide() {
        MethodCollector.i(88416)
        set("KEY_CREATOR_FIRST_FOLLOW_MUSIC_LAYERS_GUIDE", 1)
        MethodCollector.o(88416)
    }

    fun hasUserGuideSelfDefined(): Boolean {
        MethodCollector.i(88393)
        val shown = get("KEY_CREATOR_USER_GUIDE_SELF_DEFINED") != -1
        MethodCollector.o(88393)
        return shown
    }

    fun markUserGuideSelfDefined() {
        MethodCollector.i(88394)
        set("KEY_CREATOR_USER_GUIDE_SELF_DEFINED", 1)
        MethodCollector.o(88394)
    }

    fun hasFirstMoreStyle(): Boolean {
        MethodCollector.i(88395)
        val shown = get("KEY_CREATOR_FIRST_MORE_STYLE") != -1
        MethodCollector.o(88395)
        return shown
    }

    fun markFirstMoreStyle() {
        MethodCollector.i(88396)
        set("KEY_CREATOR_FIRST_MORE_STYLE", 1)
        MethodCollector.o(88396)
    }

    /**
     * The close, edit-panel, trigger and refresh checks sit together here, and their mark methods
     * come further down. Each pair is matched only by the key string.
     */
    fun hasFirstCloseGuide(): Boolean {
        MethodCollector.i(88397)
        val shown = get("KEY_CREATOR_FIRST_CLOSE_GUIDE") != -1
        MethodCollector.o(88397)
        return shown
    }

    fun hasFirstEnterEditPanelGuide(): Boolean {
        MethodCollector.i(88398)
        val shown = get("KEY_CREATOR_FIRST_ENTER_EDIT_PANEL_GUIDE") != -1
        MethodCollector.o(88398)
        return shown
    }

    fun hasFirstTriggerGuide(): Boolean {
        MethodCollector.i(88399)
        val shown = get("KEY_CREATOR_FIRST_TRIGGER_GUIDE") != -1
        MethodCollector.o(88399)
        return shown
    }

    fun hasFirstRefreshGuide(): Boolean {
        MethodCollector.i(88400)
        val shown = get("KEY_CREATOR_FIRST_REFRESH_GUIDE") != -1
        MethodCollector.o(88400)
        return shown
    }

    /**
     * After this, hasFirstCloseGuide returns true.
     */
    fun markFirstCloseGuide() {
        MethodCollector.i(88401)
        set("KEY_CREATOR_FIRST_CLOSE_GUIDE", 1)
        MethodCollector.o(88401)
    }

    fun markFirstEnterEditPanelGuide() {
        MethodCollector.i(88402)
        set("KEY_CREATOR_FIRST_ENTER_EDIT_PANEL_GUIDE", 1)
        MethodCollector.o(88402)
    }

    fun hasFirstTwoLayer(): Boolean {
        MethodCollector.i(88403)
        val shown = get("KEY_CREATOR_FIRST_TWO_LAYER") != -1
        MethodCollector.o(88403)
        return shown
    }

    fun markFirstTwoLayer() {
        MethodCollector.i(88404)
        set("KEY_CREATOR_FIRST_TWO_LAYER", 1)
        MethodCollector.o(88404)
    }

    fun hasFirstMakeupBelow(): Boolean {
        MethodCollector.i(88405)
        val shown = get("KEY_CREATOR_FIRST_MAKEUP_BELOW") != -1
        MethodCollector.o(88405)
        return shown
    }

    fun markFirstMakeupBelow() {
        MethodCollector.i(88406)
        set("KEY_CREATOR_FIRST_MAKEUP_BELOW", 1)
        MethodCollector.o(88406)
    }

    fun hasFirstEnterStickerPanel(): Boolean {
        MethodCollector.i(88407)
        val shown = get("KEY_CREATOR_FIRST_ENTER_STICKER_PANEL") != -1
        MethodCollector.o(88407)
        return shown
    }

    fun markFirstEnterStickerPanel() {
        MethodCollector.i(88408)
        set("KEY_CREATOR_FIRST_ENTER_STICKER_PANEL", 1)
        MethodCollector.o(88408)
    }

    fun hasFirstAddSticker(): Boolean {
        MethodCollector.i(88409)
        val shown = get("KEY_CREATOR_FIRST_ADD_STICKER") != -1
        MethodCollector.o(88409)
        return shown
    }

    fun markFirstAddSticker() {
        MethodCollector.i(88410)
        set("KEY_CREATOR_FIRST_ADD_STICKER", 1)
        MethodCollector.o(88410)
    }

    /**
     * Sets the key read by hasFirstTriggerGuide.
     */
    fun markFirstTriggerGuide() {
        MethodCollector.i(88411)
        set("KEY_CREATOR_FIRST_TRIGGER_GUIDE", 1)
        MethodCollector.o(88411)
    }

    /**
     * Sets the key read by hasFirstRefreshGuide.
     */
    fun markFirstRefreshGuide() {
        MethodCollector.i(88412)
        set("KEY_CREATOR_FIRST_REFRESH_GUIDE", 1)
        MethodCollector.o(88412)
    }

    fun get(key: String): Int {
        MethodCollector.i(88392)
        // While app popups are forbidden every guide counts as already shown
        if (InteractionGuard.isForbidden()) {
            MethodCollector.o(88392)
            return 1
        }
        // -1 is the default for a missing entry, and every has… method uses it as the not-shown
        // marker.
        val value = SysConfigStorage.getInstance().getInt(key, -1)
        MethodCollector.o(88392)
        return value
    }

    /**
     * Writes without the popup check that get applies, so marks are stored even while popups are
     * forbidden.
     */
    fun set(key: String, value: Int) {
        MethodCollector.i(88391)
        SysConfigStorage.getInstance().setInt(key, value)
        MethodCollector.o(88391)
    }
}
