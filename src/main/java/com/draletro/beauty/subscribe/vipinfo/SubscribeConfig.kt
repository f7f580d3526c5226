/*
 * Exposes the subscription product config, read from the SubProductConfig settings entity, as
 * typed getters. It also decides whether effects, features, looks and skin colors are enabled or
 * locked, using that config together with SubscribeManager's purchase, limited-free and VIP state.
 * Effects map to numeric feature ids in getFeatureTypeId, and those ids map to the string keys in
 * getFeatureKey; SubscribeManager is queried with these keys. Nothing is cached here: each getter
 * calls getConfig again, so results follow the current settings entity. Most methods wrap their
 * body in MethodCollector.i and MethodCollector.o calls that share the same number, with o placed
 * before every return.
 */
package com.draletro.beauty.subscribe.vipinfo

import android.text.TextUtils
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.subscribe.config.product.Config
import com.draletro.beauty.subscribe.config.product.FeatureBean
import com.draletro.beauty.subscribe.config.product.LabelBean
import com.draletro.beauty.subscribe.config.product.LooksBean
import com.draletro.beauty.subscribe.config.product.SubProductConfig
import com.draletro.beauty.subscribe.config.product.Trial
import com.draletro.beauty.subscribe.config.product.VipBenefitBean
import com.draletro.beauty.subscribe.config.product.VipShowBean
import com.lm.components.log.Logger
import com.lm.components.settings.SettingsManager
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.subscribe.config.LimitedFreeInfo

object SubscribeConfig {

    /**
     * Initialized by LooksListProvider on the first read of defaultSkinColorList, so the fallback
     * list is built once and then reused.
     */
    private val looksListLazy = lazy(LooksListProvider)

    /**
     * Lazy initializer for the fallback skin color list; it only delegates to
     * createDefaultLooksList.
     */
    private object LooksListProvider : () -> List<LooksBean> {
        override fun invoke(): List<LooksBean> {
            MethodCollector.i(70765)
            return createDefaultLooksList().also {
                MethodCollector.o(70765)
            }
        }

        // Builds four LooksBean entries that carry nothing but a resource_id; getSkinColorList
        // returns them when the config has no skin_color_list.
        private fun createDefaultLooksList(): List<LooksBean> {
            MethodCollector.i(70766)
            return listOf(
                LooksBean().apply { resource_id = 7025498286597345793 },
                LooksBean().apply { resource_id = 7025503503476855298 },
                LooksBean().apply { resource_id = 7025503713120752129 },
                LooksBean().apply { resource_id = 7025503944696664578 }
            ).also {
                MethodCollector.o(70766)
            }
        }
    }

    /**
     * Read only by getSkinColorList as the fallback when the config gives no list.
     */
    private val defaultSkinColorList: List<LooksBean> by looksListLazy

    // Feature ids that are enabled when the config has no feature list
    private val skinColorIdSetLazy = lazyOf(setOf(1, 2, 6, 3, 18, 19, 21))

    /**
     * lazyOf wraps a set that already exists, so nothing is computed when this is read;
     * containsSkinColorId checks against it.
     */
    private val skinColorIdSet: Set<Int> by skinColorIdSetLazy

    /**
     * Fetches the settings entity on every call, so null means no SubProductConfig entity or no
     * config in it. hasData reports exactly that case.
     */
    private fun getConfig(): Config? {
        MethodCollector.i(70769)
        return SettingsFacade.getInstance().getEntity(SubProductConfig::class.java)?.config.also {
            MethodCollector.o(70769)
        }
    }

    /**
     * Runs when the object is first accessed and logs the two list settings that drive feature and
     * skin color gating. It calls getConfig once per value.
     */
    init {
        Logger.i(
            "SubProductInfoProvider",
            "VipProduct settings, feature_list_v1 = ${getConfig()?.vip_product?.feature_list_v1}, skin_color_list = ${getConfig()?.vip_product?.skin_color_list}"
        )
    }

    fun getTrial(): Trial? {
        MethodCollector.i(70770)
        return getConfig()?.trial.also {
            MethodCollector.o(70770)
        }
    }

    fun getHorn(): String? {
        MethodCollector.i(70771)
        return getConfig()?.horn.also {
            MethodCollector.o(70771)
        }
    }

