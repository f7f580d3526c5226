package com.mimenix.feedx

import android.graphics.Rect
import com.mimenix.infrastructure.util.DimensionUtils

/**
 * The kinds of template list the feed shows. Each has a sign that travels in bundles and intents
 * (fromSign turns it back), the layout of its grid (listConfig) and the texts of its footer.
 */
sealed class ListType(val sign: Int) {

    open val listConfig: ListConfig get() = ListConfig.GRID

    open val footerConfig: FooterConfig get() = FooterConfig.DEFAULT

    /** No list. */
    object DEFAULT : ListType(0)

    /** A collection (category) of the main feed. */
    object Feed : ListType(1) {
        override val listConfig get() = ListConfig.FEED
    }

    /** The main feed's lists. */
    object Main {
        val Feed: ListType get() = ListType.Feed
    }

    /** The lists of a creator's homepage: templates, tutorials and liked templates. */
    sealed class Collection(sign: Int) : ListType(sign) {
        object TEMPLATE : Collection(11)
        object TUTORIAL : Collection(12)
        object LIKE : Collection(13)
    }

    /** The homepage lists under the other names the files use. */
    object Personal {
        val TEMPLATE: ListType get() = Collection.TEMPLATE
        val TUTORIAL: ListType get() = Collection.TUTORIAL
        val LIKE: ListType get() = Collection.LIKE
    }

    object User {
        val LIKE: ListType get() = Collection.LIKE
    }

    /** The results of a search: templates, tutorials and creators. */
    sealed class FeedListKind(sign: Int) : ListType(sign) {
        object TEMPLATE : FeedListKind(21)
        object TUTORIAL : FeedListKind(22)
        object AUTHOR : FeedListKind(23)
    }

    /** The recommended templates. */
    sealed class Recommend(sign: Int) : ListType(sign) {
        object RECOMMEND : Recommend(31)
    }

    /** A creator's followings and followers. */
    sealed class FollowTabType(sign: Int) : ListType(sign) {
        object FOLLOWING : FollowTabType(41)
        object FOLLOWER : FollowTabType(42)
    }

    object FeedListTypeMapper {
        fun fromSign(sign: Int): ListType = ListType.fromSign(sign)
    }

    /** The grid of a list: whether it starts with a banner, its padding and each item's margin. */
    class ListConfig(private val banner: Boolean, val contentPadding: Rect, val itemMargin: Rect) {
        fun hasBanner() = banner

        companion object {
            private fun dp(value: Float) = DimensionUtils.dpToPx(value)

            val FEED = ListConfig(true, Rect(dp(4f), 0, dp(4f), 0), Rect(dp(4f), dp(4f), dp(4f), dp(4f)))
            val GRID = ListConfig(false, Rect(dp(4f), 0, dp(4f), 0), Rect(dp(4f), dp(4f), dp(4f), dp(4f)))
        }
    }

    /** The footer's texts: the one shown at the end of the list. */
    data class FooterConfig(val noMoreTextRes: Int) {
        companion object {
            val DEFAULT = FooterConfig(R.string.list_no_more_data)
        }
    }

    companion object {
        private val all by lazy {
            listOf(DEFAULT, Feed, Collection.TEMPLATE, Collection.TUTORIAL, Collection.LIKE,
                FeedListKind.TEMPLATE, FeedListKind.TUTORIAL, FeedListKind.AUTHOR, Recommend.RECOMMEND,
                FollowTabType.FOLLOWING, FollowTabType.FOLLOWER)
        }

        /** The list type of sign; an unknown sign throws IllegalArgumentException. */
        fun fromSign(sign: Int): ListType =
            all.firstOrNull { it.sign == sign } ?: throw IllegalArgumentException("no list type of sign $sign")
    }
}
