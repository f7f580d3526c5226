/* Stand-in for the push SDK's app options: the app's id, name, channel and versions. */
package com.bytedance.push;

public class PushOptions {
    public int appKey;
    public String appName;
    public String channel;
    public int versionCode;
    public String versionName;
    public int buildVersionCode;
}
