/*
 * Buffers analytics events in memory until flush hands them to EventReporter. Each add method
 * files an event by its parameter type into one of four lists, or into the id-only list when its
 * parameters are null. flush sends the lists in a fixed order (Bundle, HashMap, Map, JSON, then
 * id-only), so events of different kinds do not go out in the order they were added. flush leaves
 * the lists intact and only clear empties them, so a second flush without clear sends every
 * buffered event again.
 */
package com.draletro.beauty.report2

import android.os.Bundle

import java.util.HashMap

import org.json.JSONObject

object EventQueue {
    private val bundleEvents = mutableListOf<Pair<String, Bundle>>()
    private val hashMapEvents = mutableListOf<Pair<String, HashMap<String, Any>>>()
    private val mapEvents = mutableListOf<Pair<String, Map<String, String>>>()
    private val jsonEvents = mutableListOf<Pair<String, JSONObject>>()
    /**
     * Ids of events added with null parameters through any add method; these are sent last through
     * reportPlainEvent.
     */
    private val eventIds = mutableListOf<String>()

    fun addJsonEvent(eventId: String, params: JSONObject?) {
        // A null params does not drop the event: its id is still kept and reported, only without
        // parameters.
        params?.run {
            jsonEvents.add(Pair(eventId, this))
        } ?: kotlin.run {
            eventIds.add(eventId)
        }
    }

    fun addBundleEvent(eventId: String, params: Bundle?) {
        params?.run {
            bundleEvents.add(Pair(eventId, this))
        } ?: kotlin.run {
            eventIds.add(eventId)
        }

    }

    fun addHashMapEvent(eventId: String, params: HashMap<String, Any>?) {
        params?.run {
            hashMapEvents.add(Pair(eventId, this))
        } ?: kotlin.run {
            eventIds.add(eventId)
        }
    }

    fun addMapEvent(eventId: String, params: Map<String, String>?) {
        params?.run {
            mapEvents.add(Pair(eventId, this))
        } ?: kotlin.run {
            eventIds.add(eventId)
        }
    }

    /**
     * Empties all five lists; this is the only way buffered events are removed.
     */
    fun clear() {
        bundleEvents.clear()
        hashMapEvents.clear()
        mapEvents.clear()
        jsonEvents.clear()
        eventIds.clear()
    }

    fun flush() {
        bundleEvents.forEach { event ->
            EventReporter.getInstance().onEvent(event.first, event.second)
        }

        hashMapEvents.forEach { event ->
            EventReporter.getInstance().postHashMapEvent(event.first, event.second)
        }

        mapEvents.forEach { event ->
            EventReporter.getInstance().reportMapEventDefault(event.first, event.second)
        }

        jsonEvents.forEach { event ->
            EventReporter.getInstance().postJsonEvent(event.first, event.second)
        }

        eventIds.forEach { event ->
            EventReporter.getInstance().reportPlainEvent(event)
        }
    }

}