    /**
     * Gated on isVipEnabled, so this returns null both when VIP is disabled and when the config or
     * list is absent. getFeatureList and getFilterList follow the same pattern.
     */
    fun getLooksList(): List<LooksBean>? {
        MethodCollector.i(70772)
        return (if (isVipEnabled().not()) null else getConfig()
            ?.vip_product
            ?.looks_list).also {
                MethodCollector.o(70772)
            }
    }

    fun getFeatureList(): List<FeatureBean>? {
        MethodCollector.i(70773)
        return (if (isVipEnabled().not()) null else getConfig()
            ?.vip_product
            ?.feature_list_v1).also {
                MethodCollector.o(70773)
            }
    }

    fun getFilterList(): List<LooksBean>? {
        MethodCollector.i(70774)
        return (if (isVipEnabled().not()) null else getConfig()
            ?.vip_product
            ?.filter_list).also {
                MethodCollector.o(70774)
            }
    }

    /**
     * Unlike the other VIP-gated lists, this one is not null while VIP is enabled. A missing
     * config or skin_color_list falls back to the four built-in entries.
     */
    fun getSkinColorList(): List<LooksBean>? {
        MethodCollector.i(70775)
        if (isVipEnabled().not()) {
            MethodCollector.o(70775)
            return null
        }
        return (getConfig()
            ?.vip_product
            ?.skin_color_list
            ?: defaultSkinColorList).also {
                MethodCollector.o(70775)
            }
    }

    fun getNovipBackgroundUrl(): String? {
        MethodCollector.i(70776)
        return getConfig()?.novip_background_url.also {
            MethodCollector.o(70776)
        }
    }

    fun getPurchaseBanners(): List<VipShowBean>? {
        MethodCollector.i(70777)
        return getConfig()?.purchase_banners.also {
            MethodCollector.o(70777)
        }
    }

    fun getVipBackgroundUrl(): String? {
        MethodCollector.i(70778)
        return getConfig()?.vip_background_url.also {
            MethodCollector.o(70778)
        }
    }

    fun getSubscribeButtonTips(): String? {
        MethodCollector.i(70779)
        return getConfig()?.subscribe_button_tips.also {
            MethodCollector.o(70779)
        }
    }

    fun getTrialButtonTips(): String? {
        MethodCollector.i(70780)
        return getConfig()?.trial_button_tips.also {
            MethodCollector.o(70780)
        }
    }

    fun getEnableRecovery(): Boolean? {
        MethodCollector.i(70781)
        return getConfig()?.enable_recovery.also {
            MethodCollector.o(70781)
        }
    }

    fun getLabelList(): List<LabelBean>? {
        MethodCollector.i(70782)
        return getConfig()?.popup?.label_list.also {
            MethodCollector.o(70782)
        }
    }

    fun hasData(): Boolean {
        MethodCollector.i(70783)
        return (getConfig() != null).also {
            MethodCollector.o(70783)
        }
    }

    /**
     * Returns an empty list instead of null, so callers can iterate without checks;
     * getVipBenefitList does the same.
     */
    fun getVipShowList(): List<VipShowBean> {
        MethodCollector.i(70784)
        return (getConfig()?.vip_show_list ?: ArrayList<VipShowBean>()).also {
            MethodCollector.o(70784)
        }
    }

    fun getShowVipBenefitList(): Boolean {
        MethodCollector.i(70785)
        return (getConfig()?.show_vip_benefit_list ?: false).also {
            MethodCollector.o(70785)
        }
    }

    fun getVipBenefitList(): List<VipBenefitBean> {
        MethodCollector.i(70786)
        return (getConfig()?.vip_benefit_list ?: ArrayList<VipBenefitBean>()).also {
            MethodCollector.o(70786)
        }
    }

    fun getVipBenefitListTitle(): String? {
        MethodCollector.i(70787)
        return getConfig()?.vip_benefit_list_title.also {
            MethodCollector.o(70787)
        }
    }

    fun getSubscribeButtonTipsUnrenew(): String? {
        MethodCollector.i(70788)
        return getConfig()?.subscribe_button_tips_unrenew.also {
            MethodCollector.o(70788)
        }
    }

    /**
     * Returns an empty string rather than null when the config or field is missing;
     * getCouponPageUrl behaves the same way.
     */
    fun getRedeemcodePageUrl(): String {
        MethodCollector.i(70789)
        return (getConfig()?.redeemcode_page_url ?: "").also {
            MethodCollector.o(70789)
        }
    }

