/*
 * Gson-bound author record whose helpers map the numeric gender code to an enum or a localized
 * label, and pick the largest available avatar URL. The URL fallback runs large, then medium, then
 * small, then the plain avatar_url field. AuthorDeserializer parses the record, copies the
 * signed-in user's name and avatar into the account store, and forces that user's own relation
 * state to FOLLOW_BI.
 */
package com.mimenix.feedx.main.bean

import com.mimenix.feedx.FeedServices
import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.bean.UpdateInfo
import com.mimenix.feedx.base.bean.UpdateItem
import com.mimenix.feedx.util.JsonUtil
import com.mimenix.infrastructure.base.ResourceUtil
import java.lang.reflect.Type

@Keep
data class Author(
    @SerializedName("uid") override val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("gender") val _gender: Int = 0,
    @SerializedName("description") val description: String = "",
    @SerializedName("unique_id") val uniqueId: String = "",
    @SerializedName("unique_id_revisable") val uniqueIdRevisable: Boolean = true,
    @SerializedName("avatar_url") val _avatarUrl: String = "",
    @SerializedName("aweme_info") val awemeInfo: AwemeInfo = AwemeInfo.getEmptyInstance(),
    @SerializedName("relation_info") val relationInfo: RelationInfo = RelationInfo.getEmptyRelationInfo(),
    @SerializedName("avatar_urls") val avatarUrls: AvatarUrls = AvatarUrls.getEmptyAvatarUrls(),
    @SerializedName("is_author") val isAuthor: Boolean = false,
    @SerializedName("avatar_uri") val avatarUri: String = "") : BaseBean() {

    /**
     * Codes other than 1 and 2, including the default 0, map to UNKNOWN.
     */
    fun getGender() = when (_gender) {
        1 -> Gender.MALE
        2 -> Gender.FEMALE
        else -> Gender.UNKNOWN
    }

    fun getGenderStr() = when (_gender) {
        1 -> STR_GENDER_MALE
        2 -> STR_GENDER_FEMALE
        else -> STR_GENDER_NONE
    }


    fun getAvatarUrl(): String {
        return if (avatarUrls.avatarUrlSmall.isEmpty()) _avatarUrl else avatarUrls.avatarUrlSmall
    }

    fun getAvatarUrlM(): String {
        return if (avatarUrls.avatarUrlMedium.isEmpty()) getAvatarUrl() else avatarUrls.avatarUrlMedium
    }

    /**
     * An author with only avatar_url set returns that value from all three avatar getters.
     */
    fun getAvatarUrlL(): String {
        return if (avatarUrls.avatarUrlLarge.isEmpty()) getAvatarUrlM() else avatarUrls.avatarUrlLarge
    }

    override fun isIllegal(): Boolean {
        // The comparison uses data-class equality, so any author whose every field equals the
        // defaults counts as illegal, not only the shared empty instance.
        return this == EmptyAuthor || super.isIllegal()
    }

    override fun asUpdateItem(updateType: FeedApiAction): UpdateItem {
        return FeedItemUpdate(UpdateInfo(updateType), this)
    }

    class AuthorDeserializer : JsonDeserializer<Author> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Author? {
            return parseAuthor(json, typeOfT, context)
        }

        fun parseAuthor(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Author {
            val author = JsonUtil.gson.fromJson<Author>(json, typeOfT)

            // isMe is false for id 0, so an author parsed without a uid never writes to the
            // account store.
            if (author.isMe) {
                FeedxStore.accountStore.setUserName(author.name)
                FeedxStore.accountStore.setAvatarUrl(author.getAvatarUrl())
            }
            // Only the relation is rewritten. The signed-in user always gets FOLLOW_BI's sign, and
            // anyone else keeps their parsed sign, passed as the first argument of
            // RelationInfo.copy.
            return author.copy(relationInfo = author.relationInfo.copy(if (author.isMe) RelationInfo.FollowState.FOLLOW_BI.sign else author.relationInfo.relation.sign))
        }

    }

    /** The signed-in user. */
    val isMe: Boolean get() = id != 0L && id == FeedServices.accountService().getUserId()

    companion object {
        // This single instance serves as the default author and as the reference value for
        // isIllegal.
        private val EmptyAuthor = Author()

        fun getEmptyAuthor() = EmptyAuthor
        // The labels are resolved once, when the companion object is first initialised, and are
        // reused by every getGenderStr call.
        private val STR_GENDER_MALE = ResourceUtil.getString(Res.StringIds.male)
        private val STR_GENDER_FEMALE = ResourceUtil.getString(Res.StringIds.female)
        private val STR_GENDER_NONE = ResourceUtil.getString(Res.StringIds.no_display)
    }

    enum class Gender {
        UNKNOWN,
        MALE,
        FEMALE
    }
}
