/*
 * Adapts the game camera's recorder to the EffectProcessor interface and passes effect SDK
 * messages on to UI observers. Most calls go straight to the recorder taken from gameCamera. In
 * the other direction, a MessageCenter listener is attached on the owner's ON_START and removed on
 * ON_STOP. Each message it receives is wrapped into a typed EffectMessage chosen by id and posted
 * on the UI thread to a SingleLiveEvent. Callers subscribe to that event through
 * observeEffectMessage, bound to the same owner.
 */
package com.draletro.beauty.libgame.recorder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.bef.effectsdk.message.MessageCenter
import com.draletro.beauty.libgame.model.DefaultEffectMessage
import com.draletro.beauty.libgame.model.EffectLoadMessage
import com.draletro.beauty.libgame.model.EffectMessage
import com.draletro.beauty.libgame.model.FaceEffectMessage
import com.draletro.beauty.libgame.model.FilterEffectMessage
import com.draletro.beauty.libgame.model.GameStopMessage
import com.draletro.beauty.libgame.model.GestureEvent
import com.draletro.beauty.libgame.model.PanGestureEvent
import com.draletro.beauty.libgame.model.ScaleGestureEvent
import com.draletro.beauty.libgame.model.TouchGestureEvent
import com.draletro.beauty.libgame.util.SingleLiveEvent
import com.draletro.beauty.libgame.util.GameUiUtils

/**
 * The init block adds this object as a lifecycle observer, and LifecycleRegistry.addObserver must
 * run on the main thread, so the object must be built there.
 */
internal class GameEffectProcessorImpl(private val lifecycleOwner: LifecycleOwner,
                                       private val gameCamera: GameCamera) : EffectProcessor, LifecycleObserver {

    /**
     * Read once at construction, so every forwarding call below goes to this same instance.
     */
    private val recorder = gameCamera.recorder

    /**
     * Declared before messageLiveData, but it only reads that field when a message arrives, which
     * is after construction has finished.
     */
    private val messageListener = object : MessageCenter.Listener {
        override fun onMessageReceived(msgId: Int, arg1: Int, arg2: Int, msg: String?) {
            // Wrap the raw effect SDK message id into a typed message
            val message: EffectMessage = when (msgId) {
                // For example, msgId 49 becomes a FaceEffectMessage carrying all four arguments
                // unchanged. An id with no branch, such as 3, becomes a DefaultEffectMessage.
                48 -> EffectLoadMessage(msgId, arg1, arg2, msg)
                49 -> FaceEffectMessage(msgId, arg1, arg2, msg)
                50 -> GameStopMessage(msgId, arg1, arg2, msg)
                17 -> FilterEffectMessage(msgId, arg1, arg2, msg)
                else -> DefaultEffectMessage(msgId, arg1, arg2, msg)
            }
            // LiveData.setValue is only allowed on the main thread, so the assignment is handed to
            // the UI thread.
            GameUiUtils.runOnUiThread { messageLiveData.value = message }
        }
    }
    private val messageLiveData = SingleLiveEvent<EffectMessage>()

    init {
        // If the owner is already started, addObserver replays ON_START at once, so the listener
        // registers right away.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun sendEffectMsg(msgID: Int, arg1: Long, arg2: Long, msg: String) {
        recorder.sendEffectMsg(msgID, arg1, arg2, msg)
    }

    override fun observeEffectMessage(observer: Observer<EffectMessage>) {
        // Bound to the processor's lifecycleOwner, not the caller's, so the observer receives
        // nothing while that owner is inactive and is removed when it is destroyed.
        messageLiveData.observe(lifecycleOwner, observer)
    }

    override fun setFilter(filter: String) {
        recorder.setFilter(filter)
    }

    override fun switchEffect(effectPath: String?, pos: Int, flag: Int, tag: String?, enable: Boolean): Int {
        // The effect memory cache limit is set to 10 before every switch. The recorder's result
        // code is then returned unchanged.
        recorder.setEffectMaxMemoryCache(10)
        return recorder.switchEffectWithTag(effectPath, pos, flag, enable, tag)
    }

    override fun setReshape(strRes: String, eyeIntensity: Float, cheekIntensity: Float): Int {
        return recorder.setFaceReshape(strRes, eyeIntensity, cheekIntensity)
    }

    override fun setReshapeParam(resourcePath: String, intensityDict: Map<Int, Float>) {
        recorder.setReshapeParam(resourcePath, intensityDict)
    }

    override fun setBeautyFace(beautyFaceType: Int, beautyFaceRes: String) {
        recorder.setBeautyFace(beautyFaceType, beautyFaceRes)
    }

    override fun setBeautyFace(smoothIntensity: Float, whiteIntensity: Float) {
        recorder.setBeautyFaceIntensity(smoothIntensity, whiteIntensity)
    }

    override fun setDefaultBeautyIntensity(intensity: Float) {
        // Always uses beauty type 1. setBeautyIntensity below lets the caller pick the type and
        // returns the recorder's result.
        recorder.setBeautyIntensity(1, intensity)
    }

    override fun setBeautyIntensity(beautyType: Int, fIntensity: Float): Int {
        return recorder.setBeautyIntensity(beautyType, fIntensity)
    }

    override fun setMakeUp(resPath: String, lipstickIntensity: Float, blusherIntensity: Float) {
        recorder.setFaceMakeUp(resPath, lipstickIntensity, blusherIntensity)
    }

    override fun onGestureEvent(event: GestureEvent) {
        // GestureEvent types not listed here fall through and have no effect.
        when (event) {
            is TouchGestureEvent -> {
                // A type of -1 selects the untyped touch call. Any other type is passed on with a
                // fixed trailing 1.
                if (event.type == -1) {
                    recorder.slamProcessTouchEvent(event.x, event.y)
                } else {
                    recorder.slamProcessTouchEventByType(event.type, event.x, event.y, 1)
                }
            }
            is PanGestureEvent -> {
                recorder.slamProcessPanEvent(event.x, event.y, event.dx, event.dy,
                    event.factor)
            }
            is ScaleGestureEvent -> {
                recorder.slamProcessScaleEvent(event.scale, event.factor)
            }
        }

    }

    /**
     * Paired with the ON_STOP handler below, so the listener is attached only while the owner is
     * started. Each later ON_START registers it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun registerEffectMessage() {
        gameCamera.registerMessageListener(messageListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun unRegisterEffectMessage() {
        gameCamera.unregisterMessageListener(messageListener)
    }
}
