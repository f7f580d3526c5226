/*
 * Parses comment strings that start with "//" into debug actions. handleDebugCommand matches a
 * prefix and then shows text in SimpleTextActivity, copies device identifiers to the clipboard,
 * writes integer flags to SysConfigStorage, or changes camera state. The "//draft" command runs on
 * an IO pool thread, where handleImportCommand reads a type and a count, and importMediaFiles
 * walks the draft import directory and copies media into the gallery folders. The static
 * importedCount is shared across these steps as a budget of files still allowed, and mHandler
 * posts every toast from that path back to the main thread.
 */
package com.draletro.beauty.command;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.config.data.CoreSettingsHandler;
import com.bytedance.corecamera.state.CameraState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.cache.CachedTextHolder;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.AppInfo;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.draletro.beauty.media.MediaStoreHelper;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threadpool.ThreadPoolManager;
import com.lm.components.utils.ToastUtils;
import com.ss.android.vesdk.VESDK;
import com.ss.android.vesdk.VEVersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.text.StringsKt;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class DebugCommandHandler {
    /**
     * Number of files the current import may still copy; handleImportCommand sets it,
     * importMediaFiles lowers it by one per copied file, and showImportCountToast reads it.
     */
    private static int importedCount;
    private static Handler mHandler;

    static {
        MethodCollector.i(84048);
        // Bound to the main looper so toasts raised during the IO-thread import run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(84048);
    }


    /**
     * Declared as a proxy for ClipboardManager.setPrimaryClip, and both clipboard writes in this
     * class call it directly. SensitiveMonitor.checkThrowException runs before the real call, so
     * if it throws, the clip is never set.
     */
    @Proxy("setPrimaryClip")
    @TargetClass(value = "android.content.ClipboardManager", scope = Scope.SELF)
    public static void setPrimaryClipWithLog(ClipboardManager clipboardManager, ClipData clip){
        MethodCollector.i(84036);
        Logger.d("SensitiveMonitor", "setPrimaryClip");
        SensitiveMonitor.checkThrowException();

        clipboardManager.setPrimaryClip(clip);
        MethodCollector.o(84036);
    }


    private static void showImportErrorToast(Context context, IOException e) {
        MethodCollector.i(84044);
        Toast.makeText(context, "导入完毕 错误  " + importedCount + " msg:" + e.getMessage(), Toast.LENGTH_LONG).show();
        MethodCollector.o(84044);
    }


    private static void importMediaFiles(File file, String fileType, Context context) {
        MethodCollector.i(84030);
        // A count of zero or less stops the walk, including partway through a directory, so no
        // more than the requested number of files are copied.
        if  (file == null || importedCount <= 0) {
            MethodCollector.o(84030);
            return;
        }
        if (file.isDirectory()) {
            File[] fs = file.listFiles();
            // listFiles returns null when the path can't be listed, for example when the directory
            // doesn't exist.
            if (fs == null) {
                MethodCollector.o(84030);
                return;
            }
            for (int i = 0; i < fs.length; i++) {
                importMediaFiles(fs[i], fileType, context);
            }
        } else {
            String videoPathPrefix = MediaStoreHelper.INSTANCE.getVideoDir();
            String picPathPrefix = MediaStoreHelper.INSTANCE.getPictureDir();
            String fileName = file.getAbsoluteFile().getName();
            try {
                // Matching is by suffix only, so a name like "clipmp4" with no dot also counts.
                // Videos need type video or all, but the image branch below checks no type, so
                // images are copied for all three types.
                if (fileName.endsWith("mp4") && ("video".equals(fileType) || "all".equals(fileType))) {
                    Random ran = new Random(System.currentTimeMillis());
                    // Dots are removed and a value in 0..9999 is appended to keep copies apart.
                    // For example, "a.b.mp4" with 42 becomes "abmp442.mp4".
                    String targetName = videoPathPrefix + "/" + fileName.replaceAll("\\.", "") + Math.abs(ran.nextInt(10000) % 10000) + ".mp4";
                    File targetFile = new File(targetName);
                    IoUtil.copyFile(file, targetFile);
                    MediaStoreHelper.INSTANCE.addVideoToGallery(targetName, "", false, "");
                    importedCount--;
                } else if (fileName.endsWith("jpg") || fileName.endsWith("jpeg") || fileName.endsWith("png")) {
                    // Width and height come from EXIF tags and default to 0 when absent; they are
                    // passed to addImageToGallery as height first, then width.
                    ExifInterface exifInterface = new ExifInterface(file);
                    int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                    int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                    Random ran = new Random(System.currentTimeMillis());
                    // The copy always gets a .jpg name, even when the source is a png.
                    String targetName = picPathPrefix + "/" + fileName.replaceAll("\\.", "") + Math.abs(ran.nextInt(10000) % 10000) + ".jpg";
                    File targetFile = new File(targetName);
                    IoUtil.copyFile(file, targetFile);
                    MediaStoreHelper.INSTANCE.addImageToGallery(targetName, height, width, "", true, "");
                    importedCount--;
                }
            } catch (IOException e) {
                // The failure is reported on the main thread and the walk goes on with the next
                // file; importedCount is not lowered for the failed file.
                mHandler.post(()-> showImportErrorToast(context, e));
                e.printStackTrace();
            }
        }
        MethodCollector.o(84030);
    }

    /**
     * Prefixes are tested in order and the first match wins; a comment matching none returns
     * false. The flag is true for most commands but false for //useffmpeg, //usemediacodec and
     * //draft, although those commands still run.
     */
    public static boolean handleDebugCommand(Context context, String comment) {
        MethodCollector.i(84028);
        boolean isDebugCommand = false;
        if (comment.startsWith("//version")) {
            showVersionInfo(context);
            isDebugCommand = true;
        } else if (comment.startsWith("//setdeviceinfo")) {
            // "//setdeviceinfo" is 15 characters long, so substring(15) keeps the rest of the
            // comment, trimmed, as the device info.
            saveDeviceInfo(context, comment.substring(15).trim());
            isDebugCommand = true;
        } else if (comment.startsWith("//getfingerprint")) {
            copyDeviceFingerprint(context);
            isDebugCommand = true;
        } else if (comment.startsWith("//showdirection")) {
            setDirectionVisible(context, true);
            isDebugCommand = true;
        } else if (comment.startsWith("//hidedirection")) {
            setDirectionVisible(context, false);
            isDebugCommand = true;
        } else if (comment.startsWith("//enableforcehighphone")) {
            SysConfigStorage.getInstance().setInt(20100, 1);
            ToastUtils.makeText(context, "已设置，请重新打开摄像头！", Toast.LENGTH_LONG).show();
            isDebugCommand = true;
        } else if (comment.startsWith("//disableforcehighphone")) {
            SysConfigStorage.getInstance().setInt(20100, 0);
            ToastUtils.makeText(context, "已设置，请重新打开摄像头！", Toast.LENGTH_LONG).show();
            isDebugCommand = true;
        } else if (comment.startsWith("//goindebugmode")) {
            enableDebugMode();
            isDebugCommand = true;
        } else if (comment.startsWith("//gooutdebugmode")) {
            disableDebugMode();
            isDebugCommand = true;
        } else if (comment.startsWith("//gettdid")) {
            copyTdidToClipboard(context);
            isDebugCommand = true;
        } else if (comment.startsWith("//useffmpeg")) {
            setUseFfmpeg(true);
            ToastUtils.makeText(context, "已切换到软编", Toast.LENGTH_LONG).show();
            isDebugCommand = false;
        } else if (comment.startsWith("//usemediacodec")) {
            setUseFfmpeg(false);
            ToastUtils.makeText(context, "已切换到硬编", Toast.LENGTH_LONG).show();
            isDebugCommand = false;
        } else if (comment.startsWith("//draft")) {
            // The import runs as an IO pool task, so this method returns before any file is
            // copied.
            ThreadPoolManager.getInstance().submitTask(() -> importIfAndroidQ(context, comment), "draft_import", PoolType.IO);
            isDebugCommand = false;
        }
        MethodCollector.o(84028);
        return isDebugCommand;
    }

    /**
     * 解析草稿导入命令：..._import_<类型>_<数量>
     */
    private static void handleImportCommand(Context context, String comment) {
        MethodCollector.i(84029);
        // Example input: "//draft_import_pic_3" splits to ["//draft", "import", "pic", "3"], which
        // gives type pic and count 3. The first token is not checked here.
        List<String> importITypeList = Arrays.asList("all", "pic", "video");
        String[] preCommands = comment.split("_");
        // A missing part, an unknown type or a count that isn't an integer posts a format-error
        // toast and imports nothing.
        if ((preCommands.length < 4 || !"import".equals(preCommands[1]) ||
                !importITypeList.contains(preCommands[2]) || StringsKt.toIntOrNull(preCommands[3]) == null)) {
                mHandler.post(() -> showDraftFormatError(context));
                MethodCollector.o(84029);
                return;
        }
        // A count of zero or below passes the check above but makes importMediaFiles return at
        // once.
        importedCount = StringsKt.toIntOrNull(preCommands[3]) == null ? 0 : StringsKt.toIntOrNull(preCommands[3]);
        importMediaFiles(new File(Constants.DRAFT_IMPORT_DIR), preCommands[2], context);
        // Shows importedCount after the walk, which is the part of the requested count left
        // unused: asking for 5 with 2 files copied shows 3.
        mHandler.post(() -> showImportCountToast(context));
        MethodCollector.o(84029);
    }

    static void saveDeviceInfo(Context context, String info) {
        MethodCollector.i(84042);
        CoreSettingsHandler.setDeviceInfo(info);

        ToastUtils.makeText(context, context.getString(R.string.str_device_saved), Toast.LENGTH_LONG).show();
        MethodCollector.o(84042);
    }

    static void showTextInActivity(Context context, String text) {
        MethodCollector.i(84043);
        // Passes the text as the "text" extra that SimpleTextActivity reads in onCreate.
        Intent intent = new Intent(context, SimpleTextActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
        MethodCollector.o(84043);
    }

    private static void importIfAndroidQ(Context context, String comment) {
        MethodCollector.i(84047);
        // Below Android 10 (API 29) the import is skipped entirely, with no toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            handleImportCommand(context, comment);
        }
        MethodCollector.o(84047);
    }

    static void enableDebugMode() {
        MethodCollector.i(84038);
        SysConfigStorage.getInstance().setInt(22, 1);
        onDebugModeChanged(true);
        MethodCollector.o(84038);
    }

    static void disableDebugMode() {
        MethodCollector.i(84039);
        SysConfigStorage.getInstance().setInt(22, 0);
        onDebugModeChanged(false);
        MethodCollector.o(84039);
    }

    public static void showSdkVersions(Context context){
        String textShow = "";
        MethodCollector.i(84032);
        // Builds two lines, one per SDK version, and shows them as plain text.
        textShow += "ve sdk:" + VEVersionUtil.getVESDKVersion() + "\n";
        textShow += "effect sdk:" + VESDK.getEffectSDKVer() + "\n";
        showTextInActivity(context, textShow);
        MethodCollector.o(84032);
    }

    public static void showCameraInfo(Context context){
        MethodCollector.i(84033);
        // Returns without showing anything while the session manager's state flag is off or no
        // camera state exists.
        if (!CameraSessionManager.INSTANCE.isStateFlag()) {
            MethodCollector.o(84033);
            return;
        }
        String textShow = "";
        CameraState cameraState = CameraSessionManager.INSTANCE.getCameraState();
        if (cameraState != null) {
            textShow += "cameraV2:" + cameraState.getImageMode().getValue() + "\n";
            textShow += "surface :" + cameraState.getSurfaceMode().getValue();
            showTextInActivity(context, textShow);
        }
        MethodCollector.o(84033);
    }

    static void onDebugModeChanged(boolean isenable) {
    }

    public static void showSubscribeId(Context context){
        MethodCollector.i(84034);
        String textShow = "";
        textShow += "subid:" + SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().getSubscribe_uid();
        showTextInActivity(context, textShow);
        MethodCollector.o(84034);
    }


    private static void copyTdidToClipboard(Context context) {
        MethodCollector.i(84035);
        // The ssid line is always empty because its argument is a literal empty string.
        String content = String.format("tdid:%s\n" + "uid:%s\n" +
                "iid:%s\n" + "ssid:%s", FuCore.getInstance().getDeviceId(),
                FuCore.getInstance().getStorage().getUid(),
                FuCore.getInstance().getInstallId(), "");
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("value", content);
        // The same text is copied to the clipboard, shown in a toast and opened in
        // SimpleTextActivity.
        setPrimaryClipWithLog(cmb, clip);
        ToastUtils.makeText(context, (String.format("%s 已复制到粘贴板", content)), Toast.LENGTH_SHORT).show();
        showTextInActivity(context, content);
        MethodCollector.o(84035);
    }

    static void copyDeviceFingerprint(Context context) {
        MethodCollector.i(84040);
        StringBuilder fingerPrintBuilder = new StringBuilder();
        // Writes one "label: value" line per Build field, five lines in all.
        fingerPrintBuilder.append("manufacture: ").append(Build.MANUFACTURER).append("\n")
                .append("model: ").append(Build.MODEL).append("\n")
                .append("version_release: ").append(Build.VERSION.RELEASE).append("\n")
                .append("version_incremental: ").append(Build.VERSION.INCREMENTAL).append("\n")
                .append("display: ").append(Build.DISPLAY).append("\n");
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("value", fingerPrintBuilder.toString());
        setPrimaryClipWithLog(clipboardManager, clipData);
        ToastUtils.makeText(context, "内容已复制粘贴板！", Toast.LENGTH_LONG).show();
        MethodCollector.o(84040);
    }

    static void showVersionInfo(Context context) {
        MethodCollector.i(84041);
        // The version code is printed as eight hex digits: 1234 becomes 0x000004d2. The verN line
        // is a fixed literal and is not read from Constants.
        showTextInActivity(context, AppInfo.info() + "[ver   ] " + String.format("0x%08x", Constants.versionCode) + "\n"
                + "[ch    ] " + Constants.CHANNEL + "\n"
                + "[verN  ] 4.1.0.00\n"
                + "[Manu  ] " + Build.MANUFACTURER + "\n"
                + "[Model ] " + Build.MODEL + "\n"
                + "[patch ] " + CachedTextHolder.INSTANCE.getCachedText() + "\n");
        MethodCollector.o(84041);
    }

    private static void showImportCountToast(Context context) {
        MethodCollector.i(84045);
        Toast.makeText(context, "导入完毕 数量 " + importedCount,  Toast.LENGTH_LONG).show();
        MethodCollector.o(84045);
    }

    private static void showDraftFormatError(Context context) {
        MethodCollector.i(84046);
        Toast.makeText(context, "草稿箱命令格式不对哦", Toast.LENGTH_LONG).show();
        MethodCollector.o(84046);
    }

    private static void setDirectionVisible(Context context, boolean visible) {
        MethodCollector.i(84037);
        SysConfigStorage sysConfigStorage = SysConfigStorage.getInstance();
        // Stores 1 for visible and 0 for hidden, then flushes the storage.
        sysConfigStorage.setInt(20095, visible ?  1 : 0);
        sysConfigStorage.flush();
        ToastUtils.makeText(context, context.getString(R.string.str_device_saved), Toast.LENGTH_LONG).show();
        MethodCollector.o(84037);
    }
    private static void setUseFfmpeg(boolean useFfmpeg) {
        MethodCollector.i(84031);
        if (!CameraSessionManager.INSTANCE.isStateFlag()) {
            MethodCollector.o(84031);
            return;
        }
        CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraUiState != null) {
            // Stores the flag through the UI state's sensor-focus field. Nothing happens when the
            // session flag is off or the UI state is null.
            cameraUiState.getSensorFocusEnabled().setValue(useFfmpeg, true);
        }
        MethodCollector.o(84031);
    }
}
