package com.lemon.dataprovider.style.favorite2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * prepare runs on the IO dispatcher, and the callback runs on Main only after it returns; a null
 * callback just prepares.
 */
suspend fun deferredCallback(callback: (() -> Unit)?) {
    withContext(Dispatchers.IO) {
        LocalStyleStore.prepare()
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
