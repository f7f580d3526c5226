/*
 * Shows a bottom sheet that searches for nearby assist devices, lists them, and answers incoming
 * connection invites. onCreate gets a fragment-scoped view model, hands it the device manager and
 * starts the search. It then observes three LiveData streams: connect events switch between the
 * searching view and the list, fill the adapter, pop up the invite dialog or mark a row's status;
 * link events close the sheet; permission state shows or hides the location tip. These observers
 * use this fragment as owner, so LiveData delivers only once the fragment is started, after
 * onViewCreated has set the views they touch. onDestroyView stops the search, unregisters
 * listeners and drops pending dialogs and callbacks.
 */
package com.draletro.beauty.assist.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.permission.PermissionUtils
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.device.AssistDeviceOperator
import com.draletro.beauty.assist.device.DeviceAdapter
import com.draletro.beauty.assist.device.DeviceManager
import com.draletro.beauty.assist.viewmodel.DeviceConnectViewModel
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.draletro.beauty.uiwidget.widget.LoginToast
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The manager can be passed in through the constructor and defaults to AssistDeviceOperator; it is
 * only handed to the view model in initViewModel.
 */
class DeviceConnectFragment(dev: DeviceManager = AssistDeviceOperator) : BottomSheetDialogFragment(),View.OnClickListener {

