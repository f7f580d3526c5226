/*
 * Holds one style entry as read from JSON through Gson, whose @SerializedName keys map snake_case
 * names such as item_type, cover_list and file_url onto Kotlin properties. Nested bean classes
 * carry the icon, statistic, interaction, author and cover parts, and FileUrl holds a uri plus a
 * list of URLs. Every class gives value equality: equals compares fields with Kotlin ==, so two
 * nulls match and nested beans are compared through their own equals. hashCode folds the same
 * fields with the multiplier 31, so equal objects hash alike. Several methods wrap their work in a
 * pair of MethodCollector calls sharing one number per method.
 */
package com.lemon.dataprovider.style.main.panel

import com.bytedance.effect.data.replicate.HintInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class through its implicit no-argument constructor, so the init blocks and
 * property defaults below run before Gson fills fields from the JSON.
 */
class StyleBean {
    /**
     * Kotlin runs this block before any property initializer; its partner call with the same
     * number sits in the second init block, so the pair encloses the whole construction.
     */
    init {
        MethodCollector.i(76492)
    }

    /**
     * Non-null and starts empty. Gson writes the field directly while parsing, so this custom
     * setter runs only for assignments made from Kotlin code, and the same holds for the other
     * custom setters in this file.
     */
    var id: String = ""
        set(value) {
            MethodCollector.i(76487)
            field = value
            MethodCollector.o(76487)
        }
    /**
     * Compared in equals and added to hashCode as a raw Int, as are itemType and createTime.
     */
    var status = 0
    var title: String? = null
    var description: String? = null
    var icon: IconBean? = null
    var statistic: StatisticBean? = null

    /**
     * Filled from the JSON key item_type; equals checks it right after id and status, before any
     * String or nested field.
     */
    @SerializedName("item_type")
    var itemType = 0

    @SerializedName("style_url")
    var styleUrl: String? = null
    var interaction: InteractionBean? = null

    @SerializedName("create_time")
    var createTime = 0
    var extra: String? = null
    var author: AuthorBean? = null

    @SerializedName("cover_list")
    var coverList: List<CoverListBean>? = null

    /**
     * Declared null here, but the second init block replaces it with an empty ArrayList, so a new
     * bean, or one parsed from JSON without category_list, holds an empty list rather than null.
     */
    @SerializedName("category_list")
    var categoryList: List<Long>? = null

    @SerializedName("effect_info")
    var effectInfo: StyleEffectInfo? = null

    /**
     * Defaults to an empty FileUrl, which lets hashCode call fileUrl.hashCode() without a null
     * check; hintInfo below follows the same rule.
     */
    @SerializedName("file_url")
    var fileUrl: FileUrl = FileUrl()
        set(value) {
            MethodCollector.i(76488)
            field = value
            MethodCollector.o(76488)
        }

    @SerializedName("hint_info")
    var hintInfo: HintInfo = HintInfo()
        set(value) {
            MethodCollector.i(76489)
            field = value
            MethodCollector.o(76489)
        }

    /**
     * Must stay after the categoryList declaration: Kotlin runs initializers and init blocks top
     * to bottom, so moving this block above it would let the null default overwrite the empty
     * list.
     */
    init {
        categoryList = ArrayList()
        MethodCollector.o(76492)
    }

    /**
     * Two flags from is_like and is_favor; two instances are equal only when both flags match.
     * Example: like true and favor false hash to 31 * 1231 + 1237 = 39398, using the standard
     * Boolean hash values 1231 for true and 1237 for false.
     */
    class InteractionBean {
        @SerializedName("is_like")
        var isIsLike = false

