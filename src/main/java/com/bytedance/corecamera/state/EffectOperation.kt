package com.bytedance.corecamera.state

/**
 * 恢复特效时对所选特效的操作
 */
enum class EffectOperation {
    APPLY,
    CANCEL,
    CANCEL_WITHOUT_BEAUTY,
    CANCEL_WITH_DISTORTION
}
