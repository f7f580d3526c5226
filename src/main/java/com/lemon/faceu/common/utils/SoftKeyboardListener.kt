/*
 * Declares an empty class that implements LifecycleObserver and has no members.
 */
package com.lemon.faceu.common.utils

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleObserver

@SuppressLint("StaticFieldLeak")
class SoftKeyboardListener : LifecycleObserver
