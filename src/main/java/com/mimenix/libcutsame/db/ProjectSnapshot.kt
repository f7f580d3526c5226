/*
 * Room entity for a saved project draft, with one row per id. Each row holds a version, create and
 * update times, duration, cover, width, height, size and segment count, plus a type tag that
 * defaults to edit. toString renders every field on one line.
 */
package com.mimenix.libcutsame.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Purpose: 草稿表
 */
@Entity
@Keep
@Suppress("FieldCanBeLocal", "unused")
class ProjectSnapshot (
                @PrimaryKey
                var id: String = "", //项目id
                var name:String = "",
                var version: Int = 0, //项目版本
                var createTime: Long = 0,
                var updateTime: Long = 0,
                var duration: Long = 0,
                var cover: String = "",
                var width: Int = 0,
                var height: Int = 0,
                var size: Int = 0,
                var segmentCount: Int = 0,
                var type: String = TYPE_EDIT){

    /**
     * Two values for the type column. Rows built without an explicit type get TYPE_EDIT.
     */
    companion object {
        const val TYPE_EDIT = "edit"
        const val TYPE_TEMPLATE = "template"
    }

    override fun toString(): String {
        return "ProjectSnapshot(id='$id', name='$name', version=$version, createTime=$createTime, updateTime=$updateTime, duration=$duration, cover='$cover', width=$width, height=$height,size=$size,segmentCount=$segmentCount,type=$type)"
    }
}
