/*
 * Holds the state of one assist link: the device, its sizes and ratio, the camera in use, and the
 * content received over it. The link fields are fixed at construction, while detailList grows
 * through addItem and is read through a copy or the empty check.
 */
package com.draletro.beauty.assist.data

import android.util.Size
import com.lemon.faceu.common.utils.util.UiThreadUtils
import java.util.LinkedList

/**
 * 协助连接信息，包括方向、设备、大小比例等
 */
class AssistData(
    linkId: Long,
    assistType: Int,
    device: AssistDevice,
    val sourceSize: Size?,
    val targetSize: Size?,
    deviceSize: Size?,
    ratio: Int,
    cameraType: Int
) {
    /**
     * 标识连接ID
     */
    var linkId: Long = linkId
        /**
         * The private setter here and on the properties below keeps these values unchanged after
         * construction.
         */
        private set

    /**
     * 协助类型
     */
    var assistType: Int = assistType
        private set

    /**
     * 协助设备信息
     */
    var device: AssistDevice = device
        private set

    /**
     * 协助设备的大小信息
     */
    var deviceSize: Size? = deviceSize
        private set

    /**
     * 协助设备的屏幕比例
     */
    var ratio = ratio
        private set

    /**
     * 手机的镜头，前置或者后置
     */
    var cameraType: Int = cameraType
        private set

    /**
     * 是单向协助
     */
    fun isSingleAssist(): Boolean = assistType == 1

    /**
     * 被协助的内容数据，比如视频或者图片，一般情况下有视频和图片数据
     */
    val detailList: LinkedList<AssistContentItem> = LinkedList()

    /**
     * 添加协助相关的数据，文件地址，文件大小等
     */
    fun addItem(assistContentItem: AssistContentItem) {
        // The insert is deferred through UiThreadUtils.post, so a read right after addItem may not
        // see the item yet.
        UiThreadUtils.post {
            // addFirst keeps the newest item at index 0.
            detailList.addFirst(assistContentItem)
        }
    }

    /**
     * 获取详情实体里面的数据，会返回列表数据对象的副本
     */
    fun getDetailListCopy(): ArrayList<AssistContentItem> {
        // The list is new, but it holds the same mutable items.
        return ArrayList(detailList)
    }

    /**
     * 数据列表是否为空
     */
    fun isDetailListEmpty() = detailList.isEmpty()

    override fun toString(): String {
        return "AssistLink(linkId=$linkId, assistType=$assistType, device=$device, sourceSize=$sourceSize, targetSize=$targetSize, deviceSize=$deviceSize, ratio=$ratio, cameraType=$cameraType, detailList=$detailList)"
    }

    companion object
}
