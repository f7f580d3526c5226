/*
 * Callback through which the manager displays the picked operation: levels 1 and 3 arrive as
 * dialog entities, and level 2 arrives as tips with a bitmap.
 */
package com.draletro.beauty.operation.popup

import android.graphics.Bitmap
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity

interface OperationDialogListener {

    fun showDialog(item: OperationDialogEntity)

    fun showPersistentDialog(entity: OperationDialogEntity)

    fun showTips(item: OperationTipsEntity, bitmap: Bitmap)

}
