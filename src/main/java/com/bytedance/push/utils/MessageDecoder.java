package com.bytedance.push.utils;

import android.util.Base64;

import com.bytedance.push.PushService;

import java.io.IOException;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes a push payload whose first byte selects the format: 'a' plain, 0 plain, 1 compressed, 2
 * encrypted, 3 encrypted then compressed.
 */
public class MessageDecoder {

    /**
     * 解码推送消息，首字节标识消息内容是否加密、压缩
     *
     * @param msgId      消息ID
     * @param messageContent 消息内容
     * @param hardPush      压缩内容是否经过Base64编码
     * @return 解码后的消息，解密失败时为null
     * @throws DataFormatException 解压失败
     * @throws IOException
     */
    public static String decodeMessage(int msgId, byte[] messageContent, boolean hardPush) throws DataFormatException, IOException {
        // An empty array throws ArrayIndexOutOfBoundsException here; callers must pass at least
        // the type byte.
        byte first = messageContent[0];
        char type = (char) messageContent[0];
        // The rest is passed on as the raw bytes after the type byte.
        byte[] content = Arrays.copyOfRange(messageContent, 1, messageContent.length);
        String message = null;
        if (type == 'a') {
            return new String(content, 0, content.length);
        }

        if (first == 0) {
            if (Logger.debug()) {
                Logger.d("PushService getMessage", "uncopress message");
            }

            message = new String(content, 0, content.length);

        } else if (first == 2 || first == 3) {
            if (Logger.debug()) {
                Logger.d("PushService getMessageV2", "encrypt message");
            }
            content = Crypto.decrypt(content);

            // The decrypt result is reported before the null check, so failures are counted too: 1
            // means failure, 0 success.
            PushService.getInstance().reportDecryptResult(msgId, content == null ? 1 : 0);
            if (null == content) {
                return null;
            }
            message = new String(content, 0, content.length);


            if (first == 3 && hardPush) {
                // For a type 3 hard push the decrypted text (Base64) is re-encoded and becomes the
                // input of the inflate step below; other pushes keep the decrypted bytes as they are,
                // since compressed binary would not survive the string conversion.
                content = message.getBytes();
            }

        }

        if (first == 1 || first == 3) {
            Inflater decompresser = new Inflater();

            // Hard pushes carry the compressed bytes as Base64 text, so they are decoded before
            // inflating.
            if (hardPush){
                decompresser.setInput(Base64.decode(content, 0, content.length, Base64.DEFAULT));
            }else{
                decompresser.setInput(content, 0, content.length);
            }
            if (Logger.debug()) {
                Logger.d("PushService getMessage", "copress message");
            }
            // A single inflate call fills at most 64 KiB; output that reaches the full buffer
            // length is dropped and the message stays null.
            byte[] gzipBuffer = new byte[65536];
            synchronized (gzipBuffer) {
                int length = decompresser.inflate(gzipBuffer);
                decompresser.end();
                if (length > 0 && length < gzipBuffer.length)
                    message = new String(gzipBuffer, 0, length, "UTF-8");
            }
        } else {
            if (Logger.debug()) {
                Logger.d("PushService", "onMessage : " + new String(messageContent, 0, messageContent.length));
            }
        }

        return message;
    }
}
