/*
 * Sets up disk recycling in the app's main process. It reads the disk settings and builds a
 * DiskConfig, then registers a low-disk callback, an event reporter and the policy delegates with
 * YxStorageManager. YxStorageManager.init runs last, and only after the policy contract JSON has
 * parsed. Each policy delegate pairs a string key with three parts: a scanner that picks candidate
 * paths, a parser that builds their UI attributes, and a cleaner that deletes them and may then
 * update a data store or post an event.
 */
package com.draletro.beauty.diskmanage

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.google.gson.Gson
import com.lorsavia.liteinternational.R
import com.bytedance.effect.EffectDataManager
import com.lemon.faceu.common.utils.cache.CacheFactory
import com.lemon.faceu.common.utils.cache.FuDiskCache
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.draletro.beauty.effect.uiattrs.EffectUiAttrsParser
import com.draletro.beauty.creator.cleaner.ArtistUiAttrsParser
import com.draletro.beauty.creator.cleaner.CreatorDiskCleaner
import com.draletro.beauty.creator.cleaner.CreatorStyleDelByDiskCleanEvent as CreatorStyleDeleteEvent
import com.draletro.beauty.creator.cleaner.CustomStyleUiAttrsParser
import com.draletro.beauty.creator.cleaner.LokiUiAttrsParser
import com.draletro.beauty.creator.cleaner.StyleDirCleaner
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.disk.DiskSettingsEntity
import com.lm.components.disk.DiskConfig
import com.lm.components.disk.IDataReporter
import com.lm.components.disk.IDiskLog
import com.lm.components.disk.IDiskRecycleCallback
import com.lm.components.disk.IllegalDeleteConfig
import com.lm.components.disk.dm.PolicyDelegate
import com.lm.components.disk.dm.YxStorageManager
import com.lm.components.disk.dm.api.IImageLoader
import com.lm.components.disk.dm.impl.DiskCleaner
import com.lm.components.disk.dm.impl.DiskParser
import com.lm.components.disk.dm.impl.DiskScanner
import com.lm.components.disk.dm.model.policy.PolicyContract
import com.lm.components.disk.dm.ui.StorageManageActivity
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.utils.MiscUtils
import com.mimenix.image.GlideImageLoader
import java.io.File

/**
 * Module initialiser whose whole job happens in registerModules; it keeps no state of its own.
 */
