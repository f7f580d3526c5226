package com.lemon.dataprovider.download2

import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.EventReporter
import org.json.JSONObject

/**
 * 下载相关埋点收集统一处理类
 */
object DownloadReporter {
    /**
     * 精简错误码，将超时错误合并为同一种错误进行上报
     */
    private fun simplifyErrorReason(reason: String): String {
        return when {
            // Both timeout codes collapse to "net", so panel reports group every timeout under one
            // failure reason.
            reason.contains("net::ERR_TIMED_OUT") -> "net"
            reason.contains("net::ERR_TTNET_APP_TIMED_OUT") -> "net"
            else -> reason
        }
    }

    /**
     * 上报单个耗材的下载埋点信息
     * @param scene 大场景
     * @param info 耗材实体
     * @param downloadTime 下载耗时
     * @param resourceSize 资源大小
     * @param downloadWay 下载方式
     */
    fun reportItemDownload(
        scene: String,
        info: EffectInfo2,
        // 耗时
        downloadTime: Long,
        // 耗材资源大小
        resourceSize: Long,
        // 下载方式
        downloadWay: String,
        // 下载结果（true成功，false失败）
        success: Boolean,
        // 解压耗时
        unzipTime: Long? = null,
        // 失败类型
        failReason: String? = null,
    ) {
        // 下载状态为3且失败时不上报
        if (info.downloadStatus == 3 && !success) {
            // Failed downloads of items whose downloadStatus is 3 send no event at all; successful
            // ones still report.
            return
        }
        // detailType 5 and 15 report fixed panel names; every other type falls back to info.panel.
        val (panelName, source) = when (info.detailType) {
            5 -> {
                // Category 3 marks user-created items, reported as "ugc"; any other category is
                // "platform".
                Pair("filter", if (info.category == 3) "ugc" else "platform")
            }

            15 -> {
                Pair("looks", if (info.category == 3) "ugc" else "platform")
            }

            else -> {
                Pair(info.panel, if (info.category == 3) "ugc" else "platform")
            }
        }
        // Arguments are positional and must match sendItemEvent's parameter order exactly, since
        // several neighbours share the type String or Long.
        sendItemEvent(scene, panelName, info.effectId, info.displayName, info.categoryId, info.categoryName, source, downloadTime, resourceSize, downloadWay, success, unzipTime, failReason)
    }

    /**
     * 上报单个耗材的下载埋点信息
     * @param scene 大场景
     * @param itemType 耗材类型
     * @param itemId 耗材ID
     * @param itemName 耗材名称
     * @param itemCategoryId 分类ID
     * @param itemCategoryName 分类名称
     * @param itemSource ugc（用户创作耗材）/ platform（平台耗材）
     * @param downloadTime 下载耗时
     * @param resourceSize 资源大小
     * @param downloadWay 下载方式
     */
    fun sendItemEvent(
        // 大场景
        scene: String,
        // 耗材类型
        itemType: String,
        // 耗材ID
        itemId: String,
        // 耗材名称
        itemName: String,
        // 分类ID
        itemCategoryId: String,
        // 分类名称
        itemCategoryName: String,
        // 是否用户创作/平台
        itemSource: String,
        // 耗时
        downloadTime: Long,
        // 耗材资源大小
        resourceSize: Long,
        // 下载方式
        downloadWay: String,
        // 下载结果（true成功，false失败）
        success: Boolean,
        // 解压耗时
        unzipTime: Long? = null,
        // 失败类型
        failReason: String? = null,
    ) {
        val reporterService = EventReporter.reporter
        val param = JSONObject()
        param.put("scene", scene)
        param.put("item_type", itemType)
        param.put("item_id", itemId)
        param.put("item_name", itemName)
        param.put("item_category_id", itemCategoryId)
        param.put("item_category_name", itemCategoryName)
        param.put("item_source", itemSource)
        param.put("download_time", downloadTime)
        param.put("resource_size", resourceSize)
        param.put("download_way", downloadWay)
        param.put("status", if (success) "success" else "fail")
        // unzip_time is omitted rather than sent as null when no unzip time is given.
        unzipTime?.let { param.put("unzip_time", it) }
        // Unlike the panel event, the item fail reason is sent raw, without timeout
        // simplification.
        if (!success && failReason != null) {
            param.put("fail_reason", failReason)
        }
        // Event name "download_resource_item" separates item reports from panel reports.
        reporterService.invoke("download_resource_item", param)
    }

