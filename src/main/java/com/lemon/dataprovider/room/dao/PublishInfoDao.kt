/*
 * Inserts publish records and reads one back by id, through either a suspending or a blocking
 * call.
 */
package com.lemon.dataprovider.room.dao

import com.lemon.dataprovider.room.entity.PublishInfo

interface PublishInfoDao {

    suspend fun insert(info: PublishInfo)

    suspend fun loadById(id: Long): PublishInfo?

    fun findById(id: Long): PublishInfo?
}
