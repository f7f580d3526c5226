@file:JvmName("VEEditorProxyKt")

package com.ss.android.ugc.veadapter

import kotlinx.coroutines.sync.Mutex

/**
 * 图片获取互斥锁用于同步多个协程的调用
 */
internal val IMAGE_GETTER_MUTEX = Mutex()
