/*
 * Fills a DouYinLoginDialog with image URL, title, subtitle and button text taken from the
 * BeautymeDouyinLoginDialog settings entity. bindDialogContent reads that entity from
 * SettingsFacade and picks the block that matches the requested SettingPage scene. It then passes
 * that block's four fields to setContent.
 */
package com.draletro.beauty.basisplatform.appsetting

import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.BeautymeDouyinLoginDialog
import com.lm.components.log.Logger

object LoginHelper {

    fun bindDialogContent(douYinLoginDialog: DouYinLoginDialog, showScene: DouYinLoginDialog.SettingPage) {
        val loginDialog = SettingsFacade.getInstance()
            .getEntity(
                BeautymeDouyinLoginDialog::class.java
            )

        // If the settings entity is absent, nothing is set and the dialog keeps whatever content
        // it already had.
        if (loginDialog != null) {
            Logger.d("LoginHelper", "set dialog content : $loginDialog")
            // Each scene reads its own block: LOOKS_UNLOCK reads looks_unlock, SETTING_PAGE reads
            // setting_page, and BUSINESS_OPERATIONS reads business_operations.
            when (showScene) {
                com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog.SettingPage.LOOKS_UNLOCK -> {
                    val content = loginDialog.looks_unlock
                    // The arguments go in by position in this order: image URL, title, subtitle,
                    // then button wording.
                    douYinLoginDialog.setContent(
                        content.top_image_url,
                        content.title,
                        content.subtitle,
                        content.button_wording
                    )
                }
                com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog.SettingPage.SETTING_PAGE -> {
                    val content = loginDialog.setting_page
                    douYinLoginDialog.setContent(
                        content.top_image_url,
                        content.title,
                        content.subtitle,
                        content.button_wording
                    )
                }
                com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog.SettingPage.BUSINESS_OPERATIONS -> {
                    val content = loginDialog.business_operations
                    douYinLoginDialog.setContent(
                        content.top_image_url,
                        content.title,
                        content.subtitle,
                        content.button_wording
                    )
                }
            }
        }
    }
}
