package com.lemon.upgrade.handler

/**
 * 更新dialog操作回调
 */
interface DialogListener
