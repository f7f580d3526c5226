/*
 * Adapts a network response and its call to the downloader's ChunkSource. Headers, status and the
 * body stream are read from the response, and cancelling goes through the call.
 */
package com.lm.components.downloader

import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.w
import com.ss.android.socialbase.downloader.network.ChunkSource
import java.io.IOException
import java.io.InputStream

class DownloadConnection(private val response: w<g>?, private val call: com.bytedance.retrofit2.b_2<g>?) : ChunkSource {

    /**
     * Takes the first entry from akJ whose name matches case-insensitively; a null name or missing
     * header gives an empty string.
     */
    override fun getHeader(name: String?): String {
        return if(name!=null){
            response?.akJ()?.find { name.equals(it.name, ignoreCase = true) }?.value?:""
        }else ""
    }
    override fun cancel() {
        call?.cancel();
    }
    @Throws(IOException::class)
    override fun getInputStream(): InputStream? {
        return (response?.akK() as g?)?.`in`()
    }

    /**
     * With no response, the code reads 0.
     */
    override fun getResponseCode(): Int {
        return response?.code()?:0
    }

    override fun end() {
        (response?.akK() as g?)?.`in`()?.close()

    }
}
