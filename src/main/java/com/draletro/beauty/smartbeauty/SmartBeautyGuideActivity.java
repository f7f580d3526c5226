/*
 * Hosts the fullscreen face recognition guide as the view side of the contract, forwarding each
 * tip call to RecognitionView. The start button hides the hint and begins recognition. A global
 * layout listener waits until the recognition view has a position, then builds a FaceBeautyParser
 * from the root size and the area under the recognition view and hands it to the presenter. A
 * recognition failure offers retry or ignore, while a camera failure closes the guide. Pause and
 * the first resume are passed on to the presenter.
 */
package com.draletro.beauty.smartbeauty;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.smartbeauty.face.FaceBeautyParser;
import com.draletro.beauty.smartbeauty.face.SmartBeautySourceImpl;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SmartBeautyGuideActivity extends FuActivity implements RecognitionContract.View2 {

    private Button startButton;
    private boolean resumedOnce;
    public FrameLayout failureView;
    public FaceBeautyParser recognitionModel;
    public RelativeLayout rootLayout;
    private ViewStub failureStub;
    private ViewStub cameraFailureStub;
    public View startHintView;
    public FrameLayout recognitionContainer;
    public RecognitionView recognitionView;
    public RecognitionContract.Presenter presenter;

    // Stops the activity, then forces a pre-draw pass on the decor view
    @Insert
    @TargetClass
    public static void stopAndDispatchPreDraw(SmartBeautyGuideActivity activity) {
        // performStop runs the superclass onStop directly. The pre-draw dispatch runs only when
        // the optimizer's context is set and on API 21 or later, and any error it throws is
        // swallowed so stopping continues.
        activity.performStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags and theme are applied before super.onCreate so the window is already fullscreen
        // when the content is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(R.style.AppCompatFullScreenTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_smart_beauty_guide;
    }

    @Override
    protected void initContent(FrameLayout root, Bundle bundle) {
        // bindViews registers the layout listener that later calls presenter.setRecognizer, and
        // init creates the presenter synchronously before any layout pass can fire that listener.
        bindViews(root);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the back key does not close the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindStartButton() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHintView.setVisibility(View.GONE);
                startRecognition();
            }
        });
    }

    /**
     * Arms the presenter's timeout, shows the spinning rings and keeps the screen on during the
     * attempt; both the start button and the retry button use it.
     */
    public void startRecognition() {
        presenter.startRecognition();
        recognitionView.show();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onEffectDataChanged(final EffectInfo2 effectData) {

    }

    private void bindViews(final FrameLayout root) {
        rootLayout = root.findViewById(R.id.rl_activity_gpuimage_container);
        startHintView = root.findViewById(R.id.rl_start_recognition);
        startButton = root.findViewById(R.id.btn_start_recognition);
        recognitionContainer = root.findViewById(R.id.layout_recognition_container);
        recognitionView = root.findViewById(R.id.recognition);
        failureStub = root.findViewById(R.id.vs_recognition_failure);
        cameraFailureStub = root.findViewById(R.id.vs_open_camera_failure);
        // The recognizer is built once the recognition view has been laid out
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recognitionModel != null) {
                    //会重复调用
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // A left edge of 0 is treated as not laid out yet, so building waits for a later
                // layout pass.
                if (recognitionView.getLeft() != 0) {
                    // The detection box spans the container's width and runs from its top down by
                    // the recognition view's height. Example: a container at left 40, top 200,
                    // right 680 with a 600 px view gives Rect(40, 200, 680, 800).
                    recognitionModel = new FaceBeautyParser(
                            getApplicationContext(),
                            rootLayout.getWidth(),
                            rootLayout.getHeight(),
                            new Rect(recognitionContainer.getLeft(),
                                    recognitionContainer.getTop(),
                                    recognitionContainer.getRight(),
                                    recognitionContainer.getTop() + recognitionView.getHeight()));
                    presenter.setRecognizer(recognitionModel);
                    // Removing the listener here means the parser is built once.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void init() {
        bindStartButton();
        presenter = new SmartBeautyGuidePresenter(this, new SmartBeautySourceImpl());
        presenter.initialize(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A second onResume, after the user left and came back, closes the guide instead of
        // resuming the presenter.
        if (resumedOnce) {
            finish();
            return;
        }
        resumedOnce = true;
        presenter.resume();
    }

    @Override
    public void showNoFaceTip() {
        recognitionView.showNoFaceTip();
    }

    @Override
    public void showMoveFaceTip() {
        recognitionView.showMoveFaceTip();
    }

    @Override
    public void showAdjustFaceTip() {
        recognitionView.showAdjustFaceTip();
    }

    @Override
    public void showKeepStableTip() {
        recognitionView.showKeepStableTip();
    }

    @Override
    public void onRecognitionIdle() {

    }

    @Override
    public void showCloseCameraTip() {
        recognitionView.showCloseCameraTip();
    }

    @Override
    public void showOneMorePeopleTip() {
        recognitionView.showOneMorePeopleTip();
    }

    @Override
    public void onRecognitionReady() {

    }

    @Override
    public void onFaceRect(RectF rectF) {

    }

    @Override
    public void showRecognitionFailure() {
        // The stub is inflated on the first failure and its two click handlers are wired once;
        // later failures only show the cached view again.
        if (failureView == null) {
            failureView = (FrameLayout) failureStub.inflate();
            failureView.findViewById(R.id.btn_retry_recognition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failureView.setVisibility(View.GONE);
                    startRecognition();
                }
            });
            failureView.findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore ends the guide, cancels the presenter's timeout, resets its
                    // controller and reports status "1".
                    finish();
                    presenter.release();
                    SmartBeautyReporter.reportStatus("1");
                }
            });
        }
        // Stops and hides the rings before the failure panel appears.
        recognitionView.hide();
        failureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpenCameraFailed() {
        // A camera failure closes the guide at once and reports status "0", unlike a recognition
        // failure, which offers a retry.
        finish();
        presenter.release();
        SmartBeautyReporter.reportStatus("0");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        // onStop goes through the static helper, which reaches super.onStop through performStop.
        stopAndDispatchPreDraw(this);
    }

    /**
     * Lets the static helper call the superclass onStop, which it cannot reach directly.
     */
    public void performStop() {
        super.onStop();
    }

}
