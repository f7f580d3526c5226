/*
 * Decides when to show two ad download dialogs and keeps the app records they are based on.
 * addUninstalledInfo records apps that are downloaded but not installed; when the user backs out,
 * tryShowInstallDialog offers to install the newest one whose package is absent and whose file
 * exists. addInstalledInfo records installed apps, and tryShowOpenAppDialog offers to open the
 * newest of them that is still within the configured expiry. Both lists are insertion-ordered maps
 * keyed by ad id, loaded and saved through AdDownloadDialogSpHelper, and AdDownloadDialogConfig
 * switches each dialog on or off.
 */
package com.ss.android.downloadlib.download.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.download.api.ad.impl.AdDownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.download.DownloadHelper;
import com.ss.android.downloadlib.download.DownloadInsideUtils;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.download.ad.exception.OpenAppException;
import com.ss.android.downloadlib.download.ad.model.DownloadAppInfo;
import com.ss.android.downloadlib.download.ad.model.NativeEventModel;
import com.ss.android.downloadlib.util.Logger;
import com.ss.android.downloadlib.util.ResourceUtils;
import com.ss.android.downloadlib.util.SharedPrefsUtils;
import com.ss.android.downloadlib.util.ToolUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton with no synchronization, meant to be reached from the UI thread as
 * Instance() is annotated.
 */
public class AdDownloadDialogManager {
    private static final String TAG = "AdDownloadDialogManager";
    private static AdDownloadDialogManager sInstance;
    /**
     * Ad ids added during this process; this set is never persisted or cleared.
     */
    private Set<Long> mUnInstalledInfoCache = new HashSet<>();
    /**
     * Once set, it blocks every further install dialog until resetInstallDialogHasShown is called.
     */
    private boolean mHasShownInstallDialog = false;
    /**
     * The package that the install dialog offered; it is cleared when the user exits or cancels,
     * or through resetReadyInstallPackage.
     */
    private String mReadyInstallPackage;

    private AdDownloadDialogConfig mConfig;
    private AdDownloadDialogSpHelper mSpHelper;
    private Map<Long, DownloadAppInfo> mUnInstalledInfoMap;
    private Map<Long, DownloadAppInfo> mInstalledInfoMap;

    private AdDownloadDialogManager() {
        mConfig = new AdDownloadDialogConfig();
        mSpHelper = new AdDownloadDialogSpHelper();
        // If the context is missing or the stored JSON is bad, the helper returns an empty map, so
        // the manager still starts.
        mUnInstalledInfoMap = mSpHelper.loadInfoFromSp(AdDownloadDialogSpHelper.SP_NAME_UNINSTALLED_APP, AdDownloadDialogSpHelper.KEY_UNINSTALLED_LIST);
        mInstalledInfoMap = mSpHelper.loadInfoFromSp(AdDownloadDialogSpHelper.SP_NAME_INSTALLED_APP, AdDownloadDialogSpHelper.KEY_INSTALLED_LIST);
    }

    @UiThread
    public static AdDownloadDialogManager Instance() {
        if (sInstance == null) {
            sInstance = new AdDownloadDialogManager();
        }
        // Runs on every access; it does nothing once the config has been found in the settings.
        sInstance.initConfig();
        return sInstance;
    }

    private void initConfig() {
        mConfig.initConfig();
    }

    public AdDownloadDialogConfig getConfig() {
        return mConfig;
    }

    public void resetInstallDialogHasShown() {
        mHasShownInstallDialog = false;
    }

