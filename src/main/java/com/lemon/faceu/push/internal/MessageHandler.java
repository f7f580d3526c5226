/*
 * Turns each push message delivered by the receiver service into a notification: the body is
 * parsed into a PushMessage, and if it names an image, that image is loaded and attached before
 * the notification is shown. Once onHandMessage finishes, the push status manager is told a
 * message was handled. onPushReceive is empty, and a static helper forwards statistics events
 * through the push message dependency.
 */
package com.lemon.faceu.push.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lm.components.push.utils.PushLog;
import com.ss.android.newmedia.message.MessageReceiverService;
import com.ss.android.pushmanager.MessageConstants;

import org.json.JSONObject;

/**
 * Push过来的message都通过此类处理
 */
public class MessageHandler extends MessageReceiverService {
    private static final String TAG = "MessageHandler";

    /**
     * @param messageType 消息类型
     * @param messageBody 消息正文
     * @param notifyId    附加参数
     * @param paramStr    附加参数
     */
    @Override
    public void onHandMessage(Context context, int messageType, String messageBody, int notifyId, String paramStr) {
        PushLog.d(TAG, "onHandMessage() called with: tid = " + Thread.currentThread().getId() + "context = [" + context + "], type = [" + messageType + "], obj = [" + messageBody + "], from = [" + notifyId + "], extra = [" + paramStr + "]");
        com.lm.components.push.model.PushMessage message = new com.lm.components.push.model.PushMessage(messageBody);
        String imageUrl = com.lm.components.push.utils.PushImageHelper.getImageUrl(message);
        // An empty or missing image URL shows the notification straight away with no picture.
        if (TextUtils.isEmpty(imageUrl)) {
            com.lm.components.push.notification.NotificationHelper.showNotification(context, message, notifyId, paramStr, false);
        } else {
            // The bitmap is loaded on the calling thread; if it comes back null or recycled, no
            // notification is shown for this message.
            Bitmap image = com.lm.components.push.utils.PushImageHelper.loadBitmap(imageUrl);
            if (image != null && !image.isRecycled()) {
                // A new immutable ARGB_8888 copy is attached so the notification does not share
                // the loaded bitmap.
                message.imageBitmap = image.copy(Bitmap.Config.ARGB_8888, false);
                com.lm.components.push.notification.NotificationHelper.showNotification(context, message, notifyId, paramStr, false);
            }
        }

        // Runs on every call, whether or not a notification was shown.
        com.lm.components.push.manager.PushStatusManager.getInstance().setMessageHandled(true);
    }

    @Override
    public void onPushReceive(Context context, int messageType, String messageBody, int notifyId, String paramStr) {
    }

    /**
     * 记录事件
     *
     * @param context 上下文
     * @param eventId 事件ID
     * @param label   标签
     * @param value   值
     * @param extras  扩展
     */
    public static void onEvent(Context context, String eventId, long label, long value, JSONObject... extras) {
        // Only the first extras object is forwarded; with no extras or a null array, null is
        // passed instead.
        if (extras != null && extras.length > 0) {
            MessageConstants.getIMessageDepend().onEvent(context, "umeng",
                    "apn", eventId, label, value, extras[0]);
        } else {
            MessageConstants.getIMessageDepend().onEvent(context, "umeng",
                    "apn", eventId, label, value, null);
        }
    }
}
