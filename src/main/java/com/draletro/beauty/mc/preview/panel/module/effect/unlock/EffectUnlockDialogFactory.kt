/*
 * Builds an EffectUnlockDialog and packs the lock parameters and effect id into its arguments
 * Bundle. The dialog reads them back in onCreate.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import android.os.Bundle
import com.bytedance.effect.data.EffectLockParam
import com.bytedance.frameworks.apm.trace.MethodCollector

object EffectUnlockDialogFactory {
    public fun newInstance(info: EffectLockParam, id: Long): EffectUnlockDialog {
        MethodCollector.i(86822)
        val dialog = EffectUnlockDialog()
        val b = Bundle()
        // The key strings must match those read in EffectUnlockDialog.onCreate. Null values put
        // here come back there as "".
        b.putString("icon", info.popupIcon)
        b.putString("content", info.popupContent)
        b.putString("button_word", info.popupButtonWording)
        b.putString("shareIcon", info.thirdShareIcon)
        b.putString("shareLink", info.thirdShareLink)
        b.putString("share_sub_title", info.thirdShareSubTitle)
        b.putString("share_title", info.thirdShareTitle)
        b.putLong("id", id)
        // The type goes into the dialog's reports along with the effect id.
        b.putInt("type", info.type)
        dialog.arguments = b
        MethodCollector.o(86822)
        return dialog
    }
}
