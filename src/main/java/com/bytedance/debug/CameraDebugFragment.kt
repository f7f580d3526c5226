/*
 * Shows a list of camera settings, records which ones the user edits, and restarts the app so the
 * edits take effect. onCreate loads stored values into the registry, and onViewCreated then builds
 * the list and the buttons. Each edit reported by the adapter goes straight into the registry by
 * position and is queued in changedSettings. Apply and reset both pass through a confirm dialog
 * and end in applySettings, which finishes the activity, schedules a relaunch and kills the
 * process.
 */
package com.bytedance.debug

import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.login.legal.SensitiveMonitor
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.utils.ToastUtils
import com.lm.components.log.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class CameraDebugFragment : Fragment() {

    private lateinit var settingsListAdapter: SettingsListAdapter
    private lateinit var settingsList: List<SettingItem>
    /**
     * Items edited since the screen opened, each held at most once, in the order first changed;
     * the apply button hands them to the applier.
     */
    private val changedSettings = mutableListOf<SettingItem>()

    private var closeButton: ImageView? = null
    private var applyButton: TextView? = null
    private var resetButton: TextView? = null
    private var debugStateView: TextView? = null

    private val debugOnText = "DEBUG ON"
    private val debugOffText = "DEBUG OFF"

    private var recyclerView: RecyclerView? = null

    private fun setUpViews() {
        initSettingsList()
        initButtons()
    }

    private fun initSettingsList() {
        // All view lookups depend on being called from onViewCreated, when view is already set.
        recyclerView = view?.findViewById(R.id.settings_list)

        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager

        // settingsList is the same list the adapter shows, so the positions the adapter reports
        // index it directly in markChanged.
        settingsList = DebugSettingsRegistry.instance.getItems()
        settingsListAdapter = SettingsListAdapter(settingsList).apply {
            setOnValueChangedListener { position, value ->
                DebugSettingsRegistry.instance.setItemValue(position, value)
                markChanged(position)
            }
            setOnScrollRequestListener { position, animWhenTopHeaderHide ->
                animateScroll(position, animWhenTopHeaderHide)
            }
        }
        recyclerView?.adapter = settingsListAdapter
        // With no item animator, rows redraw in place on notifyDataSetChanged instead of
        // animating.
        recyclerView?.itemAnimator = null
    }

    private fun initButtons() {
        closeButton = view?.findViewById(R.id.iv_close)
        closeButton?.setOnClickListener { activity?.onBackPressed() }

        applyButton = view?.findViewById(R.id.tv_apply)
        applyButton?.setOnClickListener {
            showConfirmDialog("确定应用修改？") {
                // Only items edited in this session are passed to the applier before the app
                // restarts.
                CameraSettingsApplier.instance.applyChanges(changedSettings)
                applySettings()
            }
        }

        resetButton = view?.findViewById(R.id.tv_reset)
        resetButton?.setOnClickListener {
            showConfirmDialog("确定恢复默认设置？") {
                // Reset calls save on the applier, reloads the registry values and refreshes the
                // rows, and then restarts the same way apply does.
                CameraSettingsApplier.instance.save()
                resetSettings()
                applySettings()
            }
        }

        debugStateView = view?.findViewById(R.id.tv_debug_state)
        updateDebugState()
    }

    // Schedules a relaunch of the app one second ahead, then kills the current process.
    private fun restartApp() {
        // The coroutine outlives this fragment: applySettings finishes the activity just before
        // calling here, so the application context is taken before the coroutine starts.
        val appContext = requireContext().applicationContext
        GlobalScope.launch {
            val context = appContext
            val mgr = context?.packageManager
            val intent = if (context != null && mgr != null) {
                mgr.getLaunchIntentForPackage(context.packageName)
            } else {
                null
            }

            val restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The one-second delay plus an alarm set one second ahead puts the relaunch about two
            // seconds after the confirm tap.
            delay(1000)
            withContext(Dispatchers.Main) {
                // The alarm is registered before exitProcess, so the system already holds it when
                // the process dies. RTC uses wall-clock time and does not wake the device.
                setAlarm(alarmManager, AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent)
                exitProcess(0)
            }
        }
    }

    private fun updateDebugState() {
        // Shows the ON text in red when the config reports debug enabled, and the OFF text in dark
        // grey otherwise.
        debugStateView?.text = if (CameraDebugConfig.instance.isDebugEnabled()) debugOnText else debugOffText
        debugStateView?.setTextColor(if (CameraDebugConfig.instance.isDebugEnabled()) Color.RED else Color.parseColor("#444444"))
    }

    fun applySettings() {
        ToastUtils.instance.showToast(requireContext(), "2 秒后重启使设置生效")
        updateDebugState()
        // The activity is finished before restartApp runs, which is why restartApp keeps only the
        // application context.
        activity?.finish()
        restartApp()
    }

    fun resetSettings() {
        // Reloads the stored values into the registry, and notifyDataSetChanged then redraws every
        // row from them.
        DebugSettingsRegistry.instance.loadItemValues()
        settingsListAdapter.notifyDataSetChanged()
    }

    fun showConfirmDialog(message: String, onConfirm: () -> Unit) {
        val dialog = ConfirmDialog(requireContext()).apply {
            setMessage(message)
            setCancelListener(DialogInterface.OnClickListener { _, _ ->
                this.dismiss()
            })
            // onConfirm runs before the dialog is dismissed, while the cancel listener only
            // dismisses it.
            setConfirmListener(DialogInterface.OnClickListener { _, _ ->
                onConfirm()
                this.dismiss()
            })
        }
        dialog.show()
    }

    /**
     * contains keeps a second edit to the same item from adding it again. position must lie within
     * settingsList.
     */
    fun markChanged(position: Int) {
        val item = settingsList[position]
        if (!changedSettings.contains(item)) {
            changedSettings.add(item)
        }
    }

    /**
     * Animates from 0 to pos over 300 ms and scrolls by the step since the previous frame, so the
     * total scroll is pos pixels, negated when animWhenTopHeaderHide is true. For pos 300 with
     * frames at 0, 120 and 300, scrollBy gets 120 and then 180, or -120 and then -180. lastValue
     * is a local captured by the listener, so each call tracks its own progress.
     */
    fun animateScroll(pos: Int, animWhenTopHeaderHide: Boolean) {
        var lastValue = 0
        val valueAnimator = ValueAnimator.ofInt(0, pos)
        valueAnimator.setDuration(300)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val offset = if (animWhenTopHeaderHide) -(value - lastValue) else value - lastValue
            recyclerView?.scrollBy(0, offset)
            lastValue = value
        }
        valueAnimator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values are loaded here, before onViewCreated, so initSettingsList reads the stored
        // values.
        DebugSettingsRegistry.instance.loadItemValues()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_camera_debug, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViews reads view, which is set by this point.
        setUpViews()
    }

   companion object {
       // Monitored AlarmManager.set: logs the sensitive call before setting the alarm.
       private  fun setAlarm(mgr:AlarmManager,type:Int,triggerAtMillis:Long,operation:PendingIntent){
           Logger.d("SensitiveMonitor","set");
           SensitiveMonitor.checkBroadcastReceiver();
           mgr.set(type,triggerAtMillis,operation);
       }
   }

}
