package com.mimenix.feedx.base.repository

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mimenix.core.net.ApiRequest
import com.mimenix.feedx.api.ApiServiceFactory
import com.mimenix.feedx.api.FeedApiService
import com.mimenix.feedx.base.bean.Author
import com.mimenix.feedx.base.bean.Cover
import com.mimenix.feedx.base.bean.TemplateBean
import com.mimenix.feedx.base.bean.VideoInfo
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.result.Result

/**
 * The templates of a category (a feed collection) and templates by their ids, from the feed's
 * server, as TemplateBeans. Blocking: callers run it off the main thread.
 */
class TemplateRepository(private val api: FeedApiService = ApiServiceFactory().createFeedApiService()) {

    fun getTemplates(categoryId: Long, count: Int): Result<List<TemplateBean>> = load {
        val request = JsonObject().apply {
            addProperty("collection_id", categoryId)
            addProperty("cursor", 0)
            addProperty("count", count)
        }
        val response = api.fetchFeedItemList(ApiRequest(request.toString())).blockingFirst()
        if (response.ret != "0") throw IllegalStateException(response.ret)
        response.data.list.orEmpty()
    }

    fun getTemplatesByIds(templateIds: Array<Long>): Result<List<TemplateBean>> = load {
        val ids = JsonArray().apply { templateIds.forEach { add(it) } }
        val request = JsonObject().apply { add("ids", ids) }
        val response = api.fetchFeedItemsByIds(ApiRequest(request.toString())).blockingFirst()
        if (response.ret != "0") throw IllegalStateException(response.ret)
        response.data.list
    }

    private fun load(items: () -> List<FeedItem>): Result<List<TemplateBean>> = try {
        Result.Success(items().map { it.toTemplate() })
    } catch (e: Exception) {
        Result.Error(e)
    }

    private fun FeedItem.toTemplate() = TemplateBean(
        id = id,
        status = status,
        title = title,
        author = Author(author.id, author.name, author.getAvatarUrl()),
        cover = Cover(coverUrl, coverWidth, coverHeight),
        templateUrl = templateUrl,
        duration = duration,
        fragmentCount = fragmentCount,
        extra = extra,
        createTime = createTime,
        videoInfo = VideoInfo(videoUrl)
    )
}
