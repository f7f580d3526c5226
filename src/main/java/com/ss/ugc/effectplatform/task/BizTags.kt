/*
 * Builds a business label by prefixing an integer, so 3 gives "biz_3".
 */
@file:JvmName("BizTags")

package com.ss.ugc.effectplatform.task

fun bizName(i: Int) = "biz_$i"
