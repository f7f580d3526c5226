/*
 * Hosts a single-line text decoration editor. It reads its start position, colour and mode from
 * the arguments, shows an edit box over a colour picker and tool buttons, and reports the finished
 * text to the parent fragment as a string, a colour and a snapshot bitmap. When a start position
 * is given, a timer waits until the box is measured, and then a 300 ms animation slides it from
 * that point to just above the keyboard; otherwise the box is docked at the bottom and the
 * keyboard opens after a short delay. A layout listener measures the keyboard once it appears and
 * stores its height for later openings. The done key, the back key, a root tap and the dialog
 * button each deliver a result, but only the first reaches the listener.
 */
package com.draletro.beauty.decorate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.KeyboardHelper;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.uiwidget.view.common.CommonButton;
import com.draletro.beauty.view.ColorPicker;
import com.draletro.beauty.view.KeyDownEditText;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;

/*****************
 * 文字界面
 */
public class TextFragment extends Fragment {
    ColorPicker colorPicker;
    Button paintButton, chartletButton;
    Button timeButton;
    Button audioButton;
    Button soundButton;
    RelativeLayout rootLayout;
    CommonButton textDialogButton;
    /**
     * Played on the colour picker only when the fragment opens with the animated tool bar.
     */
    Animation colorBarShowAnim;
    //文字内容
    String textContent;
    //文字编辑框
    KeyDownEditText textEditor;
    /**
     * Only the height is used, to compute where the entrance animation ends.
     */
    int mScreenWidth, mScreenHeight;
    //字体颜色
    int mColor = Color.WHITE;
    /**
     * Holds the buttons that TabButtonAnimator expands: paint, chartlet and text always, plus
     * either the time button or the audio and sound buttons, depending on the decorate type.
     */
    ArrayList<Button> buttonList;
    TabButtonAnimator tabButtonAnimator;
    String timeText;

    //目标y坐标
    int targetY;
    //起始x、y坐标
    float locationX, locationY;

    /**
     * Starts as the value stored under key 20003 (0 if none) and is replaced once the layout
     * listener measures the keyboard; 0 means the height is still unknown.
     */
    int keyboardHeight;
    //是否带动画
    Boolean animate;
    boolean audioShowed;
    /**
     * Created in onCreate on the main looper; the edit box animation starts only when its timeout
     * listener sees a measured box.
     */
    PreviewProgressTimer delayTimer;
    //装饰器的类型
    int decorateType;
    /**
     * Taken from the parent fragment in onAttach, and cleared after the first result so that later
     * triggers are ignored.
     */
    TextResultListener resultListener;
    /**
     * Picks the light icon set (true) or the dark "_black" set for the tool buttons.
     */
    boolean alignTop;

    /**
     * Receives the final text; the bitmap is null when the text is empty, and isNeedAnim is false
     * only for the dialog button path.
     */
    public interface TextResultListener {
        public void onTextResult(boolean isNeedAnim, String content, int color, Bitmap bitmap);
    }

    /**
     * Delivers at most one result per attach: the listener is set to null after use, so if the
     * done key is followed by a root tap, only the done key's result is reported.
     */
    void notifyTextResult(boolean isAnim, String content, int color, Bitmap bitmap) {
        if (null != resultListener) {
            resultListener.onTextResult(isAnim, content, color, bitmap);
            resultListener = null;
        }
    }

