package com.mimenix.feedx

import android.content.Context
import com.lemon.faceu.common.core.FuCore

/**
 * The feed's shared stores. accountStore keeps the signed-in user's name and avatar as the server
 * last reported them.
 */
object FeedxStore {

    val accountStore = AccountStore()

    val instance: FeedxStore get() = this

    fun dependencies() = FeedServices

    fun getFeedDepends() = FeedServices

    fun getFeedService() = FeedServices

    fun getEnv() = FeedServices

    object AppServices {
        fun getServices() = FeedServices
    }

    class AccountStore {
        private val prefs by lazy {
            FuCore.getCore().context.getSharedPreferences("feedx_account", Context.MODE_PRIVATE)
        }

        fun setUserName(name: String) = prefs.edit().putString("user_name", name).apply()

        fun getUserName(): String = prefs.getString("user_name", "").orEmpty()

        fun setAvatarUrl(url: String) = prefs.edit().putString("avatar_url", url).apply()

        fun getAvatarUrl(): String = prefs.getString("avatar_url", "").orEmpty()
    }
}
