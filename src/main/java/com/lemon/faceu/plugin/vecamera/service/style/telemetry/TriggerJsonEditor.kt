/*
 * Edits a trigger document held as JSON. Each public call parses the string into a Trigger,
 * changes it and serializes it again. A Trigger's events are Behaviors, and each Behavior holds an
 * ordered list of TriggerItem children, so no state survives between calls except the Gson parser.
 * A layer's behavior is the first event that holds a "feature" item with that layer. Show/hide
 * editing builds a loop: a start item, trigger/feature pairs, and a closing goto back to the first
 * trigger. The music calls keep a "timeline" behavior of start notify, music item, end notify and
 * goto, and layer behaviors follow it through a "depend" item aimed at that start notify plus a
 * "timer" delay. Some calls return the whole document, while others return only Diff or
 * DiffBehavior JSON holding the changed items or behaviors.
 */
package com.lemon.faceu.plugin.vecamera.service.style.telemetry

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Behavior
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Diff
import com.lemon.faceu.plugin.vecamera.service.style.core.data.DiffBehavior
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureDuration
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureState
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerAnimation
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerGotoType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerItem
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerNotifyType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerType
import com.lemon.faceu.plugin.vecamera.service.style.core.panel.ActionNames

object TriggerJsonEditor {

    /**
     * Used only for parsing; every serializer below builds its own Gson with HTML escaping
     * disabled.
     */
    private val gson = Gson()

    /**
     * Returned by getLayerTriggerType when the feature has no layer, or when the layer's behavior
     * has no feature with the requested action past its first child.
     */
    private val NONE_TRIGGER_TYPE = TriggerType("", "none")

    /**
     * Serializes a Trigger with no events; parsing it back gives an empty, editable document.
     */
    fun createEmptyTriggerJson(): String {
        return triggerToJson(createEmptyTrigger())
    }

    fun createEmptyTrigger(): Trigger {
        return Trigger(mutableListOf())
    }

    /**
     * Attaches triggerType to the layer's behavior for the action carried by triggerFeatureType
     * and returns the whole document; a null layer returns the input unchanged. Example with an
     * empty behavior and a "show" feature: children become [start, trigger, show, goto].
     * normalizeChildren then aims the goto at the trigger and sets start's action to "hide", the
     * opposite of children[2].
     */
    fun setTriggerType(
        triggerType: TriggerType,
        triggerFeatureType: TriggerFeatureType,
        triggerJson: String
    ): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val layerUuid = triggerFeatureType.layer ?: return triggerJson
        // An unknown layer gets a new empty behavior appended to events, so the edits below reach
        // the output; getBehaviorForLayer's detached empty behavior would be dropped on
        // serialization.
        val behavior = when {
            hasBehaviorForLayer(layerUuid, trigger) -> getBehaviorForLayer(layerUuid, trigger)
            else -> addEmptyBehavior(trigger)
        }

        // A behavior that follows music is turned back into a plain, empty one, so the branch
        // below rebuilds the loop from nothing.
        if (behavior.driver == "timeline") {
            behavior.driver = null
            behavior.children.clear()
        }


        when {
            // An empty behavior gets a fresh four-item loop, and a single remaining item gets
            // trigger, feature and goto appended. Otherwise, an existing show feature past the
            // first child only has its preceding trigger retyped, and a loop holding only a hide
            // feature gets the new pair inserted before its goto. Behaviors of two or three
            // children with neither feature past the first are left as they are.
            behavior.children.isEmpty() -> appendHideTrigger(triggerType, triggerFeatureType, behavior)
            behavior.children.size == 1 -> {
                appendShowTriggerPair(triggerType, triggerFeatureType, behavior)
            }
            hasShowFeatureAfterFirst(behavior) -> {
                setTriggerTypeForAction(behavior, triggerType, triggerFeatureType)
            }
            hasHideFeatureAfterFirst(behavior) -> {
                addTypePair(triggerType, triggerFeatureType, behavior)
            }
        }


