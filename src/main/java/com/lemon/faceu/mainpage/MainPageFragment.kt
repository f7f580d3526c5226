/*
 * Hosts the main page in a full-screen fragment and hands lifecycle events, refreshes, settings
 * and publish results to the MainPageController it owns. When the content view is built, the
 * controller gets the layout's ViewStub, the current callback and network availability, then loads
 * a page at once. The stay duration is reported at most once per fragment instance.
 */
package com.lemon.faceu.mainpage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.lemon.faceu.common.stats.UsageStats
import com.lemon.faceu.mainpage.manager.MainPageReporter
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.lm.components.utils.ComponentUtils
import org.json.JSONObject

class MainPageFragment : FullScreenFragment() {

    private val mainPageController = MainPageController()
    /**
     * Starts as a callback whose methods do nothing, so the controller has one until
     * setMainPageAction replaces it in both places.
     */
    private var mainPageAction: MainPageController.MainPageCallback = DefaultMainPageCallback()
    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Never reset, so once the duration is reported, later pauses skip the report.
     */
    private var durationReported = false

    override fun getContentLayoutId(): Int {
        return ViewIds.layout.layout_main_page_fragment
    }

    override fun initContentView(view: View?, savedInstanceState: Bundle?) {
        val viewStub = rootView.findViewById<ViewStub>(ViewIds.id.main_page_layout)
        mainPageController.init(viewStub, mainPageAction, ComponentUtils.isNetworkAvailable())
        // 发送请求
        mainPageController.requestPage(false)
    }

    override fun onResume() {
        super.onResume()
        mainPageController.onResume()
    }

    override fun onPause() {
        super.onPause()
        mainPageController.onPause()
        // A duration of zero leaves the flag unset, so a later pause can still report.
        if (!durationReported && UsageStats.getStayDuration() > 0) {
            with(MainPageReporter) {
                durationReported = true
                reportDuration(UsageStats.getStayDuration())
            }
        }
    }

    fun setMainPageAction(action: MainPageController.MainPageCallback) {
        this.mainPageAction = action
        mainPageController.setMainPageAction(action)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 22 logs the source as album and 23 as h5; each refreshes whatever resultCode is.
        if (requestCode == 22) {
            MainPageReporter.reportPublishSource("album")
            mainPageController.refreshAfterPublish(false)
        }
        if (requestCode == 23) {
            MainPageReporter.reportPublishSource("h5")
            mainPageController.refreshAfterPublish(false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun refreshPage() {
        mainPageController.requestPage(false)
    }

    fun refreshPageSilently() {
        mainPageController.requestPageSilently(false)
    }

    fun applySettings(jsonObject: JSONObject?) {
        // Null settings are ignored; otherwise the controller gets the JSON as a string.
        jsonObject ?: return
        val rawData = jsonObject.toString()
        mainPageController.updateSettings(rawData)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    private class DefaultMainPageCallback : MainPageController.MainPageCallback {
        override fun onPageLoaded() {

        }

        override fun onPageFailed() {

        }

        override fun onAppLink(appUrl: String, deeplink: String, reportName: String) {}

        override fun onDeeplink(deeplink: String, reportName: String) {}
    }

}