    /**
     * 上报面板耗材资源下载结束埋点信息
     * @param panelType 面板类型
     * @param scene 大场景
     * @param existCache 是否存在缓存
     * @param downloadCnt 下载耗材数量
     * @param downloadTime 下载耗时
     * @param success 下载结果（true成功，false失败）
     */
    fun reportPanelDownload(
        panelType: String,
        scene: String,
        existCache: Boolean,
        downloadCnt: Int,
        downloadTime: Long,
        success: Boolean,
    ) {
        // Panel reports through this entry never carry a fail reason.
        sendPanelEvent(panelType, scene, existCache, downloadCnt, downloadTime, success, null)
    }

    /**
     * 上报面板耗材资源下载结束埋点信息
     * @param panelType 面板类型
     * @param scene 大场景
     * @param existCache 是否存在缓存
     * @param downloadCnt 下载耗材数量
     * @param downloadTime 下载耗时
     * @param success 下载结果（true成功，false失败）
     * @param failReason 失败类型（超时错误上报为net）
     */
    fun sendPanelEvent(
        // 上报面板类型
        panelType: String,
        // 大场景
        scene: String,
        // 是否存在缓存
        existCache: Boolean,
        // 下载耗材个数
        downloadCnt: Int,
        // 耗时
        downloadTime: Long,
        // 下载结果（true成功，false失败）
        success: Boolean,
        // 失败类型（超时错误上报为net）
        failReason: String? = null,
    ) {
        val reporterService = EventReporter.reporter
        val param = JSONObject()
        param.put("panel_type", panelType)
        param.put("scene", scene)
        // exist_cache is sent as "exist" or "none", not as a boolean.
        param.put("exist_cache", if (existCache) "exist" else "none")
        param.put("download_cnt", downloadCnt)
        param.put("download_time", downloadTime)
        param.put("status", if (success) "success" else "fail")
        // 下载失败时上报失败原因
        if (!success && failReason != null) {
            // Only on failure; a reason passed with success is dropped, and timeout codes become
            // "net".
            param.put("fail_reason", simplifyErrorReason(failReason))
        }
        reporterService.invoke("download_resource_panel", param)
    }

    /**
     * 按分类列表上报面板耗材资源下载结束埋点信息
     * @param panelType 面板类型
     * @param scene 大场景
     * @param existCache 是否存在缓存
     * @param categoryList 分类列表，按其中耗材总数上报
     * @param downloadTime 下载耗时
     * @param success 下载结果（true成功，false失败）
     */
    fun reportCategoriesDownload(
        panelType: String,
        scene: String,
        existCache: Boolean,// 是否存在缓存
        categoryList: List<EffectCategory>,
        downloadTime: Long,
        success: Boolean,
    ) {
        sendCategoryPanelEvent(
            panelType,
            scene,
            existCache,
            categoryList,
            downloadTime,
            success,
            null,
        )
    }

    /**
     * 按分类列表上报面板耗材资源下载结束埋点信息
     * @param panelType 面板类型
     * @param scene 大场景
     * @param existCache 是否存在缓存
     * @param categoryList 分类列表，按其中耗材总数上报
     * @param downloadTime 下载耗时
     * @param success 下载结果（true成功，false失败）
     * @param failReason 失败类型（超时错误上报为net）
     */
    fun sendCategoryPanelEvent(
        // 上报面板类型
        panelType: String,
        // 大场景
        scene: String,
        // 是否存在缓存
        existCache: Boolean,
        categoryList: List<EffectCategory>,
        // 耗时
        downloadTime: Long,
        // 下载结果（true成功，false失败）
        success: Boolean,
        // 失败类型（超时错误上报为net）
        failReason: String? = null,
    ) {
        // The reported count sums effects across all categories; for example, categories holding 3
        // and 5 effects report 8, and an empty list reports 0.
        var count = 0
        categoryList.forEach {
            count += it.totalEffects.size
        }
        sendPanelEvent(panelType, scene, existCache, count, downloadTime, success, failReason)
    }
}
