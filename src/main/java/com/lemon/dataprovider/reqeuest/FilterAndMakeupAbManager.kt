/*
 * Holds an AB flag; needUseAbDefaultEffectId returns false on every call.
 */
package com.lemon.dataprovider.reqeuest

object FilterAndMakeupAbManager{

    private var mBasicEffectAb = false







    fun needUseAbDefaultEffectId(): Boolean {





        return false

    }
}
