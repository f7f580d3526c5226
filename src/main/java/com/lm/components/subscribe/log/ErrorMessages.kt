/*
 * Turns fixed numeric error codes into localized messages through string resources. One of the
 * codes is also exposed so that callers can test a result for a repeated payment.
 */
package com.lm.components.subscribe.log

import android.content.Context
import com.lorsavia.liteinternational.R

object ErrorMessages {
    /**
     * These are plain vals, not constants, so the when below compares a code against each of them
     * by equality, in the order they are listed.
     */
    private val repeatPayCode = 34010104
    private val paramsErrorCode = 34010100
    private val loginOutTimeCode = 34010105
    private val priceUpdateCode = 34010106
    private val priceRepeatPurchaseCode = 34020109

    fun getRepeatPayCode(): Int {
        return repeatPayCode
    }

    /**
     * The Context is needed only for getString. Any code not listed, such as 0, returns the fixed
     * English text "unknown error" instead of a string resource.
     */
    fun getErrorMessage(context: Context, code: Int): String {
        return when (code) {
            repeatPayCode -> {
                context.getString(R.string.str_repeat_pay)
            }

            paramsErrorCode -> {
                context.getString(R.string.str_params_error)
            }

            loginOutTimeCode -> {
                context.getString(R.string.str_login_out_time)
            }

            priceUpdateCode -> {
                context.getString(R.string.str_price_update)
            }

            priceRepeatPurchaseCode -> {
                context.getString(R.string.str_price_repeat_purchase)
            }

            else -> "unknown error"
        }
    }
}
