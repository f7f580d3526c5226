/*
 * Runs this device's side of a two-device assist session. It advertises the device and collects
 * peers that discovery finds. It opens a command channel in one of two ways: by dialing a peer
 * (linkDevice) or by waiting for one (startAcceptingCommands). Incoming commands become state
 * changes and listener callbacks. All state lives in this singleton: the current CommandSender,
 * the active AssistData, and the integer connectState, which callbacks on several threads read and
 * write. A typical invite runs linkDevice, then CommandSenderCallback.onCommandSender, then
 * inviteDevice with a 15 s timer, and finally an AcceptCommand that reaches onConnectFinish and
 * may start a video push.
 */
package com.draletro.beauty.assist.device

import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Size
import android.view.Surface
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.google.gson.Gson
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.PreviewProgressTimer
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.assist.AssistCameraUtil
import com.draletro.beauty.assist.command.AcceptCommand
import com.draletro.beauty.assist.command.Command
import com.draletro.beauty.assist.command.CommandAnalysis
import com.draletro.beauty.assist.command.ExitCommand
import com.draletro.beauty.assist.command.InviteCommand
import com.draletro.beauty.assist.command.ReadyCommand
import com.draletro.beauty.assist.command.RejectCommand
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.data.AssistPaths
import com.draletro.beauty.assist.data.DiscoverMsgEntity
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.report2.EventReporter
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.xt.libcaptureassist.command.CommandSender
import com.xt.libcaptureassist.command.CommandTransferFacade
import com.xt.libcaptureassist.command.SocketCallback
import com.xt.libcaptureassist.devicelink.DeviceInfo
import com.xt.libcaptureassist.devicelink.DeviceLink
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import com.xt.libcaptureassist.devicelink.DeviceListCallback
import com.xt.libcaptureassist.file.FileFacade
import com.xt.libcaptureassist.stream.FrameSink
import com.xt.libcaptureassist.stream.VideoStreamFacade
import com.xt.libcaptureassist.stream.sender.SocketSender
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AssistDeviceOperator : DeviceManager {

    private const val TAG = "AssistDeviceOperator"

    /**
     * Timer for the invite handshake. Each startConnectTimer call replaces it, and it is cancelled
     * when an Accept or Reject arrives, when the link closes, or when it fires.
     */
    private var connectTimer: PreviewProgressTimer? = null

    /**
     * Set from the transport callbacks (CommandSenderCallback or AcceptSenderCallback) and read by
     * sendCmd from other threads. Null means no channel, and closeLink resets it to null.
     */
    @Volatile
    private var commandSender: CommandSender? = null
    /**
     * Active session data. Only onConnectFinish sets it and closeLink clears it. Its assistType is
     * the goBackTo value used when the disconnect timer or a socket close ends the session.
     */
    private var assistLink: AssistData? = null
    /**
     * Last device passed to linkDevice. closeLink does not clear it, so
     * CommandLinkListener.onClose can still report it as found after the session ends.
     */
    private var linkedDevice: AssistDevice? = null
    
    /**
     * Created in init. stopDiscovery and the background/foreground listeners use it, so they throw
     * UninitializedPropertyAccessException if init has not run.
     */
    private lateinit var deviceLink: DeviceLink

    /**
     * Handle returned by the last startStream call; a new pull replaces it.
     */
    private var previewStream: VideoStreamFacade.StreamHandle? = null
    /**
     * Sink from the video push started in onConnectFinish, stored through
     * DeviceListenerDispatcher.onStreamReady. closeLink stops it but keeps the reference.
     */
    private var fileStream: FrameSink? = null

    /**
     * CopyOnWriteArrayList lets the dispatchers iterate over a snapshot, so a listener added or
     * removed during a callback causes no ConcurrentModificationException.
     */
    private var commandListeners: MutableList<DeviceCommandListener> = CopyOnWriteArrayList()
    private var deviceListeners: MutableList<DeviceEventListener> = CopyOnWriteArrayList()
    private var fileTransformListeners: MutableList<FileTransformListener> = CopyOnWriteArrayList()

    /**
     * Converted from the last InviteCommand in handleConnectCommand and reused when a ReadyCommand
     * builds the type-2 session. Both start at 1.
     */
    private var ratioType = 1;
    private var patternType = 1

    /**
     * True when the session ends on purpose, because an Exit was sent or received. The onClose
     * handlers treat a close as abnormal, and report the error toast, only while this is false.
     * onConnectFinish resets it.
     */
    private val disconnectFlag = AtomicBoolean(false)
    /**
     * Runs for 15 s after the app goes to background and is cancelled on foreground. If it fires
     * while a session exists, closeLink runs with isAbnormal true and goBackTo set to the
     * session's assistType.
     */
    private val disconnectTimer = PreviewProgressTimer(Looper.getMainLooper(), PreviewProgressTimer.OnTimeoutListener {
        Logger.e(TAG, "timeout disconnect")
        val link = assistLink
        if (link != null) {
            closeLink(link.assistType, true)
        }
    })

    // -1 idle, 1 waiting for invitation, 2 linking, 3 inviting, 4 failed or timed out, 5 linked, 6 closing
    private var connectState = -1
    /**
     * Each dispatcher forwards one event to every entry of the matching listener list, so callers
     * notify one object instead of looping.
     */
    private val commandDispatcher = CommandListenerDispatcher()
    private val fileDispatcher = FileTransformDispatcher()
    private val deviceDispatcher = DeviceListenerDispatcher()

    /**
     * Builds the DeviceLink for this device id and publishes this device's discovery message. It
     * then registers the app background/foreground listeners and starts discovery, with
     * DeviceListReceiver turning results into AssistDevice lists.
     */
    override fun init(context: Context) {
        DeviceLinkClient.setBroadcastConfig(permissionRequest = object : DeviceLinkClient.PermissionRequest {})
        
        deviceLink = DeviceLinkClient.createDeviceLink(context, FuCore.getCore().deviceId)

        // The message is built inside an IO coroutine, where
        // CommandTransferFacade.awaitCommandPort is called. The userID field is empty when
        // PassportManager returns 0; otherwise it is the id as text, e.g. 42 becomes "42".
        GlobalScope.launch(Dispatchers.IO) {
            deviceLink.dispatch(DiscoverMsgEntity.create(
                name = Build.MODEL,
                deviceId = FuCore.getCore().deviceId,
                commandPort = CommandTransferFacade.awaitCommandPort(),
                userID = if (PassportManager.getUserId(FuCore.getAppContext()) != 0L) "${PassportManager.getUserId(FuCore.getAppContext())}" else ""
            ))
        }

        EventBus.getInstance().addListener("GoBackgroundEvent", goBackgroundListener)
        EventBus.getInstance().addListener("GoForegroundEvent", goForegroundListener)
        
        deviceLink.startDiscovery(DeviceListReceiver())
    }
    
    override fun stopDiscovery() {
        deviceLink.onCreate()
        deviceLink.onStart()
    }

    /**
     * Enters the waiting-for-invitation role (state 1). Peer commands arrive through
     * AcceptCommandListener, and AcceptSenderCallback stores the sender it yields, so later
     * sendCmd calls reach the peer that dialed in.
     */
    override fun startAcceptingCommands() {
        connectState = 1
        CommandTransferFacade.startAccept(AcceptCommandListener(), AcceptSenderCallback())
    }
    
    /**
     * Answers an invitation with an AcceptCommand carrying this screen's size and the file port.
     * The result is sendCmd's, which is false without a valid sender. The state returns to -1 in
     * both cases because also runs regardless of the result.
     */
    override fun connectDevice(device: AssistDevice, filePort: Int): Boolean {
        return sendCmd(AcceptCommand.create(
            DebugSwitch.getScreenWidth(),
            DebugSwitch.getScreenHeight(), 
            filePort)).also {
            connectState = -1
        }
    }

    /**
     * Declines an invitation through the current sender; the device argument is not read.
     */
    override fun disconnectDevice(device: AssistDevice) {
        sendCmd(RejectCommand.create())
        connectState = -1
    }

    /**
     * Starts the inviter path in state 2. With a valid sender the invite goes out at once.
     * Otherwise a command channel is dialed first, and CommandSenderCallback later calls
     * inviteDevice. When the device carries a DeviceLink, checkPermission supplies the address to
     * dial, and a copy of the device with that address is used.
     */
    override fun linkDevice(device: AssistDevice, ratio: Int, pattern: Int) {
        connectState = 2

        Logger.i(
            TAG,
            " linkDevice, commandSender: $commandSender" +
                    " ratio:${ratio}: ${commandSender?.isValid()}"
        )

        linkedDevice = device

        if (commandSender?.isValid() == true) {
            inviteDevice(device, ratio, pattern)
        } else {
            Logger.i(TAG, " tryToLinkAndInviteDevice device.linkDevice\uFF1A $device")

            val link = device.linkDevice

            if (link != null) {
                Logger.i(TAG, " tryToLinkAndInviteDevice linkDevice")
                link.checkPermission { status, address ->
                    Logger.i(
                        TAG,
                        " tryToLinkAndInviteDevice linkDevice, status: $status, address: $address"
                    )

                    val dev = AssistDevice(
                        device.name,
                        address,
                        device.streamPort,
                        device.status
                    )
                    linkCommandChannel(dev, ratio, pattern)
                }

            } else {
                linkCommandChannel(device, ratio, pattern)
            }
        }
    }

    /**
     * A listener already in the list is not added again, so each event reaches it once.
     */
    override fun addDeviceListener(listener: DeviceEventListener) {
        if (deviceListeners.contains(listener)) {
            return
        }

        deviceListeners.add(listener)
    }

    override fun addCommandListener(listener: DeviceCommandListener) {
        if (commandListeners.contains(listener)) {
            return
        }

        commandListeners.add(listener)
    }

    override fun removeCommandListener(listener: DeviceCommandListener) {
        commandListeners.remove(listener)
    }

    override fun removeDeviceListener(listener: DeviceEventListener) {
        deviceListeners.remove(listener)
    }

    /**
     * Starts receiving files into AssistPaths.assistFilePath. FileListener hands the bound port to
     * this listener and forwards received files or failures to every registered
     * FileTransformListener.
     */
    override fun acceptFiles(listener: DeviceStatusListener) {
        FileFacade.accept(AssistPaths.assistFilePath, FileListener(listener))
    }

    override fun addFileListener(fileTransformListener: FileTransformListener) {
        if (!fileTransformListeners.contains(fileTransformListener)) {
            fileTransformListeners.add(fileTransformListener)
        }
    }

    override fun removeFileListener(listener: FileTransformListener) {
        fileTransformListeners.remove(listener)
    }

    /**
     * Returns false, without calling onDone, when there is no sender or it reports itself invalid.
     * With a valid sender and a null command, nothing is sent, onDone is not called, and the
     * result is still true.
     */
    override fun sendCmd(command: Command?, onDone: (() -> Unit)?): Boolean {
        Logger.d(TAG, "sendCm cmd " + command)
        if (commandSender == null || commandSender?.isValid() == false) {
            return false
        }

        if (command != null) {
            commandSender?.sendCommand(command, onDone)
        }
        return true
    }

    override fun sendFile(address: String, port: Int, path: String, msg: String) {
        Logger.i(TAG, "sendFile address: $address" + " ,path: $path" + ",msg: $msg")
        FileFacade.sendFile(address, port, path, msg)
    }

    /**
     * Pulls the peer's video onto surface, with listener receiving the pull callbacks.
     */
    override fun startStream(ip: String, port: Int, surface: Surface, listener: VideoStreamFacade.PullStreamCallback?) {
        previewStream = VideoStreamFacade.startPull(ip, port, surface, listener)
    }

    /**
     * Reads under the object's lock, the same lock setConnectState and getCurrentConnectState
     * take. The direct assignments to connectState elsewhere in this object do not take it.
     */
    override fun getConnectState(): Int {
        synchronized(this) {
            return connectState
        }
    }

    /**
     * Ends the session on purpose by sending ExitCommand. Only when the send completes does onDone
     * set disconnectFlag and close with isAbnormal false, going back to type. Without a valid
     * sender, sendCmd returns false and nothing is closed.
     */
    override fun selectCamera(type: Int) {
        Logger.d(TAG, "disConnectLink,assistType:$type")
        sendCmd(ExitCommand.create()) {
            disconnectFlag.set(true)
            closeLink(type, false)
        }
    }

    /**
     * Moves to inviting (state 3) and gives device listeners an update of type 1. The device in it
     * is a copy built from name, address, streamPort, deviceId and userId. It then arms the 15 s
     * connect timer, which the peer's Accept or Reject cancels; otherwise ConnectTimeoutListener
     * marks the attempt failed.
     */
    fun inviteDevice(
        device: AssistDevice,
        ratio: Int,
        pattern: Int
    ) {
        connectState = 3
        deviceDispatcher.onDeviceUpdated(
            1,
            AssistDevice(device.name, device.address, device.streamPort,
                deviceId = device.deviceId, userId = device.userId),
            ratio,
            pattern
        )

        startConnectTimer(device)
    }

    /**
     * Dials the device's address at its streamPort. For devices built by DeviceListReceiver, that
     * position holds the commandPort from the discovery message. Commands from the peer go to
     * CommandLinkListener, and the new sender goes to CommandSenderCallback.
     */
    fun linkCommandChannel(device: AssistDevice, ratio: Int, pattern: Int) {
        Logger.i(TAG, " commandLink \uFF01\uFF01")
        CommandTransferFacade.connect(device.address, device.streamPort, CommandLinkListener(), CommandSenderCallback(device, ratio, pattern))
    }

    fun setConnectState(state: Int) {
        synchronized(this) {
            connectState = state
        }
    }

    /**
     * Releases the accept side and closes the sender, but leaves commandSender set and
     * connectState unchanged.
     */
    fun stopAccept() {
        CommandTransferFacade.release()

        commandSender?.close()
    }

    /**
     * Listeners get onDeviceConnectWithFlag first, while assistLink and the listener lists are
     * still intact, because both are cleared further down. After that the timer, file transfer,
     * command channel and push stream are shut down, and the state goes from 6 to -1.
     */
    fun closeLink(goBackTo: Int, isAbnormal: Boolean) {
        connectState = 6

        deviceDispatcher.onDeviceConnectWithFlag(goBackTo, assistLink, isAbnormal)
        
        cancelConnectTimer()
        FileFacade.close()

        commandSender?.close()
        CommandTransferFacade.release()

        commandSender = null
        assistLink = null

        // Every listener is dropped, including those of long-lived callers, so they have to
        // register again for the next session.
        commandListeners.clear()
        deviceListeners.clear()

        fileTransformListeners.clear()

        connectState = -1

        fileStream?.stop()

        // After this, background events no longer start disconnectTimer until init registers the
        // listeners again.
        EventBus.getInstance().removeListener("GoBackgroundEvent", goBackgroundListener)
        EventBus.getInstance().removeListener("GoForegroundEvent", goForegroundListener)
    }

    /**
     * Records the session, moves to linked (state 5) and notifies listeners. Type 1 is reached
     * from a received AcceptCommand. For it, a video push is started from the source size to the
     * target size, and once the push socket reports its port, that port goes to the peer in a
     * ReadyCommand. Type 2 starts no stream here.
     */
    fun onConnectFinish(deviceTypeClient: Int, assistLink: AssistData) {
        Logger.d(TAG, "connectDeviceFinish deviceTypeClient: ${deviceTypeClient}")
        disconnectFlag.set(false)

        this@AssistDeviceOperator.assistLink = assistLink
        connectState = 5

        deviceDispatcher.onDeviceConnect(deviceTypeClient, this@AssistDeviceOperator.assistLink!!)

        if (deviceTypeClient == 1) {

            // If either size is missing, listeners receive null from onStreamReady instead of a
            // sink. A missing deviceSize is passed as 0 x 0.
            val fileStream = if (assistLink.sourceSize == null || assistLink.targetSize == null) {
                null
            } else {
                VideoStreamFacade.startVideoPush(
                    FuCore.getAppContext(),
                    assistLink.sourceSize.width, assistLink.sourceSize.height,
                    assistLink.targetSize.width, assistLink.targetSize.height,
                    assistLink.deviceSize?.width ?: 0, assistLink.deviceSize?.height ?: 0,
                    AssistCameraUtil.getColorFormat(), AssistCameraUtil.getKeyColorFormat(),
                    SocketSender.PortListener { port ->
                        Logger.d(TAG, "connectDeviceFinish onPort")
                        sendCmd(ReadyCommand.create(port))
                    }
                )
            }

            deviceDispatcher.onStreamReady(fileStream)
        }
    }

    /**
     * CommandAnalysis.isConnectCmd decides the route. Connection commands are handled on the
     * calling socket thread, and all others are posted to the UI thread for the command listeners.
     * Both socket listeners call this without an address, so address is the empty default here.
     */
    private fun handleCommandResponse(cm: Command, address: String = "") {
        Logger.i(TAG, " commandResponse, command: $cm ")

        if (CommandAnalysis.isConnectCmd(cm)) {
            handleConnectCommand(cm, address)
        } else {
            UiThreadUtils.runOnUiThread { commandDispatcher.onCommand(cm) }
        }
    }

    private fun handleConnectCommand(cm: Command?, address: String?) {
        Logger.d(TAG, "onConnectCommandResponse Command ${Command.Companion}")
        if (cm is InviteCommand) {
            // Peer ratio 1 becomes 2, 2 becomes 1, and anything else becomes 3. Pattern 1 stays 1
            // and any other value becomes 2. For example, an invite with ratio 2 and pattern 0
            // gives ratioType 1 and patternType 2.
            ratioType = when (cm.extraInfo.ratio) {
                1 -> 2
                2 -> 1
                else -> 3
            }

            patternType = if (cm.extraInfo.pattern != 1) 2 else 1

            // Update type 2 marks an incoming invitation; inviteDevice sends type 1 for an
            // outgoing one.
            deviceDispatcher.onDeviceUpdated(
                2,
                AssistDevice(cm.extraInfo.name ?: "", cm.address ?: "",
                    status = "",
                    deviceId = cm.extraInfo.deviceID, userId = cm.extraInfo.userID),
                ratioType, patternType)
        } else if (cm is AcceptCommand) {

            // State 4 means the connect timer or a failed connect already gave up, so a late
            // answer is dropped instead of opening a session.
            if (connectState == 4) {
                Logger.e(TAG, " onCommandSender, AcceptCommand,connect timeout")
                return
            }

            // The answer arrived in time, so the pending timeout must not mark this attempt
            // failed.
            cancelConnectTimer()

            // Source size is the current effect preview size, or 1080 x 720 when none is known.
            val screenSize = Size(
                CameraSessionManager.getEffectState()?.currentSize?.value?.width ?: 1080,
                CameraSessionManager.getEffectState()?.currentSize?.value?.height ?: 720
            )

            // Width is capped at the peer's screen width and height is scaled by the same factor,
            // multiplying before the integer division. Example: source 1080 x 1920 with peer width
            // 720 gives 720 x 1920*720/1080 = 720 x 1280. A peer width of 1440 leaves 1080 x 1920.
            val previewSize = Size(
                if (screenSize.width > cm.extraInfo.screenWidth) cm.extraInfo.screenWidth else screenSize.width,
                screenSize.height * (if (screenSize.width > cm.extraInfo.screenWidth) cm.extraInfo.screenWidth else screenSize.width) / screenSize.width,
            )

            val assistLink = AssistData(
                linkId = System.currentTimeMillis(),
                assistType = 1,
                device = AssistDevice((address ?: ""), cm.address ?: "",
                    filePort = cm.extraInfo.filePort),
                sourceSize = screenSize,
                targetSize = previewSize,
                deviceSize = Size(cm.extraInfo.screenWidth, cm.extraInfo.screenHeight),
                CameraSessionManager.getPreviewRatio(),
                patternType
            )

            onConnectFinish(1, assistLink)
        } else if (cm is RejectCommand) {
            if (connectState == 4) {
                Logger.e(TAG, " onCommandSender, RejectCommand,connect timeout")
                return
            }

            cancelConnectTimer()

            commandSender?.close()
            connectState = -1

            // The rejected attempt has ended: timer stopped, sender closed, state -1. The peer
            // goes back to listeners through onDeviceFound.
            deviceDispatcher.onDeviceFound(AssistDevice(address ?: "", cm.address ?: ""))
        } else if (cm is ReadyCommand) {
            // A ReadyCommand carries the peer's stream port. This side builds a type-2 session
            // without sizes, reusing ratioType and patternType from the earlier invite.
            val assistData = AssistData(
                linkId = System.currentTimeMillis(),
                assistType = 2,
                device = AssistDevice(address ?: "", cm.address ?: "",
                    cm.extraInfo.streamPort),
                sourceSize = null,
                targetSize = null,
                deviceSize = null,
                ratioType,
                patternType
            )

            onConnectFinish(2, assistData)
        } else if (cm is ExitCommand) {
            // goBackTo is 1 for a session that is not single-assist, 2 for one that is, and 0 when
            // there is no session. Setting the flag marks the close as intentional for the onClose
            // handlers.
            val goBackTo = if (assistLink != null) {
                if (!assistLink!!.isSingleAssist()) 1 else 2
            } else {
                0
            }

            disconnectFlag.set(true)

            closeLink(goBackTo, false)
        }
    }

    /**
     * Cancels the running timer before creating a new one so only one timeout is armed at a time.
     */
    private fun startConnectTimer(device: AssistDevice) {
        cancelConnectTimer()
        connectTimer = PreviewProgressTimer(Looper.getMainLooper(), ConnectTimeoutListener(device))
        connectTimer!!.start(15000L)
    }

    fun cancelConnectTimer() {
        connectTimer?.cancel()
    }

    /**
     * Going to background starts the 15 s disconnect timer. Returning to foreground within that
     * time cancels it and keeps the session.
     */
    private val goBackgroundListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            deviceLink.onResume()
            deviceLink.onPause()
            disconnectTimer.start(15000L)
            return true
        }
    }

    private val goForegroundListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            deviceLink.onDestroy()
            deviceLink.onStop()
            disconnectTimer.cancel()
            return false
        }
    }

    /**
     * Runs on the main looper 15 s after inviteDevice. It acts only if the state is still linking
     * (2) or inviting (3): it marks failure (4) and reports the device lost. An attempt that
     * already connected, or was rejected, is left alone.
     */
    private class ConnectTimeoutListener constructor(private val device: AssistDevice) :
        PreviewProgressTimer.OnTimeoutListener {
        override fun onTimeout() {
            cancelConnectTimer()
            Logger.d(TAG, "timeListener currentConnectState ${getCurrentConnectState()}")
            if (getCurrentConnectState() == 2
                || getCurrentConnectState() == 3
            ) {
                setConnectState(4)
                deviceDispatcher.onDeviceLost(device)
            }
        }
    }

    class CommandListenerDispatcher : DeviceCommandListener {
        override fun onCommand(cmd: Command?) {
            for (listener in commandListeners) {
                listener.onCommand(cmd)
            }
        }
    }

    class FileTransformDispatcher : FileTransformListener {
        override fun onSuccess(filePath: String, msg: String) {
            for (listener in fileTransformListeners) {
                listener.onSuccess(filePath, msg)
            }
        }

        override fun onFailure(msg: String) {
            for (listener in fileTransformListeners) {
                listener.onFailure(msg)
            }
        }
    }

    /**
     * Besides forwarding, onStreamReady stores the sink for closeLink. onDeviceListChanged reports
     * the search event only for non-empty lists; three devices, for example, send device_cnt "3".
     */
    class DeviceListenerDispatcher : DeviceEventListener {
        private fun reportDeviceCount(count: Int) {
            val map: MutableMap<String, String> = HashMap()
            map["device_cnt"] = count.toString()
            EventReporter.reportEvent("assist_search_success", map)
        }

        override fun onDeviceUpdated(type: Int, device: AssistDevice, ratio: Int, pattern: Int) {
            for (listener in deviceListeners) {
                listener.onDeviceUpdated(type, device, ratio, pattern)
            }
        }

        override fun onDeviceConnect(type: Int, link: AssistData) {
            for (listener in deviceListeners) {
                listener.onDeviceConnect(type, link)
            }
        }

        override fun onDeviceConnectWithFlag(type: Int, link: AssistData?, isAbnormal: Boolean) {
            for (listener in deviceListeners) {
                listener.onDeviceConnectWithFlag(type, link, isAbnormal)
            }
        }

        override fun onDeviceFound(device: AssistDevice) {
            for (listener in deviceListeners) {
                listener.onDeviceFound(device)
            }
        }

        override fun onStreamReady(sender: FrameSink?) {
            fileStream = sender
            for (listener in deviceListeners) {
                listener.onStreamReady(sender)
            }
        }

        override fun onDeviceLost(device: AssistDevice) {
            for (listener in deviceListeners) {
                listener.onDeviceLost(device)
            }
        }

        override fun onDeviceListChanged(list: List<AssistDevice>) {
            for (listener in deviceListeners) {
                listener.onDeviceListChanged(list)
            }
            if (list.isNotEmpty()) {
                reportDeviceCount(list.size)
            }
        }
    }

    /**
     * Receives the dialed channel's traffic. Commands are parsed with the peer's ip and routed
     * through handleCommandResponse.
     */
    class CommandLinkListener : SocketCallback {
        override fun onCommandReceived(command: String, ip: String) {
            Logger.i(TAG, "commandLink, onReceiverCommand")
            val cmd = CommandAnalysis.getCommand(command, ip)
            if (cmd != null) {
                handleCommandResponse(cmd)
            }
        }

        /**
         * If a session is active (state 5), it is closed, as abnormal unless disconnectFlag was
         * set. The state then becomes 4 in every case, even after closeLink has set -1. The last
         * linked device is reported found again, and the error toast event is reported only when
         * the close was not intentional.
         */
        override fun onClose() {
            Logger.i(TAG, "commandLink, onExceptionClose, currentLink: $linkedDevice")
            if (getCurrentConnectState() == 5) {
                closeLink(assistLink?.assistType ?: 0, !disconnectFlag.get())
            }
            setConnectState(4)
            val device = linkedDevice
            if (device != null) {
                deviceDispatcher.onDeviceFound(device)
            }
            if (!disconnectFlag.get()) {
                val map: MutableMap<String, String> = HashMap()
                map["assist_mode"] = "inviter"
                EventReporter.report("show_assist_error_toast", map)
            }
        }
    }

    /**
     * Carries the ratio and pattern chosen in linkDevice until the dialed channel yields a sender.
     */
    class CommandSenderCallback(
        private val device: AssistDevice,
        private val ratio: Int,
        private val pattern: Int
    ) : CommandTransferFacade.CommandReceiver {
        override fun onCommandSender(commandSender: CommandSender, address: String?) {
            Logger.i(
                TAG,
                " onCommandSender, commandSender: $commandSender, currentConnectState: ${getCurrentConnectState()}"
            )
            // The sender is stored before the timeout check, so a channel that opens after the
            // attempt failed still becomes commandSender, but no invite is sent on it.
            AssistDeviceOperator.commandSender = commandSender
            if (getCurrentConnectState() == 4) {
                Logger.d(TAG, " onCommandSender, connect timeout")
                return
            }
            inviteDevice(device, ratio, pattern)
        }

        /**
         * Acts only while still linking (2). Failure is set and the loss is posted to the UI
         * thread, while onCommandSender runs inviteDevice on the thread that delivers the
         * callback.
         */
        override fun onCommandFailed() {
            Logger.e(TAG, " onCommandFailed, currentConnectState: ${getCurrentConnectState()}")
            if (getCurrentConnectState() == 2) {
                setConnectState(4)
                UiThreadUtils.runOnUiThread { deviceDispatcher.onDeviceLost(device) }
            }
        }
    }

    /**
     * Receives commands on the accepting side and routes them the same way as CommandLinkListener.
     */
    class AcceptCommandListener : SocketCallback {
        override fun onCommandReceived(command: String, ip: String) {
            Logger.i(TAG, "startAccept onReceiverCommand ip:$ip")
            val cmd = CommandAnalysis.getCommand(command, ip)
            if (cmd != null) {
                handleCommandResponse(cmd)
            }
        }

        /**
         * On the accepting side a closed channel ends any active session and returns the state to
         * idle (-1) instead of 4. No error event is reported.
         */
        override fun onClose() {
            Logger.e(TAG, "startAccept, onExceptionClose")
            if (getCurrentConnectState() == 5) {
                closeLink(assistLink?.assistType ?: 0, !disconnectFlag.get())
            }
            setConnectState(-1)
        }
    }

    /**
     * The sender for the peer that dialed in becomes the shared commandSender used by
     * connectDevice, disconnectDevice and later commands.
     */
    class AcceptSenderCallback : CommandTransferFacade.CommandReceiver {
        override fun onCommandSender(commandSender: CommandSender, address: String?) {
            Logger.i(TAG, "startAccept onCommandSender, address: $address")
            AssistDeviceOperator.commandSender = commandSender
        }

        override fun onCommandFailed() {
            Logger.e("ForAssist", " onFailure ")
        }
    }

    /**
     * Bridges one file session. The port goes to the caller of acceptFiles, while received files
     * and failures go to every registered FileTransformListener.
     */
    class FileListener(private val listener: DeviceStatusListener?) : FileFacade.FileListener {
        override fun onFileReceived(filePath: String, msg: String) {
            fileDispatcher.onSuccess(filePath, msg)
        }

        override fun onPortBound(port: Int) {
            listener?.onFilePortBound(port)
        }

        override fun onFailure(msg: String) {
            fileDispatcher.onFailure(msg)
        }
    }

    /**
     * Each DeviceInfo's msg is parsed with Gson as the DiscoverMsgEntity JSON that init publishes,
     * so malformed text throws from fromJson. A missing userID becomes empty. Every callback hands
     * listeners the whole new list, not a difference.
     */
    class DeviceListReceiver : DeviceListCallback {
        override fun onDeviceInfoList(deviceInfoList: List<DeviceInfo>) {
            val list: MutableList<AssistDevice> = ArrayList()
            for (info in deviceInfoList) {
                val entity = Gson().fromJson(info.msg, DiscoverMsgEntity::class.java)
                list.add(
                    AssistDevice(
                        entity.name, info.netAddress, entity.commandPort,
                        linkDevice = info.linkDevice,
                        deviceId = entity.deviceID, userId = entity.userID ?: ""
                    )
                )
            }
            deviceDispatcher.onDeviceListChanged(list)
        }
    }

    /**
     * Same locked read as getConnectState, used by the nested callback classes to check the state
     * before acting.
     */
    fun getCurrentConnectState(): Int {
        synchronized(this) {
            return connectState
        }
    }
}