    public TextFragment() {

    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Computes a weighted length in which each CJK ideograph counts 2 and every other char
            // counts 1, so "ab中" weighs 4.
            String text = s.toString();
            int length_of_text = 0;
            for (int i = 0; i < text.length(); i++) {
                String temp = text.substring(i, i + 1);
                // Each char is tested alone, so a supplementary character's two surrogate halves
                // count 1 each.
                if (temp.matches("[\\u4E00-\\u9FA5]+")) {
                    // 测试此汉字是否属于指定的Unicode区块。
                    length_of_text += 2;
                } else {
                    length_of_text += 1;
                }
            }
            // Font size follows the weight before any truncation, so an over-long paste is sized
            // as if it were 30 or more.
            adjustTextSize(length_of_text);
            // Above the limit the text is cut down, and setText below fires this watcher again;
            // that pass weighs 30 or less, so the recursion stops there.
            if (length_of_text > 30) {
                //长度超过限制
                String rightText = "";
                int length_of_right = 0;
                String temp;
                for (int i = 0; i < text.length(); i++) {
                    temp = text.substring(i, i + 1);
                    if (temp.matches("[\\u4E00-\\u9FA5]+")) {
                        length_of_right += 2;
                    } else {
                        length_of_right += 1;
                    }
                    // Keeps chars while the running weight stays within 30: for 29 ASCII chars
                    // followed by "中", the ideograph would bring it to 31, so 29 chars remain.
                    if (length_of_right <= 30) {
                        rightText += temp;
                    } else {
                        break;
                    }
                }
                // A cut between the two halves of a surrogate pair would leave a lone high
                // surrogate at the end, so it is dropped.
                if (rightText.length() > 0 && Character.isHighSurrogate(rightText.charAt(rightText.length() - 1))) {
                    rightText = rightText.substring(0, rightText.length() - 1);
                }
                // Replacing the text moves the cursor, so it is put back at the end.
                textEditor.setText(rightText);
                textEditor.setSelection(rightText.length());
            }
        }
    };

    //文本编辑的ActionListener
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts both the IME "done" action and a hardware Enter press, but only its key-down
            // event, so one press yields one result.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // The keyboard is hidden before the snapshot is taken; returning true consumes the
                // action.
                KeyboardHelper.hideKeyboard(getActivity(), textEditor);
                String textStr = textEditor.getText().toString();
                Bitmap bitmap = captureTextBitmap();
                notifyTextResult(true, textStr, mColor, bitmap);
                return true;
            }
            return false;
        }
    };

    //监听文字编辑框的位置变化
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootLayout.getRootView().getHeight();
            // Keyboard height is the root view height minus the visible frame height, for example
            // 1920 − 1120 = 800.
            int softInputHeight = screenHeight - (r.bottom - r.top);
            // A gap of more than a quarter of the screen is treated as an open keyboard; smaller
            // gaps, such as system bars, are ignored.
            if (softInputHeight > screenHeight / 4) {
                // Removing itself first means the keyboard is measured only once per view.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                // With no start position, the editor is docked at the bottom, and a bottom margin
                // equal to the keyboard height lifts it above the keyboard. With a start position,
                // the entrance animation places it instead, unless no height was stored before.
                if (locationY == 0 || keyboardHeight == 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textEditor.getLayoutParams();
                    params.bottomMargin = softInputHeight;
                    textEditor.setLayoutParams(params);
                    textEditor.setVisibility(View.VISIBLE);
                }
                // The height is kept in two places: KeyboardHelper, and storage under key 20003,
                // which onCreate reads back on the next opening.
                KeyboardHelper.setHeight(softInputHeight);
                SysConfigStorage.getInstance().setInt(20003, softInputHeight);
                keyboardHeight = softInputHeight;
                // Once the height is known, the window stops resizing for the keyboard; the edit
                // box's bottom margin keeps it above the keyboard instead.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    };

    PreviewProgressTimer.OnTimeoutListener timeoutListener = new PreviewProgressTimer.OnTimeoutListener() {
        @Override
        public void onTimeout() {
            // Until the edit box has been measured, its height is 0 and targetY would be wrong, so
            // the timer keeps running and nothing happens.
            if (textEditor.getHeight() > 0) {
                delayTimer.cancel();
                // Top of the box when it rests on the keyboard, for example 1920 − 800 − 200 =
                // 920; with no stored keyboard height it ends at the screen bottom.
                targetY = mScreenHeight - keyboardHeight - textEditor.getHeight();
                // With an unknown height the window stays in resize mode, so the layout listener
                // can still measure the keyboard.
                if (keyboardHeight != 0) {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
                playEntranceAnimation();
            }
        }
    };

    ValueAnimator mAnimator;
    //文字编辑框进场动画的UpdateListener
    ValueAnimator.AnimatorUpdateListener animUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textEditor.getLayoutParams();
            // Interpolates linearly: x goes from locationX to a 16 dp left inset, and y goes from
            // locationY to targetY as the animated value goes from 0 to 1.
            int x = (int) (locationX - (float) animation.getAnimatedValue() * (locationX - DebugSwitch.dipToPx(16.0F)));
            int y = (int) (locationY + (float) animation.getAnimatedValue() * (targetY - locationY));
            // The right margin is 32 dp − x and the bottom margin is −y, so the horizontal margins
            // always sum to 32 dp and the vertical ones to 0, and the box keeps its size while it
            // moves. At 48 px per 16 dp, x = 124 gives a right margin of −28.
            params.setMargins(x, y, DebugSwitch.dipToPx(16.0F) * 2 - x, -y);
            textEditor.setLayoutParams(params);
            textEditor.invalidate();
        }
    };

    //文字编辑框进场动画的AnimatorListener
    AnimatorListenerAdapter animListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            // The moving absolute margins are swapped for a bottom-aligned layout above the
            // keyboard, inset 16 dp on each side, so later keyboard layout changes use the docked
            // placement.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = keyboardHeight;
            params.leftMargin = DebugSwitch.dipToPx(16.0F);
            params.rightMargin = DebugSwitch.dipToPx(16.0F);
            textEditor.setLayoutParams(params);
            textEditor.invalidate();
            // The keyboard opens only after the slide finishes, and root taps are re-enabled at
            // the same time.
            KeyboardHelper.showKeyboard(textEditor);
            rootLayout.setClickable(true);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Root taps are blocked during the slide, so they cannot end editing while the box is
            // still moving.
            rootLayout.setClickable(false);
        }
    };

    View.OnClickListener dialogClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Reports without the exit animation flag, unlike the done, back and root paths.
            Bitmap bitmap = captureTextBitmap();
            notifyTextResult(false, textEditor.getText().toString(), mColor, bitmap);
        }
    };

    View.OnClickListener rootClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Tapping outside the edit box ends editing the same way the back key does.
            String textStr = textEditor.getText().toString();
            Bitmap bitmap = captureTextBitmap();
            notifyTextResult(true, textStr, mColor, bitmap);
            KeyboardHelper.hideKeyboard(getActivity(), textEditor);

        }
    };

    //颜色选择监听
    ColorPicker.ColorChangeListener colorListener = new ColorPicker.ColorChangeListener() {

        @Override
        public void onColorChanged(int color) {
            // The colour is stored as well as applied, so every result path reports the picked
            // colour.
            mColor = color;
            textEditor.setTextColor(color);
        }
    };

    void updateButtonBackgrounds() {
        // Each button flips between a normal drawable and its black variant on the same alignTop
        // flag.
        paintButton.setBackgroundResource(alignTop ?
                R.drawable.camera_btn_brush_normal : R.drawable.camera_btn_brush_normal_black);

        chartletButton.setBackgroundResource(alignTop ?
                R.drawable.camera_btn_maps_normal : R.drawable.camera_btn_maps_normal_black);

        textDialogButton.setBackgroundResource(alignTop ?
                R.drawable.camera_btn_text_normal : R.drawable.camera_btn_text_normal_black);

        timeButton.setBackgroundResource(alignTop ?
                R.drawable.camera_btn_readcount_normal : R.drawable.camera_btn_readcount_normal_black);

        // Time text is white on the light set and 60% opaque black (alpha 0x99) on the dark set.
        timeButton.setTextColor(alignTop ?
                Color.WHITE : 0x99000000);

        audioButton.setBackgroundResource(alignTop ?
                R.drawable.camera_btn_audio : R.drawable.camera_btn_audio_black);

        soundButton.setBackgroundResource(alignTop ?
                R.drawable.bg_sound : R.drawable.bg_sound_black);

    }

    KeyDownEditText.KeyDownListener keyDownListener = new KeyDownEditText.KeyDownListener() {

        @Override
        public void onKeyBack() {
            // The back key finishes editing and reports the text, with the same exit flag as the
            // done key.
            String textStr = textEditor.getText().toString();
            Bitmap bitmap = captureTextBitmap();
            notifyTextResult(true, textStr, mColor, bitmap);
            KeyboardHelper.hideKeyboard(getActivity(), textEditor);
        }

        @Override
        public void onComposingFinish() {

        }
    };

    /**
     * Animates a value from 0 to 1 over 300 ms; animUpdateListener turns each value into edit box
     * margins, and animListener docks the box at the end.
     */
    public void playEntranceAnimation() {
        //文字编辑框的进场动画
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setTarget(textEditor);
        mAnimator.setDuration(300).start();
        mAnimator.addUpdateListener(animUpdateListener);
        mAnimator.addListener(animListener);
    }

    /**
     * Returns null for empty text; otherwise it returns a mutable ARGB_8888 copy of the edit box
     * as currently drawn.
     */
    public Bitmap captureTextBitmap() {
        String textStr = textEditor.getText().toString();
        boolean isTextEmpty = MiscUtils.isEmptyString(textStr);
        Bitmap bitmap = null;
        if (!isTextEmpty) {
            // Setting the same text again runs the text watcher, which reapplies the size for the
            // current weight.
            textEditor.setText(textStr);
            // The cursor is hidden so that it does not appear in the snapshot.
            textEditor.setCursorVisible(false);
            textEditor.invalidate();
            textEditor.setDrawingCacheEnabled(true);
            textEditor.buildDrawingCache();
            // The cache is copied because destroyDrawingCache on the next line releases the
            // original bitmap.
            bitmap = textEditor.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            textEditor.destroyDrawingCache();
        }

        return bitmap;
    }

    /**
     * Sizes in dp: up to weight 10 the size is 62, and each extra unit takes off 4, with a floor
     * of 36.
     */
    public void adjustTextSize(int stringLength) {
        if (stringLength <= 10) {
            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 62);
        } else if (stringLength > 10) {
            // For example, weight 13 gives 62 − 12 = 50, weight 16 gives 38, and weight 17 or more
            // would fall below 36, so it is clamped to 36.
            int textSize = (62 - (stringLength - 10) * 4);
            if (textSize < 36) {
                textSize = 36;
            }
            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A parent that does not implement TextResultListener throws ClassCastException here,
            // which is swallowed; the listener stays null and no result is delivered.
            resultListener = (TextResultListener) getParentFragment();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this point; a null bundle would throw on the first read.
        Bundle arguments = getArguments();
        textContent = arguments.getString("textContent");
        mColor = arguments.getInt("colorStr");
        // A locationY of 0 means no start position: the edit box is docked at the bottom and does
        // not slide.
        locationY = arguments.getFloat("locationY");
        locationX = arguments.getFloat("locationX");
        animate = arguments.getBoolean("anim");
        audioShowed = arguments.getBoolean("audioShowed");
        timeText = arguments.getString("time");
        decorateType = arguments.getInt("decorate_type");
        alignTop = arguments.getBoolean("is_align_top");

        // The timer fires timeoutListener on the main thread, so that code can touch the views
        // directly.
        delayTimer = new PreviewProgressTimer(Looper.getMainLooper(), timeoutListener);

        colorBarShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_color_bar_show);

        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        SysConfigStorage manager = SysConfigStorage.getInstance();
        // Uses the keyboard height measured on an earlier opening, or 0 if none was stored.
        keyboardHeight = manager.getInt(20003, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_text, container, false);
        textEditor = (KeyDownEditText) view.findViewById(R.id.et_frag_text);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_frag_text);
        textDialogButton = (CommonButton) view.findViewById(R.id.btn_frag_text_dialog);
        chartletButton = (Button) view.findViewById(R.id.btn_frag_text_chartlet);
        paintButton = (Button) view.findViewById(R.id.btn_frag_text_paint);
        audioButton = (Button) view.findViewById(R.id.btn_frag_text_audio);
        colorPicker = (ColorPicker) view.findViewById(R.id.iv_frag_text_paint_colorview);
        timeButton = (Button) view.findViewById(R.id.btn_frag_decorate_pick_time);
        soundButton = (Button) view.findViewById(R.id.btn_frag_text_sound);

        //初始化UI控件同时注册相应事件监听
        colorPicker.setColorPickerCallBack(colorListener);
        textDialogButton.setOnClickListener(dialogClickListener);
        chartletButton.setClickable(false);
        paintButton.setClickable(false);
        rootLayout.setOnClickListener(rootClickListener);
        textEditor.addTextChangedListener(mTextWatcher);
        textEditor.setOnEditorActionListener(editorActionListener);
        textEditor.setText(textContent);
        textEditor.setTextColor(mColor);
        textEditor.setKeyDownLsn(keyDownListener);
        // Root taps stay disabled until the keyboard is shown or the slide ends, so an early tap
        // does not close the editor.
        rootLayout.setClickable(false);

        updateButtonBackgrounds();

        //设置按钮是否显示

        if (!audioShowed) {
            timeButton.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.GONE);
            soundButton.setVisibility(View.GONE);
        } else {
            timeButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.VISIBLE);
            soundButton.setVisibility(View.VISIBLE);
        }

        // Known decorate types override the choice made from audioShowed: 0 and 2 show audio and
        // sound, 1 shows time, and 3 hides all three; other values keep the audioShowed result.
        switch (decorateType) {
            case 0:
                audioButton.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);
                timeButton.setVisibility(View.GONE);
                break;
            case 1:
                audioButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                timeButton.setVisibility(View.VISIBLE);

                break;
            case 2:
                audioButton.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);
                timeButton.setVisibility(View.GONE);
                break;
            case 3:
                audioButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                timeButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        buttonList = new ArrayList<>();
        buttonList.add(paintButton);
        buttonList.add(chartletButton);
        buttonList.add(textDialogButton);
        // This must stay in step with the switch above, which shows the time button for type 1
        // only.
        if (decorateType == 1 || decorateType == 3) {
            buttonList.add(timeButton);
        } else {
            buttonList.add(audioButton);
            buttonList.add(soundButton);
        }
        timeButton.setText(timeText);
        // Animated openings expand the full tool bar; otherwise only the text dialog button
        // remains, moved to the right edge.
        if (animate) {
            TabButtonAnimator.selectButton(buttonList, TabButtonAnimator.MODE_EXPANDED);
            colorPicker.startAnimation(colorBarShowAnim);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textDialogButton.getLayoutParams();
            params.rightMargin = 0;
            textDialogButton.setLayoutParams(params);
            textDialogButton.invalidate();
            paintButton.setVisibility(View.GONE);
            chartletButton.setVisibility(View.GONE);
            timeButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            soundButton.setVisibility(View.GONE);
        }
        // Resize mode lets the visible frame shrink when the keyboard opens, and the layout
        // listener reads the keyboard height from that frame.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //文字编辑框的初始位置
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (locationY != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) locationX;
            params.topMargin = (int) locationY;
            // These margins match the first frame of the slide (a 32 dp horizontal sum and a
            // bottom margin equal to −top), so the box does not jump when the animation starts.
            params.rightMargin = DebugSwitch.dipToPx(16.0F) * 2 - (int) locationX;
            params.bottomMargin = -(int) locationY;
            textEditor.setLayoutParams(params);
            // Starts polling for the edit box's measured height; the slide begins from
            // timeoutListener.
            delayTimer.start(0, 10);
        } else {
            //已知键盘高度时，预先设置编辑框的底部边距
            if (keyboardHeight != 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textEditor.getLayoutParams();
                params.bottomMargin = keyboardHeight;
                textEditor.setLayoutParams(params);
            }

            // After 220 ms the keyboard is opened and root taps are enabled.
            Handler handler = new Handler();
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            KeyboardHelper.showKeyboard(textEditor);
                            // The view may be destroyed within 220 ms, and onDestroyView clears
                            // rootLayout, so it is checked before use.
                            if (rootLayout != null) {
                                rootLayout.setClickable(true);
                            }
                        }
                    }
                    , 220);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops the listener objects and state along with the fragment, after onDestroyView has
        // detached the listeners from the views.
        textContent = null;
        tabButtonAnimator = null;
        delayTimer = null;
        colorBarShowAnim = null;
        mTextWatcher = null;
        layoutListener = null;
        timeoutListener = null;
        dialogClickListener = null;
        rootClickListener = null;
        colorListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the height polling first, so timeoutListener cannot run against views cleared
        // below.
        delayTimer.cancel();
        if (rootLayout != null) {
            rootLayout.setOnClickListener(null);
            // Still needed if the keyboard never opened, since the layout listener removes itself
            // only after a measurement.
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            rootLayout = null;
        }
        if (textDialogButton != null) {
            textDialogButton.setOnClickListener(null);
            textDialogButton = null;
        }
        chartletButton = null;
        paintButton = null;
        if (colorPicker != null) {
            colorPicker.setColorPickerCallBack(null);
            colorPicker = null;
        }
        if (textEditor != null) {
            textEditor.clearFocus();
            textEditor.removeTextChangedListener(mTextWatcher);
            textEditor.setOnEditorActionListener(null);
            textEditor = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        resultListener = null;
        if (mAnimator != null) {
            // Listeners are removed before cancel, because cancel would invoke onAnimationEnd,
            // which uses the edit box and root layout that onDestroyView has already cleared.
            mAnimator.removeUpdateListener(animUpdateListener);
            mAnimator.removeListener(animListener);
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDetach();
    }


}
