/*
 * Single-method listener called once a permission popup or request ends.
 */
package com.draletro.beauty.legal

interface DismissCallback {
    fun onDismiss();
}
