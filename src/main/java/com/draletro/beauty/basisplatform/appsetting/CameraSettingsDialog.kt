/*
 * Shows a dialog for choosing the camera type and surface-texture status, then passes the choice
 * to CameraSettings. onCreate inflates the layout and wires three buttons. Both OK buttons call
 * applySelection before dismissing. One passes sessionOnly true, so the choice lasts only for this
 * process; the other passes false, so CameraSettings also writes it to storage. Open it through
 * Launcher.show.
 */
package com.draletro.beauty.basisplatform.appsetting

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import com.lorsavia.liteinternational.R

class CameraSettingsDialog(private val activity: Activity) : AlertDialog(activity, R.style.confirm_dialog) {

    companion object Launcher {

        fun show(activity: Activity) {
            CameraSettingsDialog(activity).show()
        }
    }

    /**
     * Buttons are looked up through the dialog's own findViewById, which needs setContentView to
     * have run first, as onCreate does.
     */
    private fun setupButtons(contentView: View) {
        findViewById<Button>(R.id.dialog_cancel).setOnClickListener {
            dismiss()
        }
        // The "only one" button passes sessionOnly = true, so the choice is kept in memory and
        // not saved.
        findViewById<Button>(R.id.dialog_ok_only_one).setOnClickListener {
            applySelection(sessionOnly = true)
            dismiss()
        }
        // The "forever" button passes sessionOnly = false, which makes CameraSettings write the
        // choice to storage.
        findViewById<Button>(R.id.dialog_ok_forever).setOnClickListener {
            applySelection(sessionOnly = false)
            dismiss()
        }
    }

    /**
     * Each radio pair is checked on its own, so the user can set only the camera type, only the
     * surface status, both or neither.
     */
    fun applySelection(sessionOnly: Boolean) {
        findViewById<RadioButton>(R.id.camera1)
            .also { camera1 ->
                findViewById<RadioButton>(R.id.camera2)
                    .also { camera2 ->
                        if (camera1.isChecked || camera2.isChecked) {
                            // If camera1 is checked the type is 1, otherwise it is 2. If neither
                            // button is checked, the outer check skips the call and the current
                            // camera type stays as it is.
                            val type = if (camera1.isChecked) 1 else 2
                            CameraSettings.setCameraType(type, sessionOnly)
                        }
                    }
            }
        findViewById<RadioButton>(R.id.surface_false)
            .also { status0 ->
                findViewById<RadioButton>(R.id.surface_true)
                    .also { status1 ->
                        if (status0.isChecked || status1.isChecked) {
                            // Passes the surface_true button's state, so checking surface_true
                            // stores true and surface_false stores false.
                            CameraSettings.setSurfaceTextureStatus(status1.isChecked, sessionOnly)
                        }
                    }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = View.inflate(context, R.layout.layout_command_dialog, null)
        setContentView(contentView)

        setupButtons(contentView)

        // Back presses and outside touches can't close the dialog, so it closes only through one
        // of the three buttons.
        setCancelable(false)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCanceledOnTouchOutside(false)
    }
}
