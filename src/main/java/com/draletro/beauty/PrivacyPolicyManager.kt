/*
 * Holds the web page addresses for the privacy policy, user agreement, open-source licenses and
 * feedback, read from the settings entity. The addresses are loaded once when the object is first
 * accessed and loaded again on every settings change notification. Each getter reads from
 * whichever entity was loaded last.
 */
package com.draletro.beauty

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.settings.ttsettings.SettingsFacade

/**
 * 加载隐私政策h5地址配置
 */
object PrivacyPolicyManager {
    /**
     * Set in init before any getter can run, so the lateinit is always assigned; it is replaced as
     * a whole on each reload.
     */
    private lateinit var mPrivacyPolicyUrlsEntity: PrivacyPolicyUrlsEntity

    init {
        MethodCollector.i(76598)
        loadUrlsEntity()
        SettingsFacade.getInstance().addListener(object : SettingsFacade.SettingsListener{
            override fun onSettingsChanged() {
                MethodCollector.i(76591)
                loadUrlsEntity()
                MethodCollector.o(76591)
            }
        })
        MethodCollector.o(76598)
    }

    fun loadUrlsEntity() {
        MethodCollector.i(76593)
        // When settings have no such entity, a default-constructed one is used, so getters then
        // return that entity's default field values, which may be null.
        mPrivacyPolicyUrlsEntity = SettingsFacade.getInstance().getEntity(PrivacyPolicyUrlsEntity::class.java) ?: PrivacyPolicyUrlsEntity()
        MethodCollector.o(76593)
    }

    fun getPrivacyPolicyUrl() : String? {
        MethodCollector.i(76595)
        var ret = mPrivacyPolicyUrlsEntity.privacyPolicy
        MethodCollector.o(76595)
        return ret
    }

    fun getUserAgreementUrl() : String? {
        MethodCollector.i(76596)
        var ret = mPrivacyPolicyUrlsEntity.userAgreement
        MethodCollector.o(76596)
        return ret
    }

    fun getOpenSourceLicenseUrl() : String? {
        MethodCollector.i(76597)
        var ret = mPrivacyPolicyUrlsEntity.openSourceLicense
        MethodCollector.o(76597)
        return ret
    }

    fun getFeedbackUrl() : String? {
        MethodCollector.i(76594)
        var ret = mPrivacyPolicyUrlsEntity.feedback
        MethodCollector.o(76594)
        return ret
    }
}
