/*
 * Builds a settings JSON with a nested bugfix object and several flags. It then initializes
 * Downloader with the GET and HEAD connection factories and a provider returning those settings.
 */
package com.lm.components.downloader

import android.content.Context
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder
import org.json.JSONObject

object DownloaderInitializer {

    fun init(context: Context?){
        var jsonObject = JSONObject()
        var subObj = JSONObject()
        try{
            subObj.put("non_going_notification_foreground" , 1)
            subObj.put("default" , 1)
            jsonObject.put("bugfix" , subObj)
            jsonObject.put("monitor_download_io" , 1)
            jsonObject.put("monitor_download_connect" , 3)
            jsonObject.put("monitor_rw" , 1)
            jsonObject.put("download_service_foreground" , 1)
            jsonObject.put("enable_notification_ui" , 2)
        }catch (e:Exception){}
        // With a null context nothing is initialized and the built settings are discarded.
        context?.let {
            Downloader.init(DownloaderBuilder(it)
                .primaryGetService(DownloadConnectionFactory())
                .primaryHeadService(HeadDownloadConnectionFactory())
                .settingProvider(DownloaderConfigProvider(it,jsonObject))
            )
        }
    }
}
