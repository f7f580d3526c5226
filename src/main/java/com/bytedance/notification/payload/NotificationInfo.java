/*
 * Builds a notification payload from a JSONObject by copying known keys into public fields, and
 * carries it across processes as a Parcelable. The JSON constructor stores the object and its
 * string form, then initConfig fills the fields. writeToParcel and the Parcel constructor move the
 * same fields in the same order, sending JSON objects as strings.
 */
package com.bytedance.notification.payload;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Notification payload parsed from JSON; the parsed fields, proxyType and partner among them,
 * survive parceling.
 */
public class NotificationInfo implements Parcelable {
    /**
     * Kept as a string so it can be parceled; json itself is not written, so it stays null in an
     * instance read from a Parcel.
     */
    private String rawJson;
    private JSONObject json;

    public boolean forceUpdateIcon;
    public String iconUrl;
    public JSONObject extras;
    public int originApp;
    public int targetApp;
    public int sender;
    public String targetPkg;
    public String targetAppName;
    public String pkg;

    public String opPkg;
    public int proxyType;
    public JSONObject partner;

    /**
     * Reads must follow writeToParcel's order exactly, since any mismatch shifts every later
     * field.
     */
    protected NotificationInfo(Parcel in) {
        rawJson = in.readString();
        forceUpdateIcon = in.readInt() == 1;
        iconUrl = in.readString();
        // A null or malformed string throws here, so extras stays null instead of failing the
        // whole read.
        try {
            extras = new JSONObject(in.readString());
        } catch (Throwable ignored) {

        }
        targetPkg = in.readString();
        targetAppName = in.readString();
        pkg = in.readString();
        opPkg = in.readString();
        originApp = in.readInt();
        targetApp = in.readInt();
        sender = in.readInt();
        proxyType = in.readInt();
        try {
            partner = new JSONObject(in.readString());
        } catch (Throwable ignored) {

        }
    }

    /**
     * With null json nothing is parsed: ints stay 0 and objects null, not the -1 and empty
     * defaults that initConfig sets.
     */
    public NotificationInfo(JSONObject json) {
        this.json = json;
        if (this.json != null) {
            rawJson = json.toString();
        }
        initConfig();
    }

    private void initConfig() {
        if (json == null) {
            return;
        }
        forceUpdateIcon = json.optBoolean("force_update_icon");
        // Missing ids read as -1 rather than 0.
        originApp = json.optInt("origin_app", -1);
        targetApp = json.optInt("target_app", -1);
        sender = json.optInt("sender", -1);
        iconUrl = json.optString("icon_url");
        extras = json.optJSONObject("extras");
        // extras is never null after parsing, so callers can read it without a check.
        if (extras == null) {
            extras = new JSONObject();
        }
        targetPkg = json.optString("target_pkg");
        targetAppName = json.optString("target_app_name");
        pkg = json.optString("pkg");
        opPkg = json.optString("op_pkg");
        proxyType = json.optInt("proxy_type", 0);
        partner = json.optJSONObject("partner");
    }

    /**
     * True only when proxy_type is 1 and a partner object exists; for example, proxy_type 1
     * without partner gives false.
     */
    public boolean isProxyPartner() {
        if (proxyType != 1) {
            return false;
        }
        return partner != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawJson);
        dest.writeInt(forceUpdateIcon ? 1 : 0);
        dest.writeString(iconUrl);
        // extras is null after a null-json construction or a failed parcel read; a null string is
        // written then.
        dest.writeString(extras == null ? null : extras.toString());
        dest.writeString(targetPkg);
        dest.writeString(targetAppName);
        dest.writeString(pkg);
        dest.writeString(opPkg);
        dest.writeInt(originApp);
        dest.writeInt(targetApp);
        dest.writeInt(sender);
        dest.writeInt(proxyType);
        dest.writeString(partner == null ? null : partner.toString());
    }

    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };
}
