/*
 * Builds a debug screen whose controls run commands through DebugCommandHandler: typed text is
 * sent with a "//" prefix, and fixed labels send preset commands or open info views. Other entries
 * block the main thread or throw an exception, a switch shows a stored flag, and a disclosure
 * entry is wired only when a given launcher activity in another package resolves. onStop is routed
 * through the companion's stopAndDispatchPreDraw, which calls back into callSuperOnStop for the
 * real super.onStop.
 */
package com.draletro.beauty.command

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.view.ViewGroup
import com.bytedance.debug.disclosure.InfoDisclosureActivity
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.KeyConfigStorage as IPreferencesService
import com.lm.components.log.Logger
import com.ss.android.common.util.IntentUtils
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class CommandActivity : BaseActivity() {
    override val layoutId: Int = R.layout.activity_command
    private var switchButtonLayout: SwitchButtonLayout? = null

    override fun setupContent(contentView: ViewGroup) {
        MethodCollector.i(91450)
        // Each view is cast with as?, so a missing or differently typed view gives null, and every
        // later use goes through ?.
        val btnExecute = findViewById<View>(R.id.btn_execute) as? Button;
        val editCommand = findViewById<View>(R.id.edit_command) as? EditText
        val txtClear = findViewById<View>(R.id.txt_clear) as? TextView
        switchButtonLayout = findViewById<View>(R.id.sbl_et_switch) as? SwitchButtonLayout
        val preferencesService: IPreferencesService =
            FuCore.getCore().accStg.msgStorage
        // The stored value sets the switch once; only 1 counts as on, and a missing key reads as
        // 0.
        val etIsOpen = preferencesService.getInt("USER_INFO_IS_OPEN_ET", 0) == 1
        switchButtonLayout?.setChecked(etIsOpen);

        btnExecute?.setOnClickListener {
            MethodCollector.i(91455)
            // Empty or missing text becomes "//"; "version" becomes "//version", and "//version"
            // stays as it is.
            var content = editCommand?.getText()?.toString() ?: ""
            if (!content.startsWith("//")) {
                content = "//" + content
            }
            DebugCommandHandler.handleDebugCommand(this@CommandActivity, content)
            // The toast appears whatever the handler did with the command.
            val toast = Toast.makeText(this@CommandActivity, "boss，命令已执行！！", Toast.LENGTH_SHORT)
            toast.show()
            MethodCollector.o(91455)
        }

        (findViewById<View>(R.id.did) as? TextView)?.setOnClickListener {
            MethodCollector.i(91456)
            // The preset commands already carry the "//" prefix that the execute button adds to
            // typed text.
            DebugCommandHandler.handleDebugCommand(this@CommandActivity, "//gettdid")
            MethodCollector.o(91456)
        }

        (findViewById<View>(R.id.version) as? TextView)?.setOnClickListener {
            MethodCollector.i(91457)
            DebugCommandHandler.handleDebugCommand(this@CommandActivity, "//version")
            MethodCollector.o(91457)
        }

        (findViewById<View>(R.id.sdk) as? TextView)?.setOnClickListener {
            MethodCollector.i(91458)
            DebugCommandHandler.showSdkVersions(this@CommandActivity)
            MethodCollector.o(91458)
        }

        (findViewById<View>(R.id.camera) as? TextView)?.setOnClickListener {
            MethodCollector.i(91459)
            DebugCommandHandler.showCameraInfo(this@CommandActivity)
            MethodCollector.o(91459)
        }

        (findViewById<View>(R.id.sub_id) as? TextView)?.setOnClickListener {
            MethodCollector.i(91460)
            DebugCommandHandler.showSubscribeId(this@CommandActivity)
            MethodCollector.o(91460)
        }

        (findViewById<View>(R.id.anr_test) as? TextView)?.setOnClickListener {
            MethodCollector.i(91461)
            val start = System.currentTimeMillis()
            // Busy-waits on the main thread until 20 * 1000 ms, that is 20 seconds, have passed,
            // so the UI stops responding for that time.
            while (System.currentTimeMillis() - start < 20 * 1000) {
            }
            MethodCollector.o(91461)
        }

        (findViewById<View>(R.id.javacrash) as? TextView)?.setOnClickListener {
            MethodCollector.i(91463)
            // The !! on a null value throws NullPointerException before Logger.i runs.
            Logger.i("test", "javacrash${(null as Any?)!!.javaClass.name}")
            MethodCollector.o(91463);
        }

        (findViewById<View>(R.id.anr_test) as? TextView)?.setOnClickListener {
            MethodCollector.i(91465)
            val start = System.currentTimeMillis()
            while (System.currentTimeMillis() - start < 20 * 1000) {
            }
            MethodCollector.o(91465)
        }

        txtClear?.setOnClickListener {
            MethodCollector.i(91467)
            if (editCommand != null) {
                editCommand!!.setText("")
            }
            MethodCollector.o(91467)
        }
        // 隐蔽性检测页面
        val intent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(ComponentName("com.lemon.faceuassist", "com.lemon.faceuassist.MainActivity"));
        // The disclosure entry gets its label and listener only when IntentUtils.isIntentAvailable
        // accepts this intent; otherwise the view is left as the layout defines it.
        val hasInstalledBegull = IntentUtils.isIntentAvailable(this, intent)
        if (hasInstalledBegull) {
            (findViewById<View>(R.id.tv_to_disclosure) as? TextView)?.run {
                text = "披露页"
                setOnClickListener {
                    MethodCollector.i(91468)
                    startActivity(Intent(this@CommandActivity, InfoDisclosureActivity::class.java))
                    MethodCollector.o(91468)
                }
            }
        }
        MethodCollector.o(91450)
    }

    /**
     * Lets the companion function reach Activity's onStop through super, which it cannot call from
     * outside the class.
     */
    fun callSuperOnStop() {
        MethodCollector.i(91454)
        super.onStop()
        MethodCollector.o(91454)
    }

    override fun onStop() {
        MethodCollector.i(91453);
        // super.onStop is not called here directly; stopAndDispatchPreDraw does it through
        // callSuperOnStop.
        stopAndDispatchPreDraw(this)
        MethodCollector.o(91453)
    }

    companion object {
        /**
         * Calls super.onStop first. Then, when EnterTransitionCrashOptimizer has a context and the
         * API level is at least LOLLIPOP, it dispatches a pre-draw pass on the decor view's tree
         * observer and ignores any Throwable it raises.
         */
        @Insert
        @TargetClass
        @JvmStatic
        fun stopAndDispatchPreDraw(activity: CommandActivity) {
            MethodCollector.i(91452)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // a failed pre-draw dispatch is ignored
                    }
                }
            }
            MethodCollector.o(91452)
        }
    }
}