class DiskRecycleModule : BaseModuleInit() {
    override fun registerModules(context: Context) {
        // Any process other than the main one returns before touching settings, so the storage
        // manager is only configured in the main process.
        if (!isMainProcess(context)) {
            return
        }

        val diskSettingsEntity = SettingsFacade.getInstance().getEntity(DiskSettingsEntity::class.java)
        if (diskSettingsEntity == null) {
            return
        }
        // From here on disk_recycler_on is known to be true, so diskManagerEnable below is always
        // passed as true.
        if (!diskSettingsEntity.disk_recycler_on) {
            Logger.d("DiskRecycleModule", "initModule, disk_recycler_on is false")
            return
        }

        // settings
        val diskRecyclerOn = diskSettingsEntity.disk_recycler_on
        val canDeleteOn = diskSettingsEntity.disk_can_delete
        val totalCapacity: Long = diskSettingsEntity.disk_total_capacity
        val illegalDeleteTime: Long = diskSettingsEntity.disk_time_out_for_except
        val abnormalMultiple: Int = diskSettingsEntity.abnormal_multiple
        val deleteWhiteList: MutableSet<String> = mutableSetOf()
        // The illegal-delete config gets a new empty set as its whitelist, and whether the monitor
        // runs comes straight from disk_enable_illegal_remove_on.
        val illegalDeleteConfig = IllegalDeleteConfig(deleteWhiteList, enableIllegalDeleteMonitor = diskSettingsEntity.disk_enable_illegal_remove_on)

        // isDebug is fixed to false here; the other values are copied from the settings entity
        // unchanged.
        val diskConfig = DiskConfig(
            isDebug = false,
            diskManagerEnable = diskRecyclerOn,
            canDelete = canDeleteOn,
            totalCapacity = totalCapacity,
            abnormalMultiple = abnormalMultiple,
            timeOutInSecondsForExcept = illegalDeleteTime,
            illegalDeleteConfig = illegalDeleteConfig
        )
        // 不参与异常删除的目录
        val cachePath = context.filesDir.absolutePath
        // Each name is joined onto the app's internal files directory, so with filesDir at
        // /data/data/pkg/files the first entry becomes /data/data/pkg/files/effect_ve; these full
        // paths go into deleteWhiteListByExcept, not the illegal-delete whitelist above.
        val blacklistPaths: List<String> = listOf("effect_ve", "ve_local_res", "CORE_CAMERA_CACHE")
        blacklistPaths.forEach {
            diskConfig.deleteWhiteListByExcept.add(cachePath + File.separator + it)
        }

        // 低磁盘回调
        YxStorageManager.registerDiskRecyclerCallback(object : IDiskRecycleCallback {
            override fun onLowDisk(level: Int) {
                // 等级为 5 时清理 disk lru cache
                if (level == 5) {
                    // Each cache is type-checked before the cast, so a cache that is not a
                    // FuDiskCache is skipped instead of throwing ClassCastException; any level
                    // other than 5 leaves both caches untouched.
                    if (CacheFactory.getOneOffCache() is FuDiskCache) {
                        (CacheFactory.getOneOffCache() as FuDiskCache).clearCache()
                    }
                    if (CacheFactory.getCommonCache() is FuDiskCache) {
                        (CacheFactory.getCommonCache() as FuDiskCache).clearCache()
                    }
                }
            }
        })
        // Library events are passed to ReportManager unchanged, with the same event id and the
        // possibly null parameter map.
        YxStorageManager.setDataReport(object: IDataReporter {
            override fun reportEvent(eventId: String, params: Map<String, String>?) {
                ReportManager.instance.onEventParams(eventId, params)
            }
        })

        // Delegates are registered before the contract is parsed, so they stay registered even
        // when a bad contract makes this method return without calling init.
        registerPolicyDelegates()

        // Gson throws on malformed JSON and returns null for an empty or "null" string, so a bad
        // policy_contract setting is logged and leaves the storage manager uninitialised.
        val policyContract: PolicyContract = try {
            parsePolicyContract(diskSettingsEntity.policy_contract)
        } catch (e: Exception) {
            Logger.e("DiskRecycleModule", "initModule, invalid policy_contract: ${e.message}")
            return
        }
        // The anonymous logger forwards each of the five levels to the app Logger with the same
        // tag and message.
        YxStorageManager.init(context, policyContract, diskConfig, StorageManageActivity.Launcher(), logger = object: IDiskLog {
            override fun v(tag: String, msg: String) {
                Logger.v(tag, msg)
            }

            override fun d(tag: String, msg: String) {
                Logger.d(tag, msg)
            }

            override fun i(tag: String, msg: String) {
                Logger.i(tag, msg)
            }

            override fun w(tag: String, msg: String) {
                Logger.w(tag, msg)
            }

            override fun e(tag: String, msg: String) {
                Logger.e(tag, msg)
            }
        }, imageLoader = object : IImageLoader {
            override fun loadImage(imgUri: Uri?, target: ImageView, stub: Int) {
                // Images load through GlideImageLoader from the uri's string form, with the app's
                // own fallback drawable.
                GlideImageLoader.loadImageWithUri(target, imgUri.toString(), R.drawable.yxdkm_ic_fallback)
            }
        })
    }

