/*
 * Effect bundled with the app and described by a resource id, local zip name and drawable icon ids
 * rather than URLs. Download status and unzip location start unset and are changed through their
 * setters. The URL getters, effect id, feature pack, disable config, lock param, param and
 * sub-effect list all return null. Their setters discard the argument, so these properties never
 * vary per instance.
 */
package com.lemon.dataprovider.reqeuest;

import androidx.annotation.DrawableRes;

import com.lemon.dataprovider.BaseEffectInfo;
import com.lemon.dataprovider.EffectParam;
import com.lemon.dataprovider.IEffectInfo;
import com.lemon.dataprovider.ILockParamHolder;
import com.lemon.dataprovider.IEffectParamHolder;
import com.lemon.dataprovider.LockParam;
import com.lemon.dataprovider.effect.IEffectSupport;

import java.util.List;

/**
 * 内置特效
 */
public class LocalEffectInfo extends BaseEffectInfo implements IEffectSupport, ILocalEffectSet, IEffectParamHolder {
    /**
     * Set only by the constructors and returned by getResourceId.
     */
    private long resourceId;

    /**
     * 资源名称
     */
    private String localZipName;

    /**
     * 显示名称
     */
    private String displayName;
    /**
     * Neither constructor sets this; it stays null until setRemarkName is called.
     */
    private String remarkName;

    /**
     * 下载状态，是否已下载，下载过程中
     */
    private int downloadStatus = 0;

    /**
     * Null until setUnzipUrl runs, and toString then prints it as 'null'.
     */
    private String unzipUrl;
    private int detailType;
    private int version;
    /**
     * Backs hasAction() but is written through setSupportAction.
     */
    private boolean hasAction;
    private String tag;

    /**
     * False until setTouchable is called; no constructor sets it.
     */
    private boolean touchable;

    /**
     * Stays 0 when the constructor without icons is used, until setIconId assigns a resource.
     */
    @DrawableRes
    private int iconId;
    @DrawableRes
    private int iconSelId;

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    @Override
    public String getUnzipUrl() {
        return unzipUrl;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean hasAction() {
        return hasAction;
    }

    @Override
    public boolean isTouchable() {
        return touchable;
    }

    @Override
    public long getResourceId() {
        return resourceId;
    }

    @Override
    public int getDetailType() {
        return detailType;
    }

    @Override
    public String getRemarkName() {
        return remarkName;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public void setUnzipUrl(String unzipUrl) {
        this.unzipUrl = unzipUrl;
    }

    @Override
    public void setSupportAction(boolean supportAction) {
        this.hasAction = supportAction;
    }

    @Override
    public void setTouchable(boolean touchable_) {
        this.touchable = touchable_;
    }

    public String getLocalZipName() {
        return localZipName;
    }

    /**
     * Note the parameter order: version comes before detailType, e.g. (id, zip, name, 3, 7, ...)
     * stores version 3 and detailType 7.
     */
    public LocalEffectInfo(long resourceId, String localZipName, String displayName,
                           int version,
                           int detailType,
                           @DrawableRes int icon,
                           @DrawableRes int iconSelected,
                           String tag) {
        this.resourceId = resourceId;
        this.localZipName = localZipName;
        this.displayName = displayName;
        this.detailType = detailType;
        this.version = version;
        this.tag = tag;
        this.iconId = icon;
        this.iconSelId = iconSelected;
    }

    /**
     * Leaves iconId and iconSelId at 0, so icons must be set later through ILocalEffectSet.
     */
    public LocalEffectInfo(long resourceId, String localZipName, String displayName,
                           int version,
                           int detailType,
                           String tag) {
        this.resourceId = resourceId;
        this.localZipName = localZipName;
        this.displayName = displayName;
        this.detailType = detailType;
        this.version = version;
        this.tag = tag;
    }

    /**
     * Omits detailType, remarkName, hasAction, touchable and icon ids.
     */
    @Override
    public String toString() {
        return "LocalEffectInfo{" +
                "resourceId=" + resourceId +
                ", localZipName='" + localZipName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", version=" + version +
                ", downloadStatus=" + downloadStatus +
                ", unzipUrl='" + unzipUrl + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }


    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getSelIconId() {
        return iconSelId;
    }

    /**
     * No separate full-size drawable exists, so the full icon getters return the same ids as
     * getIconId and getSelIconId.
     */
    @Override
    public int getFullIconId() {
        return iconId;
    }

    @Override
    public int getFullSelIconId() {
        return iconSelId;
    }


    @Override
    public void setIconId(@DrawableRes int icon) {
        this.iconId = icon;
    }

    @Override
    public void setIconSelId(@DrawableRes int iconSel) {
        this.iconSelId = iconSel;
    }

    /**
     * Local effects carry no effect id or icon URLs; callers get null here and must use the
     * drawable ids.
     */
    @Override
    public String getEffectId() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getIconSelUrl() {
        return null;
    }

    @Override
    public String getIconFullUrl() {
        return null;
    }

    @Override
    public String getIconSelFullUrl() {
        return null;
    }

    @Override
    public String getFeaturePack() {
        return null;
    }

    @Override
    public boolean isAutoDownload() {
        return false;
    }

    /**
     * Returns an empty string rather than null, paired with a zero tips duration below.
     */
    @Override
    public String getTips() {
        return "";
    }

    @Override
    public boolean isNone() {
        return false;
    }

    @Override
    public long getTipsDuration() {
        return 0L;
    }

    /**
     * Agrees with getSubEffectInfo returning null and isHasSubList returning false.
     */
    @Override
    public boolean isSubEffect() {
        return false;
    }

    @Override
    public List<IEffectInfo> getSubEffectInfo() {
        return null;
    }

    /**
     * The list passed in is not stored.
     */
    @Override
    public void setSubEffectList(List<IEffectInfo> subs) {

    }

    @Override
    public boolean isHasSubList() {
        return false;
    }

    @Override
    public String getDisableConfig() {
        return null;
    }

    @Override
    public LockParam getLockParam() {
        return null;
    }

    /**
     * The holder passed in is not stored, so getLockParam stays null.
     */
    @Override
    public void setLockParam(ILockParamHolder lockParam) {

    }

    @Override
    public EffectParam getParam() {
        return null;
    }

    /**
     * The param passed in is not stored, so getParam keeps returning null.
     */
    @Override
    public void setParam(EffectParam param) {

    }
}
