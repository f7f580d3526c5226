/*
 * Creates HEAD requests for the downloader along the same path as the GET factory. It parses the
 * URL with UrlUtils into a pair and a query map, converts headers, and builds an IDownloadApi
 * service from the pair's first part. Finally it executes head and wraps the response in
 * HeadDownloadConnection.
 */
package com.lm.components.downloader

import android.text.TextUtils
import com.bytedance.common.utility.k
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.b.b_2
import com.bytedance.ttnet.TTNetInit
import com.ss.android.socialbase.downloader.model.HttpHeader
import com.ss.android.socialbase.downloader.network.ConnectionFactory
import com.ss.android.socialbase.downloader.network.ConnectionRequest
import java.io.IOException

class HeadDownloadConnectionFactory:ConnectionFactory{
    @Throws(IOException::class)
    override fun createRequest(url: String?, headers: MutableList<HttpHeader>?): ConnectionRequest? {
        // A null or empty URL, an unparsed URL, a null service or a failed k.Z check on the TTNet
        // context each return null.
        if(TextUtils.isEmpty(url)){
            return null
        }
        // Query parameters parsed here are kept and sent with the HEAD request.
        val queryMap = LinkedHashMap<String, String>()
        var parseResult = UrlUtils.parseUrl(url, queryMap)
        parseResult?:return null
        val headerList = ArrayList<b_2>()

        headers?.forEach {
            headerList.add(b_2(it.name,it.value))
        }
        val service = com.bytedance.ttnet.h.d_2.d(parseResult.first, IDownloadApi::class.java)
        if(service!=null){
            var call = service.head(true,parseResult.second, queryMap, headerList,com.bytedance.ttnet.d.d_2())
            val ttnetDepend = TTNetInit.getTTNetDepend()
            if (!k.Z(ttnetDepend.getContext())) {
                return null
            }
            // Unlike the GET path, no byte limit is passed here, and the wrapper exposes only
            // headers and status, not a body stream.
            var response =call?.akc()
            return HeadDownloadConnection(response,call)
        }
        return null

    }
}
