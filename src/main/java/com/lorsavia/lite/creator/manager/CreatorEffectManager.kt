package com.lorsavia.lite.creator.manager

import com.bytedance.effect.data.EffectInfo2
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lm.components.log.Logger
import java.io.File

/**
 * The styles made in the creator, as the style panel's effects: each exported package of the style
 * package storage is one local effect (category 2, id = the package's local resource id). Category
 * 3 effects are the published creator styles of other users.
 */
object CreatorEffectManager {

    private const val TAG = "CreatorEffectManager"

    /** Category of the effects made in the creator. */
    private const val CATEGORY_CREATOR = 2

    /** Category of the published user styles. */
    private const val CATEGORY_STYLE = 3

    /** Detail type of the looks effects. */
    private const val DETAIL_TYPE_LOOKS = 15

    /** A package the disk manager found on disk: its directory name and the name shown. */
    data class CreatorEntityInfo(
        val stylePackageName: String,
        val displayName: String,
        val packageInfo: StyleEditPackageInfo
    )

    private val lock = Any()
    private var loaded = false
    private val packages = LinkedHashMap<Long, StyleEditPackageInfo>()
    private val customEffects = mutableListOf<EffectInfo2>()
    private var applyEffectListener: ((EffectInfo2, String) -> Unit)? = null

    /** True while the gallery shows; set by the gallery page. */
    @Volatile
    var isInGallery: Boolean = false

    /**
     * Called with each creator effect and its packages' slider settings (JSON) when the effects
     * are loaded.
     */
    fun setApplyEffectListener(listener: (EffectInfo2, String) -> Unit) {
        applyEffectListener = listener
    }

    /** Loads the creator effects once. */
    fun preload() {
        ensureLoaded()
    }

    /** Reloads the creator effects after a package was exported. */
    fun notifyExported() {
        synchronized(lock) {
            loaded = false
        }
        ensureLoaded()
    }

    /** The live list of the creator effects (not a copy), loaded first if needed. */
    fun unsafeGetCustomEffects(): MutableList<EffectInfo2> {
        ensureLoaded()
        return customEffects
    }

    /** The ids of the creator effects, newest package first. */
    fun getCreatorEffectIds(): List<String> {
        ensureLoaded()
        synchronized(lock) {
            return customEffects.map { it.effectId }
        }
    }

    fun getPackageInfo(effectId: Long): StyleEditPackageInfo? {
        ensureLoaded()
        synchronized(lock) {
            return packages[effectId]
        }
    }

    /** The exported packages by their path on disk. */
    fun getEntityMap(): Map<String, CreatorEntityInfo> {
        ensureLoaded()
        val map = HashMap<String, CreatorEntityInfo>()
        synchronized(lock) {
            packages.values.forEach {
                val name = it.getStylePackageName() ?: return@forEach
                if (it.getStyleExportUrl().isNotEmpty()) {
                    map[it.getStyleExportUrl()] = CreatorEntityInfo(name, it.getDisplayName(), it)
                }
            }
        }
        return map
    }

    /** Drops the package (its record and its effect) after the disk manager deleted its files. */
    fun deleteEntityInfo(entityInfo: CreatorEntityInfo) {
        FuCore.getCore().stylePackageEditStorage.deletePackage(entityInfo.stylePackageName)
        synchronized(lock) {
            val id = entityInfo.packageInfo.getLocalResourceId()
            packages.remove(id)
            customEffects.removeAll { it.effectId == id.toString() }
        }
    }

    fun isCreatorEffect(effectInfo: EffectInfo2?): Boolean {
        return effectInfo != null && effectInfo.category == CATEGORY_CREATOR
    }

    fun isStyleEffect(effectInfo: EffectInfo2?): Boolean {
        return effectInfo != null && effectInfo.category == CATEGORY_STYLE
    }

    /** A creator effect whose package record or exported package is gone. */
    fun isInvalidEffect(effectInfo: EffectInfo2): Boolean {
        if (!isCreatorEffect(effectInfo)) {
            return false
        }
        val id = effectInfo.effectId.toLongOrNull() ?: return true
        val packageInfo = getPackageInfo(id) ?: return true
        return !File(packageInfo.getStyleExportUrl()).exists()
    }

    /**
     * Report value of an effect's origin: "ugc_local" for a creator package, "ugc_publish" once it
     * is published, else "platform".
     */
    fun getCreateSource(effectId: Long): String {
        val packageInfo = getPackageInfo(effectId) ?: return "platform"
        return if (packageInfo.isPublished()) "ugc_publish" else "ugc_local"
    }

    /** The level of the creator effect, null for other effects. */
    fun getStylistLevel(effectId: Long): Int? {
        ensureLoaded()
        synchronized(lock) {
            return customEffects.firstOrNull { it.effectId == effectId.toString() }?.level
        }
    }

    private fun ensureLoaded() {
        val created = mutableListOf<Pair<EffectInfo2, String>>()
        synchronized(lock) {
            if (loaded) {
                return
            }
            val storage = FuCore.getCore()?.stylePackageEditStorage as? StylePackageDb ?: return
            packages.clear()
            customEffects.clear()
            storage.queryAll()
                .filter { it.isActiveState() && it.getStyleExportUrl().isNotEmpty() }
                .forEach {
                    val id = it.getLocalResourceId()
                    packages[id] = it
                    val effect = EffectInfo2(id.toString(), it.getDisplayName(), DETAIL_TYPE_LOOKS,
                        it.getStyleExportUrl(), it.getDisplayName())
                    effect.category = CATEGORY_CREATOR
                    customEffects.add(effect)
                    created.add(effect to it.getSettings())
                }
            loaded = true
            Logger.i(TAG, "loaded ${customEffects.size} creator effects")
        }
        val listener = applyEffectListener ?: return
        created.forEach { (effect, settings) -> listener(effect, settings) }
    }
}