    fun getCouponPageUrl(): String {
        MethodCollector.i(70790)
        return (getConfig()?.coupon_page_url ?: "").also {
            MethodCollector.o(70790)
        }
    }

    fun getEnableVipWaterMark(): Boolean? {
        MethodCollector.i(70791)
        return getConfig()?.enable_vip_water_mark.also {
            MethodCollector.o(70791)
        }
    }

    fun getVipUrlDeeplink(): String? {
        MethodCollector.i(70792)
        return getConfig()?.vip_url_deeplink.also {
            MethodCollector.o(70792)
        }
    }

    /**
     * Defaults to true when there is no config or no enable_vip value, so the VIP-gated getters
     * stay active until the setting explicitly says false.
     */
    fun isVipEnabled(): Boolean {
        MethodCollector.i(70793)
        return (getConfig()?.enable_vip ?: true).also {
            MethodCollector.o(70793)
        }
    }

    /**
     * Disabled VIP makes every id false. With no feature list, ids in skinColorIdSet or in 9, 16,
     * 17 and 8 are enabled. For example, 21 is true through the set, 8 is true through the when,
     * and 7 is false. With a list, the id's key must match a FeatureBean name.
     */
    fun isFeatureEnabled(id: Int): Boolean {
        MethodCollector.i(70794)
        return (if (isVipEnabled().not()) false else {
            val featureList = getFeatureList()
            if (featureList == null) {
                containsSkinColorId(id) || when (id) {
                    9,
                    16,
                    17,
                    8 -> true
                    else -> false
                }
            } else {
                // For example, id 2 becomes "color_correction", and the feature is enabled only if
                // some FeatureBean has that exact name.
                val feature = getFeatureKey(id)
                featureList.any { feature == it.name }
            }
        }).also {
            MethodCollector.o(70794)
        }
    }

    /**
     * Returns the feature id (a key of [getFeatureKey]) of the effect, or -1.
     */
    fun getFeatureTypeId(info: EffectInfo2?): Int {
        MethodCollector.i(70796)
        if (info == null) {
            MethodCollector.o(70796)
            return -1
        }
        // detailType is checked before effectId. Type 62 gives 19 ("silkworm") whatever the effect
        // id is. Only unmatched types fall through to the effect id checks and then to
        // getBodyTypeId.
        return when (info.detailType) {
            23 -> 2
            62 -> 19
            60 -> 18
            64 -> 21
            else -> when (info.effectId.toLong()) {
                900097L -> 22
                900092L -> 23
                else -> getBodyTypeId(info.effectId.toLong())
            }
        }.also {
            MethodCollector.o(70796)
        }
    }

    /**
     * Maps the three body effect ids to feature ids 16, 9 and 17, and returns -1 for anything
     * else. For example, 90034 gives 9, whose key is "body_210".
     */
    fun getBodyTypeId(id: Long): Int {
        return when (id) {
            90026L -> 16
            90034L -> 9
            90028L -> 17
            else -> -1
        }
    }

    /**
     * Returns the feature key of the effect, or an empty string when getFeatureTypeId gives -1.
     */
    fun getFeatureName(info: EffectInfo2): String {
        MethodCollector.i(70795)
        return getFeatureTypeId(info).let {
            if (it != -1) {
                getFeatureKey(it)
            } else ""
        }.also {
            MethodCollector.o(70795)
        }
    }

    /**
     * Inverse lookup used everywhere a feature id has to be turned into the name stored in
     * settings and SubscribeManager. Unknown ids give an empty string.
     */
    fun getFeatureKey(id: Int): String {
        return when (id) {
            1 -> "super_portrait"
            2 -> "color_correction"
            3 -> "video_edit"
            6 -> "remove_ads"
            7 -> "body"
            8 -> "rescue_waste"
            9 -> "body_210"
            16 -> "body_211"
            17 -> "body_213"
            18 -> "nose"
            19 -> "silkworm"
            21 -> "skin_color"
            22 -> "pupil_size"
            23 -> "lower_eyelid"
            else -> ""
        }
    }

