package com.draletro.beauty.libgame

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.libgame.api.GameStartCallback
import com.draletro.beauty.libgame.api.model.CompileResult
import com.draletro.beauty.libgame.api.model.GameOutputResult
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.utils.DeviceInfo

/**
 * 游戏模块的入口：宿主环境（应用、设备信息、存储）与宿主设置的游戏回调
 */
object GameModule {

    private const val PREFERENCES_NAME = "libgame"

    val gameContext = GameContext()

    private var gameStartCallback: GameStartCallback? = null

    private var gameEndListener: ((FragmentActivity, Boolean, GameOutputResult?, CompileResult?) -> Unit)? = null

    /**
     * 宿主应用
     */
    class GameContext {
        val application: Application
            get() = FuCore.getCore().context.applicationContext as Application
    }

    /**
     * 宿主的应用 id 与设备 id，随埋点上报
     */
    class HostInfo(val appId: Int, val deviceId: String)

    /**
     * 游戏模块自己的键值存储
     */
    class GamePreferences(private val preferences: SharedPreferences) {
        fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

        fun putInt(key: String, value: Int) {
            preferences.edit().putInt(key, value).apply()
        }
    }

    fun preferences(): GamePreferences =
        GamePreferences(gameContext.application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    /**
     * 宿主的核心已初始化，宿主信息可读
     */
    fun isHostReady(): Boolean = FuCore.isInitialized()

    fun hostInfo(): HostInfo = HostInfo(CommonDiffHelper.getAppId(), DeviceInfo.getDeviceId() ?: "")

    fun getGameStartCallback(): GameStartCallback? = gameStartCallback

    fun setGameStartCallback(callback: GameStartCallback?) {
        gameStartCallback = callback
    }

    fun getGameEndListener(): ((FragmentActivity, Boolean, GameOutputResult?, CompileResult?) -> Unit)? = gameEndListener

    fun setGameEndListener(listener: ((FragmentActivity, Boolean, GameOutputResult?, CompileResult?) -> Unit)?) {
        gameEndListener = listener
    }
}