    /**
     * Returns false when the back dialog is disabled, a dialog was already shown, or nothing is
     * pending. Otherwise it returns true for the first usable entry, whether or not the UI factory
     * produced a dialog.
     */
    public boolean tryShowInstallDialog(Activity activity, boolean isComplete, OnExitClickListener exitClickListener) {

        if (!mConfig.isEnableBackDialog() || mHasShownInstallDialog || mUnInstalledInfoMap.isEmpty()) {
            return false;
        }
        // Walk from the most recently added entry backwards
        LinkedList<DownloadAppInfo> list = new LinkedList<>(mUnInstalledInfoMap.values());
        // Starting the iterator at size makes hasPrevious walk from last to first, so for entries
        // A, B, C the entry C is checked first.
        ListIterator<DownloadAppInfo> iterator = list.listIterator(mUnInstalledInfoMap.size());
        while (iterator.hasPrevious()) {
            DownloadAppInfo info = iterator.previous();
            // Entries whose package is already installed, or whose APK file no longer exists, are
            // skipped.
            if (info != null && ToolUtils.isInstalledApp(info.mPackageName) || !ToolUtils.exists(info.mFileName)) {
                continue;
            }
            // The whole pending list is dropped and saved as empty, including older entries that
            // were not offered.
            mUnInstalledInfoMap.clear();
            showBackInstallDialog(activity, info, exitClickListener, isComplete);
            mHasShownInstallDialog = true;
            mSpHelper.saveInfoToSp(AdDownloadDialogSpHelper.SP_NAME_UNINSTALLED_APP, AdDownloadDialogSpHelper.KEY_UNINSTALLED_LIST, mUnInstalledInfoMap);
            return true;
        }

        return false;
    }

    public void addUninstalledInfo(long downloadId,
                                   long adId,
                                   long extValue,
                                   String logExtra,
                                   String appName,
                                   String packageName,
                                   String fileName) {

        // Returns early only when the same ad id is stored with the same file name. A different
        // file name replaces the value, and LinkedHashMap keeps the original position of that key.
        if (mUnInstalledInfoCache.contains(adId) || mUnInstalledInfoMap.containsKey(adId)) {
            DownloadAppInfo info = mUnInstalledInfoMap.get(adId);
            if (info != null && TextUtils.equals(info.mFileName, fileName)) {
                return;
            }
        }

        mUnInstalledInfoMap.put(adId, new DownloadAppInfo(downloadId, adId, extValue, logExtra, appName, packageName, fileName));

        mUnInstalledInfoCache.add(adId);
        mSpHelper.saveInfoToSp(AdDownloadDialogSpHelper.SP_NAME_UNINSTALLED_APP, AdDownloadDialogSpHelper.KEY_UNINSTALLED_LIST, mUnInstalledInfoMap);
        Logger.d(TAG, "added info, app name is " + appName);
    }

