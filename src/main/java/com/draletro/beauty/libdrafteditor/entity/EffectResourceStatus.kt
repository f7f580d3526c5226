package com.draletro.beauty.libdrafteditor.entity

/** Whether a template's effect shows in the capture; an effect entry is visible unless told. */
enum class EffectResourceStatus {
    VISIBLE
}
