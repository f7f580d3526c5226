/*
 * Holds one notification channel's settings, built either by copying an Android
 * NotificationChannel or by reading a JSON object, and written back to JSON with toJson. The JSON
 * constructor and toJson share key names, so a config saved with toJson can be rebuilt from its
 * output, except for the sound, which toJson does not write.
 */
package com.bytedance.push.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通道配置。对应[AndroidO]上可见的消息通道配置
 */
public class NotificationChannelConfig {
    /**
     * Starts true; only the JSON constructor can make it false, via the "enable" key.
     */
    private boolean enable = true;              // 是否启用
    private String id;                          // 渠道id
    private String name;                        // 渠道名称
    private int importance;                     // 渠道重要性
    private boolean bypassDnd;
    private int lockscreenVisibility;
    private boolean showLights;
    private boolean vibrate;
    private boolean showBadge;
    /**
     * Set only by the JSON constructor; the NotificationChannel constructor leaves it null.
     */
    private String sound;
    private String desc;
    /**
     * Never null after either constructor, since both fall back to an empty JSONObject.
     */
    private JSONObject channelFields;

    public NotificationChannelConfig(NotificationChannel notificationChannel) {
        MethodCollector.i(13265);
        this.enable = true;
        this.id = notificationChannel.getId();
        // Appending an empty string turns the channel's CharSequence name into a String; a null
        // name becomes the text "null".
        this.name = notificationChannel.getName()+"";
        this.importance = notificationChannel.getImportance();
        this.bypassDnd = notificationChannel.canBypassDnd();
        this.lockscreenVisibility = notificationChannel.getLockscreenVisibility();
        this.showLights = notificationChannel.shouldShowLights();
        this.vibrate = notificationChannel.shouldVibrate();
        this.showBadge = notificationChannel.canShowBadge();
        this.desc = notificationChannel.getDescription();
        channelFields = new JSONObject();
        MethodCollector.o(13265);
    }

    /**
     * 反序列化获取
     */
    public NotificationChannelConfig(JSONObject json) {
        MethodCollector.i(13264);
        // Overwritten below by the "enable" key, which also defaults to true.
        this.enable = true;
        this.id = json.optString("id");
        this.name = json.optString("name");
        // Missing keys take the defaults given here, e.g. {"id":"a"} yields importance
        // IMPORTANCE_DEFAULT, lockscreen visibility VISIBILITY_SECRET and true for bypassDnd,
        // lights, vibration, showBadge and enable; missing strings read as empty.
        this.importance = json.optInt("importance", NotificationManager.IMPORTANCE_DEFAULT);
        this.bypassDnd = json.optBoolean("bypassDnd", true);
        this.lockscreenVisibility = json.optInt("lockscreenVisibility", Notification.VISIBILITY_SECRET);
        this.showLights = json.optBoolean("lights", true);
        this.vibrate = json.optBoolean("vibration", true);
        this.showBadge = json.optBoolean("showBadge", true);
        this.enable = json.optBoolean("enable", true);
        this.desc = json.optString("desc");
        this.sound = json.optString("sound");
        this.channelFields = json.optJSONObject("channel_fields");
        // A missing or non-object "channel_fields" value gives null here, so it is replaced with
        // an empty object.
        if(channelFields == null){
            channelFields = new JSONObject();
        }
        MethodCollector.o(13264);
    }

    public boolean getShowBadge(){
        return showBadge;
    }

    public String getSound(){
        return sound;
    }

    public JSONObject getChannelFields(){
        return channelFields;
    }

    public boolean canBypassDnd() {
        return bypassDnd;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public int getLockscreenVisibility() {
        return lockscreenVisibility;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean shouldShowLights() {
        return showLights;
    }

    public boolean shouldVibrate() {
        return vibrate;
    }

    /**
     * Declares JSONException because each put can throw it; nothing is caught here.
     */
    public JSONObject toJson() throws JSONException {
        MethodCollector.i(13266);
        JSONObject json = new JSONObject();
        json.put("id", getId());
        json.put("name", getName());
        json.put("importance", getImportance());
        json.put("bypassDnd", canBypassDnd());
        json.put("lockscreenVisibility", getLockscreenVisibility());
        json.put("lights", shouldShowLights());
        json.put("vibration", shouldVibrate());
        json.put("showBadge", getShowBadge());
        json.put("enable", isEnable());
        json.put("desc", getDesc());
        json.put("channel_fields", getChannelFields());
        MethodCollector.o(13266);
        return json;
    }
}
