/*
 * Converts a crop's four corner points into a VE crop filter parameter, writing x then y for
 * upper-left, upper-right, lower-left and lower-right into cropNodesCoord slots 0 to 7.
 */
@file:JvmName("CropEx")

package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.Crop
import com.ss.android.vesdk.filterparam.VEVideoCropFilterParam

fun Crop.toVE(): VEVideoCropFilterParam {
    return VEVideoCropFilterParam().apply {
        cropNodesCoord[0] = upperLeftX.toFloat()
        cropNodesCoord[1] = upperLeftY.toFloat()
        cropNodesCoord[2] = upperRightX.toFloat()
        cropNodesCoord[3] = upperRightY.toFloat()
        cropNodesCoord[4] = lowerLeftX.toFloat()
        cropNodesCoord[5] = lowerLeftY.toFloat()
        cropNodesCoord[6] = lowerRightX.toFloat()
        cropNodesCoord[7] = lowerRightY.toFloat()
    }
}
