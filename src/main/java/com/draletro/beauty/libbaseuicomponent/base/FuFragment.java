/*
 * Base fragment that stacks at most one child fragment at a time and tracks which fragment in the
 * chain is visible. A child attaches through onAttach, which calls the parent's onChildAttach; the
 * parent turns invisible and the visibility request is passed down to the deepest child. Finishing
 * pops the back stack, then posts onChildDetach and the result to the parent, which becomes
 * visible again. Work that arrives while the fragment is not resumed is queued and drained in
 * onResume. Finishes or child starts that happen after state is saved, or while the fragment is
 * not visible, are stored in the shared fragment saver under fragmentId and replayed in
 * dispatchVisible.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.core.PendingFragmentSaver;
import com.lemon.faceu.common.utils.RunnableQueue;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FuFragment extends Fragment implements
        TipsHost, FragmentResultListener, FragmentMarker, ChildFragmentListener {
    /**
     * The single active child. It is set by onChildAttach when the child attaches and cleared by
     * onChildDetach, not by addChildFragment.
     */
    public FuFragment childFragment;

    /**
     * Receives this fragment's attach and detach notices. It is the parent fragment, or the
     * activity for a top-level fragment, and is chosen in onAttach.
     */
    ChildFragmentListener parentListener;

    /**
     * Tip and result targets, resolved in onAttach from the same parent or activity; each stays
     * null when that host does not implement the interface.
     */
    TipsHost tipsHost;
    FragmentResultListener resultListener;

    /**
     * Result returned to the parent by notifyResult; setResult and setResultAndData write it under
     * this object's lock.
     */
    int mResultCode;
    Bundle mResultData;

    /**
     * Holds one of the FRAG_STATE_* values, or -1 before any visibility decision. onViewCreated
     * resets it to -1 unless a saved value is restored.
     */
    int fragState = -1;
    boolean backPressEnabled = true;
    boolean stateSaved;
    /**
     * True between onResume and onPause or onSaveInstanceState. While it is false, runWhenResumed
     * and setFragmentVisible queue their work instead of running it.
     */
    boolean resumed;
    /**
     * Keyed by request code; onFragmentResult delivers to the matching entry once and then drops
     * it.
     */
    Map<Integer, FuChildFragment> childFragments = new HashMap<>();

    RunnableQueue runnableQueue = new RunnableQueue();
    public Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Key into the shared fragment saver for pending finishes and child starts. It is restored
     * from saved state so a recreated fragment finds the entries stored under its old id.
     */
    String fragmentId = this.toString();
    /**
     * Set by setInScreen. Only the root fragment's flag matters, because isInScreen on a nested
     * fragment asks its parent.
     */
    boolean inScreen = false;

    /**
     * Runs the task now if resumed; otherwise queues it until the next onResume drains the queue.
     */
    void runWhenResumed(Runnable runnable) {
        if (!resumed) {
            runnableQueue.enqueue(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Called when this fragment becomes the visible one. A pending finish recorded for this id
     * takes precedence over pending starts, and it only counts when it names this fragment's
     * class.
     */
    protected void dispatchVisible() {
        Logger.d(TAG, "onFragmentVisible, " + fragmentId);
        if (fragmentId != null) {
            String blockFinishStr = FuCore.getInstance().getFragmentSaver()
                    .getPendingFinish(fragmentId);
            if (blockFinishStr != null
                    && blockFinishStr.equals(FuFragment.this.getClass().toString())) {
                finish();
                FuCore.getInstance().getFragmentSaver().remove(fragmentId);
            } else {
                List<Bundle> pendingArg = FuCore.getInstance().getFragmentSaver()
                        .getPendingActions(fragmentId);
                if (pendingArg != null) {
                    // Entries are removed before the starters run so that a later dispatch does
                    // not replay them. Each start is posted, so it runs after the current
                    // visibility pass.
                    FuCore.getInstance().getFragmentSaver().remove(fragmentId);
                    for (Bundle b : pendingArg) {
                        mUiHandler.post(new PendingFragmentStarter(b));
                    }
                }
            }
        }
    }

    /**
     * 响应子 Fragment 返回的结果
     *
     * @param reqCode    该 Fragment 标识符
     * @param resultCode 结果码
     * @param data       子 Fragment传递过来的 Bundle 包
     */
    @Override
    public void onFragmentResult(int reqCode, int resultCode, Bundle data, Bundle extras) {
        Logger.d(TAG, "onFragmentResult, reqCode: %d, result: %d", reqCode, resultCode);
        // Only registered request codes are delivered, and each entry is removed after its first
        // delivery.
        FuChildFragment resultChild = childFragments.get(reqCode);
        if (resultChild != null) {
            resultChild.onFragmentFinish(reqCode, resultCode, data, extras);
            childFragments.remove(reqCode);
        }
    }

    /**
     * startFragmentForResult
     * 将目标 Fragment 和 reqCode 打包在一起启动
     *
     * @param reqCode  请求码
     * @param fragment 目标 Fragment 对象
     * @param bundle   要传递的 Fragment 数据信息
     */
    public void startFragmentForResult(int reqCode, FuFragment fragment, Bundle bundle) {

        // A null fragment, including a failed instantiation from the class overload, starts
        // nothing and reports no error here.
        if (fragment == null) {
            return;
        }
        /**
         * 定制化 bundle，添加请求码
         */
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The caller's bundle is modified in place; notifyResult and getRequestCode in the child
        // read this key back.
        bundle.putInt("fufragment:reqcode", reqCode);
        fragment.setArguments(bundle);
        addChildFragment(fragment);
    }

    /**
     * startFragmentForResult
     * 通过类名实例化目标 Fragment 后启动
     *
     * @param reqCode       请求码
     * @param fragmentClass  目标 Fragment 的类名
     * @param bundle        要传递的 Fragment 信息
     */
    public void startFragmentForResult(int reqCode, Class<? extends FuFragment> fragmentClass,
                                       Bundle bundle) {
        FuFragment fragment = null;
        try {
            // Needs an accessible no-argument constructor. On failure the error is logged and the
            // overload above ignores the null fragment.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            Logger.e(TAG, "unable instantiate Fragment, " + e.getMessage());
        }
        startFragmentForResult(reqCode, fragment, bundle);
    }

    /**
     * 当主的 Fragment 跳转到子 Fragment 时，要不可见
     * @param fragment
     */
    protected void onFragmentInvisible(FuFragment fragment) {
        Logger.d(TAG, "onFragmentInvisible, " + fragmentId);
    }

    @Override
    public void onChildAttach(FuFragment child) {
        // The child becomes visible, or queues that until it is resumed, while this fragment
        // switches to invisible. The onFragmentInvisible hook runs now if resumed, otherwise on
        // the next onResume.
        childFragment = child;
        childFragment.setFragmentVisible();
        fragState = FRAG_STATE_INVISBLE;
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71952);
                onFragmentInvisible(childFragment);
                Logger.d(TAG, "delay invisible action, %s, state: %d",
                        fragmentId, fragState);
                MethodCollector.o(71952);
            }
        });
        Logger.d(TAG, "onFuFragmentChildAttach, %s, state: %d", fragmentId, fragState);
    }

    @Override
    public void showTips(String content, int color, int duration, int type) {
        // Throws when onAttach found no parent or activity implementing TipsHost.
        if (null == tipsHost) {
            throw new RuntimeException("Host not implements ICommonTips");
        }
        tipsHost.showTips(content, color, duration, type);
    }


    /**
     * Defaults to false. FullScreenFragment hides the parent's content only when a child returns
     * false here.
     */
    protected boolean shouldKeepContentVisible() {
        return false;
    }

    /** Whether this fragment shows as a dialog over the page; a plain fragment is not. */
    protected boolean isDialogStyle() {
        return false;
    }

    /**
     * Finishes this fragment by popping the top entry of the manager that holds it. After
     * onSaveInstanceState the pop is not attempted; the finish is recorded under fragmentId with
     * this class name, and dispatchVisible performs it when the fragment is visible again.
     */
    public void performFinish() {
        FragmentManager fragmentManager = null;
        onFragmentInvisible(null);

        if (stateSaved) {
            // 状态已保存时，记录下来等可见时再 finish
            FuCore.getInstance().getFragmentSaver()
                    .addPendingFinish(fragmentId, this.getClass().toString());
            return;
        }

        // A top-level fragment lives in the activity's support manager, and a nested one lives in
        // its parent's child manager.
        if ((getParentFragment()) == null) {
            if (getActivity() != null) {
                fragmentManager = getActivity().getSupportFragmentManager();
            }
        } else {
            fragmentManager = getParentFragment().getChildFragmentManager();
        }

        if (fragmentManager == null) {
            Logger.e(TAG, "try to finish fragment, but fragment manager is null");
            return;
        }

        if (getActivity() == null) {
            Logger.e(TAG, "try to finish fragment, but activity is null");
            return;
        }


        // Pops the most recent back-stack entry of that manager; addChildFragment creates one such
        // entry for each child it adds directly.
        fragmentManager.popBackStack();

        // Posted so the parent updates its visibility after the pop. notifyResult posts afterwards
        // on the same main looper, so the parent sees onChildDetach before onFragmentResult.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71955);
                if (parentListener != null) {
                    parentListener.onChildDetach();
                }
                MethodCollector.o(71955);
            }
        });

        notifyResult();
    }

    /**
     * Returns false whenever state is saved; otherwise returns the root fragment's inScreen flag.
     * Assumes every parent fragment is a FuFragment, since the cast throws for any other type.
     */
    boolean isInScreen() {
        if (stateSaved) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return this.inScreen;
        } else {
            return ((FuFragment) parent).isInScreen();
        }
    }

    @Override
    public void onChildDetach() {
        childFragment = null;

        // When the chain is off screen, the fragment only records DETACH_INVISIBLE and does not
        // dispatch visibility.
        if (isInScreen()) {

            fragState = FRAG_STATE_VISIBLE;
            // NOTE: 只有当子 Fragment 都退出来之后才进行可视化，
            runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(71951);
                    dispatchVisible();
                    Logger.d(TAG, "delay visible action, %s, state: %d",
                            fragmentId, fragState);
                    MethodCollector.o(71951);
                }
            });
            Logger.d(TAG, "onFuFragmentChildDetach, %s, state: %d", fragmentId, fragState);
        } else {
            fragState = FRAG_STATE_DETACH_INVISIBLE;
        }
    }


    public boolean isVisibleState() {
        return fragState == FRAG_STATE_VISIBLE;
    }

    /**
     * Passes visibility down the child chain so that only the deepest fragment dispatches it.
     * Example: with root A, child B and grandchild C, calling this on A calls it on B, then on C,
     * and only C sets VISIBLE and runs dispatchVisible.
     */
    public void setFragmentVisible() {
        if (!resumed) {
            Logger.d(TAG, "setFragmentVisible");
            // Retries itself after the next onResume instead of dropping the request.
            runnableQueue.enqueue(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(71953);
                    setFragmentVisible();
                    MethodCollector.o(71953);
                }
            });
            return;
        }

        // 说明主 Fragment 配置完毕，子 Fragment 可以进行执行
        Logger.d(TAG, "root of %s is %b", fragmentId, isInScreen());
        // Off-screen chains do nothing here; a later call made once the root is in screen has to
        // make the fragment visible.
        if (!isInScreen()) {
            // 主 Fragment 没有显示，子 Fragment 延时等待
            Logger.d(TAG, "not in screen");
            return;
        }
        // 执行可见
        // 说明在最前方且在最底层
        if (childFragment == null) {
            fragState = FRAG_STATE_VISIBLE;
            dispatchVisible();
        } else {
            childFragment.setFragmentVisible();
        }

        Logger.d(TAG, "setFragmentVisible, %s, state: %d", fragmentId, fragState);
    }

    static final String TAG = "FuFragment";

    /**
     * Visibility states: VISIBLE after dispatch, INVISBLE while a child covers the fragment,
     * RESUME_INVISIBLE after onPause, and DETACH_INVISIBLE when a child left while the chain was
     * off screen.
     */
    static final int FRAG_STATE_VISIBLE = 0;
    static final int FRAG_STATE_INVISBLE = 1;
    static final int FRAG_STATE_RESUME_INVISIBLE = 2;
    static final int FRAG_STATE_DETACH_INVISIBLE = 3;

    /**
     * Argument keys that addChildFragment reads for the child's transition animations; a missing
     * key counts as 0.
     */
    static final String FRAG_TRANSIT_ANIM_ENTER = "fragment_transit_anim_enter";
    static final String FRAG_TRANSIT_ANIM_EXIT = "fragment_transit_anim_exit";
    static final String FRAG_TRANSIT_ANIM_POP_ENTER = "fragment_transit_anim_pop_enter";
    static final String FRAG_TRANSIT_ANIM_POP_EXIT = "fragment_transit_anim_pop_exit";

    /**
     * Posted to the main looper, so the result is read when the task runs, not when notifyResult
     * is called. Nothing is sent without a result listener or a request code in the arguments.
     */
    public void notifyResult() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71956);
                // Checking get() for null tells a stored request code of 0 apart from a missing
                // key, for which getInt would also return 0.
                if (resultListener != null && getArguments() != null &&
                        getArguments().get("fufragment:reqcode") != null) {
                    int reqcode = getArguments().getInt("fufragment:reqcode");
                    resultListener.onFragmentResult(reqcode, mResultCode,
                            getArguments(), mResultData);
                }
                MethodCollector.o(71956);
            }
        });
    }

    /**
     * Returns -1 when this fragment was not started with a request code.
     */
    protected int getRequestCode() {
        if (getArguments() != null && getArguments().get("fufragment:reqcode") != null) {
            return getArguments().getInt("fufragment:reqcode");
        }
        return -1;
    }

    /**
     * onBackPressed
     * 回退按钮后，完成相关的操作
     */
    public void onBackPressed() {
    }

    /**
     * setResult
     * 设置返回的结果和返回码
     *
     * @param retCode 返回码
     * @param data    返回结果数据
     */
    public void setResultAndData(int retCode, Bundle data) {
        synchronized (this) {
            mResultCode = retCode;
            mResultData = data;
        }
    }

    /**
     * Posts performFinish to the main looper rather than running it now.
     */
    public void finish() {
        finish(true);
    }

    /**
     * finish
     * 对我之前启动的 Fragment 进行结果通告
     */
    public void finish(boolean post) {

        // With post set to true, the finish runs on a later main-loop pass; with false, it runs
        // immediately on the calling thread.
        if (post) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(71954);
                    performFinish();
                    MethodCollector.o(71954);
                }
            });
        } else {
            performFinish();
        }
    }

    /**
     * addChildFragment
     * 注册一个子 Fragment，一个 Fragment 只能有一个子 Fragment
     *
     * @param fragment 子 Fragment 对象
     */
    public void addChildFragment(Fragment fragment) {
        // Only one child is allowed at a time; a second add is logged and dropped, not queued.
        if (childFragment != null) {
            Logger.e(TAG, "This FuFragment already have a children, can't add one more!");
            return;
        }

        Logger.d(TAG, "startFragment " + fragmentId + " mFragState: " + fragState);

        // While this fragment is not visible, only the class and arguments are saved under
        // fragmentId and the passed instance is discarded. dispatchVisible later creates a new
        // instance through PendingFragmentStarter.
        if (fragState != FRAG_STATE_VISIBLE) {
            // 记录下等待所有操作完成才进行最后的事件处理
            Bundle bundle = new Bundle();
            bundle.putSerializable(PendingFragmentSaver.fragClassKey, fragment.getClass());
            bundle.putBundle(PendingFragmentSaver.fragParamsKey, fragment.getArguments());
            FuCore.getInstance().getFragmentSaver().addPendingAction(fragmentId, bundle);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            final Bundle fragArg = fragment.getArguments();
            if (null != fragArg) {
                int transitAnimEnter = fragArg.getInt(FRAG_TRANSIT_ANIM_ENTER, 0);
                int transitAnimExit = fragArg.getInt(FRAG_TRANSIT_ANIM_EXIT, 0);
                int transitAnimPopEnter = fragArg.getInt(FRAG_TRANSIT_ANIM_POP_ENTER, 0);
                int transitAnimPopExit = fragArg.getInt(FRAG_TRANSIT_ANIM_POP_EXIT, 0);
                // Custom animations are set only when at least one value is non-zero; for example,
                // with only enter set, the call receives (enter, 0, 0, 0).
                if (0 != transitAnimEnter || 0 != transitAnimExit ||
                        0 != transitAnimPopEnter || 0 != transitAnimPopExit) {
                    // 必须在 add 前面调用
                    transaction.setCustomAnimations(transitAnimEnter, transitAnimExit, transitAnimPopEnter, transitAnimPopExit);
                }
            }
            // FullScreenFragment.onCreateView creates the container with this id, and
            // performFinish pops the back-stack entry added here. commitAllowingStateLoss lets the
            // add go ahead even after state has been saved.
            transaction.add(R.id.fl_fragment_content_container, fragment, fragment.toString());
            transaction.addToBackStack(fragment.toString());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * setBackPressEnabled
     * 是否启动回退键的功能
     * @param enable 是否激活
     */
    public void setBackPressEnabled(boolean enable) {
        this.backPressEnabled = enable;
    }

    public void setInScreen(boolean inScreen) {
        this.inScreen = inScreen;
    }

    /**
     * findView
     * 在当前 Fragment 的 rootView 中找到对应的 Id 控件
     *
     * @param rootView 根视图
     * @param id       控件 ID
     * @return 控件句柄
     */
    protected <T extends View> T findView(View rootView, int id) {
        // Returns null for a null root. The unchecked cast means a wrong T fails at the caller
        // with ClassCastException.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Hosts come from the parent fragment when this fragment is nested, and from the activity
        // otherwise. The parent's onChildAttach then makes this fragment its child.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            if (activity instanceof TipsHost) {
                tipsHost = (TipsHost) activity;
            }

            if (activity instanceof FragmentResultListener) {
                resultListener = (FragmentResultListener) activity;
            }

            if (activity instanceof ChildFragmentListener) {
                parentListener = (ChildFragmentListener) activity;
            }
        } else {
            if (fragment instanceof TipsHost) {
                tipsHost = (TipsHost) fragment;
            }

            if (fragment instanceof FragmentResultListener) {
                resultListener = (FragmentResultListener) fragment;
            }

            if (fragment instanceof ChildFragmentListener) {
                parentListener = (ChildFragmentListener) fragment;
            }
        }
        if (parentListener != null) {
            parentListener.onChildAttach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy, %s, state: %d", fragmentId, fragState);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the deepest child first; only a fragment with no child handles the back
        // key.
        if (childFragment != null) {
            return childFragment.onKeyDown(keyCode, event);
        }

        // The back key calls onBackPressed, then a posted finish, and consumes the event.
        if (backPressEnabled && KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            finish();
            return true;
        }

        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (childFragment != null) {
            return childFragment.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public void onPause() {
        // Only a visible fragment moves to RESUME_INVISIBLE, so onResume restores visibility only
        // for fragments that were visible when paused.
        if (fragState == FRAG_STATE_VISIBLE) {
            fragState = FRAG_STATE_RESUME_INVISIBLE;
            onFragmentInvisible(null);
        }
        resumed = false;
        Logger.d(TAG, "onPause, %s, state: %d", fragmentId, fragState);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        resumed = true;
        // 赋值可见性
        runnableQueue.drain();
        // Tasks queued while paused run first and may change fragState before this check.
        if (FRAG_STATE_RESUME_INVISIBLE == fragState) {
            fragState = FRAG_STATE_VISIBLE;
            dispatchVisible();
        }

        Logger.d(TAG, "onResume, %s, state: %d", fragmentId, fragState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onViewCreated restores these values. fragmentId must survive so that pending entries
        // keyed by it can be found.
        outState.putString("fufragment:id", fragmentId);
        outState.putInt("fufragment:state", fragState);
        outState.putBoolean("fufragment:inscreen", inScreen);

        Logger.d(TAG, "onSaveInstanceState %s, state: %d", fragmentId, fragState);
        resumed = false;
        // From here until onResume, performFinish defers to the saver and isInScreen returns
        // false.
        stateSaved = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop, %s, state: %d", fragmentId, fragState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view starts with no visibility state unless the saved bundle provides one.
        fragState = -1;
        if (savedInstanceState != null) {
            fragmentId = savedInstanceState.getString("fufragment:id");
            fragState = savedInstanceState.getInt("fufragment:state");
            inScreen = savedInstanceState.getBoolean("fufragment:inscreen");
        }

        Logger.d(TAG, "onViewCreated, %s, state: %d", fragmentId, fragState);
        if (savedInstanceState != null) {
            Logger.i(TAG, "fragment(" + getClass().getSimpleName() + ") is restored");
        }
    }

    /**
     * Replays a child start that addChildFragment saved; dispatchVisible posts it.
     */
    class PendingFragmentStarter implements Runnable {
        Bundle pendingArgs = null;

        public PendingFragmentStarter(Bundle args) {
            pendingArgs = args;
        }

        @Override
        public void run() {
            MethodCollector.i(71957);
            Class fragmentClass = (Class) pendingArgs
                    .getSerializable(PendingFragmentSaver.fragClassKey);
            Bundle params = pendingArgs.getBundle(PendingFragmentSaver.fragParamsKey);

            // Pending starts saved without a fragment class are skipped; a fragment queued without
            // arguments is started with null arguments.
            if (fragmentClass == null) {
                MethodCollector.o(71957);
                return;
            }

            Fragment fragment = null;
            try {
                // Creates a new instance from the saved class, so the class needs an accessible
                // no-argument constructor; the saved bundle becomes its arguments.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                Logger.e(TAG, "start pending fragment failed, " + e.getMessage());
            }
            if (fragment != null) {
                fragment.setArguments(params);
                // addChildFragment checks the state again, so if this fragment is no longer
                // visible, the start is saved once more.
                addChildFragment(fragment);
            }
            MethodCollector.o(71957);
        }
    }

    /**
     * Uses a fixed colour value, a 3000 duration and type 0.
     */
    public void showTipFromResource(int resId) {
        showTips(getString(resId), -1728053248, 3000, 0);
    }

    /**
     * Clears any data left by an earlier setResultAndData.
     */
    public void setResult(int resultCode) {
        synchronized (this) {
            mResultCode = resultCode;
            mResultData = null;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
