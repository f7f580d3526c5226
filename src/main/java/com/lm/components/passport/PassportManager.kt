/*
 * Singleton passport manager. initModules stores an a_2 built from a lambda that returns true in
 * accountSec. initAccountModules builds an option and passes it to c_2.a with appContext.
 */
package com.lm.components.passport

import com.ss.android.token.a_2
import com.ss.android.token.c_2
import java.util.concurrent.TimeUnit

/**
 * @class PassportManager
 *
 * 登入模組管理
 */
object PassportManager : BasePassportManager() {
    /** This object, under the name callers use. */
    @JvmField
    val instance: PassportManager = this

    override fun initModules() {
        accountSec = com.ss.android.account.c.a_2 { true }
    }

    override fun initAccountModules() {
        // Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
        val option = a_2().lH(TimeUnit.MINUTES.toMillis(10)).rK(true)
        c_2.a(appContext, option)
    }
}
