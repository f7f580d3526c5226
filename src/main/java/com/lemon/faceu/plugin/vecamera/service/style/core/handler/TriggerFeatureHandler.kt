/*
 * Keeps the engine's event JSON string in step with trigger, animation, layer and music edits.
 * Each mutating method reads the current events with getEvents, substitutes an empty trigger JSON
 * where it needs a document to edit, hands the string to TriggerJsonEditor, and writes the result
 * back either with setEvents plus refreshEvent or with updateEvents. Afterwards it pushes the
 * matching hasTrigger, hasAnimation or hasMusic flag to the effect context, and those flags are
 * recomputed from the freshly written events. Layer edits are also forwarded to an optional
 * delegate FaceHandler. The only state held here is the cached parsed trigger and that delegate.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureDuration
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerAnimation
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerType
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.TriggerJsonEditor
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator

/**
 * Engine and project handler are passed straight to BaseFeatureHandler, which supplies
 * getEngineInternal, getEffectContextInternal, getAllFeatures and notifyAttached used throughout.
 */
class TriggerFeatureHandler(engine: StyleController, styleProjectHandler: StyleProjectHandler?) :
    BaseFeatureHandler(engine, styleProjectHandler), FaceHandler {

    /**
     * A mutable holder for one Int duration.
     */
    class Duration(var duration: Int)

    companion object {
        const val TAG: String = "TriggerFeatureHandler"
    }

    private val triggerHelper = TriggerJsonEditor
    /**
     * Written only by updateTrigger, so it keeps its previous value, possibly null, whenever the
     * events are empty.
     */
    private var cachedTrigger: Trigger? = null
    /**
     * Returned by createTrigger when there are no events; its "none" triggerType is the value that
     * makes setShowTrigger and setHideTrigger remove the feature instead of setting it.
     */
    private val noneTrigger = TriggerType(uuid = "", triggerType = "none")
    /**
     * Receives the forwarded setTriggerAnimation, setAnimationDuration, onDeleteFeature,
     * onCopyFeature and onReplaceFeature calls; while null, nothing is forwarded.
     */
    private var delegateHandler: FaceHandler? = null

    override fun setDelegateHandler(triggerFeatureHandler: FaceHandler) {
        delegateHandler = triggerFeatureHandler
    }

    /**
     * Re-parses before returning, so the result reflects the current events unless they are empty,
     * in which case the last parsed value is returned.
     */
    override fun getTrigger(): Trigger? {
        updateTrigger()
        return cachedTrigger
    }

    fun updateTrigger() {
        val json = getEngineInternal().getEvents()
        if (json.isEmpty()) {
            return
        }
        cachedTrigger = triggerHelper.parseTriggerOrEmpty(json)
    }

    /**
     * Recomputed from the engine on every read rather than cached, and false for empty or blank
     * events without consulting the editor.
     */
    val hasTrigger: Boolean
        get() {
            val json = getEngineInternal().getEvents()
            if (!json.isNullOrEmpty() && !json.isBlank()) {
                return triggerHelper.hasKnownTrigger(json)
            }
            return false
        }

    fun setShowTrigger(triggerType: TriggerType, triggerFeatureType: TriggerFeatureType) {
        // A "none" trigger type is a removal request, so the feature is dropped from the events
        // rather than given a trigger.
        if (triggerType.triggerType == "none") {
            removeTrigger(triggerFeatureType)
            return
        }
        val json = getEngineInternal().getEvents()
        // Empty or blank events are replaced by a fresh empty trigger JSON, so the editor always
        // has a document to insert into.
        val currentJson = if (json.isEmpty() || json.isBlank()) triggerHelper.createEmptyTriggerJson() else json
        // Fresh uuids are set on the copyOf results before writing, so each call adds entries with
        // their own ids.
        val triggerTypeClone = cloneTypeWithNewUuid(triggerType)
        val featureClone = cloneFeatureWithNewUuid(triggerFeatureType)
        val updatedJson = triggerHelper.setTriggerType(triggerTypeClone, featureClone, currentJson)
        LogFacade.debug(TAG, "setShowTrigger $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        // Called after the write so the flag is computed from the updated events.
        syncHasTrigger()
    }

    /**
     * Same flow as setShowTrigger, except that the editor's reversed setter is used for the hide
     * direction.
     */
    fun setHideTrigger(triggerType: TriggerType, triggerFeatureType: TriggerFeatureType) {
        if (triggerType.triggerType == "none") {
            removeTrigger(triggerFeatureType)
            return
        }
        val json = getEngineInternal().getEvents()
        val currentJson = if (json.isEmpty() || json.isBlank()) triggerHelper.createEmptyTriggerJson() else json
        val triggerTypeClone = cloneTypeWithNewUuid(triggerType)
        val featureClone: TriggerFeatureType = cloneFeatureWithNewUuid(triggerFeatureType)
        val updatedJson = triggerHelper.setTriggerTypeReversed(triggerTypeClone, featureClone, currentJson)
        LogFacade.debug(TAG, "setHideTrigger $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        syncHasTrigger()
    }

    public override fun applyTriggerAction(triggerType: TriggerType, triggerFeatureType: TriggerFeatureType, action: String) {
        // Any action other than "show" or "hide" is ignored and leaves the events untouched.
        when (action) {
            "show" -> setShowTrigger(triggerType, triggerFeatureType)
            "hide" -> setHideTrigger(triggerType, triggerFeatureType)
        }
    }

    fun removeTrigger(triggerFeatureType: TriggerFeatureType) {
        val json = getEngineInternal().getEvents()
        // With no events there is nothing to remove, so the engine is neither written nor
        // refreshed.
        if (json.isEmpty() || json.isBlank()) {
            return
        }
        val updatedJson = triggerHelper.removeFeature(triggerFeatureType, json)
        LogFacade.debug(TAG, "removeTrigger $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        syncHasTrigger()
    }

    override fun createTrigger(triggerFeatureType: TriggerFeatureType, action: String): TriggerType {
        val currentJson = getEngineInternal().getEvents()
        // Empty or blank events give the shared noneTrigger instance, not a new object.
        if (currentJson.isEmpty() || currentJson.isBlank()) {
            return noneTrigger
        }
        return triggerHelper.getLayerTriggerType(triggerFeatureType, action, currentJson)
    }

    override fun getFeatureIndex(triggerFeatureType: TriggerFeatureType): Int {
        val json = getEngineInternal().getEvents()
        // Passes the events through even when they are empty; the editor decides the result in
        // that case.
        return triggerHelper.getFeatureTimes(triggerFeatureType, json)
    }

    override fun setPlayTime(triggerFeatureType: TriggerFeatureType, times: Int) {
        val json = getEngineInternal().getEvents()
        // Only an empty string is replaced here; blank events are passed to the editor as they
        // are.
        val currentJson = json.ifEmpty { triggerHelper.createEmptyTriggerJson() }
        // The argument itself is updated, unlike the show and hide paths, which write copies.
        triggerFeatureType.times = times
        val layerUUID = triggerFeatureType.layer
        // The duration comes from the layer's feature: a layer with duration 3000 gives 3000L, an
        // unknown layer gives 0L, and a null layer leaves duration null.
        triggerFeatureType.duration = layerUUID?.let { getLayerDuration(it).toLong() }
        val updatedJson = triggerHelper.addFeatureToBehavior(triggerFeatureType, currentJson)
        LogFacade.debug(TAG, "setPlayTime $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        syncHasTrigger()
    }

    override fun getFeatureEvents(triggerFeatureType: TriggerFeatureType): String {
        val json = getEngineInternal().getEvents()
        if (json.isNotEmpty() && !json.isBlank()) {
            return triggerHelper.getFeatureAction(triggerFeatureType, json)
        }
        return ""
    }

    // region Layer Features

    override fun setTriggerAnimation(triggerFeatureType: TriggerFeatureType, animation: TriggerAnimation, draftPanelType: String) {
        // When there are no events, an empty trigger is written and refreshed first, and that
        // write stays in place even if the null-layer check below returns.
        var json = getEngineInternal().getEvents()
        if (json.isEmpty()) {
            val trigger = triggerHelper.createEmptyTrigger()
            json = triggerHelper.triggerToJson(trigger)
            getEngineInternal().let {
                it.setEvents(json)
                it.refreshEvent()
            }
        }

        val layerUUID = triggerFeatureType.layer ?: return
        // Only panel types listed by DraftPanelTypes are forwarded to the delegate.
        if (draftPanelType.isDraftPanelType()) {
            delegateHandler?.setTriggerAnimation(triggerFeatureType, animation, draftPanelType)
        }
        triggerFeatureType.layer = layerUUID
        val updatedJson = triggerHelper.applyAnimationToShowFeatures(triggerFeatureType, animation, json)
        LogFacade.debug(TAG, "setTriggerAnimation $updatedJson")
        // Written with updateEvents instead of setEvents plus refreshEvent, and only the animation
        // flag is resynced.
        getEngineInternal().updateEvents(updatedJson)
        syncHasAnimation()
    }

    override fun getFollowingDurations(): List<FeatureDuration> {
        val json = getEngineInternal().getEvents()
        // Events are passed as they are, even when empty.
        return triggerHelper.getFollowingDurations(json)
    }

    /**
     * Empty or blank events count as having no animation without consulting the editor.
     */
    fun hasAnimation(): Boolean {
        val json = getEngineInternal().getEvents()
        if (json.isNotEmpty() && !json.isBlank()) {
            return triggerHelper.hasAnimationPath(json)
        }
        return false
    }

    override fun applyLayerVisibility(triggerFeatureType: TriggerFeatureType, action: String) {
        var json = getEngineInternal().getEvents()
        // A null layer returns before anything is written; an unknown action still writes back the
        // unchanged JSON and refreshes.
        val layerUUID = triggerFeatureType.layer ?: return
        when (action) {
            "show" -> json = triggerHelper.toggleLayerToShow(layerUUID, json)
            "hide" -> json = triggerHelper.toggleLayerToHide(layerUUID, json)
        }
        getEngineInternal().let {
            it.setEvents(json)
            it.refreshEvent()
        }
        syncHasTrigger()
    }

    override fun setAnimationDuration(
        triggerFeatureType: TriggerFeatureType,
        animation: TriggerAnimation,
        draftPanelType: String
    ) {
        val json = getEngineInternal().getEvents()
        // The delegate receives the copyOf and clone results rather than the arguments that are
        // edited here.
        if (draftPanelType.isDraftPanelType()) {
            delegateHandler?.setAnimationDuration(triggerFeatureType.copyOf(), animation.clone(), draftPanelType)
        }
        val updatedJson = triggerHelper.updateOneTimeDuration(triggerFeatureType, animation, json)
        LogFacade.debug(TAG, "setAnimationDuration $updatedJson")
        getEngineInternal().updateEvents(updatedJson)
        syncHasAnimation()
    }

    override fun addFeatureForLayer(layerUUID: String) {
        // A new feature with a fresh uuid; followMusic fills in its duration from the layer and
        // does nothing when there are no events.
        val feature = TriggerFeatureType(
            uuid = generateUuid(),
            layer = layerUUID
        )
        followMusic(listOf(feature))
    }

    override fun onDeleteFeature(layerUUID: String) {
        val json = getEngineInternal().getEvents()
        // The delegate is consulted only when events exist, unlike onCopyFeature and
        // onReplaceFeature.
        if (json.isNullOrEmpty() || json.isBlank()) {
            return
        }
        delegateHandler?.let {
            it.onDeleteFeature(layerUUID)
        }
        val updatedJson = triggerHelper.removeLayerBehavior(layerUUID, json)
        LogFacade.debug(TAG, "onDeleteFeature $updatedJson")
        // Both the trigger and animation flags are resynced because removing a layer's behavior
        // can change either of them.
        getEngineInternal().setEvents(updatedJson)

        syncHasTrigger()
        syncHasAnimation()
    }

    override fun onCopyFeature(srcLayerUUID: String, dstLayerUUID: String) {
        val json = getEngineInternal().getEvents()
        if (json == null) {
            return
        }
        // The delegate is called before the emptiness check, so it is notified even when this
        // handler has no events to change.
        delegateHandler?.let {
            it.onCopyFeature(srcLayerUUID, dstLayerUUID)
        }
        if (json.isEmpty() || json.isEmpty()) {
            return
        }
        val updatedJson = triggerHelper.duplicateBehaviorForLayer(srcLayerUUID, dstLayerUUID, json)
        LogFacade.debug(TAG, "onCopyFeature $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
    }

    override fun onReplaceFeature(srcUuid: String, dstLayerId: String) {
        // An empty source uuid returns before the delegate is notified.
        if (srcUuid.isEmpty()) return
        val json = getEngineInternal().getEvents()
        if (json == null) {
            return
        }
        delegateHandler?.let {
            it.onReplaceFeature(srcUuid, dstLayerId)
        }
        if (json.isEmpty() || json.isEmpty()) {
            return
        }
        // Yields dstLayerId only when some feature has that uuid; if none does, the events are
        // left unchanged.
        val newLayerUUID = findLayerUuid(dstLayerId)
        if (newLayerUUID == null) {
            return
        }
        val updatedJson = triggerHelper.relinkLayer(srcUuid, newLayerUUID, json)
        LogFacade.debug(TAG, "onReplaceFeature $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
    }

    // endregion


    // region Music Features

    override fun setMusicFeature(musicTrigger: TriggerMusicFeatureType) {
        var json = getEngineInternal().getEvents()
        if (json.isEmpty()) {
            // Only an empty string is replaced; blank events go to the editor.
            json = triggerHelper.createEmptyTriggerJson()
        }
        if (musicTrigger.uuid.isEmpty()) {
            // The generated uuid is stored on the caller's object, so later calls with the same
            // object reuse it, while the editor receives the clone result.
            musicTrigger.uuid = generateUuid()
        }
        val updatedJson = triggerHelper.updateMusicFeature(musicTrigger.clone() as TriggerMusicFeatureType, json)
        LogFacade.debug(TAG, "setMusicFeature \n $updatedJson")
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        // Attachment is notified and the music flag resynced after the write, and only then does
        // the effect context get the path, duration and range.
        notifyAttached(getEffectContextInternal())
        syncHasMusic()
        // Missing values fall back to defaults: a null path and null duration become "" and 0L,
        // and a null range becomes 0 to 0.
        getEffectContextInternal()?.setMusicPathAndDuration(musicTrigger.path ?: "", musicTrigger.duration ?: 0L)
        getEffectContextInternal()?.setMusicRange(musicTrigger.rangeStart ?: 0, musicTrigger.rangeEnd ?: 0)
    }

    override fun getMusicFeature(): TriggerMusicFeatureType? {
        val json = getEngineInternal().getEvents()
        if (json.isEmpty()) {
            return null
        }
        return triggerHelper.getMusicFeature(json)
    }

    override fun removeMusicFeature() {
        val json = getEngineInternal().getEvents()
        // There is no empty check here; whatever the events hold is passed to
        // collapseMusicDependents.
        val updatedJson = triggerHelper.collapseMusicDependents(json)
        getEngineInternal().let {
            it.setEvents(updatedJson)
            it.refreshEvent()
        }
        LogFacade.debug(TAG, "removeMusicFeature \n $updatedJson")
        syncHasMusic()
        // This clears the music path and duration to "" and 0, the same defaults setMusicFeature uses for
        // missing values.
        getEffectContextInternal()?.setMusicPathAndDuration("", 0L)
    }


    override fun followMusic(features: List<TriggerFeatureType>) {
        val json = getEngineInternal().getEvents()
        // Without events nothing is edited, not even an empty trigger JSON created.
        if (json.isEmpty()) {
            return
        }
        // 为 layers 中的元素设置 duration, 然后调用 `triggerHelper.followMusicFeatures`
        val featuresWithDuration = features.map { feature ->
            val clone = feature.copyOf()
            // The layer is read from the original feature and copied onto the clone only when it
            // is non-null.
            val layerUUID = feature.layer
            if (layerUUID != null) {
                clone.layer = layerUUID
            }
            // An existing uuid is kept; only an empty one is replaced.
            if (clone.uuid.isEmpty()) {
                clone.uuid = generateUuid()
            }
            // Set the layer's duration
            val animDuration = layerUUID?.let { getLayerDuration(it) }?.toLong()
            clone.duration = animDuration
            clone
        }
        // Call the helper to update the trigger JSON
        val updatedJson = triggerHelper.followMusicFeatures(featuresWithDuration.toMutableList(), json)
        // Written with updateEvents, then both the trigger and music flags are resynced because
        // following music can change both.
        getEngineInternal().updateEvents(updatedJson)
        syncHasTrigger()
        syncHasMusic()
        LogFacade.debug(TAG, "followMusic \n $updatedJson \n hasTrigger = $hasTrigger")
    }

    override fun alignLayerToMusic(layerUUID: String, start: Long, end: Long) {
        val json = getEngineInternal().getEvents()
        // There is no empty check; the start and end values are passed to the editor unchanged.
        val updatedJson = triggerHelper.alignLayerToMusic(json, layerUUID, start, end)
        getEngineInternal().updateEvents(updatedJson)
        syncHasMusic()
        LogFacade.debug(TAG, "alignLayerToMusic33 \n $updatedJson")
    }

    override fun hasMusicFeature(): Boolean {
        val json = getEngineInternal().getEvents()
        // True only when the editor finds a music feature in non-blank events.
        if (json.isEmpty() || json.isBlank()) {
            return false
        }
        return triggerHelper.getMusicFeature(json) != null
    }

    override fun getExportPaths(exportedMusicPath: String): Pair<String, String> {
        val json = getEngineInternal().getEvents()
        // Empty events give a pair of empty strings; otherwise the pair comes from the editor with
        // the exported path applied.
        if (json.isEmpty()) {
            return "" to ""
        }
        return triggerHelper.updateMusicPath(json, exportedMusicPath)
    }

    override fun getLayer(layerUUID: String): FeatureDuration? {
        val json = getEngineInternal().getEvents()
        // Both empty events and an empty layer uuid give null before the editor is asked.
        if (json.isEmpty()) {
            return null
        }
        if (layerUUID.isEmpty()) {
            return null
        }
        return triggerHelper.getLayerFeatureDuration(json, layerUUID)
    }

    // endregion

    private fun syncHasTrigger() {
        // The hasTrigger flag carries whether the events hold a known trigger.
        getEffectContextInternal()?.setHasTrigger(hasTrigger)
    }

    private fun syncHasAnimation() {
        // The hasAnimation flag carries whether the events hold an animation path.
        getEffectContextInternal()?.setHasAnimation(hasAnimation())
    }

    private fun syncHasMusic() {
        // The hasMusic flag carries whether the events hold a music feature.
        getEffectContextInternal()?.setHasMusic(hasMusicFeature())
    }

    private fun findLayerByUuid(uuid: String): StyleFeature? {
        // A linear search over getAllFeatures that returns the first feature whose uuid matches.
        return getAllFeatures().find { it.uuid == uuid }
    }

    /**
     * Returns its input only when a feature with that uuid exists, so it acts as an existence
     * check; null input or no match gives null.
     */
    private fun findLayerUuid(toLayer: String?): String? {
        if (toLayer == null) {
            return null
        }
        return findLayerByUuid(toLayer)?.uuid
    }

    private fun String.isDraftPanelType(): Boolean {
        // Checks membership in the list returned by DraftPanelTypes.all().
        return DraftPanelTypes.all().contains(this)
    }

    private fun generateUuid(): String {
        return UuidGenerator.newUuid()
    }

    private fun cloneTypeWithNewUuid(triggerType: TriggerType): TriggerType {
        return triggerType.copyOf().apply { uuid = generateUuid() }
    }

    private fun cloneFeatureWithNewUuid(feature: TriggerFeatureType): TriggerFeatureType {
        return feature.copyOf().apply { uuid = generateUuid() }
    }

    override fun setVisible(visible: Boolean) {
        // Turns event handling on or off in the engine without changing the stored JSON.
        getEngineInternal().setEventEnable(visible)
    }

    override fun getLayerDuration(layerUUID: String): Int {
        // A layer with no matching feature has duration 0.
        return findLayerByUuid(layerUUID)?.duration ?: 0
    }

    /**
     * Logs the formatted events and refreshes them without writing anything.
     */
    override fun refresh() {
        getEngineInternal().let {
            LogFacade.debug(
                TAG,
                "refresh ${triggerHelper.formatTriggerJson(it.getEvents())}"
            )
            it.refreshEvent()
        }
    }

    override fun getAnimation(triggerFeatureType: TriggerFeatureType): TriggerAnimation {
        // This default, with an empty string and -1 values, is returned when there are no events;
        // blank events still go to the editor.
        val emptyAnimation = TriggerAnimation("", -1, -1)
        val json = getEngineInternal().getEvents()
        if (json.isNotEmpty() && json.isNotEmpty()) {
            return triggerHelper.getFeatureAnimation(triggerFeatureType, json)
        }
        return emptyAnimation
    }

    override fun hasValidEvents(): Boolean {
        val json = getEngineInternal().getEvents()
        // Empty or blank events are never valid; otherwise the editor decides whether a feature
        // item exists.
        if (json.isEmpty() || json.isBlank()) {
            return false
        }
        return triggerHelper.hasFeatureItem(json)
    }

    /**
     * Forwards the position in milliseconds to the engine unchanged.
     */
    override fun seek(millis: Long) {
        getEngineInternal().seek(millis)
    }
}
