/*
 * Receives share results that come back through the TikTok open SDK. onCreate builds the API from
 * the client key and passes it the launching intent with this activity as handler. The SDK then
 * dispatches to onResp, onReq or onErrorIntent. onResp logs the outcome of share responses and
 * finishes the activity for any response.
 */
package com.lorsavia.liteinternational.tiktokapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.common.model.BaseReq
import com.bytedance.sdk.open.tiktok.common.model.BaseResp
import com.bytedance.sdk.open.tiktok.share.Share
import com.lm.components.log.Logger

class TikTokEntryActivity : Activity(), IApiEventHandler {

    private lateinit var ttOpenApi: TikTokOpenApi
    private val clientKey = "YOUR_TIKTOK_CLIENT_KEY"

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Responses that are not a Share.Response (or are null) are not logged.
        val response = resp as? Share.Response
        // Only responses of type 4 are logged: error code 0 logs success, -2 logs cancel, and any
        // other code logs failure.
        if (response != null && response.type == 4) {
            when (response.errorCode) {
                0 -> Logger.i(
                    "BdEntryActivity",
                    "share success"
                )
                -2 -> Logger.i(
                    "BdEntryActivity",
                    "share cancel"
                )
                else -> Logger.i("BdEntryActivity", "share fail")
            }
        }
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
        // Only logs; unlike onResp, this does not call finish().
        Logger.e("BdEntryActivity", intent.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TikTokOpenApiFactory.init(TikTokOpenConfig(clientKey))
        ttOpenApi = TikTokOpenApiFactory.create(this)

        ttOpenApi.handleIntent(intent, this)
    }

}
