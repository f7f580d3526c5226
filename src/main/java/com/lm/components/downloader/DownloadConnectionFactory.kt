/*
 * Opens streaming GET connections for the downloader. It parses the URL with UrlUtils into a pair
 * and a query map, and converts the downloader's headers to b_2 entries. It then builds an
 * IDownloadApi service from the pair's first part, executes the download call and wraps the result
 * in DownloadConnection. Each failed step yields null rather than a connection.
 */
package com.lm.components.downloader

import android.text.TextUtils
import com.bytedance.common.utility.k
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.b.b_2
import com.bytedance.ttnet.TTNetInit
import com.ss.android.socialbase.downloader.model.HttpHeader
import com.ss.android.socialbase.downloader.network.ChunkSource
import com.ss.android.socialbase.downloader.network.ConnectionOpener
import java.io.IOException

class DownloadConnectionFactory :ConnectionOpener{
    @Throws(IOException::class)
    override fun open(maxBytes: Int, url: String?, headers: MutableList<HttpHeader>?): ChunkSource? {

        if(TextUtils.isEmpty(url)){
            return null
        }
        var map = LinkedHashMap<String,String>()
        var parseResult = UrlUtils.parseUrl(url, map)
        parseResult?:return null
        val headerList = ArrayList<b_2>()

        headers?.forEach {
            headerList.add(b_2(it.name,it.value))
        }
        val service = com.bytedance.ttnet.h.d_2.d(parseResult.first, IDownloadApi::class.java)
        if(service!=null){
            // maxBytes goes through as the @MaxLength argument, and the parsed query map is sent
            // as the query parameters.
            val call = service.download(true,maxBytes,parseResult.second, map, headerList,com.bytedance.ttnet.d.d_2())
            val ttnetDepend = TTNetInit.getTTNetDepend()
            // The call is created first but only executed when k.Z accepts the TTNet dependency's
            // context; otherwise the result is null.
            if (!k.Z(ttnetDepend.getContext())) {
                return null
            }
            // A null call gives a connection with no response, so its code reads 0 and its headers
            // are empty.
            var response =call?.akc()
            return DownloadConnection(response,call)
        }
        return null

    }

}
