/*
 * Packs the app's log files into a zip and hands it to QQ through a share chooser. initContent
 * first checks that QQ is installed and shows a confirm dialog with request 1 if it is not.
 * Otherwise it shows the zipping view and posts LogZipper.zipLogs to the IO thread pool.
 * notifyZipResult moves back to the UI thread, where it either starts the share intent with
 * request 10 or hides the zipping view and shows a failure dialog with request 2. Any of those
 * three codes returning through onFragmentResult, or 10 through onActivityResult, finishes the
 * activity.
 */
package com.draletro.beauty.basisplatform.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libbaseuicomponent.params.ConfirmParams;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class LogSharerActivity extends FuActivity {

    /**
     * Folder that receives the zip; getZipPath appends a generated file name to it.
     */
    static final String zipDir = Constants.volatileCacheDir;

    /**
     * Set by checkQqInstalled at the start of initContent and read right after to choose between
     * the dialog and the zip path.
     */
    boolean qqInstalled;
    /**
     * Chosen once in initContent before the zip job starts; the worker's LogZipper and the later
     * share intent both use this value, so it must stay the same in between.
     */
    String zipPath;

    /**
     * Both views are bound only when QQ is installed; in the no-QQ branch they stay null, so
     * setZipViewVisible must not run there.
     */
    ViewGroup zippingView;
    TextView stateText;

    /**
     * Starts this screen from the given activity with an empty extras bundle.
     */
    public static void launch(Activity activity) {
        MethodCollector.i(65511);
        Intent intent = new Intent();
        intent.setClass(activity, LogSharerActivity.class);
        intent.putExtras(new Bundle());
        activity.startActivity(intent);
        MethodCollector.o(65511);
    }

    // Calls the base onStop, then dispatches a pending pre-draw while the crash optimizer is active.
    @Insert
    @TargetClass
    public static void onStopPreDraw(LogSharerActivity activity) {
        MethodCollector.i(65522);
        // callBaseOnStop reaches the base onStop through super; calling activity.onStop here would
        // loop back into this method.
        activity.callBaseOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = activity;
            // The pre-draw dispatch runs only on Lollipop and later, and any Throwable from it is
            // swallowed so onStop still completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
        MethodCollector.o(65522);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_log_sharer;
    }

    void checkQqInstalled() {
        MethodCollector.i(65516);
        qqInstalled = QqShareHelper.isQqInstalled();
        MethodCollector.o(65516);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle requestBundle, Bundle resultBundle) {
        MethodCollector.i(65521);
        super.onFragmentResult(requestCode, resultCode, requestBundle, resultBundle);
        // 1 is the install-QQ dialog, 2 the zip-failure dialog and 10 the share chooser; the end
        // of any of them closes the screen.
        if (requestCode == 1 || requestCode == 2 || requestCode == 10) {
            finish();
        }
        MethodCollector.o(65521);
    }

    @Override
    protected void initContent(final FrameLayout decorLayout, Bundle savedInstanceState) {
        MethodCollector.i(65512);
        checkQqInstalled();

        // Without QQ there is no share target, so only the dialog is shown and no zip is made.
        if (!qqInstalled) {
            showInstallQqDialog();
            MethodCollector.o(65512);
            return;
        }

        zippingView = (ViewGroup) decorLayout.findViewById(R.id.vg_log_zipping);
        setZipViewVisible(true);

        stateText = (TextView) decorLayout.findViewById(R.id.txt_logs_send_state);

        zipPath = getZipPath();

        final LogZipper zipper = new LogZipper(zipPath);
        // Status text shown while the worker runs.
        stateText.setText("正在压缩日志文件...");
        // Zipping runs on the IO pool, not the UI thread. Failure is reported when zipLogs
        // returns false or throws.
        ThreadPool.postWithPriority(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(65509);
                try {
                    boolean zipped = zipper.zipLogs();
                    // Called on the pool thread; notifyZipResult posts its work to the UI thread
                    // itself.
                    notifyZipResult(zipped);
                } catch (Exception e) {
                    // Any exception from zipping takes the same failure path as a false result.
                    notifyZipResult(false);
                }
                MethodCollector.o(65509);
            }
        }, "zip", PoolType.IO);

        MethodCollector.o(65512);
    }

    void onZipFailed() {
        MethodCollector.i(65515);
        // Hides the progress view before the dialog so only the dialog is left on screen.
        setZipViewVisible(false);
        showZipFailedDialog();
        MethodCollector.o(65515);
    }

    void showInstallQqDialog() {
        MethodCollector.i(65518);
        ConfirmParams confirmParams = new ConfirmParams();
        confirmParams.setContent("请先安装QQ");
        confirmParams.setPositiveText(getString(R.string.str_ok));
        // Request code 1 brings the dialog's result back to onFragmentResult, which finishes the
        // screen.
        showFragmentFromProvider(1, confirmParams);
        MethodCollector.o(65518);
    }

    void showZipFailedDialog() {
        MethodCollector.i(65519);
        ConfirmParams confirmParams = new ConfirmParams();
        confirmParams.setContent("压缩日志失败，请稍后再试");
        confirmParams.setPositiveText(getString(R.string.str_ok));
        // Request code 2 likewise ends the screen once the failure dialog is dismissed.
        showFragmentFromProvider(2, confirmParams);
        MethodCollector.o(65519);
    }

    public void callBaseOnStop() {
        MethodCollector.i(65524);
        super.onStop();
        MethodCollector.o(65524);
    }

    String getZipPath() {
        MethodCollector.i(65517);
        // Example: for a generated name N the result is zipDir followed by "/flog_N.zip".
        String path =  zipDir + "/flog_" + IoUtil.generateBeautyFileName() + ".zip";
        MethodCollector.o(65517);
        return path;
    }

    public void notifyZipResult(final boolean success) {
        MethodCollector.i(65513);
        // Needed because the caller is the IO pool thread, and both branches touch views or start
        // activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(65510);
                if (success) {
                    // Uses the same zipPath that LogZipper wrote to.
                    Intent shareIntent = QqShareHelper.createShareToQqIntent(zipPath);
                    // Request code 10 lets onActivityResult finish the screen once the share
                    // returns.
                    startActivityForResult(shareIntent, 10);
                } else {
                    onZipFailed();
                }
                MethodCollector.o(65510);
            }
        });
        MethodCollector.o(65513);
    }

    void setZipViewVisible(boolean vis) {
        MethodCollector.i(65514);
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        zippingView.setVisibility(vis ? View.VISIBLE : View.GONE);
        MethodCollector.o(65514);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodCollector.i(65520);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            finish();
        }
        MethodCollector.o(65520);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(65523);
        // Goes through onStopPreDraw so the pre-draw dispatch runs after the base onStop.
        onStopPreDraw(this);
        MethodCollector.o(65523);
    }

}
