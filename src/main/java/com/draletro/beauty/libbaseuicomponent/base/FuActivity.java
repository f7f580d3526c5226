/*
 * Extends BaseActivity with a root layout holding a content container and a popup container;
 * fragments and top tips are added to the popup container. onCreate inflates the root and lets
 * subclasses fill the content through getContentLayoutId and initContent. It also restores the
 * full-screen state saved in onSaveInstanceState and registers a passport listener that shows a
 * session-expired dialog. fragmentResumed gates fragment work: runWhenResumed queues tasks in
 * pendingTasks until onResume runs them, and onPause and onSaveInstanceState clear the flag. While
 * resumed, the activity tracks network type changes and adds to resumedDuration.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.PendingTaskQueue;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.NetworkStateChangeEvent;
import com.draletro.beauty.libbaseuicomponent.params.FragmentParamsProvider;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.uiwidget.util.StatusBarUtils;
import com.draletro.beauty.uiwidget.view.SessionExpiredDialog;
import com.draletro.beauty.uiwidget.widget.QueueTopTipView;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportListener;
import com.lm.components.passport.PassportManager;
import com.lm.components.utils.NetworkUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class FuActivity extends BaseActivity implements TipsHost, FragmentResultListener {

    /**
     * Main-looper handler created in onCreate; getUiHandler returns null before that.
     */
    Handler mUiHandler;
    PendingTaskQueue pendingTasks = new PendingTaskQueue();
    /**
     * Time of the last onResume; onPause adds the elapsed time to resumedDuration, e.g. a resume
     * at 1000 ms and a pause at 4000 ms adds 3000.
     */
    long mStartTime;
    long resumedDuration = 0;
    /**
     * Assigned in onCreate, so showTopTip and fragment transactions must not run before it.
     */
    FrameLayout popupContainer;

    protected boolean fragmentResumed;
    /**
     * Null until full screen is toggled; only a non-null value is saved, so a restore leaves the
     * window alone if it was never set.
     */
    Boolean statusBarShown;

    /**
     * Last known network type, refreshed on each resume and compared with incoming events to drop
     * repeats.
     */
    int networkType;

    public static void hideStatusBar(FuActivity activity){
        if (null != activity){
            activity.fullScreen();
        }
    }

    public static void showStatusBar(FuActivity activity){
        if (null != activity){
            activity.exitFullScreen();
        }
    }
    /**
     * 在Activity resume之后执行，如果Activity已经resume则马上执行，
     * 否则在下一次 onResume() 时执行
     *
     * @param runnable 要执行的Runnable
     */
    public void runWhenResumed(Runnable runnable) {
        System.out.println("mIsFragResume11111: " + fragmentResumed);
        // While not resumed, the task waits in pendingTasks until onResume calls runPending;
        // otherwise it runs inline on the caller's thread.
        if (!fragmentResumed) {
            pendingTasks.add(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 获取Activity内容区域布局Id
     */
    protected abstract int getContentLayoutId();

    @Override
    public void onFragmentResult(int reqCode, int resultCode, Bundle data, Bundle extras) {
        logFragmentResult(reqCode, resultCode, extras);
    }

    /**
     * 启动Fragment
     */
    public void showFragmentFromProvider(int requestCode, FragmentParamsProvider paramsProvider) {
        // Uses the provider's class and Bundle, e.g. ConfirmParams yields a ConfirmFragment built
        // with its prompt keys.
        FuActivity.this.showFragment(requestCode, paramsProvider.getFragmentClass(), paramsProvider.getParams());
    }

    /**
     * 启动Fragment
     */
    public void showFragment(int requestCode, Class<? extends FuFragment> cls, Bundle params) {
        Fragment fragment = null;
        try {
            // Needs an accessible no-arg constructor; on failure the fragment stays null and
            // nothing is shown.
            fragment = cls.newInstance();
        } catch (InstantiationException e) {
            Logger.e("BaseActivity", "unable instantiate Fragment, " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e("BaseActivity", "unable instantiate Fragment, " + e.getMessage());
        }

        if (fragment != null) {
            if (params == null) {
                // A new Bundle is made so the request code can always be stored; a Bundle the
                // caller passed in is changed in place.
                params = new Bundle();
            }

            // Stored in the arguments under this key, replacing any value already there.
            params.putInt("fufragment:reqcode", requestCode);
            fragment.setArguments(params);

            addFragment(fragment);
        }
    }

    protected abstract void initContent(FrameLayout contentLayout, Bundle savedInstanceState);

    QueueTopTipView queueTipView;

    /**
     * 显示顶部提示View，如果还没有对应的View则先创建
     */
    void showTopTip(String tips, int bgColor, int tipColor, int type, boolean show) {
        final Resources res = getResources();


        // The tip view is created once and reused for every later call.
        if (queueTipView == null) {
            queueTipView = new QueueTopTipView(this);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) res.getDimension(R.dimen.app_queue_tips_height));
            // On API 23 and below, the view is shifted down by the status bar height.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
            }
            popupContainer.addView(queueTipView, layoutParams);
        }

        queueTipView.showTip(tips, bgColor, tipColor, type, show);
    }

    @Override
    public void showTips(String content, int bgColor, int textColor, int type) {
        // TipsHost requests always pass false as the last argument to the tip view.
        showTopTip(content, bgColor, textColor, type, false);
    }

    /**
     * 全屏显示
     */
    public void fullScreen(){
        // Recording the state lets onSaveInstanceState persist it and onCreate reapply it.
        statusBarShown=false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * 取消全屏
     */
    public void exitFullScreen(){
        statusBarShown=true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    protected boolean shouldFitSystemWindows() {
        // Applied to the root view only when getContentLayoutId is non-zero.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    protected void logFragmentResult(int reqCode, int result, Bundle data) {
        Logger.d("BaseActivity", "onFragmentResult, reqCode: %d, result: %d", reqCode, result);
    }

    /**
     * When false, dispatchKeyEvent consumes back-key events by returning true before they reach
     * the activity.
     */
    private boolean backKeyEnabled = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && !backKeyEnabled) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Reflective handle looked up once and reused on later calls.
     */
    private Field field;

    public void fixInputMethodLeak(Context destContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.CUPCAKE) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mLastSrvView"};
        for (String param : arr) {
            try {
                if (field == null) {
                    field = imm.getClass().getDeclaredField(param);
                }
                field.setAccessible(true);
                // Nulls the manager's reference to the last served view so it no longer points
                // into this activity; any reflection error is only logged.
                field.set(imm, null);
            } catch (Throwable t) {
                ErrorLogger.logException(t);
            }
        }
    }

    private EventListener networkStateListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            MethodCollector.i(71947);
            NetworkStateChangeEvent evt = (NetworkStateChangeEvent) event;
            int netType = evt.state;
            // Repeat events for the current type are ignored; only a change reaches
            // onNetworkTypeChanged.
            if (networkType == netType) {
                MethodCollector.o(71947);
                return false;
            }

            networkType = netType;
            onNetworkTypeChanged(networkType);
            MethodCollector.o(71947);
            return false;
        }
    };

    /**
     * Subclass hook that runs only while resumed, because the listener is added in onResume and
     * removed in onPause.
     */
    protected void onNetworkTypeChanged(int networkType) {
    }

    /**
     * Returns a color resource id, not a color value; passed to StatusBarUtils in onCreate.
     */
    protected int getStatusBarColor() {
        return R.color.status_bar_color;
    }

    private PassportListener accountListener = new PassportListener() {
        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onLoginFailure() {

        }

        @Override
        public void onLogout() {

        }

        // Shows the expiry dialog on this activity and reports an account_logout event with reason
        // others.
        @Override
        public void onAccountSessionExpired() {
            MethodCollector.i(71946);
            // 账号被收回弹窗
            final SessionExpiredDialog dialog = new SessionExpiredDialog(FuActivity.this);
            dialog.show();

            Map<String, String> map = new HashMap<>();
            map.put("reason", "others");
            map.put("action", "show");
            EventReporter.reportEvent("account_logout", map, new ReportChannel[]{ReportChannel.TOUTIAO});
            MethodCollector.o(71946);
        }

        @Override
        public void onAccountRefresh() {

        }
    };

    public Handler getUiHandler() {
        return mUiHandler;
    }

    public void addFragment(Fragment fragment) {
        // Deferring through runWhenResumed keeps the transaction from running while paused or
        // after state is saved; commitAllowingStateLoss does not throw if state was already saved.
        this.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71945);
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.fl_popup_windows_container, fragment, null);
                    // Pushed on the back stack under the fragment's toString, so a back press pops
                    // it.
                    transaction.addToBackStack(fragment.toString());
                    transaction.commitAllowingStateLoss();
                } catch (Exception ex) {
                    Logger.e("BaseActivity", "start fragment %s exception %s", fragment.toString(), ex.getMessage());
                }
                MethodCollector.o(71945);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(this, R.layout.activity_root_layout, null);
        setContentView(contentView);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        StatusBarUtils.setStatusBarMode(this, true);
        mUiHandler = new Handler(Looper.getMainLooper());


        popupContainer = findViewById(R.id.fl_popup_windows_container);
        int contentId = getContentLayoutId();
        FrameLayout contentLayout = findViewById(R.id.fl_content_container);
        // A zero id skips inflation and leaves initContent to build the content itself.
        if (contentId != 0) {
            contentView.setFitsSystemWindows(shouldFitSystemWindows());
            LayoutInflater.from(this).inflate(contentId, contentLayout);
        }


        initContent(contentLayout, savedInstanceState);

        // Only when a value was saved; the restored flag picks fullScreen or exitFullScreen, and
        // both set statusBarShown again.
        if (null != savedInstanceState && null != savedInstanceState.get("status_bar_showed")) {
            statusBarShown = savedInstanceState.getBoolean("status_bar_showed", true);
            if (statusBarShown) {
                exitFullScreen();
            } else {
                fullScreen();
            }
        }

        DebugSwitch.init(this);
        // Pairs with removeListener in onDestroy so expired sessions only show dialogs on live
        // activities.
        PassportManager.INSTANCE.addListener(accountListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PassportManager.INSTANCE.removeListener(accountListener);
        fixInputMethodLeak(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag first makes runWhenResumed queue any task posted from here on.
        fragmentResumed = false;

        EventBus.getInstance().removeListener("NetworkStateChangeEvent", networkStateListener);

        resumedDuration += System.currentTimeMillis() - mStartTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentResumed = true;
        // The flag is set before the pending tasks run, so a task that calls runWhenResumed runs
        // at once instead of queuing again.
        pendingTasks.runPending();
        // Reading the current type before listening means the first event only triggers
        // onNetworkTypeChanged if the type differs.
        networkType = NetworkUtils.getNetworkStatus(this);
        EventBus.getInstance().addListener("NetworkStateChangeEvent", networkStateListener);

        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != this.statusBarShown) {
            outState.putBoolean("status_bar_showed", this.statusBarShown);
        }
        // After state is saved, later fragment transactions wait for the next onResume.
        fragmentResumed = false;
    }
}
