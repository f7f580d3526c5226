package com.pritarex.helper

import android.content.Context

/**
 * Holds the application context for the store client of the rollback pay path ([PritaRexClient]),
 * which is set up instead of [PritaRexHelper] when that path is on.
 */
object AppContextHolder {
    var context: Context? = null
        private set
    var isRollback: Boolean = false
        private set

    fun init(context: Context?, isRollback: Boolean) {
        this.context = context?.applicationContext ?: context
        this.isRollback = isRollback
    }
}