    /**
     * Registers six delegates that differ only in their key and in the scanner, parser and cleaner
     * plugged in; a bare DiskScanner() means the library's default scan.
     */
    private fun registerPolicyDelegates() {
        // 草稿
        val draftDelegate = PolicyDelegate("draft", DiskScanner(), DiskParser(), DiskCleaner())
        YxStorageManager.registerPolicyDelegate(draftDelegate)
        // Cache
        val cacheDelegate = PolicyDelegate("Cache", DiskScanner(), DiskParser(), DiskCleaner())
        YxStorageManager.registerPolicyDelegate(cacheDelegate)
        // 特效导出风格
        val veStickerDelegate = PolicyDelegate(
            "effect_ve_style",
            DiskScanner({ entity ->
                val file = File(entity.path)
                // Directories whose name ends in _d are excluded, so "abc_d" is skipped while an
                // existing directory "abc" is kept; plain files never pass the check below.
                if (file.isDirectory && file.name.endsWith("_d")) {
                    return@DiskScanner false
                }
                return@DiskScanner file.isDirectory && file.exists()
            }),
            EffectUiAttrsParser(0),
            DiskCleaner(after = { entity ->
                EffectDataManager.getEffectByPath(entity.path)?.let { EffectDataManager.deleteEffects(mutableListOf(it)) }
            }),
        )
        // After deletion the entry's path is looked up in EffectDataManager, and the matching
        // effect, if any, is removed there as well; a path with no effect is ignored.
        YxStorageManager.registerPolicyDelegate(veStickerDelegate)
        // 特效导出滤镜
        val veFilterDelegate = PolicyDelegate(
            "effect_ve_filter",
            DiskScanner({ entity ->
                val file = File(entity.path)
                if (file.isDirectory && file.name.endsWith("_d")) {
                    return@DiskScanner false
                }
                return@DiskScanner file.isDirectory && file.exists()
            }),
            EffectUiAttrsParser(1),
            DiskCleaner(after = { entity ->
                EffectDataManager.getEffectByPath(entity.path)?.let { EffectDataManager.deleteEffects(mutableListOf(it)) }
            }),
        )
        // This delegate uses the same scanner and cleaner as the style delegate; only the key and
        // the argument to EffectUiAttrsParser differ.
        YxStorageManager.registerPolicyDelegate(veFilterDelegate)
        // 套图
        // 探测 style_package_dir_
        // 删除：触发更新事件
        val styleEditPackageDelegate = PolicyDelegate(
            "style_edit_package",
            DiskScanner({ entity ->
                entity.path.contains("style_package_dir_")
            }),
            CustomStyleUiAttrsParser(),
            StyleDirCleaner(after = {
                EventBus.getInstance().post(CreatorStyleDeleteEvent())
            })
        )
        // The scanner matches on a substring of the path alone, so files and directories both
        // qualify and existence is not checked; after StyleDirCleaner runs, a
        // CreatorStyleDeleteEvent is posted on the EventBus.
        YxStorageManager.registerPolicyDelegate(styleEditPackageDelegate)

        // 创作者画板
        val creatorPanelDelegate = PolicyDelegate(
            "creator_panel",
            DiskScanner({ entity ->
                val file = File(entity.path)
                // This uses the same _d exclusion and directory check as the effect delegates, but
                // deletion goes through CreatorDiskCleaner with no after hook.
                if (file.isDirectory && file.name.endsWith("_d")) {
                    return@DiskScanner false
                }
                return@DiskScanner file.isDirectory && file.exists()
            }),
            LokiUiAttrsParser(),
            CreatorDiskCleaner()
        )
        YxStorageManager.registerPolicyDelegate(creatorPanelDelegate)

        // 作者特效
        val creatorArtistDelegate = PolicyDelegate(
            "creator_artist_effect",
            DiskScanner(),
            ArtistUiAttrsParser(),
            CreatorDiskCleaner()
        )
        // The artist-effect delegate uses the default DiskScanner, so the _d filtering above does
        // not apply to it.
        YxStorageManager.registerPolicyDelegate(creatorArtistDelegate)
    }

    private fun isMainProcess(context: Context): Boolean {
        // Compares the running process against the package name; registerModules does nothing when
        // this returns false.
        return MiscUtils.isCurrentProcess(context, "com.lorsavia.liteinternational")
    }

    private fun parsePolicyContract(contract: String): PolicyContract {
        // A new Gson is built on every call, and any parse exception propagates to the try in
        // registerModules.
        val gson = Gson()
        return gson.fromJson(contract, PolicyContract::class.java)
    }
}
