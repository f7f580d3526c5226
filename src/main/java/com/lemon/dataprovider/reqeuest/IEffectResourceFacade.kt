/*
 * Requests an effect resource by id, reporting either through a nullable callback or through a
 * Boolean return.
 */
package com.lemon.dataprovider.reqeuest

/**
 * 特效资源管理模块对外接口
 */
interface IEffectResourceFacade {

    fun requestResource(resourceId: Long, callback: EffectResourceRequestCallback?)

    fun requestResource(resourceId: Long, updateFilterStrength: Boolean = false): Boolean

}
