package com.lemon.upgrade.callback

/**
 * 自身升级监听器
 */
interface UpgradeListener
