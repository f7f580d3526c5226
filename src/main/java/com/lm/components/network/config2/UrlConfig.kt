/*
 * Holds seven endpoint settings passed to the constructor; getters return them as stored, and
 * configServer's array is handed out by reference, so element changes by callers show here.
 * apiIHostPrefix has no getter and is read only by toString, which prints the array's contents via
 * contentToString.
 */
package com.lm.components.network.config2

open class UrlConfig(
        private var hostSuffix: String,
        private var apiIHostSuffix: String,
        private var apiIHostPrefix: String,
        private var httpDnsUrl: String,
        private var netLogUrl: String,
        private var boeUrl: String,
        private var configServer: Array<String>
) {

    override fun toString(): String {
        return "NetWorkUrlConfig(hostSuffix='$hostSuffix', apiIHostSuffix='$apiIHostSuffix', apiIHostPrefix='$apiIHostPrefix', httpDnsUrl='$httpDnsUrl', netLogUrl='$netLogUrl', boeUrl='$boeUrl', configServer=${configServer.contentToString()})"
    }


    fun getHostSuffix(): String {
        return hostSuffix
    }

    fun getApiIHostSuffix(): String {
        return apiIHostSuffix
    }

    fun getHttpDnsUrl(): String {
        return httpDnsUrl
    }

    fun getNetLogUrl(): String {
        return netLogUrl
    }

    fun getConfigServer(): Array<String> {
        return configServer
    }

    fun getBoeUrl(): String {
        return boeUrl
    }
}
