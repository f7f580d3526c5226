/*
 * Activity base that builds a shared root layout with a content container, a popup container for
 * fragments and tips, and a center-tip stub, then hands the content container to the subclass
 * through getContentLayoutId and initContent. Fragments started with startFragment carry a request
 * code and are added to the popup container on the back stack, but only while resumed; otherwise
 * the work waits in taskQueue until onResume. Between onResume and onPause it listens for network
 * changes and sums foreground time. A logout listener is held from onCreate to onDestroy, and
 * status bar visibility survives recreation through saved state.
 */
package com.draletro.beauty.uimodule.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draletro.beauty.report.core.Reporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.request.FragmentRequest;
import com.draletro.beauty.uimodule.utils.StatusBarUtils;
import com.draletro.beauty.uimodule.view.LogoutDialog;
import com.draletro.beauty.uimodule.widget.TipsWidget;
import com.lemon.faceu.common.event.NetworkStateEvent;
import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.lemon.faceu.sdk.utils.TaskQueue;
import com.lm.component.api.passport.PassportManager;
import com.lm.component.api.passport.listener.LogoutListener;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.NetworkUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class FuActivity extends BaseActivity implements
        CommonTipsHost, FragmentResultHost {
    protected static final String KEY_HAS_STATUS_BAR = "status_bar_showed";

    /**
     * This stays null until hideStatusBar or showStatusBar runs; while it is null,
     * onSaveInstanceState stores nothing and onCreate leaves the window flags alone on restore.
     */
    Boolean statusBarShowed = null;
    FrameLayout popupContainer;
    /**
     * True only between onResume and the next onPause or onSaveInstanceState; runWhenResumed reads
     * it to decide whether to run a task now or queue it.
     */
    boolean resumed = false;
    TaskQueue taskQueue = new TaskQueue();
    ViewStub tipStub;
    TextView tipView;

    TipsWidget tipsWidget;

    long mStartTime;

    Handler mUiHandler;

    /**
     * Milliseconds spent resumed, summed over every resume-pause pair: resuming at 1000 and
     * pausing at 4000 adds 3000.
     */
    long totalDuration = 0;

    private boolean mBackKeyEnabled = true;
    private LogoutListener logoutListener = new LogoutListener() {
        @Override
        public void onLogout() {
            // The listener is registered with PassportManager from onCreate until onDestroy; on
            // logout it shows a LogoutDialog over this activity and reports an account_logout
            // event with action show.
            LogoutDialog dialog = new LogoutDialog(FuActivity.this);
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("reason", "others");
            params.put("action", "show");
            Reporter.report("account_logout", params, new ReportChannel[]{ReportChannel.TOUTIAO});
        }
    };

    // Fades out the center tip view
    Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipView != null) {
                Animation animation = AnimationUtils.loadAnimation(FuActivity.this, R.anim.fadeout);
                tipView.setVisibility(View.INVISIBLE);
                tipView.startAnimation(animation);
            }
        }
    };

    protected void onFragmentResult(int reqCode, int result, Bundle data) {
        ComponentLogger.d(TAG, "onFragmentResult, reqCode: %d, result: %d", reqCode, result);
    }

    @Override
    public void showTips(String msg, int res, int gravity, int duration) {
        showTipView(msg, res, gravity, duration, false);
    }

    @Override
    public void onFragmentFinish(int reqCode, int resultCode, Bundle requestArgs, Bundle data) {
        // This forwards to onFragmentResult and drops requestArgs; the base onFragmentResult only
        // logs.
        onFragmentResult(reqCode, resultCode, data);
    }

    public void startFragment(final int reqCode, Class<? extends FuFragment> fragCls, Bundle args) {
        Fragment fragment = null;
        try {
            // The fragment class needs a public no-argument constructor; if instantiation fails,
            // the error is logged and no fragment is added.
            fragment = fragCls.newInstance();
        } catch (InstantiationException e) {
            ComponentLogger.e(TAG, "unable instantiate Fragment, " + e.getMessage());
        } catch (IllegalAccessException e) {
            ComponentLogger.e(TAG, "unable instantiate Fragment, " + e.getMessage());
        }

        if (fragment != null) {
            // A null args gets a fresh Bundle. A caller's Bundle is modified in place, gaining the
            // request code under fufragment:reqcode, which the fragment can read back from its
            // arguments.
            if (args == null) {
                args = new Bundle();
            }
            args.putInt("fufragment:reqcode", reqCode);
            fragment.setArguments(args);
            addFragment(fragment);
        }
    }

    public void startFragment(final int reqCode, FragmentRequest fragmentRequest) {
        startFragment(reqCode, fragmentRequest.getFragmentClass(), fragmentRequest.getParams());
    }

    public void addFragment(final Fragment fragment) {
        // The transaction is deferred until resumed, so it is not committed while the activity is
        // paused or after its state was saved.
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentManager fragManager = getSupportFragmentManager();
                    FragmentTransaction fragTrans = fragManager.beginTransaction();
                    fragTrans.add(R.id.fl_popup_windows_container, fragment, null);
                    // The back stack entry lets the back key pop the fragment.
                    // commitAllowingStateLoss avoids the state-loss exception, and any other
                    // exception is logged rather than thrown.
                    fragTrans.addToBackStack(fragment.toString());
                    fragTrans.commitAllowingStateLoss();
                } catch (Exception e) {
                    ComponentLogger.e(TAG, "start fragment %s exception %s",
                            fragment.toString(), e.getMessage());
                }
            }
        });
    }

    /**
     * A null activity is ignored.
     */
    public static void hideStatusBar(FuActivity activity) {
        if (activity != null) {
            activity.hideStatusBar();
        }
    }

    public static void showStatusBar(FuActivity activity) {
        if (activity != null) {
            activity.showStatusBar();
        }
    }

    public void hideStatusBar() {
        // Recording the choice lets onSaveInstanceState persist it; FLAG_FORCE_NOT_FULLSCREEN is
        // cleared so it cannot override FLAG_FULLSCREEN.
        statusBarShowed = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void showStatusBar() {
        statusBarShowed = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup, including dropping saved fragment state and tracker registration,
        // runs before any views exist.
        super.onCreate(savedInstanceState);

        View rootView = View.inflate(this, R.layout.activity_root_layout, null);
        setContentView(rootView);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        StatusBarUtils.setLightStatusBar(this, true);

        mUiHandler = new Handler(Looper.getMainLooper());
        popupContainer = (FrameLayout) findViewById(R.id.fl_popup_windows_container);
        tipStub = (ViewStub) findViewById(R.id.vs_activity_common_center_tip);
        int layoutId = getContentLayoutId();
        FrameLayout fl_content_container = (FrameLayout) findViewById(R.id.fl_content_container);
        // A layout id of 0 skips inflation and the fitsSystemWindows setting, but initContent
        // still receives the empty container.
        if (layoutId != 0) {
            rootView.setFitsSystemWindows(shouldFitSystemWindows());
            LayoutInflater.from(this).inflate(layoutId, fl_content_container);
        }
        initContent(fl_content_container, savedInstanceState);
        // Checking get() for null separates an absent key from a stored false, so the window flags
        // change only when a visibility was actually saved.
        if (savedInstanceState != null && savedInstanceState.get(KEY_HAS_STATUS_BAR) != null) {
            statusBarShowed = savedInstanceState.getBoolean(KEY_HAS_STATUS_BAR, true);
            if (statusBarShowed) {
                showStatusBar();
            } else {
                hideStatusBar();
            }
        }
        DimenUtils.init(this);
        // This is paired with removeLogoutListener in onDestroy, so the listener is dropped when
        // the activity is destroyed.
        PassportManager.INSTANCE.addLogoutListener(logoutListener);
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.status_bar_color;
    }

    /**
     * 在调用setContentView()之后会调用该方法。
     *
     * @param contentContainer 内容容器。
     */
    protected abstract void initContent(FrameLayout contentContainer, Bundle savedInstanceState);

    /**
     * 获取布局的layout id。
     */
    protected abstract int getContentLayoutId();

    protected boolean shouldFitSystemWindows() {
        // The root layout fits system windows on API 21 and later; subclasses can override this.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PassportManager.INSTANCE.removeLogoutListener(logoutListener);
        fixInputMethodLeak(this);
    }

    private Field field;

    public void fixInputMethodLeak(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.CUPCAKE) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mLastSrvView"};
        for (String param : arr) {
            try {
                // The Field is looked up on the InputMethodManager class once per activity
                // instance and then reused. Any Throwable from the lookup, the access change or
                // the write is logged and swallowed, so onDestroy continues.
                if (field == null) {
                    field = imm.getClass().getDeclaredField(param);
                }
                field.setAccessible(true);
                field.set(imm, null);
            } catch (Throwable t) {
                ExceptionLogger.logException(t);
            }
        }
    }

    protected void onPause() {
        super.onPause();

        // Clearing resumed makes later runWhenResumed calls queue, and removing the listener stops
        // onNetworkChanged calls while paused.
        this.resumed = false;
        EventBus.getInstance().removeListener("NetworkStateChangeEvent", this.networkListener);

        totalDuration += System.currentTimeMillis() - mStartTime;
    }

    protected void onResume() {
        super.onResume();
        this.resumed = true;
        this.taskQueue.start();
        // The current network type is captured before the listener is added, so only changes after
        // resuming trigger onNetworkChanged.
        this.networkState = NetworkUtils.getNetworkType(this);
        EventBus.getInstance().addListener("NetworkStateChangeEvent", this.networkListener);

        mStartTime = System.currentTimeMillis();
    }

    int networkState;

    EventListener networkListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            int state = ((NetworkStateEvent) event).state;
            // Events that repeat the known state are ignored. With networkState 1, an event with
            // state 1 does nothing, while state 2 stores 2 and calls onNetworkChanged(2). Either
            // way the method returns false.
            if (networkState == state) {
                return false;
            } else {
                networkState = state;
                onNetworkChanged(networkState);
                return false;
            }
        }
    };

    /**
     * Empty hook for subclasses; it receives the new network type only when it differs from the
     * last one seen.
     */
    protected void onNetworkChanged(int networkState) {

    }

    /**
     * Tasks added while not resumed wait in taskQueue, which onResume starts; when resumed, the
     * task runs immediately on the calling thread.
     */
    void runWhenResumed(Runnable runnable) {
        if (!this.resumed) {
            this.taskQueue.add(runnable);
        } else {
            runnable.run();
        }

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.statusBarShowed != null) {
            outState.putBoolean(KEY_HAS_STATUS_BAR, this.statusBarShowed);
        }

        // Once state is saved, fragment transactions must wait for the next onResume, so resumed
        // is cleared here as well as in onPause.
        this.resumed = false;
    }

    void showTipView(String msg, int res, int gravity, int duration, boolean flag) {
        // The TipsWidget is created and added to the popup container only on the first call, full
        // width and with the tips height dimension; later calls reuse it.
        if (this.tipsWidget == null) {
            this.tipsWidget = new TipsWidget(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) this.getResources().getDimension(R.dimen.app_queue_tips_height));
            // On API 23 and below, the widget is pushed down by the status bar height.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                params.topMargin = StatusBarUtils.getStatusBarHeight(this);
            }

            this.popupContainer.addView(this.tipsWidget, params);
        }

        this.tipsWidget.showTip(msg, res, gravity, duration, flag);
    }

    protected Handler getUiHandler() {
        return this.mUiHandler;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // While mBackKeyEnabled is false, the back key is consumed; other keys and a null event go
        // to the superclass.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && !mBackKeyEnabled ? true : super.dispatchKeyEvent(event);
    }
}