    /**
     * Returns the gif_url of the first FeatureBean whose name matches the id's key. The result is
     * empty when VIP is disabled, when there is no feature list, when nothing matches, or when
     * gif_url is null.
     */
    fun getFeatureGifUrl(id: Int): String {
        MethodCollector.i(70797)
        val feature = getFeatureKey(id)
        return (getFeatureList()?.firstOrNull { feature == it.name }?.gif_url ?: "").also {
            MethodCollector.o(70797)
        }
    }

    /**
     * The listener is always registered. The settings refresh is requested only when the core
     * device id is non-empty and SettingsManager reports that it is initialized.
     */
    fun applyConfig(listener: SettingsFacade.SettingsListener? = null) {
        MethodCollector.i(70798)
        SettingsFacade.getInstance().addListener(listener)
        val core = FuCore.getCore()
        if (!TextUtils.isEmpty(core.deviceId) && SettingsManager.isInitialized()) {
            SettingsManager.updateSettings(true)
        }
        MethodCollector.o(70798)
    }

    /**
     * Matches by resource_id against getSkinColorList. It is therefore false whenever VIP is
     * disabled, and when no list is configured it checks the four built-in entries.
     */
    fun containsSkinColorResource(id: Long): Boolean {
        MethodCollector.i(70801)
        return (getSkinColorList()
            ?.let { it.firstOrNull { effect -> effect.resource_id == id } != null }
            ?: false).also {
                MethodCollector.o(70801)
            }
    }

    /**
     * Searches the looks list first and then the filter list. Either list being null counts as no
     * match, and disabled VIP gives false.
     */
    fun containsLooksResource(id: Long): Boolean {
        MethodCollector.i(70800)
        return ((getLooksList()?.any { it.resource_id == id } ?: false)
                || (getFilterList()?.any { it.resource_id == id } ?: false)).also {
            MethodCollector.o(70800)
        }
    }

    /**
     * 注意：免费试用与限时免费是两件事
     */
    fun isFreeTrialEffect(info: EffectInfo2?): Boolean {
        MethodCollector.i(70805)
        // A match on either the effect's own id or its feature key in SubscribeManager.isPurchased
        // is enough to return true.
        return (if (info == null) false else {
            val service = SubscribeManager.instance
            service.isPurchased(info.effectId) || service.isPurchased(getFeatureKey(getFeatureTypeId(info)))
        }).also {
            MethodCollector.o(70805)
        }
    }

    fun isEffectLocked(info: EffectInfo2): Boolean {
        MethodCollector.i(70813)
        // Holds the result of isFeatureLocked, which is true when the feature is disabled,
        // purchased or limited-free.
        val featureUnlocked = isFeatureLocked(getFeatureTypeId(info))
        return (when (info.detailType) {
            // Skin color effects, mapped to feature 21, return true only when the effect id is in
            // the skin color list and not limited-free, and isFeatureLocked(21) is false.
            64 -> {
                isSkinColorLocked(info.effectId.toLong()) && !featureUnlocked
            }
            else -> {
                // Both branches yield true, so for every type other than 64 the result is the
                // negation of isFeatureLocked for the effect's feature id.
                when (getBodyTypeId(info.effectId.toLong())) {
                    -1 -> true
                    else -> true
                }.let { weakerCond ->
                    if (weakerCond) {
                        !featureUnlocked
                    } else weakerCond
                }
            }
        }).also {
            MethodCollector.o(70813)
        }
    }

    /**
     * True when the feature is not enabled by isFeatureEnabled, or when its key is purchased or
     * limited-free; isFeatureUnlocked is the same check without the enabled test.
     */
    fun isFeatureLocked(id: Int): Boolean {
        MethodCollector.i(70804)
        return (!isFeatureEnabled(id) || SubscribeManager.instance.isPurchased(getFeatureKey(id))
                || SubscribeManager.instance.isLimitedFree(getFeatureKey(id))).apply {
            MethodCollector.o(70804)
        }
    }

    fun isFeatureUnlocked(id: Int): Boolean {
        MethodCollector.i(70806)
        return (SubscribeManager.instance.isPurchased(getFeatureKey(id))
                || SubscribeManager.instance.isLimitedFree(getFeatureKey(id))).apply {
            MethodCollector.o(70806)
        }
    }

    /**
     * The limited-free lookup uses the decimal string of the resource id. A null list or an id
     * that is not in the list gives false.
     */
    fun isSkinColorLocked(id: Long): Boolean {
        MethodCollector.i(70802)
        return (getSkinColorList()
            ?.let { it.firstOrNull { effect -> effect.resource_id == id } != null }
            ?.let { it && !SubscribeManager.instance.isLimitedFree(id.toString()) }
            ?: false).also {
                MethodCollector.o(70802)
            }
    }