        // Collapses loops shorter than four children and rewires the goto and start action.
        // propagateAnimation runs after it, so the start item's final action decides whether that
        // item keeps an animation.
        normalizeChildren(behavior)
        propagateAnimation(behavior)
        return triggerToJson(trigger)
    }


    /**
     * Mirror of setTriggerType: a new loop starts from a "show" item, a single child gets a hide
     * pair, an existing hide feature has its trigger retyped, and a show-only loop gets the new
     * pair before its goto.
     */
    fun setTriggerTypeReversed(
        triggerType: TriggerType,
        triggerFeatureType: TriggerFeatureType,
        triggerJson: String
    ): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val layer = triggerFeatureType.layer ?: return triggerJson
        val behavior = when {
            hasBehaviorForLayer(layer, trigger) -> getBehaviorForLayer(layer, trigger)
            else -> addEmptyBehavior(trigger)
        }

        if (behavior.driver == "timeline") {
            behavior.driver = null
            behavior.children.clear()
        }


        when {
            behavior.children.isEmpty() -> appendShowTrigger(triggerType, triggerFeatureType, behavior)
            behavior.children.size == 1 -> {
                appendHideTriggerPair(triggerType, triggerFeatureType, behavior)
            }
            hasHideFeatureAfterFirst(behavior) -> {
                setTriggerTypeForAction(behavior, triggerType, triggerFeatureType)
            }
            hasShowFeatureAfterFirst(behavior) -> {
                addTypePairAtEnd(triggerType, triggerFeatureType, behavior)
            }
        }


        normalizeChildren(behavior)
        propagateAnimation(behavior)
        return triggerToJson(trigger)
    }

    /**
     * Takes the last non-null animation among all children and gives it to every feature child,
     * clearing it on hide features. Example: [start "hide", t, show(A), goto] ends with show
     * keeping A and start holding none. With no animation anywhere, nothing changes.
     */
    private fun propagateAnimation(behavior: Behavior) {
        var prevAnimation: TriggerAnimation? = null
        behavior.children.forEach { item ->
            item.animation?.let { prevAnimation = it }
        }

        if (prevAnimation == null) return

        behavior.children.filter { it.type == "feature" }.forEach {
            it.animation = if (it.action == "hide") null else prevAnimation
        }
    }

    private fun addTypePair(
        type: TriggerType,
        feature: TriggerFeatureType,
        behavior: Behavior
    ) {


        addTypePairAtEnd(type, feature, behavior)
    }

    /**
     * Inserts the trigger and then the feature just before the last child. Example: [s, t1, hide,
     * goto] becomes [s, t1, hide, type, goto] and then [s, t1, hide, type, feature, goto], the
     * six-child layout swapShowHide indexes into.
     */
    private fun addTypePairAtEnd(
        type: TriggerType,
        feature: TriggerFeatureType,
        behavior: Behavior
    ) {
        insertItemAt(type, -1, behavior)
        insertItemAt(feature, -1, behavior)
    }

    /**
     * A negative index counts from the end, so -1 inserts before the current last child rather
     * than appending.
     */
    private fun insertItemAt(item: TriggerItem, index: Int, behavior: Behavior) {
        val wrappedIndex = if (index < 0) behavior.children.size + index else index
        behavior.children.add(wrappedIndex, item)
    }

    private fun appendHideTriggerPair(type: TriggerType, feature: TriggerFeatureType, behavior: Behavior) {
        appendTriggerGoto(type, feature, "hide", behavior)
    }

    /**
     * Retypes the trigger standing right before the last feature with this action. When there is
     * none, getItemBeforeAction returns a new empty item outside the behavior, so the write is
     * lost and the document keeps its trigger.
     */
    private fun setTriggerTypeForAction(
        behavior: Behavior,
        current: TriggerType,
        feature: TriggerFeatureType
    ) {
        val action = feature.action ?: return
        val before = getItemBeforeAction(behavior, action)
        before.triggerType = current.triggerType
    }

    /**
     * Returns the child just before the last feature carrying action. A new empty item not in the
     * behavior comes back when there are fewer than two children, or when that feature is missing
     * or sits first.
     */
    private fun getItemBeforeAction(
        behavior: Behavior,
        action: String
    ): TriggerItem {
        if (behavior.children.size <= 1) {
            return TriggerItem("", "")
        }
        val index = behavior.children.indexOfLast {
            it.type == "feature" && it.action == action
        }
        if (index <= 0) {
            return TriggerItem("", "")
        }
        return behavior.children[index - 1]
    }

    /**
     * A loop needs start, trigger, feature and goto, so anything shorter is cut down to its start
     * item. That item is kept only when it carries an animation; otherwise the list ends empty.
     */
    private fun normalizeChildren(behavior: Behavior) {
        if (behavior.children.size < 4) {
            val first = getFirstItem(behavior)
            behavior.children.clear()

            /**
             * 有可能没有动画
             */
            if (first.animation != null) {
                behavior.children.add(first)
            }
            return
        }

        // 循环跳回第一个触发类型,初始状态与第一次触发的动作相反
        behavior.children.last().target = behavior.children[1].uuid
        // Example: [start, t1, hide, t2, show, goto] has children[2] = hide, so start becomes
        // "show", while the goto now targets t1.
        behavior.children.first().apply {
            action = if (behavior.children[2].action == "hide") "show" else "hide"
        }
    }

    /**
     * Assumes at least one child; on an empty list the index access throws
     * IndexOutOfBoundsException.
     */
    private fun getFirstItem(behavior: Behavior) = behavior.children[0]

    /**
     * Starts a loop with a new "show" start item for the layer, followed by the trigger, the
     * feature and a goto back to the trigger.
     */
    private fun appendShowTrigger(current: TriggerType, feature: TriggerFeatureType, behavior: Behavior) {
        val showItem = TriggerFeatureType(
            uuid = newUuid(),
            layer = feature.layer,
            action = "show"
        )
        appendFeatureTriggerGoto(showItem, current, feature, behavior)
    }


    private fun appendHideTrigger(current: TriggerType, feature: TriggerFeatureType, behavior: Behavior) {
        val hideItem = TriggerFeatureType(
            uuid = newUuid(),
            layer = feature.layer,
            action = "hide"
        )
        appendFeatureTriggerGoto(hideItem, current, feature, behavior)
    }


    private fun appendShowTriggerPair(current: TriggerType, feature: TriggerFeatureType, behavior: Behavior) {
        appendTriggerGoto(current, feature, "show", behavior)
    }

    /**
     * Appends clones of the trigger and feature plus a new goto with times -1 whose target is the
     * trigger's uuid.
     */
    private fun appendTriggerGoto(current: TriggerType, feature: TriggerFeatureType, action: String, behavior: Behavior) {
        behavior.children.add(current.clone())
        behavior.children.add(feature.clone())
        behavior.children.add(
            TriggerGotoType(
                uuid = newUuid(),
                target = current.uuid,
                times = -1
            )
        )
    }


    /**
     * Same as appendTriggerGoto but with the given start item placed first, giving the four-child
     * loop normalizeChildren expects.
     */
    private fun appendFeatureTriggerGoto(
        start: TriggerFeatureType,
        current: TriggerType,
        feature: TriggerFeatureType,
        behavior: Behavior
    ) {
        behavior.children.add(start.clone())
        behavior.children.add(current.clone())
        behavior.children.add(feature.clone())
        behavior.children.add(
            TriggerGotoType(
                uuid = newUuid(),
                target = current.uuid,
                times = -1
            )
        )
    }


    /**
     * Skips the first child, since it is the loop's start item rather than a triggered feature.
     */
    private fun hasShowFeatureAfterFirst(behavior: Behavior): Boolean {
        if (behavior.children.isEmpty()) {
            return false
        }
        return behavior.children.drop(1).any { it.type == "feature" && it.action == "show" }
    }


    private fun hasHideFeatureAfterFirst(behavior: Behavior): Boolean {
        if (behavior.children.isEmpty()) {
            return false
        }
        return behavior.children.drop(1).any { it.type == "feature" && it.action == "hide" }
    }

    /**
     * Same test for any action; with fewer than two children there is nothing past the first.
     */
    private fun hasFeatureActionAfterFirst(behavior: Behavior, action: String): Boolean {
        if (behavior.children.size <= 1) {
            return false
        }
        return behavior.children.drop(1).any {
            it.type == "feature" && it.action == action
        }
    }


    /**
     * Only "feature" items count, so a behavior belongs to a layer through the features it drives.
     */
    private fun hasLayerFeature(behavior: Behavior, layerUUID: String): Boolean {
        return behavior.children.any { it.layer == layerUUID && it.type == "feature" }
    }

    /**
     * Wraps the trigger that precedes the layer's last feature with action in a new TriggerType,
     * or returns NONE_TRIGGER_TYPE. An unknown layer yields the empty detached behavior, which has
     * no features and so also gives NONE_TRIGGER_TYPE.
     */
    fun getLayerTriggerType(triggerFeatureType: TriggerFeatureType, action: String, triggerJson: String): TriggerType {
        val trigger = parseTrigger(triggerJson)
        val layerUUID = triggerFeatureType.layer ?: return NONE_TRIGGER_TYPE

        val behavior = getBehaviorForLayer(layerUUID, trigger)

        if (!hasFeatureActionAfterFirst(behavior, action)) {
            return NONE_TRIGGER_TYPE
        }

        return TriggerType(getItemBeforeAction(behavior, action))
    }

    private fun parseTrigger(triggerString: String): Trigger {
        return parseTriggerOrEmpty(triggerString)
    }

    fun newUuid(): String {
        return UuidGenerator.newUuid()
    }

    /**
     * The new behavior is appended to events before it is returned, so later edits to it reach the
     * serialized output.
     */
    private fun addEmptyBehavior(trigger: Trigger): Behavior {
        return Behavior(newUuid(), mutableListOf()).also { trigger.events.add(it) }
    }

    /**
     * When no event holds the layer, this returns a new Behavior with an empty uuid that is not in
     * events, and edits to it are never serialized. Callers test uuid.isEmpty() or
     * hasBehaviorForLayer to spot this case.
     */
    private fun getBehaviorForLayer(layerUUID: String, trigger: Trigger): Behavior {
        return trigger.events.firstOrNull { hasLayerFeature(it, layerUUID) } ?: Behavior("", mutableListOf())
    }

    private fun hasBehaviorForLayer(layerUUID: String, trigger: Trigger): Boolean {
        return trigger.events.any { hasLayerFeature(it, layerUUID) }
    }


    /**
     * 获取图层行为中第一个事件的 action
     */
    fun getFeatureAction(featureType: TriggerFeatureType, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        if (trigger.events.size == 0) {
            return ""
        }
        // The returns inside this inline let leave the whole function; a null layer or a behavior
        // without children gives "".
        return featureType.layer?.let { layer ->
            val behavior = getBehaviorForLayer(layer, trigger)
            if (behavior.children.size == 0) {
                return ""
            }

            return getFirstItem(behavior).action ?: ""
        } ?: ""
    }



    /**
     * Gives the times of the layer's first show feature, or -1 when the layer, its behavior, that
     * feature or its times is missing.
     */
    fun getFeatureTimes(featureType: TriggerFeatureType, triggerJson: String): Int {
        val trigger = parseTrigger(triggerJson)
        val layerUUID = featureType.layer ?: return -1
        if (!hasBehaviorForLayer(layerUUID, trigger)) {
            return -1
        }
        val item = findShowFeature(layerUUID, trigger)
        return item?.times ?: -1
    }

    private fun findShowFeature(layerUUID: String, trigger: Trigger): TriggerFeatureType? {
        val behavior = getBehaviorForLayer(layerUUID, trigger)
        val item = behavior.children.firstOrNull {
            it.layer == layerUUID && it.type == "feature" && it.action == "show"
        }
        return item?.let { TriggerFeatureType(it) }
    }

    private fun emptyDiffJson(): String {
        return diffToJson(Diff(mutableListOf()))
    }

    /**
     * Disabling HTML escaping keeps characters such as <, > and & literal instead of Gson's
     * unicode escapes; a new Gson is built on every call, as in the two serializers below.
     */
    fun diffToJson(diff: Diff): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(diff)
    }


    fun diffBehaviorToJson(diff: DiffBehavior): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(diff)
    }

    fun triggerToJson(trigger: Trigger): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(trigger)
    }


    fun getMusicFeature(triggerJson: String): TriggerMusicFeatureType? {
        return findMusicFeature(parseTriggerOrEmpty(triggerJson))
    }

    /**
     * Returns the first music item found in a timeline behavior, scanning events in order; the
     * return inside forEach leaves the function.
     */
    fun findMusicFeature(trigger: Trigger): TriggerMusicFeatureType? {
        trigger.events.forEach { behavior ->
            if (behavior.driver == "timeline") {
                behavior.children.forEach { item ->
                    if (item.subType == "music") {
                        return TriggerMusicFeatureType(item)
                    }
                }
            }
        }
        return null
    }

    /**
     * Removes only the first event holding the layer; if there is none, the input string is
     * returned as is rather than re-serialized.
     */
    fun removeLayerBehavior(layerUuid: String, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val index = trigger.events.indexOfFirst { hasLayerFeature(it, layerUuid) }

        if (index < 0) {
            return triggerJson
        }

        trigger.events.removeAt(index)
        return triggerToJson(trigger)

    }

    /**
     * A null layer returns the input. An unknown layer edits the detached empty behavior, so the
     * document comes back only re-serialized.
     */
    fun removeFeature(triggerFeatureType: TriggerFeatureType, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val layer = triggerFeatureType.layer ?: return triggerJson

        val behavior = getBehaviorForLayer(layer, trigger)
        removeFeatureAndPrevious(triggerFeatureType, behavior)

        return triggerToJson(trigger)
    }


    /**
     * Drops the last feature with the given action together with the trigger before it, then
     * renormalizes. Example: [start, t1, show, t2, hide, goto] minus hide leaves [start, t1, show,
     * goto], whose goto is aimed at t1 and whose start becomes "hide".
     */
    private fun removeFeatureAndPrevious(feature: TriggerFeatureType, behavior: Behavior) {
        val index = behavior.children.indexOfLast {
            it.type == "feature" && it.action == feature.action
        }
        // A match at position 0 has no preceding trigger, and index -1 means no match; both leave
        // the behavior unchanged.
        if (index > 0) {
            val before = mutableListOf(behavior.children[index])
            before.add(behavior.children[index - 1])
            behavior.children.removeAll(before)
            normalizeChildren(behavior)
        }
    }


    /**
     * When Gson yields null, an empty Trigger is used instead; malformed JSON makes fromJson
     * throw.
     */
    fun parseTriggerOrEmpty(triggerJson: String): Trigger {
        val result = gson.fromJson(triggerJson, Trigger::class.java)
        return result ?: createEmptyTrigger()
    }

    /**
     * Round-trips the JSON through Trigger, giving the same layout as every other serializer here.
     */
    fun formatTriggerJson(triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        return GsonBuilder().disableHtmlEscaping().create().toJson(trigger) ?: ""
    }

    /**
     * Makes the loop start shown: a behavior whose start item is "hide" is reordered by
     * swapShowHide. An unknown layer, a null start action or a start that is already "show"
     * returns the input.
     */
    fun toggleLayerToShow(layerId: String, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        if (!hasBehaviorForLayer(layerId, trigger)) {
            return triggerJson
        }
        val behavior = getBehaviorForLayer(layerId, trigger)

        val action = getFirstItem(behavior).action ?: return triggerJson

        if (action == "show") {
            return triggerJson
        }
        swapShowHide(behavior)
        return triggerToJson(trigger)
    }




    /**
     * Counterpart of toggleLayerToShow for a start item that should become "hide".
     */
    fun toggleLayerToHide(layerId: String, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        if (!hasBehaviorForLayer(layerId, trigger)) {
            return triggerJson
        }
        val behavior = getBehaviorForLayer(layerId, trigger)

        val action = getFirstItem(behavior).action ?: return triggerJson

        if (action == "hide") {
            return triggerJson
        }
        swapShowHide(behavior)
        return triggerToJson(trigger)
    }

    /**
     * Works only when both a show and a hide feature sit past the start; otherwise it returns
     * untouched. It indexes children 0 to 5 directly, assuming the layout [start, t1, f1, t2, f2,
     * goto]. It flips the start's action and reorders the list to [start, t2, f2, t1, f1, goto],
     * aiming the goto at t2, which is now the first trigger. The local names follow positions, not
     * item types.
     */
    fun swapShowHide(behavior: Behavior) {
        if (!hasShowFeatureAfterFirst(behavior) || !hasHideFeatureAfterFirst(behavior)) {
            return
        }
        val newChildren = mutableListOf<TriggerItem>()
        val hide = behavior.children[0].apply { action = if (action == "hide") "show" else "hide" }
        val notify = behavior.children[3]
        val show = behavior.children[4]
        val hideTrigger = behavior.children[1]
        val show2 = behavior.children[2]
        val loop = behavior.children[5]

        newChildren.add(hide)
        newChildren.add(notify)
        newChildren.add(show)
        newChildren.add(hideTrigger)
        newChildren.add(show2)
        newChildren.add(loop.apply { target = notify.uuid })

        behavior.children.clear()
        behavior.children.addAll(newChildren)
    }

    /**
     * Gathers a layer's editor state from separate lookups, each parsing the JSON again; an empty
     * layerUUID returns a default FeatureState. The probe feature carries only the layer, which is
     * the one field those lookups read.
     */
    fun getLayerState(triggerJson: String, layerUUID: String): FeatureState {
        parseTriggerOrEmpty(triggerJson)
        if (TextUtils.isEmpty(layerUUID)) {
            return FeatureState()
        }
        val feature = TriggerFeatureType("")
        feature.layer = layerUUID
        return FeatureState(
            action = getFeatureAction(feature, triggerJson),
            showTrigger = getLayerTriggerType(feature, "show", triggerJson).triggerType ?: "none",
            hideTrigger = getLayerTriggerType(feature, "hide", triggerJson).triggerType ?: "none",
            animationName = getFeatureAnimation(feature, triggerJson).path,
            showTimes = getFeatureTimes(feature, triggerJson)
        )
    }


    /**
     * Throws IndexOutOfBoundsException on a behavior without children.
     */
    fun getFirstChild(behavior: Behavior): TriggerItem {
        return behavior.children[0]
    }



    /**
     * Applies the feature's times, and durations when the layer follows music, to every feature
     * child of the layer's behavior, creating the behavior if needed. An empty behavior instead
     * gets a copy of the feature with a new uuid.
     */
    fun addFeatureToBehavior(featureType: TriggerFeatureType, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)

        val layerUUID = featureType.layer ?: return triggerJson

        val behavior = when {
            hasBehaviorForLayer(layerUUID, trigger) -> getBehaviorForLayer(layerUUID, trigger)
            else -> addEmptyBehavior(trigger)
        }
        updateFeatureDurations(behavior, featureType, trigger)
        return triggerToJson(trigger)
    }

    private fun updateFeatureDurations(
        behavior: Behavior,
        feature: TriggerFeatureType,
        trigger: Trigger
    ) {
        behavior.children.filter { it.type == "feature" }.forEach {
            it.times = feature.times
            it.duration = null

            // Only a behavior whose first "depend" item targets the music's start notify gets a
            // duration; other features keep duration null.
            if (isLinkedToMusicNotify(trigger, behavior)) {
                val oneTimeDuration = feature.duration ?: 0L
                val times = it.times ?: -1

                // Example: one-time duration 2000 with times 3 gives 6000.
                if (oneTimeDuration > 0 && times > 0) {
                    it.duration = oneTimeDuration * times
                    return@forEach
                }

                // Otherwise the feature lasts the music range minus the timer delay. Example:
                // range 1000..31000 with timer duration 5000 gives 25000; a null timer duration
                // counts as 0.
                val musicFeature = findMusicFeature(trigger)
                if (musicFeature != null) {
                    val musicTime = (musicFeature.rangeEnd ?: 0) - (musicFeature.rangeStart ?: 0)
                    val timerFeaturePreMusicTime = findItemByTriggerType(behavior, "timer").duration ?: 0L
                    it.duration = musicTime - timerFeaturePreMusicTime
                }
            }
        }

        // Runs after the loop, so for an empty behavior nothing above applied and the feature
        // itself is added.
        if (behavior.children.isEmpty()) {
            appendFeatureItem(behavior, feature)
        }
    }


    /**
     * True when the behavior's first "depend" item targets the first "notify" of the music
     * timeline behavior. updateMusicFeature places that notify first as musicStart.
     */
    private fun isLinkedToMusicNotify(trigger: Trigger, behavior: Behavior): Boolean {
        val musicBehavior = findMusicTimelineBehavior(trigger) ?: return false
        val startNotify =
            musicBehavior.children.firstOrNull { it.type == "notify" }
                ?: return false
        val dependType = behavior.children.firstOrNull { it.triggerType == "depend" }
            ?: return false

        return dependType.target == startNotify.uuid
    }

    /**
     * Finds the first timeline behavior holding a music item; its first notify is treated as the
     * music start everywhere in this object.
     */
    private fun findMusicTimelineBehavior(trigger: Trigger): Behavior? {
        trigger.events.forEach { behavior ->
            if (behavior.driver == "timeline") {
                behavior.children.forEach {
                    if (it.subType == "music") {
                        return behavior
                    }
                }
            }
        }
        return null
    }

    /**
     * Adds a clone of animationType with a new uuid and a clone of the given animation.
     */
    private fun appendFeatureWithAnimation(
        behavior: Behavior,
        animationType: TriggerFeatureType,
        animation: TriggerAnimation
    ) {
        val item = animationType.clone().apply {
            uuid = newUuid()
            this.animation = animation.clone()
        }
        behavior.children.add(item)
    }

    private fun appendFeatureItem(behavior: Behavior, feature: TriggerFeatureType) {
        val item = feature.clone().apply { uuid = newUuid() }
        behavior.children.add(item)
    }


    /**
     * Returns the first show feature's animation, or the default when the layer, its behavior,
     * that feature or its animation is missing, so callers never get null.
     */
    fun getFeatureAnimation(triggerFeatureType: TriggerFeatureType, triggerJson: String): TriggerAnimation {
        val trigger = parseTriggerOrEmpty(triggerJson)
        return triggerFeatureType.layer?.let { layer ->
            val behavior = getBehaviorForLayer(layer, trigger)
            if (behavior.children.size < 1) {
                createDefaultAnimation()
            } else {
                behavior.children.firstOrNull {
                    it.type == "feature" && it.action == "show"
                }?.animation ?: createDefaultAnimation()
            }
        } ?: createDefaultAnimation()
    }

    /**
     * Has an empty path and -1 durations; getLayerState reads path as the animation name, so a
     * layer without animation reports an empty name.
     */
    private fun createDefaultAnimation(): TriggerAnimation {
        return TriggerAnimation(
            path = "",
            oneTimeDuration = -1,
            duration = -1
        )
    }

    /**
     * Leaves the document as it is and returns a Diff of cloned show features carrying the new
     * animation. Only when the layer's behavior has no children does it build one feature with the
     * animation and return that behavior as DiffBehavior JSON, so callers must accept either
     * shape. A null layer gives an empty Diff.
     */
    fun applyAnimationToShowFeatures(
        triggerFeatureType: TriggerFeatureType,
        triggerAnimation: TriggerAnimation,
        triggerJson: String
    ): String {
        val changes = Diff(mutableListOf())

        val trigger = parseTriggerOrEmpty(triggerJson)
        triggerFeatureType.layer?.let { layer ->
            var behavior = getBehaviorForLayer(layer, trigger)

            // The detached empty behavior has an empty uuid; it is replaced by one attached to
            // trigger with a real uuid.
            if (behavior.uuid.isEmpty()) {
                behavior = addEmptyBehavior(trigger)
            }

            if (behavior.children.isEmpty()) {
                appendFeatureWithAnimation(behavior, triggerFeatureType, triggerAnimation)
                // This return leaves the whole function; trigger itself is never serialized here.
                return diffBehaviorToJson(DiffBehavior(mutableListOf(behavior)))
            }

            behavior.children.filter { it.type == "feature" && it.action == "show" }
                .forEach {
                    val clone = it.clone()
                    clone.animation = triggerAnimation.clone()
                    changes.diff.add(clone)
                }
        }

        return diffToJson(changes)
    }

    /**
     * Sets every show item of the layer to musicAlignTime and the timer just before the last of
     * them to musicCoverTime, returning both in a Diff. Without such a timer an empty Diff comes
     * back, and the show changes stay in the discarded parsed copy.
     */
    fun alignLayerToMusic(
        triggerJson: String,
        layerUuid: String,
        musicCoverTime: Long,
        musicAlignTime: Long
    ): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val behavior = getBehaviorForLayer(layerUuid, trigger)
        if (behavior.children.isEmpty()) {
            LogFacade.i("Triggers", "alignLayerToMusic but no layer required found")
            return emptyDiffJson()
        }
        var lastShowIndex = -1
        val changes = Diff(mutableListOf())

        behavior.children.forEachIndexed { index, item ->

            if (item.layer == layerUuid && item.action == "show") {
                lastShowIndex = index
                item.duration = musicAlignTime
                changes.diff.add(item)
            }
        }

        // With no show item, lastShowIndex stays -1 and getOrNull(-2) gives null.
        val timerItem = behavior.children.getOrNull(lastShowIndex - 1)?.takeIf {
            it.triggerType == "timer"
        }

        if (timerItem != null) {
            timerItem.duration = musicCoverTime
            changes.diff.add(timerItem)
            return diffToJson(changes)
        }
        return emptyDiffJson()
    }


    /**
     * Looks only at timeline behaviors holding the layer, and the first one decides: if it lacks a
     * show item for the layer, null is returned without checking later events.
     */
    fun getFeatureWithDuration(trigger: Trigger, layerUuid: String): FeatureDuration? {
        for (behavior in trigger.events) {
            if (behavior.driver != "timeline" || !hasLayerFeature(behavior, layerUuid)) {
                continue
            }
            val show = behavior.children.firstOrNull { it.layer == layerUuid && it.action == "show" } ?: return null
            val timer = behavior.children.firstOrNull { it.triggerType == "timer" }
            return FeatureDuration(
                feature = TriggerFeatureType(show),
                duration = timer?.duration ?: 0
            )
        }
        return null
    }

    /**
     * When nothing matches, this returns a new empty item outside the behavior, so writes to it
     * are lost; callers test its uuid with isEmpty or isNotEmpty to detect this.
     */
    private fun findItemByTriggerType(behavior: Behavior, type: String): TriggerItem {
        return behavior.children.firstOrNull { it.triggerType == type } ?: TriggerItem("", "")
    }


    /**
     * Replaces the music item in the timeline and retimes dependent layers when the path stays the
     * same. The incoming duration is nulled first, so the stored music item ends without one.
     * Example: an old range of 2000..32000 and a new range of 5000..25000 give startOffset 3000
     * and newMusicDuration 20000 for updateMusicLayerTimes.
     */
    fun updateMusicFeature(musicFeatureType: TriggerMusicFeatureType, triggerString: String): String {
        val trigger = parseTriggerOrEmpty(triggerString)
        var timelineBehavior = Behavior(newUuid(), mutableListOf()).apply { driver = "timeline" }

        musicFeatureType.duration = null

        // Only the first music item is rewritten before returning; until then timelineBehavior
        // tracks the latest timeline behavior seen.
        trigger.events.forEach { behavior ->
            if (behavior.driver != "timeline") {
                return@forEach
            }
            timelineBehavior = behavior
            for (item in behavior.children) {
                if (item.subType != "music") {
                    continue
                }

                // Dependent layers are retimed only when the new path matches the stored one.
                if (item.path == musicFeatureType.path) {
                    val startOffset = (musicFeatureType.rangeStart ?: 0) - (item.rangeStart ?: 0)
                    val newMusicDuration = (musicFeatureType.rangeEnd ?: 0) - (musicFeatureType.rangeStart ?: 0)
                    updateMusicLayerTimes(trigger, behavior, startOffset, newMusicDuration)
                }

                item.apply {
                    this@apply.path = musicFeatureType.path
                    this@apply.rangeStart = musicFeatureType.rangeStart
                    this@apply.rangeEnd = musicFeatureType.rangeEnd
                    this@apply.duration = musicFeatureType.duration
                    this@apply.maxRange = musicFeatureType.maxRange
                    this@apply.extraInfo = musicFeatureType.extraInfo
                }

                return triggerToJson(trigger)
            }
        }

        // No timeline behavior holds music, so a loop of musicStart notify, music, musicEnd notify
        // and a goto back to musicStart is built; the existing timeline behavior is reused if one
        // was seen, and only a new one is added to events.
        val musicStart = TriggerNotifyType(newUuid(), "musicStart")
        val musicEnd = TriggerNotifyType(newUuid(), "musicEnd")
        val loop = TriggerGotoType(newUuid(), target = musicStart.uuid, times = -1)

        timelineBehavior.children.add(musicStart)
        timelineBehavior.children.add(musicFeatureType)
        timelineBehavior.children.add(musicEnd)
        timelineBehavior.children.add(loop)
        if (trigger.events.none { it === timelineBehavior }) {
            trigger.events.add(timelineBehavior)
        }

        return triggerToJson(trigger)
    }

    /**
     * Retimes each other behavior that depends on the music start notify and has a show feature.
     * It subtracts newCoverTime from the timer delay, spills any excess into the show duration,
     * then clamps timer plus show to newAlignTime with show floored at 100. Example: timer 5000
     * and cover 3000 give timer 2000, then show 25000 with align 20000 becomes 18000. Timer 1000
     * and cover 3000 give timer 0, and show 10000 becomes 8000.
     */
    private fun updateMusicLayerTimes(trigger: Trigger, musicBehavior: Behavior, newCoverTime: Int, newAlignTime: Int) {
        val musicStartNotify = musicBehavior.children.firstOrNull { it.type == "notify" }
        if (musicStartNotify == null) {
            LogFacade.i("Triggers", "updateDependLayersTime music start notify is null")
            return
        }

        trigger.events.forEach { behavior ->
            if (behavior.uuid == musicBehavior.uuid) {
                return@forEach
            }

            val dependType = findItemByTriggerType(behavior, "depend")
            val timer = findItemByTriggerType(behavior, "timer")
            val show = behavior.children.firstOrNull {
                it.type == "feature" && it.action == "show"
            }

            if (dependType.target != musicStartNotify.uuid || show == null) {
                return@forEach
            }

            // A behavior without a timer gets the detached empty item, so this step is skipped and
            // any timer write below is lost.
            if (timer.uuid.isNotEmpty()) {
                val timerDelay = timer.duration ?: 0L
                if (timerDelay > newCoverTime) {
                    timer.duration = timerDelay - newCoverTime
                } else {
                    timer.duration = 0L
                    show.duration = (show.duration ?: 0L) - (newCoverTime - timerDelay)
                    if ((show.duration ?: 0L) < 100) {
                        show.duration = 100L
                    }
                }
            }
            if ((timer.duration ?: 0L) + (show.duration ?: 0L) > newAlignTime) {
                show.duration = newAlignTime - (timer.duration ?: 0L)
                if ((show.duration ?: 0L) < 100) {
                    // If even 100 does not fit, the timer takes the rest. Example: align 20000
                    // with timer 19950 first gives show 50, then show 100 and timer 19900.
                    show.duration = 100L
                    timer.duration = newAlignTime - 100L
                }
            }
        }
    }


    /**
     * True when any item of type "trigger" names an action listed in ActionNames.actionNames.
     */
    fun hasKnownTrigger(triggerJson: String): Boolean {
        return parseTriggerOrEmpty(triggerJson).events.any { behavior ->
            behavior.children.any {
                it.type == "trigger" && ActionNames.actionNames.contains(it.triggerType)
            }
        }
    }

    fun hasAnimationPath(triggerJson: String): Boolean {
        return parseTriggerOrEmpty(triggerJson).events.any { behavior ->
            behavior.children.any {
                it.animation?.path?.isNotEmpty() == true
            }
        }
    }

    fun hasFeatureItem(triggerJson: String): Boolean {
        return parseTriggerOrEmpty(triggerJson).events.any { behavior ->
            behavior.children.any {
                it.type == "feature"
            }
        }
    }


    /**
     * Rebuilds each given layer's behavior as the timeline loop [hide, depend on the music start
     * notify, timer 0, feature, goto to hide] and returns the rebuilt behaviors as DiffBehavior
     * JSON; the parsed document itself is not returned. The incoming features are changed in
     * place: they take animation and times from the layer's first show item and get a duration
     * fitted to the music.
     */
    fun followMusicFeatures(features: MutableList<TriggerFeatureType>, triggerJson: String): String {
        val diff = DiffBehavior(mutableListOf())

        val trigger = parseTriggerOrEmpty(triggerJson)
        val musicTimeline = findMusicTimelineBehavior(trigger)
        if (musicTimeline == null || musicTimeline.children.isEmpty()) {
            LogFacade.i("Triggers", "followMusic but no music exist")
            return diffBehaviorToJson(diff)
        }

        val startNotify = musicTimeline.children.firstOrNull { it.type == "notify" }
        if (startNotify == null) {
            LogFacade.i("Triggers", "get music start notify null")
            return diffBehaviorToJson(diff)
        }
        val musicFea = musicTimeline.children.firstOrNull { it.subType == "music" }
        if (musicFea == null) {
            LogFacade.i("Triggers", "get music feature null")
            return diffBehaviorToJson(diff)
        }


        // Features without a layer are skipped. A layer with no behavior gets the detached empty
        // behavior with a new uuid, which then exists only in the diff.
        features.map { featureType ->
            featureType.layer?.also { layerUUID ->
                val musicDuration = (musicFea.rangeEnd ?: 0) - (musicFea.rangeStart ?: 0)
                val behavior = getBehaviorForLayer(layerUUID, trigger)

                if (behavior.uuid.isEmpty()) {
                    behavior.uuid = newUuid()
                }

                val firstShow = behavior.children.firstOrNull { it.action == "show" }
                if (firstShow != null) {
                    firstShow.animation?.also { animation ->
                        LogFacade.d("Triggers", "follow Music -> sync animation msg: animation = $animation")
                        featureType.animation = animation
                    }

                    firstShow.times?.also { times ->
                        LogFacade.d("Triggers", "follow Music -> sync times msg: times = $times")
                        featureType.times = times
                    }
                }

                // Duration is the one-time duration times repeats, capped at the music length. If
                // either is not positive, the feature spans the whole music and times is cleared.
                // Example: music 30000 with 4000 × 3 gives 12000, while 4000 × 10 gives 30000.
                val oneTimeDuration = featureType.duration ?: 0L
                val times = featureType.times ?: 0
                if (oneTimeDuration > 0 && times > 0) {
                    val duration = oneTimeDuration * times
                    if (duration > musicDuration) {
                        featureType.duration = musicDuration.toLong()
                    } else {
                        featureType.duration = duration
                    }
                } else {
                    featureType.duration = musicDuration.toLong()
                    featureType.times = null
                }

                // Old children are dropped, and featureType itself is inserted as the fourth child
                // between timer and goto.
                behavior.children.clear()
                behavior.driver = "timeline"

                val hideFeature = TriggerFeatureType(uuid = newUuid(), layer = featureType.layer, action = "hide")
                val depend = TriggerType(uuid = newUuid(), triggerType = "depend").apply {
                    target = startNotify.uuid
                }
                val timer = TriggerType(uuid = newUuid(), triggerType = "timer").apply {
                    duration = 0L
                }
                val loop = TriggerGotoType(uuid = newUuid(), target = hideFeature.uuid, times = -1)

                behavior.children.add(hideFeature)
                behavior.children.add(depend)
                behavior.children.add(timer)
                behavior.children.add(featureType)
                behavior.children.add(loop)

                diff.diff.add(behavior)
            }
        }
        return diffBehaviorToJson(diff)
    }





    /**
     * Lists every behavior whose "depend" item targets the music start notify, pairing its first
     * show feature (an empty item when absent) with its timer duration, or 0 when missing.
     */
    fun getFollowingDurations(triggerJson: String): List<FeatureDuration> {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val musicTimeline = findMusicTimelineBehavior(trigger)
        if (musicTimeline == null || musicTimeline.children.isEmpty()) {
            LogFacade.i("Triggers", "followMusic but no music exist")
            return emptyList()
        }

        val startNotify = musicTimeline.children.firstOrNull { it.type == "notify" }
        if (startNotify == null) {
            LogFacade.i("Triggers", "get music start notify null")
            return emptyList()
        }

        val result = mutableListOf<FeatureDuration>()

        trigger.events.forEach { behavior ->
            val depend = findItemByTriggerType(behavior, "depend")
            if (depend.uuid.isEmpty() || depend.target != startNotify.uuid) {
                return@forEach
            }
            val show = findFeatureByAction(behavior, "show")

            val timer = findItemByTriggerType(behavior, "timer")
            val featureDur = FeatureDuration(
                feature = TriggerFeatureType(show),
                duration = timer.duration ?: 0L
            )
            result.add(featureDur)
        }
        return result
    }

    private fun findFeatureByAction(behavior: Behavior, action: String): TriggerItem {
        return behavior.children.firstOrNull { it.type == "feature" && it.action == action } ?: TriggerItem("", "")
    }



    fun getLayerFeatureDuration(triggerJson: String, layerUuid: String): FeatureDuration? {
        return getFeatureWithDuration(parseTriggerOrEmpty(triggerJson), layerUuid)
    }

    /**
     * Rebases the music item onto a new file: its range becomes 0..length, and duration and
     * maxRange both equal the length. Example: 5000..25000 becomes 0..20000 with 20000 for both.
     * Returns a Diff holding a changed clone, paired with the full document carrying the same
     * change; with no music item the Diff is empty.
     */
    fun updateMusicPath(triggerJson: String, finalMusicPath: String): Pair<String, String> {
        val trigger = parseTriggerOrEmpty(triggerJson)
        var musicFeatureItem: TriggerItem? = null
        var musicFeature: TriggerMusicFeatureType? = null
        // forEach keeps scanning, so the last music item across all timeline behaviors is the one
        // changed.
        trigger.events.forEach { behavior ->
            if (behavior.driver == "timeline") {
                behavior.children.forEach { item ->
                    if (item.subType == "music") {
                        musicFeatureItem = item
                        musicFeature = TriggerMusicFeatureType(item)
                    }
                }
            }
        }

        val diffFile = Diff(mutableListOf())
        val feature = musicFeature
        val featureItem = musicFeatureItem
        if (feature != null && featureItem != null) {
            val oldStart = feature.rangeStart ?: 0
            val oldEnd = feature.rangeEnd ?: 0
            val newDuration = oldEnd.toLong() - oldStart
            val changed = feature.clone().also {
                it.rangeStart = 0
                it.rangeEnd = oldEnd - oldStart
                it.path = finalMusicPath
                it.duration = newDuration
                it.maxRange = newDuration
            }
            featureItem.also {
                it.rangeStart = 0
                it.rangeEnd = oldEnd - oldStart
                it.path = finalMusicPath
                it.duration = newDuration
                it.maxRange = newDuration
            }
            diffFile.diff.add(changed)
        }
        return Pair(diffToJson(diffFile), triggerToJson(trigger))
    }

    /**
     * Removes the music timeline behavior and every behavior depending on its start notify. A
     * dependent whose show feature has an animation or times above 0 survives as a plain behavior
     * holding only a clone of that feature, with duration cleared. Without a music timeline or its
     * start notify, the input is returned untouched.
     */
    fun collapseMusicDependents(triggerString: String): String {
        val trigger = parseTriggerOrEmpty(triggerString)
        val musicTimelineBehavior = findMusicTimelineBehavior(trigger)
        val musicNotify = musicTimelineBehavior?.children?.firstOrNull { it.type == "notify" }
        val needRemoveBehaviors = mutableListOf<Behavior>()
        if (musicTimelineBehavior != null && musicNotify != null) {
            needRemoveBehaviors.add(musicTimelineBehavior)

            trigger.events.forEach { behavior ->
                val dependAction = findItemByTriggerType(behavior, "depend")
                if (dependAction.target != musicNotify.uuid) {
                    return@forEach
                }
                val showAction = findFeatureByAction(behavior, "show")
                if (showAction.animation != null || (showAction.times ?: 0) > 0) {
                    behavior.driver = null
                    behavior.children.clear()
                    // Duration is cleared before cloning, so the saved clone carries no duration.
                    showAction.duration = null
                    behavior.children.add(showAction.clone())
                    return@forEach
                }
                needRemoveBehaviors.add(behavior)
            }
            trigger.events.removeAll(needRemoveBehaviors)
            return triggerToJson(trigger)
        }
        return triggerString
    }

    /**
     * Copies the first behavior holding srcUuid onto dstUuid and appends the copy; an unknown
     * source returns the input unchanged.
     */
    fun duplicateBehaviorForLayer(srcUuid: String, dstUuid: String, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val sourceBehavior = getBehaviorForLayer(srcUuid, trigger)
        if (sourceBehavior.uuid.isEmpty()) {
            return triggerJson
        }
        val newBehavior = cloneBehaviorForLayer(sourceBehavior, srcUuid, dstUuid)
        trigger.events.add(newBehavior)
        return triggerToJson(trigger)
    }

    private fun cloneBehaviorForLayer(behavior: Behavior, srcUuid: String, dstUuid: String): Behavior {
        // Only the first goto is re-aimed: when a child's old uuid equals its target, the target
        // takes that child's new uuid, keeping the loop closed inside the copy.
        val newBehavior = behavior.clone().apply { uuid = newUuid() }
        // Regenerate UUIDs for children and fix internal references
        val gotoItem = newBehavior.children.find { it.type == "goto" }
        newBehavior.children.forEach { childAction ->
            val oldChildUuid = childAction.uuid
            childAction.uuid = newUuid()
            if (oldChildUuid == gotoItem?.target) {
                gotoItem?.target = childAction.uuid
            }
        }
        // Move items of the source layer to the destination layer
        newBehavior.children.filter { it.layer == srcUuid }.forEach { it.layer = dstUuid }
        return newBehavior
    }

    /**
     * Renames layer references only within the first behavior holding srcUuid; other behaviors
     * keep the old layer.
     */
    fun relinkLayer(srcUuid: String, dstUuid: String, triggerJson: String): String {
        val trigger = parseTriggerOrEmpty(triggerJson)
        val behavior = getBehaviorForLayer(srcUuid, trigger)
        if (behavior.uuid.isEmpty()) {
            return triggerJson
        }
        replaceLayerName(behavior, srcUuid, dstUuid)
        return triggerToJson(trigger)
    }

    /**
     * Updates all references of the source ID to the destination ID.
     */
    private fun replaceLayerName(behavior: Behavior, srcUuid: String, dstUuid: String) {
        behavior.children.forEach { action ->
            if (action.layer == srcUuid) {
                action.layer = dstUuid
            }
        }
    }

    /**
     * Returns a Diff of clones of the layer's feature children with animation.oneTimeDuration
     * copied in. Features without an animation are left out, and the document is not
     * re-serialized.
     */
    fun updateOneTimeDuration(
        triggerFeatureType: TriggerFeatureType,
        animation: TriggerAnimation,
        triggerJson: String
    ): String {
        val changes = Diff(mutableListOf())

        val trigger = parseTriggerOrEmpty(triggerJson)
        triggerFeatureType.layer?.let { layer ->
            val behavior = getBehaviorForLayer(layer, trigger)
            behavior.children.filter { it.type == "feature" }.forEach {
                val clone = it.clone()
                clone.animation?.apply {
                    oneTimeDuration = animation.oneTimeDuration
                    changes.diff.add(clone)
                }
            }
        }
        return diffToJson(changes)
    }
}
