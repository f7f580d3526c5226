/*
 * Holds the metadata of one splash ad: a name, an image URL, a count, a start and end time, a play
 * type and URL, a burn time and a version. It also holds a local path that is filled in later
 * through setLocalUrl. equals and hashCode use the nine constructor values and leave localUrl out,
 * so setting the path does not change a record's equality or hash.
 */
package com.draletro.beauty.advertisement.splash;

import android.support.annotation.Keep;

import com.draletro.beauty.posture.ObjectUtils;

import java.util.Arrays;

/**
 * 启动广告元数据信息
 *
 * @see SplashMetaInfo
 */
@Keep
public class SplashMeta implements SplashMetaInfo {
    private String name;
    private String splashUrl;
    private int count;
    private int burnTime;
    /**
     * Not set by the constructor; it stays null until setLocalUrl is called.
     */
    private String localUrl;
    private long endTime;
    private long startTime;
    private int playType;
    private String playUrl;
    private int version;

    /**
     * Parameter order differs from field order: startTime comes before endTime, and playUrl before
     * playType. Swapped arguments of the same type still compile.
     */
    public SplashMeta(String name, String splashUrl, int count, long startTime, long endTime, String playUrl, int playType, int burnTime, int version) {
        this.name = name;
        this.splashUrl = splashUrl;
        this.count = count;
        this.endTime = endTime;
        this.startTime = startTime;
        this.playUrl = playUrl;
        this.playType = playType;
        this.burnTime = burnTime;
        this.version = version;
    }


    @Override
    public String getSplashUrl() {
        return splashUrl;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public int getPlayType() {
        return playType;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getBurnTime()
    {
        return burnTime;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SplashMeta meta = (SplashMeta) o;

        // Compares the nine constructor values; two records that differ only in localUrl count as
        // equal.
        return count == meta.count && endTime == meta.endTime && startTime == meta.startTime && playType == meta.playType && burnTime == meta.burnTime && ObjectUtils.equals(splashUrl, meta.splashUrl) && ObjectUtils.equals(playUrl, meta.playUrl) && ObjectUtils.equals(name, meta.name) && ObjectUtils.equals(version, meta.version);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int hashCode() {

        // Hashes the same nine values that equals compares, so equal records get equal hashes;
        // Arrays.hashCode accepts null entries, and the primitives are boxed.
        return Arrays.hashCode(new Object[]{splashUrl, count, endTime, startTime, playUrl, playType, burnTime, name, version});
    }

    @Override
    public String toString() {
        // Leaves out name, burnTime and version, so records differing only in those print the
        // same.
        return "SplashMeta{" +
                "splashUrl='" + splashUrl + '\'' +
                ", count=" + count +
                ", localUrl='" + localUrl + '\'' +
                ", endTime=" + endTime +
                ", startTime=" + startTime +
                ", playUrl='" + playUrl + '\'' +
                ", playType=" + playType +
                '}';
    }


}
