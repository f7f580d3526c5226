package com.lm.components.downloader

import com.bytedance.retrofit2.w
import com.ss.android.socialbase.downloader.network.ConnectionRequest

class HeadDownloadConnection(private val response: w<com.bytedance.retrofit2.d.g>?, private val call: com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.d.g>?) : ConnectionRequest {
    /**
     * Header lookup ignores case and takes the first match; a null name or missing header
     * gives an empty string.
     */
    override fun getHeader(name: String?): String {
        return if(name!=null){
            response?.akJ()?.find { name.equals(it.name, ignoreCase = true) }?.value?:""
        }else ""
    }

    override fun cancel() {
        call?.cancel();
    }

    override fun getResponseCode(): Int {
        // Zero stands for no response.
        return response?.code()?:0
    }
}
