/*
 * Shows an upgrade prompt as a DialogFragment whose texts and flags come from its arguments
 * bundle. onCreate reads them before onCreateView builds the layout. The host sets the cancel,
 * update and install callbacks, which the buttons invoke without dismissing the dialog themselves.
 * The skip check box row toggles through CheckBoxClickListener, which reads updateButton and
 * onCheckedChanged from this dialog.
 */
package com.lemon.upgrade.handler

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorsavia.liteinternational.R

class DefaultUpgradeDialog() : DialogFragment() {

    /**
     * Receives the skip check box state after each toggle of its row.
     */
    var onCheckedChanged: ((isChecked: Boolean) -> Unit)? = null

    //dialog关闭时的回调
    private var dismissCallback: (() -> Unit)? = null

    private var title: String? = null
    private var versionText: String? = null
    private var content: String? = null

    //是否为强制更新
    private var forceUpdate = false

    /**
     * True when the file is already available, so the install button replaces the update button.
     */
    private var availableFile = false

    //强制更新时是否允许退出
    private var supportForceQuit = false

    var updateButton: Button?= null
    private var installButton: Button?= null

    private var allowDecline = false

    //取消点击回调
    var cancelCallback: (() -> Unit)? = null

    //确认点击回调
    var updateCallback: (() -> Unit)? = null

    //安装点击回调
    var installCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            title = args.getString("title")
            versionText = "更新版本:" + args.getString("version")
            content = args.getString("content")
            // Missing boolean keys read as false, so an absent flag means a non-forced update with
            // no skip option and the update button shown.
            allowDecline = args.getBoolean("allowUserDecline")
            forceUpdate = args.getBoolean("forceUpdate")
            availableFile = args.getBoolean("availableFile")
            supportForceQuit = args.getBoolean("supportForceQuit")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView = inflater.inflate(R.layout.au_update_info_dialog, null)
        val titleText = dialogView.findViewById<TextView>(R.id.tv_update_title)
        titleText.text = title
        val versionTextView = dialogView.findViewById<TextView>(R.id.tv_version_number)
        versionTextView.text = versionText
        val contentText = dialogView.findViewById<TextView>(R.id.tv_update_content)
        contentText.text = content
        val cancel = dialogView.findViewById<Button>(R.id.btn_update_cancel)
        // Cancel is available unless the update is forced without quit support, and under
        // forceUpdate it is relabelled as exit; for example, forceUpdate=true with
        // supportForceQuit=false hides it entirely.
        if (supportForceQuit || !forceUpdate) {
            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cancelCallback?.invoke()
                }
            }
            )
            if (forceUpdate) {
                cancel.text = "退出"
            }
        } else {
            cancel.visibility = View.GONE

        }
        // Update and install buttons are mutually exclusive: availableFile shows install and hides
        // update, otherwise the reverse.
        updateButton = dialogView.findViewById<Button>(R.id.btn_update_sure).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    updateCallback?.invoke()
                }
            })
            visibility = if (availableFile) View.GONE else View.VISIBLE
        }
        installButton = dialogView.findViewById<Button>(R.id.btn_install).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    installCallback?.invoke()
                }
            })
            visibility = if (availableFile) View.VISIBLE else View.GONE
        }
        val skipUpdateInfo = dialogView.findViewById<View>(R.id.checkbox_bar)
        // The skip row shows only when the user may decline a non-forced update.
        skipUpdateInfo.visibility =
            if (forceUpdate || !allowDecline) View.GONE else View.VISIBLE
        val skipCheckBox =
            dialogView.findViewById<CheckBox>(R.id.notice_checkbox)
        // The whole row, not just the box, handles taps, and the listener flips the box itself.
        skipUpdateInfo.setOnClickListener(
            CheckBoxClickListener(
                skipCheckBox,
                this,
                dialogView
            )
        )
        return dialogView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object

}
