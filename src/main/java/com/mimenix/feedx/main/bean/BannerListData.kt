package com.mimenix.feedx.main.bean

import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.bean.BaseBean

/** A banner of a list: the picture, what it opens, and the name it is reported under. */
data class BannerItem(
    val imageUrl: String = "",
    val openUrl: String = "",
    val webUrl: String = "",
    val reportName: String = ""
) : java.io.Serializable

/** The banners shown at the head of a list, turning every duration seconds. */
data class BannerListData(
    private val listId: Long = 0L,
    val banners: List<BannerItem> = emptyList(),
    val duration: Float = 3f
) : BaseBean() {
    override val id: Long get() = listId

    fun listId() = listId

    fun bannerList() = banners

    override fun isIllegal() = listId == 0L || banners.isEmpty()

    companion object {
        private val EMPTY = BannerListData()

        fun empty() = EMPTY

        fun createDefault() = EMPTY
    }
}

/** The footer of a list: loading the next page, failed, no more, or none (INVALID). */
data class FooterState(
    val status: FooterStatus = FooterStatus.INVALID,
    val footerConfig: ListType.FooterConfig = ListType.FooterConfig.DEFAULT
) : BaseBean() {

    enum class FooterStatus { LOADING, ERROR, NO_MORE, INVALID }

    /** One footer a list; each status has an id of its own, so a new status is shown as a new row. */
    override val id: Long get() = FOOTER_ID + status.ordinal

    fun status() = status

    override fun isIllegal() = status == FooterStatus.INVALID

    companion object {
        private const val FOOTER_ID = -1000L

        fun empty() = FooterState()
    }
}
