/*
 * Attaches per-call state to OkHttp Call objects through extension properties that are created on
 * first access, and sends progress and failure events to every DownloadInfo listener registered on
 * a call. dispatchFailure builds a RouteInfo from the call's URL and its address and proxy
 * strings. It then turns the exception into a RouteException and passes that to each listener.
 * Each listener is called through its own runCallback block, and MethodCollector i/o pairs bracket
 * each function body.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.create as extensionProperty
import com.lemon.faceu.common.utils.util.tryCatchFinally as runCallback
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Call

// Values attached to each call, created on first access
var Call.startTime: Long by extensionProperty { 0L }

/**
 * A ConcurrentLinkedQueue lets dispatch loops iterate while other threads add entries, without a
 * ConcurrentModificationException.
 */
internal val Call.downloadInfoList: ConcurrentLinkedQueue<DownloadInfo> by extensionProperty { ConcurrentLinkedQueue<DownloadInfo>() }

var Call.addressInfo: String by extensionProperty { "" }

var Call.proxyInfo: String by extensionProperty { "" }

fun getRouteInfo(call: Call): RouteInfo {
    MethodCollector.i(77533);
    val routeInfo = RouteInfo(getUrl(call), call.addressInfo, call.proxyInfo);
    MethodCollector.o(77533);
    return routeInfo
}

fun getUrl(call: Call): String {
    MethodCollector.i(77532);
    val url = call.request().url().toString();
    MethodCollector.o(77532);
    return url
}

fun dispatchDownload(call: Call, current: Long, total: Long) {
    MethodCollector.i(77542);
    for (downloadInfo in call.downloadInfoList) {
        runCallback {
            downloadInfo.listener.onProgress(current, total)
        }
    }
    MethodCollector.o(77542);
}

fun dispatchFailure(call: Call, exception: Exception) {
    MethodCollector.i(77537);
    val routeInfo = getRouteInfo(call);
    // Exceptions that are not route failures yet are wrapped with the call's route
    val routeException: RouteException = if (exception is RouteException) {
        exception
    } else {
        // A null message becomes an empty string, so the wrapper always receives a non-null
        // reason.
        val message = exception.message ?: "";
        // IOException and its subclasses become RouteIoException; anything else, such as an
        // IllegalStateException, becomes UnknownFailure.
        if (exception is IOException) {
            RouteIoException(routeInfo, message, exception)
        } else {
            UnknownFailure(routeInfo, message, exception)
        }
    }
    // Every listener receives the same RouteException instance.
    for (downloadInfo in call.downloadInfoList) {
        runCallback {
            downloadInfo.listener.onError(routeException)
        }
    }
    MethodCollector.o(77537);
}

/**
 * Locks on t as the monitor and returns the block's result; a null t throws at the cast to Any.
 */
fun <T, U> runSynchronized(t: T, function0: () -> U): U {
    MethodCollector.i(77543);
    val objSynchronized = synchronized(t as Any) {
        function0.invoke()
    };
    MethodCollector.o(77543);
    return objSynchronized
}
