/*
 * Lets the app build the Notification for a push type and body with an optional bitmap, and decide
 * whether to show it.
 */
package com.lm.components.push.api

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import com.bytedance.push.PushBody

interface NotificationFactory {

    fun buildNotification(context: Context, pushType: Int, pushBody: PushBody, bitmap: Bitmap?): Notification

    fun shouldNotifyPeople(context: Context, pushType: Int, pushBody: PushBody): Boolean

}
