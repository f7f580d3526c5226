/*
 * Gathers model data from Layer lists: it merges each layer's JSON modelNames into one map, unions
 * the comma-separated modelRequirement entries, and turns a map back into JSON with Gson. Layers
 * with an empty string in the relevant field are skipped.
 */
package com.lorsavia.lite.creator.model

import com.google.gson.Gson
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lm.components.log.Logger

object ModelUtils {

    private const val TAG = "ModelUtils"


    fun buildModelNameMap(layerList: List<Layer>): Map<String, List<String>> {
        val modelSet = HashMap<String, List<String>>()
        for (item in layerList) {
            if (item.modelNames.isEmpty()) {
                continue
            }
            val gMap = Gson().fromJson<Map<String, List<String>>>(item.modelNames, Map::class.java)
            Logger.i(TAG, "ModelName gMap: $gMap")
            // putAll overwrites existing keys, so when two layers name the same key, the later
            // layer's list is kept.
            modelSet.putAll(gMap)
        }
        Logger.i(TAG, "ModelName set: $modelSet")
        return modelSet
    }

    fun buildModelRequirements(layerList: List<Layer>): List<String> {
        val modelSet = HashSet<String>()
        for (item in layerList) {
            if (item.modelRequirement.isEmpty()) {
                continue
            }
            // Parts are not trimmed, so "a, b" gives "a" and " b" as separate entries; the HashSet
            // drops exact repeats and does not keep order.
            val temp = item.modelRequirement.split(",")
            Logger.i(TAG, "ModelRequirement temp: $temp")
            modelSet.addAll(temp)
        }
        Logger.i(TAG, "ModelRequirement set: $modelSet")
        return modelSet.toList()
    }

    fun serializeModelMap(map: Map<String, List<String>>): String {
        return Gson().toJson(map)
    }

}
