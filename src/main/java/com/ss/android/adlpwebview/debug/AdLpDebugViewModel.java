/*
 * Collects debug information for one FragmentActivity as section -> key -> value and publishes the
 * whole map through LiveData. postInfo queues each write as a Runnable on a weak handler. When
 * that Runnable runs, putInfo stores the value and posts the same map instance again if it
 * changed. onCleared drops queued writes and empties the map.
 */
package com.ss.android.adlpwebview.debug;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ad.util.WeakHandler;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.HashMap;
import java.util.Map;

public class AdLpDebugViewModel extends ViewModel implements WeakHandler.MessageListener {

    /**
     * This map itself is posted to liveData, so observers read this same mutable map.
     */
    private Map<String, Map<String, Object>> dataMap = new HashMap<>();
    private MutableLiveData<Map<String, Map<String, Object>>> liveData = new MutableLiveData<>();

    private final Handler mHandler;

    public AdLpDebugViewModel() {
        mHandler = new WeakHandler(this);

        // Gives observers an initial value, the empty map.
        liveData.postValue(dataMap);
    }

    @Nullable
    public static AdLpDebugViewModel forActivity(@Nullable Activity activity) {
        if (!AdWebViewBaseGlobalInfo.isAvailable()) {
            AdWebViewBaseGlobalInfo.getLogger().w("AdLpDebugViewModel", "debug disabled");
            return null;
        }

        if (!(activity instanceof FragmentActivity)) {
            AdWebViewBaseGlobalInfo.getLogger().w("AdLpDebugViewModel",
                    (activity != null ? activity.getClass().getName() : "null") + " not subclass of FragmentActivity");
            return null;
        }

        return ViewModelProviders.of((FragmentActivity)activity).get(AdLpDebugViewModel.class);
    }

    /**
     * Null or empty section names are filed under "OTHERS". Observers are notified only for a
     * non-null value that differs from the old one; storing the same value or null changes the map
     * without a post.
     */
    private void putInfo(String section, String key, Object value) {
        if (TextUtils.isEmpty(section)) {
            section = "OTHERS";
        }

        Map<String, Object> dataMap = this.dataMap.get(section);
        if (dataMap == null) {
            dataMap = new HashMap<>();
            this.dataMap.put(section, dataMap);
        }
        Object oldValue = dataMap.put(key, value);
        if (value != oldValue && value != null && !value.equals(oldValue)) {
            liveData.postValue(this.dataMap);
        }
    }

    private void storeInfo(String section, String key, Object value) {
        putInfo(section, key, value);
    }

    private static final int MSG_TYPE_RUNNABLE = 10000;
    private static final int MSG_TYPE_REFRESH  = 10001;

    @NonNull
    public LiveData<Map<String, Map<String, Object>>> getLiveData() {
        return liveData;
    }

    /**
     * Ignores null or empty keys and returns this for chaining; the write happens later, when the
     * handler runs the queued Runnable.
     */
    public AdLpDebugViewModel postInfo(final String section, final String key,  final Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        Message msg = mHandler.obtainMessage(
                MSG_TYPE_RUNNABLE,
                (Runnable) () -> storeInfo(section, key, value));
        mHandler.sendMessage(msg);
        return this;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case MSG_TYPE_RUNNABLE: {
                if (msg.obj instanceof Runnable) {
                    ((Runnable)msg.obj).run();
                }
                break;
            }
            default: {
                AdWebViewBaseGlobalInfo.getLogger().w("AdLpDebugViewModel", "unknown msg:" + msg.what);
                break;
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Pending writes are removed before clearing, so none lands after the map is emptied.
        mHandler.removeMessages(MSG_TYPE_RUNNABLE);
        mHandler.removeMessages(MSG_TYPE_REFRESH);
        dataMap.clear();
    }
}
