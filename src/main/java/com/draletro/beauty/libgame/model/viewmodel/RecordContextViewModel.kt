/*
 * Holds the recording screen's shared state in a ViewModel, so the state survives configuration
 * changes. It has a lazily built RecordContext and plain fields for the activity id and camera
 * position. MutableLiveData fields hold the current recording, pause, readiness, progress,
 * countdown, flash and camera states. SingleLiveEvent fields carry gesture modes, flags, matrices,
 * record lists, intents and bare signals.
 */
package com.draletro.beauty.libgame.model.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draletro.beauty.libgame.model.GameStartParams
import com.draletro.beauty.libgame.model.GestureMode
import com.draletro.beauty.libgame.model.RecordContext
import com.draletro.beauty.libgame.util.SingleLiveEvent

class RecordContextViewModel : ViewModel() {
    /**
     * Built on first access and then kept for the ViewModel's whole life.
     */
    val recordContext by lazy { RecordContext() }
    var activityId: String = ""
    /**
     * This is a plain field, not LiveData, so changing it notifies no observer.
     */
    var currentCameraPosition = 1

    /**
     * Has no initial value, so observers get nothing and value reads null until the first set.
     */
    val recording: MutableLiveData<Boolean> = MutableLiveData()/*录制中*/

    val paused: MutableLiveData<Boolean> = MutableLiveData()/*暂停*/

    val ready: MutableLiveData<Boolean> = MutableLiveData()/*准备*/

    val progress: MutableLiveData<Int> = MutableLiveData()/*进度*/

    val countdown: MutableLiveData<Int> = MutableLiveData()

    val flashOn: MutableLiveData<Boolean> = MutableLiveData()

    val messageEvent: SingleLiveEvent<GestureMode> = SingleLiveEvent()

    val boolEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val matrixEvent: SingleLiveEvent<FloatArray> = SingleLiveEvent()

    /**
     * Pairs the list of start params with a Long.
     */
    val recordsEvent: SingleLiveEvent<Pair<List<GameStartParams>, Long>> = SingleLiveEvent()

    val unitEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val intentEvent: SingleLiveEvent<Intent> = SingleLiveEvent()

    /**
     * 相机与录制器的底层初始化结果：true 成功
     */
    val cameraOpenState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 相机预览是否被暂停
     */
    val cameraPausedState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 最近一次被相机接受的对焦点 (x, y)
     */
    val focusPoint: MutableLiveData<FloatArray> = MutableLiveData()
}
