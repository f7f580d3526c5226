/*
 * Maps one style item of a server reply through Gson, with nested cover, icon, author, statistic
 * and hint objects. Two getters derive values from raw fields: md5 from the extra JSON string, and
 * a report name from the numeric media type.
 */
package com.bytedance.effect.data.replicate

import com.bytedance.effect.data.vimo.LokiEffectInfo
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * If the reply omits media_type, the picture code is used, so reportedContentType then gives the
 * picture report name.
 */
data class StyleResp(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("item_type")
    val itemType: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("cover_list")
    val coverList: List<ImageResp> = emptyList(),
    @SerializedName("icon")
    val icon: IconResp = IconResp(),
    @SerializedName("statistic")
    val statistic: StatisticResp = StatisticResp(),
    @SerializedName("style_url")
    val styleUrl: String = "",
    @SerializedName("effect_json")
    val effectJson: String = "",
    @SerializedName("author")
    val author: AuthorResp = AuthorResp(),
    @SerializedName("interaction")
    val interaction: InteractionResp = InteractionResp(),
    @SerializedName("extra")
    val extra: String = "",
    @SerializedName("hint_info")
    val hintInfo: HintInfo = HintInfo(),
    @SerializedName("media_type")
    val mediaType: Int = MediaType.PIC.value,
    @SerializedName("with_music")
    val withMusic: Boolean = false,
    @SerializedName("draft_unlockable")
    val draftUnlockable: Boolean = false,
    @SerializedName("inhouse_subscript_list")
    var subscriptList: List<String>? = mutableListOf(),
    @SerializedName("log_id")
    val logId: String = "",
    @SerializedName("category_list")
    val categoryList: List<String> = emptyList(),
    @SerializedName("effect_info")
    var effectInfo: LokiEffectInfo? = null,
) {
    // The "md5" field of the extra JSON; empty when extra can't be parsed.
    val md5: String
        get() = try {
            // The JSON is parsed again on every read, with nothing cached; optString gives an
            // empty string, not null, when the key is absent.
            JSONObject(extra).optString("md5")
        } catch (e: Exception) {
            ""
        }
    // Only the picture and video codes map to a name, so any other mediaType value, such as an
    // unlisted code from the server, reports as an empty string.
    val reportedContentType: String
        get() = when (this.mediaType) {
            MediaType.PIC.value -> MediaType.PIC.reportName
            MediaType.VIDEO.value -> MediaType.VIDEO.reportName
            else -> ""
        }
}
