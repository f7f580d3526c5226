package kotlinx.android.synthetic.main.dialog_layout_custom_edit

import android.app.Dialog
import android.view.View
import com.lorsavia.liteinternational.R

/**
 * Views of the dialog_layout_custom_edit layout, looked up by id on the dialog that shows it.
 */
val Dialog.bt_edit: View
    get() = findViewById<View>(R.id.bt_edit)!!

val Dialog.bt_rename: View
    get() = findViewById<View>(R.id.bt_rename)!!

val Dialog.bt_copy: View
    get() = findViewById<View>(R.id.bt_copy)!!

val Dialog.bt_delete: View
    get() = findViewById<View>(R.id.bt_delete)!!