    /**
     * True when the id is in neither the looks list nor the filter list, or when its decimal
     * string is purchased or limited-free.
     */
    fun isLooksLocked(id: Long): Boolean {
        MethodCollector.i(70803)
        return (!containsLooksResource(id)
            || SubscribeManager.instance.isPurchased(id.toString())
            || SubscribeManager.instance.isLimitedFree(id.toString())).also {
            MethodCollector.o(70803)
        }
    }

    /**
     * Keeps the limited-free entries whose id contains "video_cut" anywhere. The result is null
     * when the database has no limited-free list.
     */
    fun getVideoCutFreeInfos(): List<LimitedFreeInfo>? {
        MethodCollector.i(70811)
        val db = SubscribeManager.instance.database
        return db.limitedFreeList?.filter { it.id.contains("video_cut") }.also {
            MethodCollector.o(70811)
        }
    }

    /**
     * The checks run in order: a VIP user is never locked, a purchased effect or feature is never
     * locked, and everything else defers to isPaidEffect.
     */
    fun isEffectLockedForUser(info: EffectInfo2?): Boolean {
        MethodCollector.i(70808)
        val db = SubscribeManager.instance.database
        return (if (db.userVipInfo.isVipUser) {
            false
        } else {
            if (isFreeTrialEffect(info)) {
                false
            } else {
                isPaidEffect(info)
            }
        }).also {
            MethodCollector.o(70808)
        }
    }

    /**
     * Same order as isEffectLockedForUser, but applied to a raw effect id. After the VIP and
     * purchase checks, the result is simply whether that id is limited-free.
     */
    fun isEffectIdLockedForUser(effectId: String): Boolean {
        MethodCollector.i(70809)
        val service = SubscribeManager.instance
        return (if (service.database.userVipInfo.isVipUser || service.isPurchased(effectId)) {
            false
        } else {
            service.isLimitedFree(effectId)
        }).also {
            MethodCollector.o(70809)
        }
    }

    /**
     * Only detailTypes 15, 5 and 64 check the effect's own id for limited-free status; every type
     * checks its feature key. For example, a type 5 effect whose id is limited-free is true even
     * when its feature key is not.
     */
    fun isPaidEffect(info: EffectInfo2?): Boolean {
        MethodCollector.i(70807)
        return (if (info == null) false else {
            val manager = SubscribeManager.instance
            (
                    ((info.detailType == 15 || info.detailType == 5 || info.detailType == 64)
                            && manager.isLimitedFree(info.effectId))
                            || manager.isLimitedFree(getFeatureKey(getFeatureTypeId(info)))
                    )
        }).also {
            MethodCollector.o(70807)
        }
    }

    /**
     * Returns the id that made isPaidEffect true. The effect id comes first for types 15, 5 and
     * 64, then the feature name if it is limited-free. The result is empty when neither matches or
     * info is null.
     */
    fun getPaidEffectId(info: EffectInfo2?): String {
        MethodCollector.i(70812)
        return (if (info == null) "" else {
            if ((info.detailType == 15 || info.detailType == 5 || info.detailType == 64)
                && SubscribeManager.instance.isLimitedFree(info.effectId)
            ) {
                info.effectId
            } else {
                getFeatureName(info).let {
                    if (SubscribeManager.instance.isLimitedFree(it)) it else ""
                }
            }
        }).also {
            MethodCollector.o(70812)
        }
    }

    /**
     * Takes the first limited-free entry with exactly this id. A missing list, no matching entry
     * or a null text all give an empty string.
     */
    fun getLimitedFreeText(id: String): String {
        MethodCollector.i(70810)
        val db = SubscribeManager.instance.database
        var text = ""
        db.limitedFreeList?.firstOrNull { it.id == id }?.let { info ->
            text = info.text ?: ""
        }
        return text.also {
            MethodCollector.o(70810)
        }
    }

    /**
     * Used only as the fallback in isFeatureEnabled when the config has no feature list.
     */
    private fun containsSkinColorId(id: Int): Boolean {
        MethodCollector.i(70815)
        return (id in skinColorIdSet).also {
            MethodCollector.o(70815)
        }
    }
}
