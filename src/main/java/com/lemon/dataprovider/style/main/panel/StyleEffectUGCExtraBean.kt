/*
 * Turns style entries from two response shapes into flat StyleEffectUGCExtraBean records holding
 * counts, author details, interaction flags, and cover and icon data stored as JSON strings.
 * parseCreatorInfoList converts a StyleEntity list and defaults every absent nested value.
 * parseCreatorInfo reads one ItemResp style and fills several fields with fixed values. Both
 * parsers keep no state and create a new Gson instance for each serialized field.
 */
package com.lemon.dataprovider.style.main.panel

import com.bytedance.effect.data.replicate.ItemResp
import com.bytedance.effect.data.vimo.StyleEntity
import com.google.gson.Gson
import com.lemon.faceu.common.wrapper.ValueWrapper
import com.lemon.faceu.plugin.vecamera.log.LogFacade

/**
 * Being a data class, its equality, hashCode and copy cover all sixteen fields, and every field
 * has a default, so an empty instance needs no arguments.
 */
data class StyleEffectUGCExtraBean(val ugcStyleId: String = "",//虚拟相册主键ID
                                   val likeCount: Int = 0,//封面总点赞数
                                   val description: String = "",//虚拟相册名称
                                   val usageCount: Int = 0,//使用总数
                                   val isLike: Boolean = false,//是否点赞
                                   val isFavor: Boolean = false,//是否收藏
                                   val authorUid: String = "",//作者UID
                                   val authorName: String = "",//作者名称
                                   val authorAvatarUrl: String = "",//作者头像
                                   val authorIsCreator: Boolean = false,//是否认证
                                   val authorAwemeInfoSecretUid: String = "",//抖音授权加密UID
                                   val authorAwemeInfoUid: String = "",//抖音授权UID
                                   val authorUserOptionAwemeProfileEntrance: Boolean = false,//是否显示抖音主页入口
                                   val coverListJson: String = "",//封面列表
                                   val cameraIconJson: String = "",//未使用小图标
                                   val selectedIconJson: String = "") {//已使用小图标

    companion object {

        /**
         * Returns a new list in input order with one bean per entry whose itemType is not 1001.
         * For example, entries of types 1001, 1002 and 1002 give two beans. Missing statistic,
         * interaction or author data become 0, empty string or false, and authorAwemeInfoUid is
         * always left empty.
         */
        fun parseCreatorInfoList(list: MutableList<StyleEntity>): MutableList<StyleEffectUGCExtraBean> {
            val styleList = mutableListOf<StyleEffectUGCExtraBean>()
            list.forEach { jsonObject ->
                //跳过类型为1001的item
                if (jsonObject.itemType != 1001) {
                    LogFacade.debug("StyleEffectUGCExtraBean", "jsonObject =${jsonObject} ")
                    // The bean is appended while this argument is evaluated, so ValueWrapper only
                    // receives the Boolean result of add. A null coverList or icon is serialized
                    // by Gson as the text null, not as an empty string.
                    ValueWrapper(
                            styleList.add(
                                    StyleEffectUGCExtraBean(
                                            jsonObject.id,
                                            jsonObject.statistic?.likeCount ?: 0,
                                            jsonObject.description ?: "",
                                            jsonObject.statistic?.usageCount ?: 0,
                                            jsonObject.interaction?.isIsLike ?: false,
                                            jsonObject.interaction?.isIsFavor ?: false,
                                            jsonObject.author?.uid ?: "",
                                            jsonObject.author?.name ?: "",
                                            jsonObject.author?.avatarUrl ?: "",
                                            jsonObject.author?.isIsCreator ?: false,
                                            jsonObject.author?.awemeInfo?.secretUid ?: "",
                                            "",
                                            jsonObject.author?.userOption?.isAwemeProfileEntrance ?: false,
                                            Gson().toJson(jsonObject.coverList),
                                            Gson().toJson(jsonObject.icon?.cameraIcon),
                                            Gson().toJson(jsonObject.icon?.selectedIcon)
                                    )
                            )
                    )
                }
            }
            // Empty when the input is empty or every entry was skipped.
            return styleList
        }

        /**
         * Builds a bean only when the response has a style whose itemType is 1002, and otherwise
         * returns null. Counts are converted with toInt. isFavor is fixed to false,
         * authorIsCreator and the profile-entrance flag are fixed to true, and both aweme uid
         * fields are empty.
         */
        fun parseCreatorInfo(itemResp: ItemResp): StyleEffectUGCExtraBean? {
            val itemBean = itemResp.style
            return if(itemBean!=null && itemBean.itemType==1002)
                StyleEffectUGCExtraBean(
                    itemBean.id.toString(),
                    itemBean.statistic.likeCount.toInt(),
                    itemBean.description,
                    itemBean.statistic.usageCount.toInt(),
                    itemBean.interaction.isLike,
                    false,
                    itemBean.author.uid,
                    itemBean.author.name,
                    itemBean.author.avatarUrl,
                    true,
                    "",
                    "",
                    true,
                    Gson().toJson(itemBean.coverList),
                    Gson().toJson(itemBean.icon.cameraIcon),
                    Gson().toJson(itemBean.icon.selectedIcon)
                )
            else null
        }
    }
}
