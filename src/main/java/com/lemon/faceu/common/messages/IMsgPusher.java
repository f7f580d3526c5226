/*
 * Declares the contract for a message push client. Callers register a StatusListener for
 * connection-status changes, call startPush, and then push, send, fetch or sync messages for a
 * given user id. Results come back through the nested callback interfaces. Status values are plain
 * int constants grouped under the PushStatus annotation.
 */
package com.lemon.faceu.common.messages;

import android.util.Pair;

import com.lemon.faceu.common.storage.MsgInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IMsgPusher {
    /**
     * 消息监听回调
     */
    interface StatusListener {
        /**
         * 消息状态改变接口
         */
        void onStatusChanged(int status);
    }

    /**
     * Retained only in source, so it marks which ints are push statuses for tooling and lint but
     * has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PushStatus {}
    /**
     * Interface fields are implicitly public static final. MsgPusher treats IDLE as a state it
     * leaves only for CONNECTING.
     */
    static final int STATUS_IDLE = 0;
    static final int STATUS_CONNECTING = 1;
    static final int STATUS_CONNECTED = 2;
    static final int STATUS_DISCONNECTED = 3;
    static final int STATUS_ERROR = 4;

    /**
     * 拉取消息回调
     */
    interface MsgListCallback {
        /**
         * 拉取消息回调
         */
        void onMsgList(boolean success, MsgInfo msg, List<MsgInfo> msgList);
    }

    /**
     * 设置状态监听流程
     */
    void setStatusListener(StatusListener listener);

    void pushMessage(final String userId, final int chatType, final long msgId);

    void pushMessageIds(final String userId, final int chatType, final ArrayList<Long> ids);

    void updateMsgFlags(final String userId, final long msgId, final boolean isParent, final boolean success);

    /**
     * 发送消息
     * @param receiver 接收者 uid
     * @param msgInfo 消息体
     */
    void sendMsg(final String userId, final String receiver, final MsgInfo msgInfo, List<String> mids, final int chatType, final MsgListCallback callback);

    /**
     * 拉取消息
     */
    void fetchMsgs(final String userId, final String mid, final com.lemon.faceu.common.msgfetch.MsgFetcher.FetchCallback callback);

    interface PushResultCallback {
        void onPushResult(boolean success, String Url);
    }

    void syncMsgCounts(final String userId, final String deviceName, final String mid, final long timestamp,
                       final SyncCallback callback, final List<String> chatMids);

    /**
     * Reports the outcome with a timestamp and two maps keyed by string, one holding longs and one
     * holding int-long pairs.
     */
    interface SyncCallback {
        void onSyncResult(boolean success, long timestamp, Map<String, Long> count, Map<String, Pair<Integer, Long>> lastMsgs);
    }

    @PushStatus
    int getPushStatus();
    void startPush();
    void unsubscribe(final String mid);
}
