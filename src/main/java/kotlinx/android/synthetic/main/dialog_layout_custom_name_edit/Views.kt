package kotlinx.android.synthetic.main.dialog_layout_custom_name_edit

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorsavia.liteinternational.R

/**
 * Views of the dialog_layout_custom_name_edit layout, looked up by id on the dialog that shows it.
 */
val Dialog.mEtName: EditText
    get() = findViewById<EditText>(R.id.mEtName)!!

val Dialog.mTvLimit: TextView
    get() = findViewById<TextView>(R.id.mTvLimit)!!

val Dialog.mParent: View
    get() = findViewById<View>(R.id.mParent)!!

val Dialog.mBtCancel: View
    get() = findViewById<View>(R.id.mBtCancel)!!

val Dialog.mBtSave: View
    get() = findViewById<View>(R.id.mBtSave)!!