    private var deviceManager: DeviceManager = dev             // 设备管理者
    private lateinit var closeButton: View        // 关闭按钮
    private lateinit var helpButton: View         // 帮助按钮
    lateinit var viewModel: DeviceConnectViewModel             // 设备数据存储，页面管理
    lateinit var deviceListView: RecyclerView                  // 设备列表的视图
    var inviteDialog: ConfirmDialog ?= null  // 设备邀请的Dialog
    lateinit var detectView: View      // 设备搜索页面
    private var deviceAdapter: DeviceAdapter? = null          // 设备列表的适配器
    /**
     * Runs the delayed status resets on the main thread; onDestroyView clears everything queued on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 only when there are no arguments at all; with arguments but no
        // "camera_type" key, Bundle.getInt returns 0.
        val cameraType = arguments?.getInt("camera_type") ?: 1            // 获取摄像头的类型

        setCancelable(false)                             // 禁止返回键取消对话框
        viewModel = viewModels<DeviceConnectViewModel>().value
        viewModel.setCameraType(cameraType)
        // Runs after the view model is created and before the observers are attached, so the
        // manager is set before any search event can arrive.
        initViewModel()

        // connect事件，监听设备的连接状态
        viewModel.eventLiveData.observe(this, Observer {
            Logger.d("DeviceConnectFragment","onCreate observe connectEvent $it")
            when (it.eventId) {
                1 -> {                                        // 显示设备搜索页面
                    deviceListView.visibility = View.GONE
                    detectView.visibility = View.VISIBLE
                }
                2 -> {           // 发现设备
                    Logger.i("DeviceConnectFragment"," onDeviceFound, onUpdateDeviceList, it: " + it.deviceList)
                    updateDeviceList(it)

                }

                3 -> { // 收到设备的连接请求
                    // Only the first device of the event's list is offered, so this event is
                    // expected to carry at least one device.
                    inviteDevice(it.deviceList[0])
                }

                4 -> {             // 连接失败
                    val devices = it.deviceList
                    val message = getString(R.string.assist_camera_connect_fail)
                    setDeviceStatus(devices,message)
                    // Stops accepting through the AssistDeviceOperator object directly, even if a
                    // different manager was passed to the constructor.
                    AssistDeviceOperator.stopAccept()
                }

                5 -> {             // 被对方拒绝
                    val devices = it.deviceList
                    val message = getString(R.string.assist_camera_connect_reject)
                    setDeviceStatus(devices,message)
                }
            }
        })

        // link事件触发时，关闭对话框
        viewModel.linkLiveData.observe(this, Observer {
            // Any emission closes the sheet and its value is ignored; the state-loss variant lets
            // this run after the state has been saved.
            dismissAllowingStateLoss()
        })

        // 定位权限状态变化时，更新定位提示
        viewModel.stateLiveData.observe(this, Observer { isHasPermission ->
            setLocationTipVisible(isHasPermission)
        })
    }

    // 初始化device的ViewModel
    private fun initViewModel() {
        viewModel.setDeviceManager(deviceManager)
        // The search starts only if the fragment is already attached to an activity.
        activity?.let {
            viewModel.startDeviceSearch(it)         // 设备搜索开启
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)                    // 创建dialog
        dialog.setCanceledOnTouchOutside(false)                                  // 设置dialog点击屏幕外部时不消失
        dialog.window?.let {                                                     // 设置dialog的宽度为window的宽度
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.assist_device_connect_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // initViews must run first, because initDeviceList uses deviceListView, which initViews
        // assigns.
        initViews(context)              // 初始化界面的视图组件
        initDeviceList(context)         // 初始化设备列表
    }

    // 初始化设备列表
    private fun initDeviceList(context: Context) {

        // updateDeviceList and setDeviceStatus use this adapter with !!, so they depend on the
        // view having been created.
        deviceAdapter = DeviceAdapter(context,viewModel)
        deviceListView.adapter = deviceAdapter
    }

    private fun initViews(context: Context) {

        closeButton = requireView().findViewById(R.id.btn_assist_close)
        detectView = requireView().findViewById(R.id.detect)
        helpButton = requireView().findViewById(R.id.btn_assist_help)

        // 设置关闭和帮助按钮的监听器
        closeButton.setOnClickListener(this)
        helpButton.setOnClickListener(this)

        deviceListView = requireView().findViewById(R.id.device_list_view)
        // The list stays hidden until a found-devices event brings a non-empty list.
        deviceListView.visibility = View.GONE
        deviceListView.layoutManager = LinearLayoutManager(context)

        initPermissionView(context)
        // 处理定位权限显示逻辑
        val hasPermission = PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Sets the tip from the current permission state; onResume checks again when the user
        // comes back, for example from app settings.
        setLocationTipVisible(hasPermission)
    }

    // 处理是否请求定位权限的显示
    private fun initPermissionView(context: Context) {
        // The second string is put into the first, and the span later covers exactly that inserted
        // text. For example, with "Enable %s now" and "location" the prompt is "Enable location
        // now", start is 7 and end is 15.
        val locationPrompt = String.format(context.getString(R.string.assist_camera_location_open1), context.getString(R.string.assist_camera_location_open2))
        val ssb = SpannableStringBuilder(locationPrompt)
        val text = context.getString(R.string.assist_camera_location_open2)
        var startIndex = locationPrompt.indexOf(text)
        var endIndex = startIndex + text.length
        // indexOf returns -1 when the text is not found, which fails this check, so both bounds
        // become 0 and the span covers nothing. Any start of 0 or more always passes, because end
        // is never smaller than start.
        if (startIndex in 0..endIndex) { // do nothing
        } else {
            startIndex = 0
            endIndex = 0
        }
        Logger.d("DeviceConnectFragment", "initPermissionView startIndex :$startIndex ,endIndex: $endIndex")
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                PermissionUtils.openAppSettings(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // Draws the link text in the app color without an underline.
                ds.color = context.resources.getColor(R.color.app_color)
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.location_tv).text = ssb
        // LinkMovementMethod is what lets a tap on the text reach the ClickableSpan's onClick.
        requireView().findViewById<TextView>(R.id.location_tv).movementMethod = LinkMovementMethod.getInstance()
    }

    // 更新设备列表
    fun updateDeviceList(it: DeviceConnectViewModel.ConnectEvent) {
        Logger.i("DeviceConnectFragment", " onUpdateDeviceList, it.deviceList: " + it.deviceList)

        if (it.deviceList.isNotEmpty()) {                      // 如果设备列表不为空，显示设备列表
            detectView.visibility = View.GONE
            deviceListView.visibility = View.VISIBLE
        } else {                                                // 否则显示设备搜索页面
            detectView.visibility = View.VISIBLE
            deviceListView.visibility = View.GONE
        }

        // The adapter's whole list is replaced by the event's list, cast to a mutable list.
        deviceAdapter!!.devices = it.deviceList as MutableList<AssistDevice>
    }

    // 弹出设备连接邀请的Dialog
    fun inviteDevice(device: AssistDevice) {

        // Posts the work to the UI thread, and context?.let skips it once the fragment is
        // detached.
        UiThreadUtils.post {
            context?.let {

                // Closes any earlier invite first, so only the newest request is on screen.
                inviteDialog?.dismiss()
                val confirmDialog = ConfirmDialog(it)
                inviteDialog = confirmDialog

                confirmDialog.setContent(String.format(getString(R.string.assist_camera_connect_ask), device.name))
                confirmDialog.setCancelable(false)
                confirmDialog.setCancelText(getString(R.string.assist_camera_reject))
                confirmDialog.setConfirmText(getString(R.string.assist_camera_agree))

                // 是否同意对方的连接请求
                confirmDialog.setConfirmClickListener(DialogInterface.OnClickListener { _, _ ->
                    confirmDialog.dismiss()
                    // The callback's boolean tells whether accepting worked. Its body moves to the
                    // main dispatcher before touching the UI, and it reports "confirm" on both
                    // success and failure.
                    viewModel.connectDevice(true, device) {
                        //  同意连接成功时，关闭设备连接页面
                        GlobalScope.launch(Dispatchers.Main) {
                            if(it){
                                dismissAllowingStateLoss()
                            } else {
                                LoginToast.show(R.string.assist_camera_connect_fail)
                            }

                            // 上报事件
                            val eMap: MutableMap<String, String?> = HashMap()
                            eMap["from_device_id"] = device.deviceId
                            eMap["from_user_id"] = device.userId
                            eMap["action_type"] = "confirm"
                            EventReporter.getInstance().reportMapEventDefault("click_assist_invited_popup", eMap)
                        }
                    }
                })

                // 拒绝设备的连接请求
                confirmDialog.setCancelClickListener(DialogInterface.OnClickListener { _, _ ->

                    // 上传拒绝的结果
                    confirmDialog.dismiss()
                    val eMap: MutableMap<String, String?> = HashMap()
                    eMap["from_device_id"] = device.deviceId
                    eMap["from_user_id"] = device.userId
                    eMap["action_type"] = "cancel"
                    EventReporter.getInstance().reportMapEventDefault("click_assist_invited_popup", eMap)
                    // Reports the refusal before telling the view model, and passes an empty
                    // callback because nothing follows on this side.
                    viewModel.connectDevice(false, device) { }
                })

                // 邀请Dialog展示
                confirmDialog.show()
                // The show event carries the same device and user ids but no action_type.
                val eMap: MutableMap<String, String?> = HashMap()
                eMap["from_device_id"] = device.deviceId
                eMap["from_user_id"] = device.userId
                EventReporter.getInstance().reportMapEventDefault("show_assist_invited_popup", eMap)
            }
        }
    }

    // 处理定位权限显示的逻辑
    fun  setLocationTipVisible(visible : Boolean) {
        // The parameter means the permission is granted: true hides the location tip and false
        // shows it.
        requireView().findViewById<TextView>(R.id.location_tv).visibility = if (visible) View.GONE else View.VISIBLE
    }

    // 设置设备连接的状态信息
    fun setDeviceStatus(devices: List<AssistDevice>?, status: String) {
        // Does nothing when the list is null or empty.
        if (devices.isNullOrEmpty()) return

        // Rows are matched by the address of the first device. Every other row's status is
        // cleared, so at most the matching rows show a message.
        val address = devices[0].address
        val adapter = deviceAdapter!!
        for (device in adapter.devices) {
            if (device.address == address) {
                device.status = status
            } else {
                device.status = ""
            }
        }

        // Redraws every row, because any row's status may have changed.
        adapter.notifyDataSetChanged()

        // 5秒后清除状态信息
        handler.postDelayed({
            val activity = activity
            if (activity == null || !activity.isDestroyed) {
                setDeviceStatus(devices,"")
            }

        },5000)

    }

    override fun onResume() {
        super.onResume()
        // Checks the permission again on every resume, so a grant made in system settings hides
        // the tip at once.
        val hasPermission = PermissionUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        setLocationTipVisible(hasPermission)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the search and detaches the view model's listeners before the dialog and the
        // queued callbacks are dropped.
        viewModel.stopDeviceSearch()
        viewModel.unregisterListener()
        inviteDialog?.dismiss()
        inviteDialog = null
        // Removes every queued status reset, so none of them runs against a view that is gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {}

    override fun onClick(v: View?) {
        // Ignores a click that comes too soon after the previous one.
        if (ClickThrottle.isFastDoubleClick()) return
        when (v?.id) {
            R.id.btn_assist_close -> {
                dismissAllowingStateLoss()
            }
            R.id.btn_assist_help -> {
                activity?.let {
                    // Opens feedback through the view model, but only while an activity is
                    // attached.
                    viewModel.openFeedback(it)
                }
            }
        }
    }



}
