/*
 * Models one feed entry whose fields map to JSON keys through Gson annotations, with a constructor
 * default for every field. The raw item type number is turned into a two-value enum, and that type
 * decides whether relatedTemplateId points to a template or to a tutorial. Status codes are
 * checked in two ways: against a known list for legality, and against a subset that marks the
 * entry as removed. asUpdateItem wraps the entry with an action so it can be passed on as an
 * update.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.bean.UpdateInfo
import com.mimenix.feedx.base.bean.UpdateItem

/**
 * 灵感item，由模板和服务端的配置信息（点赞、点赞数等）组成
 */
@Keep
data class FeedItem(

    @SerializedName("id")
    override val id: Long = 0,

    // 状态，默认值为 -1
    @SerializedName("status")
    val status: Int = -1,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("author")
    val author: Author = Author.getEmptyAuthor(),

    @SerializedName("cover_url")
    val coverUrl: String = "",

    @SerializedName("cover_width")
    val coverWidth: Int = 0,

    @SerializedName("cover_height")
    val coverHeight: Int = 0,

    @SerializedName("video_url")
    val videoUrl: String = "",

    @SerializedName("template_url")
    val templateUrl: String = "",

    @SerializedName("duration")
    val duration: Long = 0,

    @SerializedName("fragment_count")
    val fragmentCount: Int = 0,

    @SerializedName("extra")
    val extra: String = "",

    @SerializedName("create_time")
    val createTime: Long = 0,

    // 被用了多少次
    @SerializedName("usage_amount")
    val usage: Long = 0,

    // 点赞计数
    @SerializedName("like_count")
    val likeCount: Long = 0,

    // 是否点赞
    @SerializedName("is_like")
    val like: Boolean = false,

    @SerializedName("item_type")
    private val _itemType: Int = 0,

    // 原视频信息
    @SerializedName("origin_video_info")
    val videoInfo: VideoInfo = VideoInfo.getEmptyVideoInfo(),

    // 关联的模板id
    @SerializedName("related_template_id")
    val relatedTemplateId: Long = 0,

    @SerializedName("review_info")
    val reviewInfo: ReviewInfo = ReviewInfo.getEmptyReviewInfo(),

    @SerializedName("interaction")
    val interaction: Interaction = Interaction.emptyInteraction,

    @SerializedName("log_id")
    var logId: String = ""
) : BaseBean() {

    // Only two kinds are told apart, and both come from _itemType.
    enum class ItemType {
        TEMPLATE,
        TUTORIAL;
    }

    val itemType: ItemType
        get() = when (_itemType) {
            2 -> ItemType.TUTORIAL
            else -> ItemType.TEMPLATE
        }

    // For a tutorial, relatedTemplateId names its template; 0 means there is no link.
    fun hasRelatedTemplate(): Boolean {
        return relatedTemplateId != 0L && itemType == ItemType.TUTORIAL
    }

    // The same field is read the other way for a template: it names a related tutorial.
    fun hasRelatedTutorial(): Boolean {
        return relatedTemplateId != 0L && itemType == ItemType.TEMPLATE
    }

    // True only for deleted, offline or blocked entries; version, platform and review statuses do
    // not count as bad.
    fun inBadStatus(): Boolean {
        return status in listOf(
            //服务端删了
            ITEM_STATUS_TEMPLATE_LOST,
            //服务端下架
            ITEM_STATUS_TEMPLATE_OFFLINE,
            //服务端屏蔽
            ITEM_STATUS_TEMPLATE_ILLEGAL
        )
    }

    // Data class equality is structural, so any item equal to the all-default instance counts as
    // illegal. The default status -1 is outside STATUS, so it is also illegal.
    override fun isIllegal() =
        this == EmptyFeedItem || (status !in STATUS) || super.isIllegal()

    override fun asUpdateItem(updateType: FeedApiAction): UpdateItem {
        return FeedItemUpdate(updateInfo = UpdateInfo(updateType), item = this)
    }

    companion object {

        /**
         * Returns one shared instance rather than a new object.
         */
        fun getEmptyFeedItem(): FeedItem {
            return EmptyFeedItem
        }

        const val ITEM_STATUS_SUCCESS = 0//没有问题

        const val ITEM_STATUS_COMPATIBLE = 1
        const val ITEM_STATUS_VERSION_TOO_LOW = 2//客户端版本过低
        const val ITEM_STATUS_PLATFORM_LIMIT = 3//平台限制
        const val ITEM_STATUS_TEMPLATE_OFFLINE = 4//服务端下架
        const val ITEM_STATUS_TEMPLATE_ON_REVIEW = 5//审核中
        const val ITEM_STATUS_TEMPLATE_ILLEGAL = 6//服务端屏蔽
        const val ITEM_STATUS_TEMPLATE_LOST = 100//服务端删了

        /**
         * Whitelist used by isIllegal; the default -1 is deliberately not in it.
         */
        private val STATUS = listOf(
            ITEM_STATUS_SUCCESS,
            ITEM_STATUS_COMPATIBLE,
            ITEM_STATUS_VERSION_TOO_LOW,
            ITEM_STATUS_PLATFORM_LIMIT,
            ITEM_STATUS_TEMPLATE_OFFLINE,
            ITEM_STATUS_TEMPLATE_ON_REVIEW,
            ITEM_STATUS_TEMPLATE_ILLEGAL,
            ITEM_STATUS_TEMPLATE_LOST
        )
        /**
         * Built from all defaults, so its status is -1.
         */
        private val EmptyFeedItem = FeedItem()
    }
}
