/*
 * Holds a bridge reply with one success flag, false unless set.
 */
package com.draletro.beauty.webjs.model

import androidx.annotation.Keep

@Keep
data class JSBEffectLoginResponse(val success: Boolean = false)
