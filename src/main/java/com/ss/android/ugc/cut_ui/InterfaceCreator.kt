package com.ss.android.ugc.cut_ui

import android.os.IBinder

/** Turns a bound service's binder into its interface, or null when the binder is not one. */
interface InterfaceCreator<T> {
    fun asInterface(iBinder: IBinder): T?
}
