package com.lemon.faceu.plugin.vecamera.service.style.draft

// 统一的结果
// success 是否成功
// result 成功返回的泛型结果
// errorType 失败error类型
// errorMessage 失败原因
data class DraftResult<out T>(
        val success: Boolean,
        val result: T? = null,
        val errorMessage: String = "",
        var errorType: Int = 0)
