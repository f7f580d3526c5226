/*
 * Receives the result of one banner bitmap load and turns it into a clickable page for the
 * adapter. On success it copies the bitmap, builds an MPPagerItem with the same click routing as
 * the adapter's own pages, stores it in the adapter's slot for its PageInfo and asks the adapter
 * to rebuild its page list. A failure only logs and leaves the slot null.
 */
package com.lemon.faceu.mainpage.view

import android.graphics.Bitmap
import com.lemon.faceu.mainpage.manager.MainPageReporter
import com.lemon.faceu.mainpage.model.PageInfo
import com.lm.components.log.ComponentLogger
import com.lm.components.imageload.ImageLoadCallback
import com.lm.components.utils.ClickThrottle as ClickUtils

class PageImageCallback(val info: PageInfo, val adapter: MPPagerAdapter): ImageLoadCallback {
    override fun onFailed() {
        ComponentLogger.d("MPPagerAdapter", "load fail")
    }

    override fun onSuccess(url: String, bitmap: Bitmap) {
        // A recycled bitmap can be neither drawn nor copied, so this page is skipped.
        if (bitmap.isRecycled) {
            return
        }
        // The view shows its own copy rather than the bitmap handed over by the loader.
        val backgroundBitmap = bitmap.copy(bitmap.config, bitmap.isMutable)
        val item = MPPagerItem(adapter.context)
        item.setImageBitmap(backgroundBitmap)
        item.pageInfo = info

        item.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            MainPageReporter.reportClick("position0", info.project_name)
            when {
                info.applink.isNotEmpty() -> {
                    adapter.listener?.onAppLinkClick(info.applink, info.deeplink, info.project_name)
                }
                info.deeplink.isNotEmpty() -> {
                    adapter.listener?.onDeeplinkClick(info.deeplink, info.project_name)
                }
            }

        }
        adapter.pageItemsMap[info] = item

        adapter.useSettingsPictures()
    }
}