    /**
     * isComplete picks the title and the negative button. When it is true the button cancels the
     * install; otherwise it is an exit text formatted with the host app's label from
     * applicationInfo.labelRes.
     */
    private void showBackInstallDialog(Activity activity, DownloadAppInfo info, OnExitClickListener listener, boolean isComplete) {

        NativeEventModel nativeModel = SharedPrefsUtils.getNativeEventModel(info.mAdId);
        JSONObject extJson = NativeEventModel.getExtJson(nativeModel);
        // Falls back to "exit_warn" when there is no event model or its tag is empty.
        String tag = ToolUtils.getNotEmptyStr(nativeModel == null ? null : nativeModel.backDialogTag, "exit_warn");
        Dialog dialog = GlobalInfo.getDownloadUIFactory().showAlertDialog(new DownloadAlertDialogInfo
                .Builder(activity)
                .setTitle(ResourceUtils.getString(isComplete ? "download_impl_back_dialog_confirm_title" : "download_impl_back_dialog_title"))
                .setMessage(ResourceUtils.getString("download_impl_back_dialog_message", TextUtils.isEmpty(info.mAppName) ? ResourceUtils.getString("download_impl_back_dialog_default_app_name") : info.mAppName))
                .setPositiveBtnText(ResourceUtils.getString("download_impl_back_dialog_install"))
                .setNegativeBtnText(isComplete ? ResourceUtils.getString("download_impl_back_dialog_cancel_install") :
                        String.format(ResourceUtils.getString("download_impl_back_dialog_exit"), getContext().getResources().getString(getContext().getApplicationContext().getApplicationInfo().labelRes)))
                .setNegativeTextColor(Color.rgb(153, 153, 153))
                .setCancelableOnTouchOutside(false)
                .setIcon(ToolUtils.getApkIconFromApk(getContext(), info.mFileName))
                .setDialogStatusChangedListener(new DownloadAlertDialogInfo.OnDialogStatusChangedListener() {
                    @Override
                    public void onPositiveBtnClick(DialogInterface dialogInterface) {
                        DownloadInsideUtils.onEvent(tag, "click_install", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
                        DownloadHelper.trySendClickInstallBackgroundEvent(info.mAdId, tag, "click_install");
                        // The download id is narrowed to int for startInstall.
                        TTDownloader.getInstance().startInstall((int) info.mDownloadId);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegativeBtnClick(DialogInterface dialogInterface) {
                        DownloadInsideUtils.onEvent(tag, "click_exit", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
                        if (listener != null) {
                            listener.onExitClick();
                        }
                        resetReadyInstallPackage("");
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        resetReadyInstallPackage("");
                    }
                }).build());

        // The show event and the ready package are recorded only when the factory actually
        // returned a dialog.
        if(dialog != null){
            DownloadInsideUtils.onEvent(tag, "show",true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
            mReadyInstallPackage = info.mPackageName;
        }
    }

    public boolean isPackageReadyToInstall(String packageName) {
        return TextUtils.equals(mReadyInstallPackage, packageName);
    }

    /**
     * An empty argument clears the package unconditionally; otherwise it is cleared only on a
     * match. For example, with "a.b" ready, reset("c.d") leaves "a.b" in place.
     */
    public void resetReadyInstallPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            mReadyInstallPackage = "";
            return;
        }
        if (TextUtils.equals(mReadyInstallPackage, packageName)) {
            mReadyInstallPackage = "";
        }
    }

    /**
     * Only the first record per ad id is kept, so its timestamp is never refreshed by later calls.
     */
    public void addInstalledInfo(DownloadAppInfo info) {
        if (info == null || mInstalledInfoMap.containsKey(info.mAdId)) {
            return;
        }
        mInstalledInfoMap.put(info.mAdId, info);
        mSpHelper.saveInfoToSp(AdDownloadDialogSpHelper.SP_NAME_INSTALLED_APP, AdDownloadDialogSpHelper.KEY_INSTALLED_LIST, mInstalledInfoMap);
    }

    public void tryShowOpenAppDialog(Activity activity) {
        if (mConfig == null || !mConfig.isEnableOpenAppDialog() || mInstalledInfoMap == null || mInstalledInfoMap.isEmpty()) {
            return;
        }

        LinkedList<DownloadAppInfo> list = new LinkedList<>(mInstalledInfoMap.values());
        // As in tryShowInstallDialog, iteration runs from the newest entry to the oldest over a
        // copy, so the map can be changed inside the loop.
        ListIterator<DownloadAppInfo> iterator = list.listIterator(mInstalledInfoMap.size());

        while (iterator.hasPrevious()) {
            DownloadAppInfo downloadInfo = iterator.previous();
            long currentTimeStamp = System.currentTimeMillis();
            // With the default expiry, an entry stamped two hours ago gives 7,200,000 > 3,600,000.
            // Because the walk starts with the newest entry, the rest are treated as expired too
            // and the in-memory map is cleared.
            if (currentTimeStamp - downloadInfo.mTimeStamp > mConfig.getOpenAppDialogExpiredTime()) {
                mInstalledInfoMap.clear();
                break;
            }

            // The app was removed after it was recorded, so its entry is dropped and the next
            // older one is tried.
            if (!ToolUtils.isInstalledApp(downloadInfo.mPackageName)) {
                mInstalledInfoMap.remove(downloadInfo.mAdId);
                continue;
            }

            // showOpenAppDialog always returns true, so the first installed, unexpired entry ends
            // the loop and the list is saved as empty.
            if (showOpenAppDialog(activity, downloadInfo)) {
                mInstalledInfoMap.clear();
                mSpHelper.saveInfoToSp(AdDownloadDialogSpHelper.SP_NAME_INSTALLED_APP, AdDownloadDialogSpHelper.KEY_INSTALLED_LIST, mInstalledInfoMap);
                break;
            }
        }
    }

    private boolean showOpenAppDialog(Activity activity, DownloadAppInfo info) {

        NativeEventModel nativeModel = SharedPrefsUtils.getNativeEventModel(info.mAdId);
        JSONObject extJson = NativeEventModel.getExtJson(nativeModel);
        String tag = ToolUtils.getNotEmptyStr(nativeModel == null ? null : nativeModel.openAppDialogTag, "open_app_warn");
        Dialog dialog = GlobalInfo.getDownloadUIFactory().showAlertDialog(new DownloadAlertDialogInfo
                .Builder(activity)
                .setTitle(mConfig.getOpenAppDialogTitle())
                .setMessage(String.format(mConfig.getOpenAppDialogMessage(), TextUtils.isEmpty(info.mAppName) ? ResourceUtils.getString("download_impl_open_app_dialog_app_name") : info.mAppName))
                .setPositiveBtnText(ResourceUtils.getString("download_impl_open"))
                .setNegativeBtnText(ResourceUtils.getString("download_impl_cancel"))
                .setCancelableOnTouchOutside(false)
                .setIcon(ToolUtils.getAppIcon(GlobalInfo.getContext(), info.mPackageName))
                .setDialogStatusChangedListener(new DownloadAlertDialogInfo.OnDialogStatusChangedListener() {
                    @Override
                    public void onPositiveBtnClick(DialogInterface dialogInterface) {
                        // Uses the context from GlobalInfo rather than the activity that hosted
                        // the dialog.
                        handleOpenApp(GlobalInfo.getContext(), info);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegativeBtnClick(DialogInterface dialogInterface) {
                        DownloadInsideUtils.onEvent(tag, "cancel", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                }).build()
        );

        if(dialog != null){
            DownloadInsideUtils.onEvent(tag, "show", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
        }
        // Returned even when the factory gave no dialog.
        return true;
    }

    /**
     * ToolUtils.tryOpenByPackage reports its outcome by throwing OpenAppException, so both the
     * success and the failure branches run inside the catch.
     */
    private void handleOpenApp(Context context, DownloadAppInfo info) {
        if(info == null){
            return;
        }
        try {
            ToolUtils.tryOpenByPackage(context, info.mPackageName);
        } catch (OpenAppException e) {
            NativeEventModel nativeModel = SharedPrefsUtils.getNativeEventModel(info.mAdId);
            // The not-null variant is used because app_package is put into this object below.
            JSONObject extJson = NativeEventModel.getNotNullExtJson(nativeModel);
            String tag = ToolUtils.getNotEmptyStr(nativeModel == null ? null : nativeModel.openAppDialogTag, "open_app_warn");
            int openFinalStatus = e.getFinalStatus();
            // Status 2 means the app was opened
            if (openFinalStatus != 2) {
                // Any status other than 2 shows a short failure toast and logs click_open_failed.
                GlobalInfo.getDownloadUIFactory().showToastWithDuration(context, ResourceUtils.getString("download_impl_open_app_failed_toast"), null, Toast.LENGTH_SHORT);
                DownloadInsideUtils.onEvent(tag, "click_open_failed", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
            } else {
                try {
                    extJson.put("app_package", e.getOpenAppPackageName());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                DownloadInsideUtils.onEvent(tag, "click_open", true, info.mAdId, info.mLogExtra, info.mExtValue, extJson, 1);
                // The action listener gets a minimal model carrying only the ad id, log extra and
                // app name, plus the package that was opened.
                GlobalInfo.getDownloadActionListener().onOpenApp(context, new AdDownloadModel.Builder()
                        .setAdId(info.mAdId)
                        .setLogExtra(info.mLogExtra)
                        .setAppName(info.mAppName)
                        .build(), null, null, e.getOpenAppPackageName());
            }
        }
    }

    private Context getContext() {
        return GlobalInfo.getContext();
    }


    /**
     * Called when the user taps the negative button of the install dialog.
     */
    public interface OnExitClickListener {
        void onExitClick();
    }

}