        @SerializedName("is_favor")
        var isIsFavor = false
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is InteractionBean) return false
            return isIsLike == o.isIsLike &&
                    isIsFavor == o.isIsFavor
        }

        override fun hashCode(): Int {
            MethodCollector.i(76486)
            var result = isIsLike.hashCode()
            result = 31 * result + isIsFavor.hashCode()
            MethodCollector.o(76486)
            return result
        }
    }

    /**
     * Author details; equality cascades into AwemeInfoBean and UserOptionBean, so two authors
     * differ when either nested bean differs, while two null nested beans count as equal.
     */
    class AuthorBean {
        var uid: String? = null
        var name: String? = null

        @SerializedName("avatar_url")
        var avatarUrl: String? = null

        @SerializedName("is_creator")
        var isIsCreator = false

        @SerializedName("aweme_info")
        var awemeInfo: AwemeInfoBean? = null

        @SerializedName("user_option")
        var userOption: UserOptionBean? = null
        override fun equals(o: Any?): Boolean {
            MethodCollector.i(76469)
            if (this === o) {
                MethodCollector.o(76469)
                return true
            }
            if (o !is AuthorBean) {
                MethodCollector.o(76469)
                return false
            }
            // The && chain stops at the first mismatching field; the result is kept in a variable
            // so the closing call still runs before the return.
            val result = uid == o.uid &&
                    name == o.name &&
                    avatarUrl == o.avatarUrl &&
                    isIsCreator == o.isIsCreator &&
                    awemeInfo == o.awemeInfo &&
                    userOption == o.userOption
            MethodCollector.o(76469)
            return result
        }

        override fun hashCode(): Int {
            MethodCollector.i(76470)
            // A null field adds 0. Example: an author with every field null and isIsCreator false
            // goes 0, 0, 0, then 1237, then 31 * 1237 = 38347, then 31 * 38347 = 1188757.
            var result = uid?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + isIsCreator.hashCode()
            result = 31 * result + (awemeInfo?.hashCode() ?: 0)
            result = 31 * result + (userOption?.hashCode() ?: 0)
            MethodCollector.o(76470)
            return result
        }

        /**
         * Holds two user ids; equals compares secretUid before uid, and hashCode folds them in the
         * same order, so both methods must change together if a field is added.
         */
        class AwemeInfoBean {
            var uid: String? = null

            @SerializedName("secret_uid")
            var secretUid: String? = null
            override fun equals(o: Any?): Boolean {
                MethodCollector.i(76466)
                if (this === o) {
                    MethodCollector.o(76466)
                    return true
                }
                if (o !is AwemeInfoBean) {
                    MethodCollector.o(76466)
                    return false
                }
                // Both sides may be null; Kotlin == treats two nulls as equal and a null against a
                // value as unequal.
                val result = secretUid == o.secretUid &&
                        uid == o.uid
                MethodCollector.o(76466)
                return result
            }

            override fun hashCode(): Int {
                MethodCollector.i(76467)
                var result = secretUid?.hashCode() ?: 0
                result = 31 * result + (uid?.hashCode() ?: 0)
                MethodCollector.o(76467)
                return result
            }
        }

        /**
         * One flag from aweme_profile_entrance; its hash is just the Boolean hash, 1231 when true
         * and 1237 when false.
         */
        class UserOptionBean {
            @SerializedName("aweme_profile_entrance")
            var isAwemeProfileEntrance = false
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is UserOptionBean) return false
                return isAwemeProfileEntrance == o.isAwemeProfileEntrance
            }

            override fun hashCode(): Int {
                MethodCollector.i(76468)
                val result = isAwemeProfileEntrance.hashCode()
                MethodCollector.o(76468)
                return result
            }
        }
    }

    /**
     * Three icon variants with identical fields but separate classes. Each variant's equals checks
     * its own exact class with is, so a CameraIconBean never equals a SelectedIconBean even when
     * every field matches.
     */
    class IconBean {
        @SerializedName("camera_icon")
        var cameraIcon: CameraIconBean? = null

        @SerializedName("selected_icon")
        var selectedIcon: SelectedIconBean? = null

        @SerializedName("feed_icon")
        var feedIcon: FeedIconBean? = null
        override fun equals(o: Any?): Boolean {
            MethodCollector.i(76484)
            if (this === o) {
                MethodCollector.o(76484)
                return true
            }
            if (o !is IconBean) {
                MethodCollector.o(76484)
                return false
            }
            val result = cameraIcon == o.cameraIcon &&
                    selectedIcon == o.selectedIcon &&
                    feedIcon == o.feedIcon
            MethodCollector.o(76484)
            return result
        }

        override fun hashCode(): Int {
            MethodCollector.i(76485)
            var result = cameraIcon?.hashCode() ?: 0
            result = 31 * result + (selectedIcon?.hashCode() ?: 0)
            result = 31 * result + (feedIcon?.hashCode() ?: 0)
            MethodCollector.o(76485)
            return result
        }

        /**
         * Camera variant of the icon. width and height enter the hash as raw Ints: with all
         * strings null, width 2 and height 3 give 31 * 2 + 3 = 65 after height, and the four size
         * URLs then multiply it by 31 four more times, reaching 65 * 923521 = 60028865.
         */
        class CameraIconBean {
            var uri: String? = null
            var url: String? = null
            var width = 0
            var height = 0

            @SerializedName("url_small")
            var urlSmall: String? = null

            @SerializedName("url_medium")
            var urlMedium: String? = null

            @SerializedName("url_large")
            var urlLarge: String? = null

            @SerializedName("url_compress")
            var urlCompress: String? = null
            override fun equals(o: Any?): Boolean {
                MethodCollector.i(76478)
                if (this === o) {
                    MethodCollector.o(76478)
                    return true
                }
                if (o !is CameraIconBean) {
                    MethodCollector.o(76478)
                    return false
                }
                // All eight fields take part, width and height included, so icons pointing at the
                // same URL but with different sizes are unequal.
                val result = uri == o.uri &&
                        url == o.url &&
                        width == o.width &&
                        height == o.height &&
                        urlSmall == o.urlSmall &&
                        urlMedium == o.urlMedium &&
                        urlLarge == o.urlLarge &&
                        urlCompress == o.urlCompress
                MethodCollector.o(76478)
                return result
            }

            override fun hashCode(): Int {
                MethodCollector.i(76479)
                var result = uri?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                // Int fields need no hashCode call; the raw value is added, and any overflow in
                // the multiply wraps silently, changing only the hash value.
                result = 31 * result + width
                result = 31 * result + height
                result = 31 * result + (urlSmall?.hashCode() ?: 0)
                result = 31 * result + (urlMedium?.hashCode() ?: 0)
                result = 31 * result + (urlLarge?.hashCode() ?: 0)
                result = 31 * result + (urlCompress?.hashCode() ?: 0)
                MethodCollector.o(76479)
                return result
            }
        }

        /**
         * Same fields, equality and hash scheme as CameraIconBean; an edit to one of the three
         * icon classes does not carry over to the other two.
         */
        class SelectedIconBean {
            var uri: String? = null
            var url: String? = null
            var width = 0
            var height = 0

            @SerializedName("url_small")
            var urlSmall: String? = null

            @SerializedName("url_medium")
            var urlMedium: String? = null

            @SerializedName("url_large")
            var urlLarge: String? = null

            @SerializedName("url_compress")
            var urlCompress: String? = null
            override fun equals(o: Any?): Boolean {
                MethodCollector.i(76482)
                if (this === o) {
                    MethodCollector.o(76482)
                    return true
                }
                if (o !is SelectedIconBean) {
                    MethodCollector.o(76482)
                    return false
                }
                val result = uri == o.uri &&
                        url == o.url &&
                        width == o.width &&
                        height == o.height &&
                        urlSmall == o.urlSmall &&
                        urlMedium == o.urlMedium &&
                        urlLarge == o.urlLarge &&
                        urlCompress == o.urlCompress
                MethodCollector.o(76482)
                return result
            }

            override fun hashCode(): Int {
                MethodCollector.i(76483)
                var result = uri?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + width
                result = 31 * result + height
                result = 31 * result + (urlSmall?.hashCode() ?: 0)
                result = 31 * result + (urlMedium?.hashCode() ?: 0)
                result = 31 * result + (urlLarge?.hashCode() ?: 0)
                result = 31 * result + (urlCompress?.hashCode() ?: 0)
                MethodCollector.o(76483)
                return result
            }
        }

        /**
         * Third icon variant, built like the other two; IconBean compares it through this equals
         * when checking feedIcon.
         */
        class FeedIconBean {
            var uri: String? = null
            var url: String? = null
            var width = 0
            var height = 0

            @SerializedName("url_small")
            var urlSmall: String? = null

            @SerializedName("url_medium")
            var urlMedium: String? = null

            @SerializedName("url_large")
            var urlLarge: String? = null

            @SerializedName("url_compress")
            var urlCompress: String? = null
            override fun equals(o: Any?): Boolean {
                MethodCollector.i(76480)
                if (this === o) {
                    MethodCollector.o(76480)
                    return true
                }
                if (o !is FeedIconBean) {
                    MethodCollector.o(76480)
                    return false
                }
                val result = uri == o.uri &&
                        url == o.url &&
                        width == o.width &&
                        height == o.height &&
                        urlSmall == o.urlSmall &&
                        urlMedium == o.urlMedium &&
                        urlLarge == o.urlLarge &&
                        urlCompress == o.urlCompress
                MethodCollector.o(76480)
                return result
            }

            override fun hashCode(): Int {
                MethodCollector.i(76481)
                var result = uri?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + width
                result = 31 * result + height
                result = 31 * result + (urlSmall?.hashCode() ?: 0)
                result = 31 * result + (urlMedium?.hashCode() ?: 0)
                result = 31 * result + (urlLarge?.hashCode() ?: 0)
                result = 31 * result + (urlCompress?.hashCode() ?: 0)
                MethodCollector.o(76481)
                return result
            }
        }
    }

    /**
     * Counts from like_count and usage_count. Example: likeCount 2 and usageCount 5 hash to 31 * 2
     * + 5 = 67.
     */
    class StatisticBean {
        @SerializedName("like_count")
        var likeCount = 0

        @SerializedName("usage_count")
        var usageCount = 0
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is StatisticBean) return false
            return likeCount == o.likeCount &&
                    usageCount == o.usageCount
        }

        override fun hashCode(): Int {
            var result = likeCount
            result = 31 * result + usageCount
            return result
        }
    }

    /**
     * One element of coverList. StyleBean compares whole lists with ==, so covers must match
     * element by element through this equals and in the same order.
     */
    class CoverListBean {
        var uri: String? = null
        var url: String? = null
        var width = 0
        var height = 0

        @SerializedName("url_small")
        var urlSmall: String? = null

        @SerializedName("url_medium")
        var urlMedium: String? = null

        @SerializedName("url_large")
        var urlLarge: String? = null

        @SerializedName("url_compress")
        var urlCompress: String? = null
        override fun equals(o: Any?): Boolean {
            MethodCollector.i(76471)
            if (this === o) {
                MethodCollector.o(76471)
                return true
            }
            if (o !is CoverListBean) {
                MethodCollector.o(76471)
                return false
            }
            // Same eight-field check as the icon variants, but as its own class a cover is never
            // equal to an icon object.
            val result = uri == o.uri &&
                    url == o.url &&
                    width == o.width &&
                    height == o.height &&
                    urlSmall == o.urlSmall &&
                    urlMedium == o.urlMedium &&
                    urlLarge == o.urlLarge &&
                    urlCompress == o.urlCompress
            MethodCollector.o(76471)
            return result
        }

        override fun hashCode(): Int {
            MethodCollector.i(76472)
            var result = uri?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + (urlSmall?.hashCode() ?: 0)
            result = 31 * result + (urlMedium?.hashCode() ?: 0)
            result = 31 * result + (urlLarge?.hashCode() ?: 0)
            result = 31 * result + (urlCompress?.hashCode() ?: 0)
            MethodCollector.o(76472)
            return result
        }
    }

    /**
     * Both properties are non-null with empty defaults, so equals and hashCode use them without
     * null checks; the two init blocks enclose the property initializers.
     */
    class FileUrl {
        init {
            MethodCollector.i(76477)
        }

        @SerializedName("uri")
        var uri = ""
            set(value) {
                MethodCollector.i(76473)
                field = value
                MethodCollector.o(76473)
            }

        /**
         * Compared with List equality, so the same URLs in another order make two FileUrl objects
         * unequal; an empty list hashes to 1 under the List contract.
         */
        @SerializedName("url_list")
        var urlList: List<String> = ArrayList()
            set(value) {
                MethodCollector.i(76474)
                field = value
                MethodCollector.o(76474)
            }


        override fun equals(o: Any?): Boolean {
            MethodCollector.i(76475)
            if (this === o) {
                MethodCollector.o(76475)
                return true
            }
            if (o !is FileUrl) {
                MethodCollector.o(76475)
                return false
            }
            // Checks uri first, then the whole urlList; both must match for the result to be true.
            val result = uri == o.uri &&
                    urlList == o.urlList
            MethodCollector.o(76475)
            return result
        }

        override fun hashCode(): Int {
            MethodCollector.i(76476)
            var result = uri.hashCode()
            result = 31 * result + urlList.hashCode()
            MethodCollector.o(76476)
            return result
        }


        /**
         * Runs after both property initializers, closing the pair opened by the first init block.
         */
        init {
            MethodCollector.o(76477)
        }
    }

    /**
     * Checks primitive and String fields first and nested beans and lists later, returning false
     * at the first difference; each early return repeats the closing call with the same number as
     * the opening one.
     */
    override fun equals(o: Any?): Boolean {
        MethodCollector.i(76490)
        if (this === o) {
            MethodCollector.o(76490)
            return true
        }
        if (o !is StyleBean) {
            MethodCollector.o(76490)
            return false
        }
        if (id != o.id) {
            MethodCollector.o(76490)
            return false
        }
        if (status != o.status) {
            MethodCollector.o(76490)
            return false
        }
        if (itemType != o.itemType) {
            MethodCollector.o(76490)
            return false
        }
        if (title != o.title) {
            MethodCollector.o(76490)
            return false
        }
        if (description != o.description) {
            MethodCollector.o(76490)
            return false
        }
        if (icon != o.icon) {
            MethodCollector.o(76490)
            return false
        }
        if (statistic != o.statistic) {
            MethodCollector.o(76490)
            return false
        }
        if (styleUrl != o.styleUrl) {
            MethodCollector.o(76490)
            return false
        }
        if (author != o.author) {
            MethodCollector.o(76490)
            return false
        }
        if (interaction != o.interaction) {
            MethodCollector.o(76490)
            return false
        }
        if (createTime != o.createTime) {
            MethodCollector.o(76490)
            return false
        }
        // List == compares size and then elements in order, so the same covers in another order
        // make the beans unequal.
        if (coverList != o.coverList) {
            MethodCollector.o(76490)
            return false
        }
        // A null list and an empty list are unequal, since == only treats two nulls as equal.
        if (categoryList != o.categoryList) {
            MethodCollector.o(76490)
            return false
        }
        if (extra != o.extra) {
            MethodCollector.o(76490)
            return false
        }
        // effectInfo and hintInfo are compared with their own equals, so their equality depends on
        // how those classes define it.
        if (effectInfo != o.effectInfo) {
            MethodCollector.o(76490)
            return false
        }
        if (fileUrl != o.fileUrl) {
            MethodCollector.o(76490)
            return false
        }
        if (hintInfo != o.hintInfo) {
            MethodCollector.o(76490)
            return false
        }
        // Reached only after all 17 fields matched.
        MethodCollector.o(76490)
        return true
    }

    /**
     * Folds the same 17 fields that equals compares, in the same order, so beans that are equal
     * also hash alike; nullable fields add 0 when null, while fileUrl and hintInfo, typed
     * non-null, are called directly.
     */
    override fun hashCode(): Int {
        MethodCollector.i(76491)
        var result = id.hashCode()
        result = 31 * result + status
        result = 31 * result + itemType
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (statistic?.hashCode() ?: 0)
        result = 31 * result + (styleUrl?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (interaction?.hashCode() ?: 0)
        result = 31 * result + createTime
        result = 31 * result + (coverList?.hashCode() ?: 0)
        // With the default empty categoryList this term adds 1, the List hash of an empty list, so
        // a default list and a null list hash differently, matching equals.
        result = 31 * result + (categoryList?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (effectInfo?.hashCode() ?: 0)
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + hintInfo.hashCode()
        MethodCollector.o(76491)
        return result
    }
}
