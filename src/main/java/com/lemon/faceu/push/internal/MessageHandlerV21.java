/*
 * Handles push messages for the V21 receiver service the same way as MessageHandler: parse the
 * body, load an optional image, then show a notification. Unlike MessageHandler it does not mark
 * the push status as handled, and it logs through k.d.
 */
package com.lemon.faceu.push.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.common.utility.k;
import com.ss.android.newmedia.message.MessageReceiverServiceV21;

public class MessageHandlerV21 extends MessageReceiverServiceV21 {
    private static final String TAG = "MessageHandlerV21";

    /**
     * @param messageType 消息类型
     * @param messageBody 消息正文
     * @param notifyId    附加参数
     * @param paramStr    附加参数
     */
    @Override
    public void onHandMessage(Context context, int messageType, String messageBody, int notifyId, String paramStr) {
        k.d(TAG, "onHandMessage() called with: tid = " + Thread.currentThread().getId() + "context = [" + context + "], type = [" + messageType + "], obj = [" + messageBody + "], from = [" + notifyId + "], extra = [" + paramStr + "]");
        com.lm.components.push.model.PushMessage message = new com.lm.components.push.model.PushMessage(messageBody);
        String imageUrl = com.lm.components.push.utils.PushImageHelper.getImageUrl(message);
        // No image URL means an immediate notification without a picture.
        if (TextUtils.isEmpty(imageUrl)) {
            com.lm.components.push.notification.NotificationHelper.showNotification(context, message, notifyId, paramStr, false);
        } else {
            Bitmap image = com.lm.components.push.utils.PushImageHelper.loadBitmap(imageUrl);
            // A null or recycled image drops the notification for this message.
            if (image != null && !image.isRecycled()) {
                // Attaches an immutable ARGB_8888 copy rather than the loaded bitmap itself.
                message.imageBitmap = image.copy(Bitmap.Config.ARGB_8888, false);
                com.lm.components.push.notification.NotificationHelper.showNotification(context, message, notifyId, paramStr, false);
            }
        }
    }

    @Override
    public void onPushReceive(Context context, int messageType, String messageBody, int notifyId, String paramStr) {
    }
}
