/*
 * Mutable holder for a template's archive link and id, plus private extra data and an image list,
 * with equality and hashing over all four fields.
 */
package com.draletro.beauty.libdrafteditor.entity

class TemplateInfo {

    /**
     * 模版压缩包链接
     */
    var url: String = ""

    /**
     * 模版ID
     */
    var id: String = ""

    /**
     * 额外信息
     */
    private var extra: String? = null

    private var imageList: List<Any>? = null

    /**
     * A null extra or imageList equals only a null on the other side.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is TemplateInfo && url == other.url && id == other.id
                && extra == other.extra
                && imageList == other.imageList)

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + id.hashCode()
        // Null fields add 0, which keeps the hash in step with equals.
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoTemplate(url=$url, id=$id, extra=$extra, imageList=$imageList)"
    }


}
