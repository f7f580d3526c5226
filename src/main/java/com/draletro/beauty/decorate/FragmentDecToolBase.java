package com.draletro.beauty.decorate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.KeyboardHelper;
import com.lemon.faceu.common.utils.file.TextMeasureHelper;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.uiwidget.view.common.CommonButton;
import com.draletro.beauty.view.CanvasView;
import com.draletro.beauty.view.ColorPicker;
import com.draletro.beauty.view.EmojiTouchView;
import com.draletro.beauty.view.KeyDownEditText;
import com.draletro.beauty.view.MoveRelativeLayout;
import com.draletro.beauty.view.TextTouchView;
import com.draletro.beauty.view.TouchImageView;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;

/**
 * Description: 涂鸦贴纸DIY 界面基类
 */
public abstract class FragmentDecToolBase extends Fragment implements TextFragment.TextResultListener {
    /**
     * Height of the caption bar in pixels, converted from 40dp; it is also subtracted when the
     * above-keyboard bar position mMoveEndY is worked out.
     */
    static final int TOOL_BAR_HEIGHT = DebugSwitch.dpToPx(40.0F);
    int mDecorateType;
    /**
     * Per-frame translation deltas computed in animateTextSticker, not absolute positions.
     */
    float mAnimOffsetX, mAnimOffsetY;
    /**
     * Fraction of the content height at which the caption bar rests: mMoveStartY = mContentHeight
     * * 0.618 - TOOL_BAR_HEIGHT / 2, so a content height of 1600 with a 120px bar gives 988 - 60 =
     * 928.
     */
    float mGoldenRatio = 0.618f;
    /**
     * Defaults to screen width over height, but onCreate overwrites it with the "content_ratio"
     * argument whenever arguments are present; adjustLayoutSize divides the screen width by it.
     */
    float mContentRatio = (float) DebugSwitch.getScreenWidth() / DebugSwitch.getScreenHeight();
    /**
     * Content area height worked out in adjustLayoutSize and capped at the real display height;
     * createDecorateBitmap uses it as the output bitmap height.
     */
    int mContentHeight;
    /**
     * Top offset of the content area within the root; it is subtracted when mMoveEndY is computed
     * and added to caption y positions sent to TextFragment.
     */
    int mContentTopMargin;
    /**
     * True between onSaveInstanceState and the next onResume; toggles and fragment removal return
     * early while it is set, so no transaction runs on saved state.
     */
    boolean mIsStateSaved;
    public boolean mAllowInteraction;

    /**
     * Tinted copy of the brush drawable shown on the paint button; mBrushPixels holds its ARGB
     * pixels, which are rewritten with each picked color while their alpha is kept.
     */
    Bitmap mBrushBitmap;
    int[] mBrushPixels;
    int mBrushWidth, mBrushHeight;
    /**
     * Drawable resource chosen in adjustLayoutSize that restores the paint button's plain look
     * whenever paint mode is left or sticker mode toggles.
     */
    int mBrushBgRes;

    /**
     * Undo button artwork whose pixels are retinted to the latest stroke color; mUndoPixels keeps
     * the decoded pixels so the alpha mask survives each retint.
     */
    Bitmap mUndoBitmap;
    int[] mUndoPixels;
    int mUndoWidth, mUndoHeight;

    CanvasView mCanvasView;
    KeyDownEditText mEditText;
    MoveRelativeLayout mMoveLayout;
    TextView mTextDisplay;
    RelativeLayout mContentLayout;
    OrnamentLayout mOrnamentLayout;
    ColorPicker mColorPicker;
    CommonButton mStickerBtn, mTextBtn, mPaintBtn, mUndoBtn, mPaintBackBtn;
    ImageView mPaintIcon, mUndoIcon;
    RelativeLayout mRootLayout, mEmojiContainer, mToolLayout, mToolsLayout;
    TextTouchView mTextTouchView;
    /**
     * True when the content sits at the top (top margin 0) and the camera-shade override does not
     * apply; it selects between the two icon sets and is passed to TextFragment as "is_align_top".
     */
    boolean mIsAlignTop;
    /**
     * mIsAnimating is set while the TextFragment is open or after the bar has slid up for typing,
     * and sticker clicks are ignored while it is true; mAudioShowed is only forwarded to
     * TextFragment.
     */
    boolean mIsAnimating, mAudioShowed;
    /**
     * Most recent read of the stored caption style under key 20002, which defaults to 1 when
     * nothing has been stored.
     */
    int mSavedMoveState;
    /**
     * Placed stickers in the same order as their views in mEmojiContainer; refreshEmojiIndices
     * keeps each view's list index equal to its position. The list is created in onCreate.
     */
    ArrayList<EmojiTouchView> mEmojiViews;
    /**
     * True between onGalleryOpen and onGalleryClose; handleKeyEvent uses it to consume the back
     * key.
     */
    boolean mIsEmojiEditing = false;
    /**
     * Soft keyboard height in pixels, where 0 means not yet known; it is loaded from key 20003 or
     * measured by mGlobalLayoutListener.
     */
    int mKeyboardHeight = 0;
    /**
     * Top margins of the caption bar: mMoveStartY is its resting spot and mMoveEndY the spot just
     * above the keyboard; the slide animations interpolate between them.
     */
    int mMoveStartY = 0, mMoveEndY = 0;
    /**
     * Animated fraction seen on the previous frame of animateTextSticker; it is reset to 0 at the
     * end so the next run starts from scratch.
     */
    float mLastAnimValue = 0;
    /**
     * Last caption text, handed to TextFragment as "textContent" and written back into the
     * EditText when the dialog result is not legal.
     */
    String mTextContent;
    /**
     * Passed to TextFragment under "colorStr".
     */
    int mTextColor = Color.WHITE;
    /**
     * Set once the caption bar has been placed at mMoveEndY from a known keyboard height, so
     * onTextResult repositions it only once.
     */
    boolean mIsLayoutAdjusted = false;

    /**
     * Child fragment manager assigned in onCreate; mTextFragment is non-null while a TextFragment
     * is attached and is looked up again in onStart after recreation.
     */
    FragmentManager mFragmentManager;
    TextFragment mTextFragment;
    FrameLayout mGalleryContainer;
    /**
     * Loaded in onCreate; the color bar and fade animations are played by paint mode and by the
     * canvas long-press and stroke callbacks.
     */
    Animation mGalleryShowAnim, mGalleryHideAnim, mSubtitleFadeOutAnim;
    Animation mColorBarShowAnim, mColorBarHideAnim;
    Animation mFadeOutAnim, mFadeInAnim;

    /**
     * 编辑状态
     *
     * @see FragmentDecToolBase#EDIT_STATE_NONE
     * @see FragmentDecToolBase#EDIT_STATE_EMOJI
     * @see FragmentDecToolBase#EDIT_STATE_TEXT_INPUT
     * @see FragmentDecToolBase#EDIT_STATE_PAINT
     */
    int mEditState;
    /**
     * Length watcher built with a limit argument of 34; it is kept in a field so onDestroyView can
     * detach it.
     */
    TextWatcher mTextWatcher;
    /**
     * Parent fragment cast in onAttach; it stays null when there is no parent or the cast fails,
     * which is why every use is null-checked.
     */
    DecorateToolCallback mToolListener;
    /**
     * Paint, sticker and text buttons in that order, handed as a group to TabButtonAnimator to
     * select or reset them.
     */
    ArrayList<Button> mToolButtons;
    /**
     * Records whether a tool currently owns the screen; it is set true where caption, sticker or
     * dialog editing starts and false where it ends.
     */
    boolean mIsToolActive;
    /**
     * Values of mEditState; mOrnamentListener switches on them to decide what a tap on the screen
     * does.
     */
    static final int EDIT_STATE_NONE = 0, EDIT_STATE_EMOJI = 1, EDIT_STATE_TEXT_INPUT = 2, EDIT_STATE_PAINT = 3;

    /**
     * Handles taps on the ornament layer; a tap reported with bottom true is ignored completely.
     * With no edit active and no caption, the tap starts a caption the same way the text button
     * does; during inline typing it commits the text; while sticker editing is active it closes
     * sticker mode.
     */
    OrnamentLayout.ScreenClickListener mOrnamentListener = new OrnamentLayout.ScreenClickListener() {
        @Override
        public void onScreenClicked(boolean bottom) {
            // Each callback is bracketed by MethodCollector i and o calls carrying the same
            // number, and early returns call o before leaving so every i is closed.
            MethodCollector.i(83635);
            if (!bottom) {
                switch (mEditState) {
                    /**
                     * 未编辑状态
                     */
                    case EDIT_STATE_NONE:
                        // Only starts a new caption when none exists; otherwise the tap simply
                        // makes stickers, the caption sticker and the bar touchable again.
                        if (mInputMode == INPUT_MODE_UNSELECTED) {
                            mSavedMoveState = SysConfigStorage.getInstance().getInt(20002, 1);
                            // A stored 0 opens the TextFragment dialog; any other value, including
                            // the default 1 when nothing is stored, opens the inline bar with the
                            // keyboard.
                            if (mSavedMoveState == INPUT_MODE_DIALOG) {
                                mEditState = EDIT_STATE_TEXT_INPUT;
                                showTextFragment(0, 0, true);
                                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
                                mInputMode = INPUT_MODE_SELECTED;
                                mInputSubMode = INPUT_MODE_DIALOG;
                            } else {
                                TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
                                mEditState = EDIT_STATE_TEXT_INPUT;
                                mMoveLayout.setVisibility(View.VISIBLE);
                                mEditText.setVisibility(View.VISIBLE);
                                mTextDisplay.setVisibility(View.GONE);
                                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
                                // The stored value and mInputMode use the constants in opposite
                                // senses: the inline path stores INPUT_MODE_SELECTED but sets
                                // mInputMode to INPUT_MODE_DIALOG, and the dialog path above does
                                // the reverse.
                                mInputMode = INPUT_MODE_DIALOG;
                                mInputSubMode = INPUT_MODE_DIALOG;
                                // With no known keyboard height, the window switches to
                                // ADJUST_RESIZE so the visible frame shrinks when the keyboard
                                // opens, and mGlobalLayoutListener can measure the difference.
                                if (mKeyboardHeight == 0 && getActivity() != null) {
                                    getActivity().getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                            mGlobalLayoutListener);
                                }
                                setEmojiTouchable(false);
                                if (mToolListener != null) {
                                    mToolListener.onEditingChanged(true);
                                }
                                KeyboardHelper.showKeyboard(mEditText);
                            }
                        } else {
                            setEmojiTouchable(true);
                            mTextTouchView.setTouchAble(true);
                            mMoveLayout.setTouchAble(true);
                        }
                        break;
                    case EDIT_STATE_TEXT_INPUT:
                        // commitText itself acts only while mInputSubMode is INPUT_MODE_DIALOG,
                        // that is while the bar's EditText is still open for typing.
                        if (mInputMode == INPUT_MODE_DIALOG) {
                            commitText();
                        }
                        break;
                    case EDIT_STATE_EMOJI:
                        toggleStickerMode();
                        break;
                    default:
                        break;
                }
                // Every tap above the bottom area reports onActionDone, whichever branch ran.
                if (mToolListener != null) {
                    mToolListener.onActionDone();
                }
            }
            MethodCollector.o(83635);
        }
    };

    /**
     * 输入模式
     *
     * @see FragmentDecToolBase#INPUT_MODE_DIALOG
     * @see FragmentDecToolBase#INPUT_MODE_SELECTED
     * @see FragmentDecToolBase#INPUT_MODE_UNSELECTED
     */
    int mInputMode = INPUT_MODE_UNSELECTED;
    int mInputSubMode = 0;
    static final int INPUT_MODE_DIALOG = 0, INPUT_MODE_SELECTED = 1, INPUT_MODE_UNSELECTED = 2;
    boolean mIsFirstText = true;

    View.OnClickListener mTextBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83645);
            // The caption state machine lives in onTextButtonClick; this listener adds only the
            // onActionDone report.
            onTextButtonClick();
            if (mToolListener != null) {
                mToolListener.onActionDone();
            }
            MethodCollector.o(83645);
        }
    };

    /**
     * 字幕触摸监听器
     */
    TouchImageView.TouchListener mTextTouchListener = new TouchImageView.TouchListener() {
        // Tapping the placed caption sticker hides it and reopens TextFragment anchored at its
        // left point; showTextFragment converts that y into window space by adding
        // mContentTopMargin.
        @Override
        public void onClick(int index) {
            MethodCollector.i(83646);
            notifyInteraction();
            setEmojiTouchable(false);
            mTextTouchView.setVisibility(View.GONE);
            showTextFragment(mTextTouchView.getLeftPoint().x, mTextTouchView.getLeftPoint().y, true);
            SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
            mEditState = EDIT_STATE_TEXT_INPUT;
            mInputMode = INPUT_MODE_SELECTED;
            mInputSubMode = INPUT_MODE_DIALOG;
            if (mToolListener != null) {
                mToolListener.onActionDone();
            }
            MethodCollector.o(83646);
        }

        @Override
        public void onTouchUp() {
            MethodCollector.i(83647);
            notifyInteraction();
            MethodCollector.o(83647);
        }
    };

    /**
     * 键盘高度监听回调
     */
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Detects the soft keyboard as the gap between the root view height and the visible window
        // frame, counting it only above a quarter of that height; a root of 2000 with a visible
        // frame of 1200 gives 800 > 500, so mKeyboardHeight becomes 800.
        @Override
        public void onGlobalLayout() {
            MethodCollector.i(83648);
            Rect r = new Rect();
            mContentLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = mContentLayout.getRootView().getHeight();
            int heightDiff = screenHeight - (r.bottom - r.top);
            if (heightDiff > screenHeight / 4) {
                // The listener removes itself before storing, so the height is measured once;
                // onTextButtonClick and mOrnamentListener only register it while mKeyboardHeight
                // is still 0.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
                mKeyboardHeight = heightDiff;
                // Bar top margin that puts it just above the keyboard: a real screen height of
                // 2000, a keyboard of 800, a 120px bar and a top margin of 0 give 1080.
                mMoveEndY = DebugSwitch.getRealScreenHeight(getActivity()) - mKeyboardHeight - TOOL_BAR_HEIGHT - mContentTopMargin;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DebugSwitch.dpToPx(40.0F));
                params.setMargins(0, mMoveEndY, 0, 0);
                mMoveLayout.setYLocation(mMoveEndY);
                mMoveLayout.setLayoutParams(params);
                mMoveLayout.invalidate();
                mIsLayoutAdjusted = true;
                // Persisting the height lets initViews and onTextResult place the bar in later
                // sessions without measuring again.
                SysConfigStorage.getInstance().setInt(20003, heightDiff);
                if (getActivity() != null) {
                    // Once measured, the window stops resizing for the keyboard, so later keyboard
                    // appearances leave the content layout in place.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
            MethodCollector.o(83648);
        }
    };

    View mRootView;

    // 贴纸相关
    int mSelectedEmojiIndex = -1;
    View.OnClickListener mStickerClickListener = new View.OnClickListener() {
        // Sticker button taps go to toggleStickerMode, which opens or closes the sticker gallery.
        @Override
        public void onClick(View v) {
            MethodCollector.i(83649);
            toggleStickerMode();
            if (mToolListener != null) {
                mToolListener.onActionDone();
            }
            MethodCollector.o(83649);
        }
    };


    TouchImageView.TouchListener mEmojiTouchListener = new TouchImageView.TouchListener() {
        @Override
        public void onClick(int index) {
            // Ignored while mIsAnimating is true. The tapped sticker moves to the end of the list
            // and is re-added to the container, which draws it above the other stickers; its index
            // then becomes size - 1.
            MethodCollector.i(83650);
            if (!mIsAnimating) {
                notifyInteraction();
                EmojiTouchView emojiView = mEmojiViews.get(index);
                mEmojiViews.remove(index);
                mEmojiViews.add(emojiView);
                mEmojiContainer.removeView(emojiView);
                mEmojiContainer.addView(emojiView);
                // Removing the sticker shifts every later entry down by one, so all stored list
                // indices and click listeners are reassigned.
                refreshEmojiIndices();
                mSelectedEmojiIndex = mEmojiViews.size() - 1;
                emojiView.setEditing(true);
                emojiView.animateToDock();
                // mSelectedEmojiIndex is already set, so toggleStickerMode takes its
                // selected-sticker branch for this view.
                toggleStickerMode();
                emojiView.setTouchAble(true);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(true);
                }
                mIsToolActive = true;
            }
            MethodCollector.o(83650);
        }


        @Override
        public void onTouchUp() {
            MethodCollector.i(83651);
            notifyInteraction();
            MethodCollector.o(83651);
        }
    };

    EmojiTouchView.TouchMoveListener mEmojiEditListener = new EmojiTouchView.TouchMoveListener() {
        @Override
        public void onEditEnded() {
            // The selection is cleared before toggling, so toggleStickerMode runs its no-selection
            // branch and closes the gallery without touching a sticker.
            MethodCollector.i(83652);
            mSelectedEmojiIndex = -1;
            toggleStickerMode();
            MethodCollector.o(83652);
        }
    };

    EmojiTouchView.DownMoveListener mEmojiActionListener = new EmojiTouchView.DownMoveListener() {
        @Override
        public void onItemSelected(int index) {
            MethodCollector.i(83653);
            notifyInteraction();
            // An index of -1 means no sticker was hit, so sticker mode is toggled; otherwise the
            // given sticker animates back and the selection is cleared.
            if (index != -1) {
                mEmojiViews.get(index).animateRestore();
                mSelectedEmojiIndex = -1;
            } else {
                toggleStickerMode();
            }
            MethodCollector.o(83653);
        }
    };


    // 涂鸦相关
    View.OnClickListener mPaintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(83654);
            togglePaintMode();
            if (mToolListener != null) {
                mToolListener.onActionDone();
            }
            MethodCollector.o(83654);
        }
    };

    CanvasView.LongPressListener mCanvasTouchListener = new CanvasView.LongPressListener() {
        @Override
        public void onLongPress() {
            // A long press on the canvas hides the tool row and asks the parent to show its canvas
            // bar; the next stroke-color callback reverses both.
            MethodCollector.i(83656);
            notifyInteraction();
            mToolLayout.startAnimation(mFadeOutAnim);
            mToolLayout.setVisibility(View.INVISIBLE);
            setCanvasBarVisible(true);
            MethodCollector.o(83656);
        }
    };

    CanvasView.StrokeColorListener mCanvasColorListener = new CanvasView.StrokeColorListener() {
        @Override
        public void onStrokeColor(int color) {
            MethodCollector.i(83657);
            notifyInteraction();
            // INVISIBLE here means the long press hid the tool row, so the first stroke brings it
            // back.
            if (mToolLayout.getVisibility() == View.INVISIBLE) {
                mToolLayout.startAnimation(mFadeInAnim);
                mToolLayout.setVisibility(View.VISIBLE);
                setCanvasBarVisible(false);
            }

            // A color of 0 hides the undo button and icon; any other color retints the undo
            // artwork, but only when it differs from mLastPaintColor, which avoids rebuilding the
            // bitmap for every stroke of the same color.
            if (color == 0) {
                mUndoBtn.setVisibility(View.GONE);
                mUndoIcon.setVisibility(View.GONE);
            } else {
                mUndoIcon.setVisibility(View.VISIBLE);
                if (mLastPaintColor != color) {
                    // Keeps each pixel's alpha and swaps in the stroke's RGB; the masks do not
                    // overlap, so the addition works like a bitwise OR. A pixel of 0x80123456 with
                    // color 0xFFFF0000 becomes 0x80FF0000.
                    for (int i = 0; i < mUndoPixels.length; i++) {
                        int alpha = (mUndoPixels[i] & 0xff000000);
                        mUndoPixels[i] = alpha + (color & 0x00ffffff);
                    }
                    mUndoBitmap = Bitmap.createBitmap(mUndoPixels, mUndoWidth, mUndoHeight, Bitmap.Config.ARGB_8888);
                    mUndoBtn.setBackgroundDrawable(new BitmapDrawable(getResources(), mUndoBitmap));
                }
                mUndoBtn.setVisibility(View.VISIBLE);
            }
            // Sets a flag on the canvas view after each stroke-color report.
            mCanvasView.longPressPending = true;
            mLastPaintColor = color;
            MethodCollector.o(83657);
        }
    };

    CanvasView.UndoListener mCanvasUndoListener = new CanvasView.UndoListener() {
        @Override
        public void onUndoColor(int nextColor) {
            MethodCollector.i(83658);
            notifyInteraction();
            // A next color of 0 from the canvas hides the undo button; any other value shows it.
            if (nextColor == 0) {
                mUndoBtn.setVisibility(View.GONE);
            } else {
                mUndoBtn.setVisibility(View.VISIBLE);
            }

            MethodCollector.o(83658);
        }
    };


    View.OnClickListener mPaintBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back button inside paint mode only toggles paint mode, which is already
            // selected, so it leaves paint mode.
            MethodCollector.i(83659);
            togglePaintMode();
            MethodCollector.o(83659);
        }
    };

    /**
     * Color the undo artwork was last tinted with; onStrokeColor compares against it to skip
     * retinting.
     */
    int mLastPaintColor;
    // 撤销相关
    View.OnClickListener mUndoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After an undo, the artwork is retinted with the color the canvas reports through
            // getLastColor if any paths remain; once none remain, only the undo icon is hidden.
            MethodCollector.i(83660);
            notifyInteraction();
            mCanvasView.undo();
            if (mCanvasView.getDrawPath().size() > 0) {
                int color = mCanvasView.getLastColor();
                for (int i = 0; i < mUndoPixels.length; i++) {
                    int alpha = (mUndoPixels[i] & 0xff000000);
                    mUndoPixels[i] = alpha + (color & 0x00ffffff);
                }
                mUndoBitmap = Bitmap.createBitmap(mUndoPixels, mUndoWidth, mUndoHeight, Bitmap.Config.ARGB_8888);
                mUndoBtn.setBackgroundDrawable(new BitmapDrawable(getResources(), mUndoBitmap));
                mUndoIcon.setVisibility(View.VISIBLE);
                mLastPaintColor = color;
            } else {
                mUndoIcon.setVisibility(View.GONE);
            }
            MethodCollector.o(83660);
        }
    };

    KeyDownEditText.KeyDownListener mKeyDownListener = new KeyDownEditText.KeyDownListener() {
        @Override
        public void onKeyBack() {
            // The back key on the caption EditText commits the text the same way Done and a screen
            // tap do; onComposingFinish does nothing.
            MethodCollector.i(83661);
            commitText();
            MethodCollector.o(83661);
        }

        @Override
        public void onComposingFinish() {

        }
    };
    /**
     * Read from the "camera_ratio" argument; when it is non-zero and the camera shade has a
     * positive height, adjustLayoutSize forces the dark icon set.
     */
    int mCameraRatio = 0;

    /**
     * Subclass hook run right after the base views are bound and before bitmaps, listeners and
     * sizing are set up.
     */
    public abstract void initContentView(View contentView);

    public void initViews(View contentView) {
        // Binding must come first, since every later step dereferences the bound views; the brush
        // pixels must exist before the color picker listener can fire, and adjustLayoutSize sets
        // mContentTopMargin, which the mMoveEndY formula below uses.
        bindViews(contentView);
        initContentView(contentView);
        initBrushBitmap();
        initUndoBitmap();
        initListeners();
        adjustLayoutSize();
        mSavedMoveState = SysConfigStorage.getInstance().getInt(20002, 1);
        // A keyboard height persisted earlier lets the bar be placed above the keyboard right
        // away; in that case the global layout measurement is never registered.
        mKeyboardHeight = SysConfigStorage.getInstance().getInt(20003, 0);
        if (mKeyboardHeight != 0) {
            mMoveEndY = DebugSwitch.getRealScreenHeight(getActivity()) - mKeyboardHeight - TOOL_BAR_HEIGHT - mContentTopMargin;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOOL_BAR_HEIGHT);
            params.setMargins(0, mMoveEndY, 0, 0);
            mMoveLayout.setYLocation(mMoveEndY);
            mMoveLayout.setLayoutParams(params);
            mMoveLayout.invalidate();
            mIsLayoutAdjusted = true;
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }


    }


    /**
     * Returns null for empty text. Text of display length 18 or less is drawn on one line in a
     * bitmap as wide as the text; longer text is split at TextMeasureHelper's truncate index into
     * two lines, with the second centred under the first, which sets the bitmap width. The color
     * is also kept in mTextColor.
     */
    public Bitmap createTextBitmap(String content, int color) {
        notifyInteraction();
        if (MiscUtils.isEmptyString(content)) {
            return null;
        }
        mTextColor = color;
        int textSize = TextMeasureHelper.getAdaptiveSizePx(content);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // Adds a soft black shadow with radius 5 and no offset.
        paint.setShadowLayer(5f, 0f, 0f, 0x26000000);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Bitmap sticker;
        // 单行字幕
        if (TextMeasureHelper.getDisplayLength(content) <= 18) {
            sticker = Bitmap.createBitmap(TextMeasureHelper.getTextWidth(paint, content),
                    (int) (fontMetrics.bottom - fontMetrics.top), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sticker);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The baseline is placed at textSize pixels from the top, and the height is the font's
            // top-to-bottom span.
            canvas.drawText(content, 0, textSize, paint);
        }
        // 双行字幕
        else {
            // For two lines the bitmap is twice the single-line height, and the second baseline
            // sits one ascent-to-descent span below the first.
            int splitIndex = TextMeasureHelper.getTruncateIndex(content);
            String firstSection = content.substring(0, splitIndex);
            sticker = Bitmap.createBitmap(TextMeasureHelper.getTextWidth(paint, firstSection),
                    (int) (fontMetrics.bottom - fontMetrics.top) * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sticker);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawText(firstSection, 0, TextMeasureHelper.getCenteredBaseline(paint), paint);
            String secondSection = content.substring(splitIndex);
            canvas.drawText(secondSection, (TextMeasureHelper.getTextWidth(paint, firstSection) - TextMeasureHelper.getTextWidth(paint, secondSection)) / 2,
                    TextMeasureHelper.getCenteredBaseline(paint) + (int) (fontMetrics.descent - fontMetrics.ascent), paint);
        }

        return sticker;
    }

    protected void bindViews(View contentView) {
        // The casts assume these ids map to these view types in the inflated layout.
        mRootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root_view);
        mToolsLayout = (RelativeLayout) contentView.findViewById(R.id.rl_frag_decorate_tools);
        mTextBtn = (CommonButton) contentView.findViewById(R.id.btn_frag_decorate_dialog);
        mStickerBtn = (CommonButton) contentView.findViewById(R.id.btn_frag_decorate_chartlet);
        mPaintBtn = (CommonButton) contentView.findViewById(R.id.btn_frag_decorate_paint);
        mUndoBtn = (CommonButton) contentView.findViewById(R.id.btn_frag_decorate_paint_undo);
        mPaintBackBtn = (CommonButton) contentView.findViewById(R.id.btn_frag_decorate_paint_back);
        mMoveLayout = (MoveRelativeLayout) contentView.findViewById(R.id.rl_frag_decorate_move);
        mEditText = (KeyDownEditText) contentView.findViewById(R.id.et_frag_decorate_move);
        mTextDisplay = (TextView) contentView.findViewById(R.id.tv_frag_decorate_move);
        mContentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_frag_decorate_content);
        mOrnamentLayout = (OrnamentLayout) contentView.findViewById(R.id.rl_frag_decorate_ornament);
        mColorPicker = (ColorPicker) contentView.findViewById(R.id.iv_frag_decorate_colorview);
        mCanvasView = (CanvasView) contentView.findViewById(R.id.dt_frag_decorate_canvas);
        mTextTouchView = (TextTouchView) contentView.findViewById(R.id.iv_frag_decorate_text);
        mEmojiContainer = (RelativeLayout) contentView.findViewById(R.id.rl_frag_decorate_emoji);
        mToolLayout = (RelativeLayout) contentView.findViewById(R.id.rl_frag_decorate_tool);
        mGalleryContainer = (FrameLayout) contentView.findViewById(R.id.fl_frag_decorate_gallery);
        mPaintIcon = (ImageView) contentView.findViewById(R.id.iv_frag_decorate_paint);
        mUndoIcon = (ImageView) contentView.findViewById(R.id.iv_frag_decorate_undo);
        mEditText.setKeyDownLsn(mKeyDownListener);
        // Order matters to TabButtonAnimator: paint, then sticker, then text.
        mToolButtons = new ArrayList<>();
        mToolButtons.add(mPaintBtn);
        mToolButtons.add(mStickerBtn);
        mToolButtons.add(mTextBtn);

    }

    @Override
    public void onTextResult(boolean isLegal, String content, int color, Bitmap bitmap) {
        notifyInteraction();
        mKeyboardHeight = SysConfigStorage.getInstance().getInt(20003, 0);
        // mMoveEndY is recomputed from the stored keyboard height, which mGlobalLayoutListener or
        // an earlier session may have written.
        mMoveEndY = DebugSwitch.getRealScreenHeight(getActivity()) - mKeyboardHeight - TOOL_BAR_HEIGHT - mContentTopMargin;
        // The bar is repositioned only on the first result after a height becomes known.
        if (!mIsLayoutAdjusted && mKeyboardHeight != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mMoveLayout.getWidth(), mMoveLayout.getHeight());
            params.setMargins(0, mMoveEndY, 0, 0);
            mMoveLayout.setYLocation(mMoveEndY);
            mMoveLayout.setLayoutParams(params);
            mMoveLayout.invalidate();
            mIsLayoutAdjusted = true;
        }
        // The fragment is removed before the state changes below; removeTextFragment reports
        // onEditingChanged(false), and the branch that is not legal then reports true again.
        removeTextFragment();
        mTextContent = content;
        if (isLegal) {
            if (MiscUtils.isEmptyString(content)) {
                mTextTouchView.setVisibility(View.GONE);
                mMoveLayout.setVisibility(View.INVISIBLE);
                mEditState = EDIT_STATE_NONE;
                mInputMode = INPUT_MODE_UNSELECTED;
                mInputSubMode = INPUT_MODE_DIALOG;
                setEmojiTouchable(true);
                mOrnamentLayout.setClickable(true);
            } else {
                mMoveLayout.setVisibility(View.INVISIBLE);
                mTextColor = color;
                mTextTouchView.setBitmap(bitmap);
                // Only the very first caption is centred; later captions keep the position the
                // sticker already has.
                if (mIsFirstText) {
                    mTextTouchView.centerInLayout();
                    mIsFirstText = false;
                }
                animateTextSticker();
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
                mInputMode = INPUT_MODE_SELECTED;
                mInputSubMode = INPUT_MODE_SELECTED;
            }
            mStickerBtn.setVisibility(View.VISIBLE);
            mPaintBtn.setVisibility(View.VISIBLE);
            mTextBtn.setVisibility(View.VISIBLE);
            setActionButtonsVisible(true);
            TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
            if (mToolListener != null) {
                mToolListener.onEditingChanged(false);
            }
            mIsToolActive = false;
        } else {
            // Back to inline typing: the old text is restored and the bar is pinned at mMoveEndY,
            // then sticker and paint buttons are hidden while typing.
            mEditText.setText(mTextContent);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mMoveLayout.getWidth(), mMoveLayout.getHeight());
            params.setMargins(0, mMoveEndY, 0, 0);
            mMoveLayout.setLayoutParams(params);

            KeyboardHelper.showKeyboard(mEditText);
            mTextTouchView.setVisibility(View.GONE);
            mMoveLayout.setVisibility(View.VISIBLE);
            mTextDisplay.setVisibility(View.INVISIBLE);
            mEditText.setVisibility(View.VISIBLE);
            mStickerBtn.setVisibility(View.GONE);
            mPaintBtn.setVisibility(View.GONE);
            setActionButtonsVisible(false);
            setEmojiTouchable(false);
            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) mTextBtn.getLayoutParams();
            // Clears the text button's right margin while it is the only tool button showing.
            textLp.rightMargin = 0;
            mTextBtn.setLayoutParams(textLp);

            mTextColor = color;
            SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
            mInputMode = INPUT_MODE_DIALOG;
            mInputSubMode = INPUT_MODE_DIALOG;
            mEditState = EDIT_STATE_TEXT_INPUT;
            if (mToolListener != null) {
                mToolListener.onEditingChanged(true);
            }
            mIsToolActive = true;
        }
    }

    public void mColorBtnShowHelper() {

    }


    public void onBackgroundChange() {

    }

    /**
     * The null checks let this run before the views are bound.
     */
    public void disableEditing() {
        if (mUndoBtn != null) {
            mUndoBtn.setEnabled(false);
        }
        setButtonsClickable(false);
        if (mOrnamentLayout != null) {
            mOrnamentLayout.setClickable(false);
            mOrnamentLayout.setTouchAble(false);
            mOrnamentLayout.setEnabled(false);
        }
    }

    public void enableEditing() {
        if (mUndoBtn != null) {
            mUndoBtn.setEnabled(true);
        }
        setButtonsClickable(true);
        if (mOrnamentLayout != null) {
            mOrnamentLayout.setClickable(true);
            mOrnamentLayout.setTouchAble(true);
            mOrnamentLayout.setEnabled(true);
        }
    }

    /**
     * 判断state是否已保存
     */
    boolean isInstanceStateSaved() {
        // Guard used by toggles and removeTextFragment so they skip work once the fragment state
        // has been saved.
        return mIsStateSaved;
    }


    void notifyLoadComplete() {
        // Called from onStart, so the parent hears about each start.
        if (mToolListener != null) {
            mToolListener.onLoadComplete();
        }
    }

    public void initListeners() {
        // Created and registered here; onDestroyView removes the same instance.
        mTextWatcher = TextMeasureHelper.createLengthLimitWatcher(mEditText, 34);
        mEditText.addTextChangedListener(mTextWatcher);
        mStickerBtn.setOnClickListener(mStickerClickListener);
        mTextBtn.setOnClickListener(mTextBtnClickListener);
        mPaintBtn.setOnClickListener(mPaintClickListener);
        mUndoBtn.setOnClickListener(mUndoClickListener);
        mPaintBackBtn.setOnClickListener(mPaintBackClickListener);
        mOrnamentLayout.setOnClkScreen(mOrnamentListener);
        // Tapping the read-only caption in the bar reopens it for editing through restoreEditText.
        mMoveLayout.setOnEditContent(new MoveRelativeLayout.EditContentListener() {
            @Override
            public void onEditContentClicked() {
                MethodCollector.i(83632);
                restoreEditText();
                MethodCollector.o(83632);
            }
        });
        mTextTouchView.setTouchOnClk(mTextTouchListener);

        mColorPicker.setColorPickerCallBack(new ColorPicker.ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                // The canvas stroke color and the brush artwork move together: every brush pixel
                // keeps its alpha and takes the picked RGB, and the paint button gets the new
                // bitmap.
                MethodCollector.i(83633);
                mCanvasView.setPaintColor(color);
                for (int i = 0; i < mBrushPixels.length; i++) {
                    int alpha = (mBrushPixels[i] & 0xff000000);
                    mBrushPixels[i] = alpha + (color & 0x00ffffff);
                }
                mBrushBitmap = Bitmap.createBitmap(mBrushPixels, mBrushWidth, mBrushHeight, Bitmap.Config.ARGB_8888);
                mPaintBtn.setBackgroundDrawable(new BitmapDrawable(getResources(), mBrushBitmap));
                MethodCollector.o(83633);
            }
        });

        // 字幕编辑监听
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MethodCollector.i(83634);
                // Accepts the IME Done action or a hardware Enter key-down; returning true
                // consumes the event, and false lets other keys through.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    notifyInteraction();
                    KeyboardHelper.hideKeyboard(getActivity(), mEditText);
                    // Non-empty text is frozen into the read-only TextView and the bar slides back
                    // to its resting spot; empty text hides the bar and resets the caption state.
                    if (!MiscUtils.isEmptyString(mEditText.getText().toString())) {
                        mTextDisplay.setText(mEditText.getText().toString());
                        mTextDisplay.setVisibility(View.VISIBLE);
                        mEditText.setVisibility(View.INVISIBLE);
                        finishTextInput();
                        mInputMode = INPUT_MODE_DIALOG;
                        SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
                        mInputSubMode = INPUT_MODE_SELECTED;
                        setEmojiTouchable(true);
                    } else {
                        mMoveLayout.setVisibility(View.INVISIBLE);
                        mEditState = EDIT_STATE_NONE;
                        mInputMode = INPUT_MODE_UNSELECTED;
                        mInputSubMode = INPUT_MODE_SELECTED;
                        TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
                        setEmojiTouchable(true);
                        // Clearing this lets sticker clicks through again.
                        mIsAnimating = false;
                    }
                    mPaintBtn.setVisibility(View.VISIBLE);
                    mStickerBtn.setVisibility(View.VISIBLE);
                    setActionButtonsVisible(true);
                    MethodCollector.o(83634);
                    return true;
                }
                MethodCollector.o(83634);
                return false;
            }
        };

        mEditText.setOnEditorActionListener(editorActionListener);

        // The canvas reports long presses, stroke colors and undo colors to the listeners defined
        // above.
        mCanvasView.setCallbacks(mCanvasTouchListener, mCanvasColorListener, mCanvasUndoListener);

    }

    public Bitmap createDecorateBitmap() {
        // Returns null when nothing has been added. Otherwise it draws mContentLayout, with every
        // child overlay, into a bitmap of screen width by mContentHeight.
        if (hasDecorateContent()) {
            if (mContentHeight > DebugSwitch.getScreenHeight()) {
                Logger.e("Movie.FragmentDecorate", "decorate layout height:%d", mContentHeight);
            }
            Bitmap decoratedBitmap = Bitmap.createBitmap(DebugSwitch.getScreenWidth(),
                    mContentHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(decoratedBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            mContentLayout.draw(canvas);
            return decoratedBitmap;
        } else {
            return null;
        }
    }

    public void finishTextInput() {
        // Slides the bar from mMoveEndY back to mMoveStartY over 300ms with its touch and the
        // ornament touch off, then restores touch and sets mEditState to EDIT_STATE_NONE.
        notifyInteraction();
        setEmojiTouchable(false);
        KeyboardHelper.hideKeyboard(getActivity(), mEditText);
        TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
        mMoveLayout.setTouchAble(false);
        mOrnamentLayout.setTouchAble(false);
        ValueAnimator moveAnim = ValueAnimator.ofFloat(0, 1);
        moveAnim.setTarget(mMoveLayout);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                MethodCollector.i(83636);
                if (mMoveLayout != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMoveLayout.getLayoutParams();
                    // curY = end - f * (end - start), so f = 0 gives mMoveEndY and f = 1 gives
                    // mMoveStartY; with end 1080 and start 928, f = 0.5 gives 1004.
                    int curY = (int) (mMoveEndY - (float) valueAnimator.getAnimatedValue() * (mMoveEndY - mMoveStartY));
                    params.setMargins(0, curY, 0, 0);
                    mMoveLayout.setLayoutParams(params);
                    mMoveLayout.setYLocation(mMoveStartY);
                }
                MethodCollector.o(83636);
            }
        });
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodCollector.i(83637);
                mOrnamentLayout.setClickable(false);
                setEmojiTouchable(false);
                super.onAnimationStart(animation);
                MethodCollector.o(83637);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodCollector.i(83638);
                // The fragment may be detached before the animation ends; the state is then left
                // untouched.
                if (getContext() == null) {
                    MethodCollector.o(83638);
                    return;
                }
                mIsAnimating = false;
                mMoveLayout.setTouchAble(true);
                mOrnamentLayout.setClickable(true);
                mOrnamentLayout.setTouchAble(true);
                mEditState = EDIT_STATE_NONE;

                setEmojiTouchable(true);
                MethodCollector.o(83638);
            }
        });
        moveAnim.setDuration(300).start();
    }

    public void animateTextSticker() {
        // Slides the caption sticker over the distances TextTouchView reports, in 300ms with
        // linear timing; each frame translates by the change in fraction, so the steps add up to
        // the full distance.
        notifyInteraction();
        setEmojiTouchable(false);
        mTextTouchView.setStartLocation(mContentTopMargin);
        mTextTouchView.setVisibility(View.VISIBLE);
        final float TOTAL_X_DISTANCE = mTextTouchView.getDistanceX();
        final float TOTAL_Y_DISTANCE = mTextTouchView.getDistanceY();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setTarget(mTextTouchView);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                MethodCollector.i(83639);
                // Only forward steps strictly between 0 and 1 are applied; frames at 0.2 and then
                // 0.5 translate by 0.2 and then 0.3 of the distance.
                if ((float) valueAnimator.getAnimatedValue() - mLastAnimValue > 0 && (float) valueAnimator.getAnimatedValue() - mLastAnimValue < 1) {
                    mAnimOffsetX = TOTAL_X_DISTANCE * ((float) valueAnimator.getAnimatedValue() - mLastAnimValue);
                    mAnimOffsetY = TOTAL_Y_DISTANCE * ((float) valueAnimator.getAnimatedValue() - mLastAnimValue);
                    mTextTouchView.translate(mAnimOffsetX, mAnimOffsetY);
                }
                mLastAnimValue = (float) valueAnimator.getAnimatedValue();
                MethodCollector.o(83639);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodCollector.i(83640);
                mOrnamentLayout.setClickable(false);
                mTextTouchView.setTouchAble(false);
                setEmojiTouchable(false);
                super.onAnimationStart(animation);
                MethodCollector.o(83640);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodCollector.i(83641);
                if (getContext() == null) {
                    MethodCollector.o(83641);
                    return;
                }
                mOrnamentLayout.setClickable(true);
                // Reset so the next run's first delta is measured from 0.
                mLastAnimValue = 0;
                mEditState = EDIT_STATE_NONE;
                setEmojiTouchable(true);
                mTextTouchView.setTouchAble(true);
                MethodCollector.o(83641);
            }
        });
        animator.setDuration(300).start();
    }

    public void removeTextFragment() {
        // Returns early after onSaveInstanceState, because committing a transaction then throws
        // IllegalStateException.
        if (isInstanceStateSaved()) {
            return;
        }

        if (mTextFragment == null) {
            Logger.i("Movie.FragmentDecorate", "TextFragment is null");
            return;
        }
        notifyInteraction();
        mIsAnimating = false;
        // Dropping the reference lets showTextFragment create a fresh fragment next time; the tool
        // row and the parent's bottom bar come back.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(mTextFragment);
        transaction.commit();
        mTextFragment = null;
        mToolLayout.setVisibility(View.VISIBLE);
        setBottomBarVisible(true);
        if (mToolListener != null) {
            mToolListener.onEditingChanged(false);
        }
        mIsToolActive = false;
    }

    String getTimeString() {
        return "0";
    }

    public void restoreEditText() {
        // Reopens the read-only caption for typing: the bar slides up to the keyboard, the text
        // moves into the EditText with the cursor at the end, and the state returns to inline
        // typing.
        notifyInteraction();
        animateMoveLayoutIn();
        String content = mTextDisplay.getText().toString();
        mEditText.setText(content);
        mEditText.setSelection(mEditText.getText().toString().length());
        mEditText.setVisibility(View.VISIBLE);
        mTextDisplay.setVisibility(View.INVISIBLE);
        SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
        mInputMode = INPUT_MODE_DIALOG;
        mInputSubMode = INPUT_MODE_DIALOG;
    }

    public void animateMoveLayoutIn() {
        // Slides the bar from its current y to mMoveEndY over 300ms. Only when the slide ends are
        // touches restored, the keyboard shown and mIsAnimating set, so sticker clicks stay
        // blocked while typing.
        notifyInteraction();
        setEmojiTouchable(false);
        if (mToolListener != null) {
            mToolListener.onEditingChanged(true);
        }
        mIsToolActive = true;
        mEditState = EDIT_STATE_TEXT_INPUT;
        TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
        mMoveStartY = (int) mMoveLayout.getY();
        mMoveLayout.setTouchAble(false);
        mOrnamentLayout.setTouchAble(false);
        ValueAnimator moveAnim = ValueAnimator.ofFloat(0, 1);
        moveAnim.setTarget(mMoveLayout);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                MethodCollector.i(83642);
                if (mMoveLayout != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMoveLayout.getLayoutParams();
                    // curY = start + f * (end - start), the reverse of the slide in
                    // finishTextInput.
                    int curY = (int) (mMoveStartY + (float) valueAnimator.getAnimatedValue() * (mMoveEndY - mMoveStartY));
                    params.setMargins(0, curY, 0, 0);
                    mMoveLayout.setLayoutParams(params);
                }
                MethodCollector.o(83642);
            }
        });
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodCollector.i(83643);
                mOrnamentLayout.setClickable(false);
                super.onAnimationStart(animation);
                MethodCollector.o(83643);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodCollector.i(83644);
                // Also checks the views because onDestroyView nulls them.
                if (getContext() == null || mMoveLayout == null || mOrnamentLayout == null) {
                    MethodCollector.o(83644);
                    return;
                }
                mIsAnimating = true;
                mOrnamentLayout.setClickable(true);
                mMoveLayout.setTouchAble(true);
                mOrnamentLayout.setTouchAble(true);
                KeyboardHelper.showKeyboard(mEditText);
                MethodCollector.o(83644);
            }
        });
        moveAnim.setDuration(300).start();
    }

    public void commitText() {
        // Acts only while the bar's EditText is open. Empty text hides the bar and resets to no
        // caption; otherwise the bar slides back and shows the text read-only. In both cases the
        // keyboard hides and the tool buttons return.
        if (mInputSubMode == INPUT_MODE_DIALOG) {
            if (MiscUtils.isEmptyString(mEditText.getText().toString())) {
                mMoveLayout.setVisibility(View.INVISIBLE);
                mEditState = EDIT_STATE_NONE;
                mInputMode = INPUT_MODE_UNSELECTED;
                mInputSubMode = INPUT_MODE_DIALOG;
                TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
                setEmojiTouchable(true);
            } else {
                finishTextInput();
                mTextDisplay.setText(mEditText.getText().toString());
                mTextDisplay.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.INVISIBLE);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
                mInputMode = INPUT_MODE_DIALOG;
                mInputSubMode = INPUT_MODE_SELECTED;
            }
            KeyboardHelper.hideKeyboard(getActivity(), mEditText);
            mStickerBtn.setVisibility(View.VISIBLE);
            mPaintBtn.setVisibility(View.VISIBLE);
            setActionButtonsVisible(true);
            mIsAnimating = false;
            if (mToolListener != null) {
                mToolListener.onEditingChanged(false);
            }
            mIsToolActive = false;
        }
    }

    public void onTextButtonClick() {
        // Repeated taps cycle the caption through its states. With no caption, one starts in the
        // stored style; from inline typing the dialog opens; from a read-only bar the text becomes
        // a sticker at the bar's y; from a sticker it returns to the read-only bar at the
        // sticker's y.
        if (isInstanceStateSaved()) {
            return;
        }
        notifyInteraction();
        mEditState = EDIT_STATE_TEXT_INPUT;
        mCanvasView.setTouchAble(false);
        mMoveLayout.setTouchAble(true);
        mStickerBtn.setSelected(false);
        mPaintBtn.setSelected(false);
        if (mInputMode == INPUT_MODE_UNSELECTED) {
            mSavedMoveState = SysConfigStorage.getInstance().getInt(20002, 1);
            // Same decision as in mOrnamentListener: a stored 0 opens the dialog, anything else
            // the inline bar.
            if (mSavedMoveState == INPUT_MODE_DIALOG) {
                showTextFragment(0, 0, true);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
                mInputMode = INPUT_MODE_SELECTED;
                mInputSubMode = INPUT_MODE_DIALOG;
            } else {
                TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_EXPANDED);
                setEmojiTouchable(false);
                mMoveLayout.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.VISIBLE);
                mTextDisplay.setVisibility(View.GONE);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
                mInputMode = INPUT_MODE_DIALOG;
                mInputSubMode = INPUT_MODE_DIALOG;
                // The keyboard is measured only until a height is known.
                if (mKeyboardHeight == 0) {
                    if (getActivity() != null) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
                    }
                }
                KeyboardHelper.showKeyboard(mEditText);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(true);
                }
                mIsToolActive = true;
            }

        } else if (mInputMode == INPUT_MODE_DIALOG) {
            mMoveLayout.setVisibility(View.INVISIBLE);
            if (mInputSubMode == INPUT_MODE_DIALOG) {
                // 弹框模式下点击文字按钮，弹出框进行编辑
                mTextContent = mEditText.getText().toString();
                showTextFragment(0, 0, false);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
                mInputMode = INPUT_MODE_SELECTED;
                mInputSubMode = INPUT_MODE_DIALOG;
            } else if (mInputSubMode == INPUT_MODE_SELECTED) {
                // 选择模式下点击文字按钮，生成贴图
                mTextContent = mTextDisplay.getText().toString();
                // Turns the read-only bar text into a bitmap sticker placed at the bar's current
                // y.
                Bitmap textBitmap = createTextBitmap(mTextContent, mTextColor);
                mTextTouchView.setVisibility(View.VISIBLE);
                mTextTouchView.setBitmap(textBitmap);
                mIsFirstText = false;
                mTextTouchView.setLocation(mMoveLayout.getY());
                mTextTouchView.setTouchAble(true);
                mMoveLayout.setVisibility(View.INVISIBLE);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_DIALOG);
                mInputMode = INPUT_MODE_SELECTED;
                mInputSubMode = INPUT_MODE_SELECTED;
                mEditState = EDIT_STATE_NONE;
            }
        } else if (mInputMode == INPUT_MODE_SELECTED) {
            // 点击编辑文字
            if (mInputSubMode == INPUT_MODE_SELECTED) {
                mTextTouchView.setVisibility(View.GONE);
                mMoveLayout.setVisibility(View.VISIBLE);
                // Puts the read-only bar where the sticker's left point was, so the caption keeps
                // its vertical position.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mMoveLayout.getWidth(), mMoveLayout.getHeight());
                params.setMargins(0, (int) mTextTouchView.getLeftPoint().y, 0, 0);
                mMoveLayout.setYLocation((int) mTextTouchView.getLeftPoint().y);
                mMoveLayout.setLayoutParams(params);
                mTextDisplay.setText(mTextContent);
                mEditText.setVisibility(View.INVISIBLE);
                mTextDisplay.setVisibility(View.VISIBLE);
                SysConfigStorage.getInstance().setInt(20002, INPUT_MODE_SELECTED);
                mInputMode = INPUT_MODE_DIALOG;
                mInputSubMode = INPUT_MODE_SELECTED;
                mEditState = EDIT_STATE_NONE;
            }

        }

    }

    public void onGalleryOpen() {
        // Moves the caption into the sticker container so it stacks with the stickers while the
        // gallery is open, and turns off touch on both.
        mIsEmojiEditing = true;
        switchMoveLayoutParent(true);
        setEmojiTouchable(false);
        mTextTouchView.setTouchAble(false);
        mEditState = EDIT_STATE_EMOJI;
    }

    public void onGalleryClose() {
        // Skipped after state saving; otherwise this reverses onGalleryOpen and puts the caption
        // back under the ornament layer.
        if (isInstanceStateSaved()) {
            return;
        }
        mIsEmojiEditing = false;
        switchMoveLayoutParent(false);
        setEmojiTouchable(true);
        mTextTouchView.setTouchAble(true);
        mEditState = EDIT_STATE_NONE;
    }

    public void refreshEmojiIndices() {
        // Keeps each sticker's list index equal to its position and gives every sticker the same
        // click listener.
        for (int i = 0; i < mEmojiViews.size(); i++) {
            mEmojiViews.get(i).setListIndex(i);
            mEmojiViews.get(i).setTouchOnClk(mEmojiTouchListener);
        }
    }

    /**
     * 贴纸编辑状态切换
     */
    public void toggleStickerMode() {
        // Opens or closes sticker mode, using the sticker button's selected state as the switch.
        // The first branch serves the gallery with no sticker selected; the second also ends or
        // begins editing the sticker at mSelectedEmojiIndex.
        if (isInstanceStateSaved()) {
            return;
        }
        // -1 means no existing sticker is being edited.
        if (mSelectedEmojiIndex == -1) {
            if (mStickerBtn.isSelected()) {
                mStickerBtn.setSelected(false);
                if (mIsEmojiEditing) {
                    onGalleryClose();
                }
                TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_SELECTED);
                mMoveLayout.setTouchAble(true);
                setBottomBarVisible(true);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(false);
                }
                mIsToolActive = false;
            } else {
                if (!mIsEmojiEditing) {
                    onGalleryOpen();
                }
                mMoveLayout.setTouchAble(false);
                TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_SELECTED);
                mStickerBtn.setSelected(true);
                setBottomBarVisible(false);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(true);
                }
                mIsToolActive = true;
            }
        } else {
            if (mStickerBtn.isSelected()) {
                // Closing while a sticker is selected ends its editing, animates it back and
                // clears the selection.
                mEmojiViews.get(mSelectedEmojiIndex).setEditing(false);
                mStickerBtn.setSelected(false);
                if (mIsEmojiEditing) {
                    onGalleryClose();
                }
                mEmojiViews.get(mSelectedEmojiIndex).animateRestore();
                TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_SELECTED);
                mMoveLayout.setTouchAble(true);
                setBottomBarVisible(true);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(false);
                }
                mIsToolActive = false;
                mSelectedEmojiIndex = -1;
            } else {
                if (!mIsEmojiEditing) {
                    onGalleryOpen();
                }
                TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_SELECTED);
                mStickerBtn.setSelected(true);
                mMoveLayout.setTouchAble(false);
                // Only the selected sticker becomes touchable; onGalleryOpen disabled the others.
                mEmojiViews.get(mSelectedEmojiIndex).setTouchAble(true);
                setBottomBarVisible(false);
                if (mToolListener != null) {
                    mToolListener.onEditingChanged(true);
                }
                mIsToolActive = true;
            }
        }
        // Whichever branch ran, the canvas stops taking touches, text and paint are deselected and
        // the paint button gets its plain background back.
        mCanvasView.setTouchAble(false);
        mTextBtn.setSelected(false);
        mPaintBtn.setSelected(false);
        mPaintBtn.setBackgroundResource(mBrushBgRes);
    }

    public void initBrushBitmap() {
        // 初始化画笔Bitmap
        mCanvasView.setPaintColor(Color.WHITE);
        mBrushBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.camera_btn_brush_color);
        mBrushWidth = mBrushBitmap.getWidth();
        mBrushHeight = mBrushBitmap.getHeight();
        mBrushPixels = new int[mBrushWidth * mBrushHeight];
        mBrushBitmap.getPixels(mBrushPixels, 0, mBrushBitmap.getWidth(),
                0, 0, mBrushBitmap.getWidth(), mBrushBitmap.getHeight());
        for (int i = 0; i < mBrushPixels.length; i++) {
            int alpha = (mBrushPixels[i] & 0xff000000);
            // Tints every pixel white while keeping alpha: 0xffffffff & 0x00ffffff is 0x00ffffff,
            // so 0x40000000 becomes 0x40FFFFFF.
            mBrushPixels[i] = alpha + (0xffffffff & 0x00ffffff);
        }
        mBrushBitmap = Bitmap.createBitmap(mBrushPixels, mBrushWidth, mBrushHeight, Bitmap.Config.ARGB_8888);
    }

    public void initUndoBitmap() {
        // 初始化撤销Bitmap
        mUndoBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.camera_btn_undo_color);
        mUndoWidth = mUndoBitmap.getWidth();
        mUndoHeight = mUndoBitmap.getHeight();
        mUndoPixels = new int[mUndoWidth * mUndoHeight];
        mUndoBitmap.getPixels(mUndoPixels, 0, mUndoWidth,
                0, 0, mUndoWidth, mUndoHeight);
    }

    public void togglePaintMode() {
        // The paint button's selected state is the switch. Entering paint mode shows the color
        // bar, the paint icon and the back button and gives touch to the canvas alone; leaving
        // reverses every step. The keyboard is hidden in both cases.
        mTextBtn.setSelected(false);
        mStickerBtn.setSelected(false);
        if (mPaintBtn.isSelected()) {
            mEditState = EDIT_STATE_NONE;
            mPaintIcon.setVisibility(View.GONE);
            mUndoIcon.setVisibility(View.GONE);
            mPaintBackBtn.setVisibility(View.GONE);
            mColorPicker.startAnimation(mColorBarHideAnim);
            mColorPicker.setVisibility(View.INVISIBLE);
            mUndoBtn.setVisibility(View.GONE);
            mOrnamentLayout.setTouchAble(true);
            mPaintBtn.setSelected(false);
            mCanvasView.setTouchAble(false);
            mMoveLayout.setTouchAble(true);
            mTextTouchView.setTouchAble(true);
            setEmojiTouchable(true);
            mPaintBtn.setBackgroundResource(mBrushBgRes);
            TabButtonAnimator.resetButtons(mToolButtons, TabButtonAnimator.MODE_NORMAL);
        } else {
            mEditState = EDIT_STATE_PAINT;
            mColorPicker.startAnimation(mColorBarShowAnim);
            mColorPicker.setVisibility(View.VISIBLE);
            mPaintIcon.setVisibility(View.VISIBLE);
            mPaintBackBtn.setVisibility(View.VISIBLE);
            mCanvasView.setTouchAble(true);
            mMoveLayout.setTouchAble(false);
            mTextTouchView.setTouchAble(false);
            setEmojiTouchable(false);
            mOrnamentLayout.setTouchAble(false);
            mPaintBtn.setSelected(true);
            // The brush artwork carries the last picked color while paint mode is on.
            mPaintBtn.setBackgroundDrawable(new BitmapDrawable(getResources(), mBrushBitmap));
            TabButtonAnimator.selectButton(mToolButtons, TabButtonAnimator.MODE_NORMAL);
            // When strokes already exist, undo appears after 300ms, and only if paint mode is
            // still selected by then, so a quick toggle back does not reveal it.
            if (mCanvasView.getDrawPath().size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(83655);
                        if (mPaintBtn != null && mPaintBtn.isSelected()) {
                            mUndoIcon.setVisibility(View.VISIBLE);
                            mUndoBtn.setVisibility(View.VISIBLE);
                        }
                        MethodCollector.o(83655);
                    }
                }, 300);
            } else {
                mUndoBtn.setVisibility(View.GONE);
            }
        }
        KeyboardHelper.hideKeyboard(getActivity(), mEditText);
    }

    /**
     * 当前贴纸模块是否包含有效内容
     */
    public boolean hasDecorateContent() {
        // Reports content when the caption bar or caption sticker is visible, any stroke exists,
        // or any sticker is placed; it returns false once onDestroyView has nulled the views.
        return mMoveLayout != null && mTextTouchView != null && mCanvasView != null && mEmojiViews != null &&
                (mMoveLayout.getVisibility() == View.VISIBLE || mTextTouchView.getVisibility() == View.VISIBLE
                        || mCanvasView.getDrawPath().size() > 0 || mEmojiViews.size() > 0);
    }

    void notifyInteraction() {
        // Called at the start of user actions so the parent hears of each interaction.
        if (mToolListener != null) {
            mToolListener.onInteractionStart();
        }
    }


    void adjustLayoutSize() {
        // Content width is the screen width and height is width / mContentRatio, capped at the
        // real display height: 1080 at 0.75 gives 1440, and at 9/16 gives 1920. The top margin is
        // then picked by ratio and the icon set by alignment.
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        contentLp.width = DebugSwitch.getScreenWidth();
        mContentHeight = (int) (DebugSwitch.getScreenWidth() / mContentRatio);
        int realHeight;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            realHeight = DebugSwitch.getScreenHeight();
        } else {
            realHeight = DebugSwitch.getRealDisplayHeight(activity);
        }

        if (mContentHeight > realHeight) {
            Logger.e("Movie.FragmentDecorate", "large size, content ratio:%f, height:%d", mContentRatio, mContentHeight);
            mContentHeight = realHeight;
        }

        int screenWidth = ScreenSize.getScreenWidth(getContext());
        int topMargin = screenWidth / 2;
        // Exact float comparisons, so only ratios equal to exactly 1.0 or 0.75 take these
        // branches. Both place the content half a screen width down plus the large icon size;
        // other ratios below 1 get 0.
        if (mContentRatio == 1.0F) {
            mContentTopMargin = topMargin + CameraLayoutConstants.iconSizeLarge;
        } else if (mContentRatio < 1.0F) {
            if (mContentRatio == 0.75) {
                // A zero topMargin leaves mContentTopMargin at its earlier value, 0 at first.
                if (topMargin > 0) {
                    mContentTopMargin = topMargin + CameraLayoutConstants.iconSizeLarge;
                }
            } else {
                mContentTopMargin = 0;
            }
        } else {
            // Ratios above 1 centre the content vertically: a real height of 2000 and content of
            // 800 give (2000 - 800) / 2 = 600.
            mContentTopMargin = (realHeight - mContentHeight) / 2;
        }

        mTextTouchView.setUpLayoutHeight(mContentHeight);
        contentLp.height = mContentHeight;
        contentLp.topMargin = mContentTopMargin;
        mContentLayout.setLayoutParams(contentLp);

        // The tool row is moved down by half the screen width.
        if (topMargin > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mToolLayout.getLayoutParams();
            lp.topMargin = topMargin;
            mToolLayout.setLayoutParams(lp);
        }

        mMoveLayout.setParentHeight(mContentHeight);
        // Resting bar position at the golden-ratio height; see mGoldenRatio for a worked value.
        mMoveStartY = (int) (mContentHeight * mGoldenRatio - TOOL_BAR_HEIGHT / 2);

        mIsAlignTop = mContentTopMargin == 0;
        // With a camera shade showing and a non-zero camera ratio, the dark icons are used even
        // when the content sits at the top.
        if (CameraShadeView.Companion.getShadeHeight() > 0 && mCameraRatio != 0) {
            mIsAlignTop = false;
        }
        // Top-aligned content uses the plain drawables; otherwise the _black variants are used.
        mBrushBgRes = mIsAlignTop ?
                R.drawable.camera_btn_brush_normal : R.drawable.camera_btn_brush_normal_black;
        mPaintBtn.setBackgroundResource(mBrushBgRes);
        mStickerBtn.setBackgroundResource(mIsAlignTop ?
                R.drawable.camera_btn_maps_normal : R.drawable.camera_btn_maps_normal_black);
        mTextBtn.setBackgroundResource(mIsAlignTop ?
                R.drawable.camera_btn_text_normal : R.drawable.camera_btn_text_normal_black);
        mUndoIcon.setBackgroundResource(mIsAlignTop ?
                R.drawable.camera_btn_undo : R.drawable.camera_btn_undo_black);
        mPaintIcon.setBackgroundResource(mIsAlignTop ?
                R.drawable.camera_btn_brush_normal : R.drawable.camera_btn_brush_normal_black);
        mPaintBackBtn.setBackgroundResource(mIsAlignTop ?
                R.drawable.edit_ic_pen_back_white : R.drawable.edit_ic_pen_back_black);

        applyThemeColors(mIsAlignTop);
    }

    /**
     * Subclass hook given the same alignment flag that chose the icon set.
     */
    abstract void applyThemeColors(boolean alignTop);

    /**
     * Subclass hook called with false when inline typing starts and true when the caption is
     * committed or the dialog returns.
     */
    abstract void setActionButtonsVisible(boolean visible);


    public void setButtonsAlpha(float alpha) {
        // Buttons whose alpha is exactly 0 are skipped, so buttons hidden that way stay hidden.
        if (mPaintBtn != null && mPaintBtn.getAlpha() != 0) {
            mPaintBtn.setAlpha(alpha);
        }
        if (mTextBtn != null && mTextBtn.getAlpha() != 0) {
            mTextBtn.setAlpha(alpha);
        }
        if (mStickerBtn != null && mStickerBtn.getAlpha() != 0) {
            mStickerBtn.setAlpha(alpha);
        }
        if (mPaintBackBtn != null && mPaintBackBtn.getAlpha() != 0) {
            mPaintBackBtn.setAlpha(alpha);
        }
    }

    /**
     * 字幕输入页面
     */
    public void showTextFragment(float x, float y, boolean anim) {
        // The edit state and touch locks are applied even when a fragment already exists; only the
        // creation below is skipped.
        notifyInteraction();
        mIsAnimating = true;
        setEmojiTouchable(false);
        mEditState = EDIT_STATE_TEXT_INPUT;
        mOrnamentLayout.setClickable(false);
        if (mTextFragment != null) {
            return;
        }
        mTextFragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textContent", mTextContent);
        bundle.putInt("colorStr", mTextColor);
        bundle.putFloat("locationX", x);
        // (0, 0) means no anchor and is sent as 0; otherwise the content-relative y is shifted by
        // mContentTopMargin, so 300 with a margin of 200 gives 500.
        bundle.putFloat("locationY", (x == 0 && y == 0) ? 0 : (y + mContentTopMargin));
        bundle.putBoolean("anim", anim);
        bundle.putBoolean("audioShowed", mAudioShowed);
        bundle.putString("time", getTimeString());
        bundle.putInt("decorate_type", mDecorateType);
        bundle.putBoolean("is_align_top", mIsAlignTop);
        mTextFragment.setArguments(bundle);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_frag_decorate_text, mTextFragment);
        // Allows the commit even after state saving, unlike removeTextFragment, which returns
        // early in that case.
        transaction.commitAllowingStateLoss();
        // The tool row and the parent's bottom bar stay hidden until removeTextFragment restores
        // them.
        mToolLayout.setVisibility(View.INVISIBLE);
        setBottomBarVisible(false);
        if (mToolListener != null) {
            mToolListener.onEditingChanged(true);
        }
        mIsToolActive = true;
    }

    void setBottomBarVisible(boolean visible) {
        // Forwards to the parent, which owns the bottom bar.
        if (mToolListener != null) {
            mToolListener.onBottomBarVisibility(visible);
        }
    }

    void setCanvasBarVisible(boolean visible) {
        if (mToolListener != null) {
            mToolListener.onCanvasBarVisibility(visible);
        }
    }

    public void setEmojiTouchable(boolean touchable) {
        // Depends on mEmojiViews from onCreate, so it cannot run before that.
        for (TouchImageView view : mEmojiViews) {
            view.setTouchAble(touchable);
        }
    }

    void switchMoveLayoutParent(boolean toEmoji) {
        // Moves the active caption view, the bar if it is visible and the sticker otherwise,
        // between the ornament layer and the sticker container. Each add first checks getParent,
        // because adding a view that still has a parent throws.
        if (toEmoji) {
            if (mMoveLayout.getVisibility() == View.VISIBLE) {
                if (mMoveLayout.getParent() != null) {
                    mOrnamentLayout.removeView(mMoveLayout);
                }
                if (mSelectedEmojiIndex == -1) {
                    if (mMoveLayout.getParent() == null) {
                        mEmojiContainer.addView(mMoveLayout);
                    }
                } else {
                    if (mMoveLayout.getParent() == null) {
                        // With a sticker selected, the caption is inserted at index
                        // mEmojiViews.size() - 1 instead of appended, so it sits below the child
                        // at that index; the click listener moved the selected sticker to the end.
                        mEmojiContainer.addView(mMoveLayout, mEmojiViews.size() - 1);
                    }
                }
            } else {
                if (mTextTouchView.getParent() != null) {
                    mOrnamentLayout.removeView(mTextTouchView);
                }
                if (mSelectedEmojiIndex == -1) {
                    if (mTextTouchView.getParent() == null) {
                        mEmojiContainer.addView(mTextTouchView);
                    }
                } else {
                    if (mTextTouchView.getParent() == null) {
                        mEmojiContainer.addView(mTextTouchView, mEmojiViews.size() - 1);
                    }
                }
            }
        } else {
            if (mMoveLayout.getVisibility() == View.VISIBLE) {
                if (mMoveLayout.getParent() != null) {
                    mEmojiContainer.removeView(mMoveLayout);
                }
                if (mMoveLayout.getParent() == null) {
                    // Returned to fixed ornament positions: the bar at index 3, the sticker at
                    // index 2.
                    mOrnamentLayout.addView(mMoveLayout, 3);
                }
            } else {
                if (mTextTouchView.getParent() != null) {
                    mEmojiContainer.removeView(mTextTouchView);
                }
                if (mTextTouchView.getParent() == null) {
                    mOrnamentLayout.addView(mTextTouchView, 2);
                }
            }
        }
    }

    public void setButtonsClickable(boolean clickable) {
        // Null-safe so it can run before the views are bound.
        if (mPaintBtn != null) {
            mPaintBtn.setClickable(clickable);
        }
        if (mTextBtn != null) {
            mTextBtn.setClickable(clickable);
        }
        if (mStickerBtn != null) {
            mStickerBtn.setClickable(clickable);
        }
        if (mPaintBackBtn != null) {
            mPaintBackBtn.setClickable(clickable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A missing parent gives null; a parent of another type throws, which is logged here,
            // and mToolListener stays null.
            mToolListener = (DecorateToolCallback) getParentFragment();
        } catch (Exception e) {
            Logger.e("onAttach error", e.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Animations and the sticker list are set up before super.onCreate. The arguments must be
        // read here, before onCreateView, because adjustLayoutSize uses the content ratio and the
        // camera ratio.
        mFragmentManager = getChildFragmentManager();
        mGalleryShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_gallery_show);
        mGalleryHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_gallery_hide);
        mColorBarShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_color_bar_show);
        mColorBarHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_color_bar_hide);
        mFadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        mFadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        // This one animation loads through FuCore's context rather than the activity.
        mSubtitleFadeOutAnim = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), R.anim.subtitle_fadeout);
        mEmojiViews = new ArrayList<>();
        if (getArguments() != null) {
            mDecorateType = getArguments().getInt("decorate_type");
            mContentRatio = getArguments().getFloat("content_ratio");
            mCameraRatio = getArguments().getInt("camera_ratio");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared base layout, then binds and sets up everything through initViews.
        mRootView = inflater.inflate(R.layout.layout_dec_extra_content_base, container, false);
        initViews(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mContentLayout != null) {
            // The keyboard listener may still be registered if no height was ever measured.
            mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        }
        // Nulling the views makes hasDecorateContent return false and lets the animation-end
        // guards return early.
        mCanvasView = null;
        if (mOrnamentLayout != null) {
            mOrnamentLayout.removeAllViews();
            mOrnamentLayout.setOnClkScreen(null);
            mOrnamentLayout = null;
        }
        if (mMoveLayout != null) {
            mMoveLayout.setOnEditContent(null);
            mMoveLayout = null;
        }
        mEditText.setOnEditorActionListener(null);
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText = null;
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Puts the window back to ADJUST_RESIZE, since measuring the keyboard can leave it on
        // ADJUST_NOTHING.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume so toggles and fragment removal work again.
        mIsStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the state is saved; see isInstanceStateSaved.
        mIsStateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds a TextFragment the system restored into the container, so the code keeps tracking
        // it after recreation.
        mTextFragment = (TextFragment) getChildFragmentManager().findFragmentById(R.id.fl_frag_decorate_text);
        notifyLoadComplete();

    }

    public boolean handleKeyEvent(int keyCode) {
        // Back while the sticker gallery is open closes it and consumes the key; any other case
        // returns false so the caller handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsEmojiEditing) {
            toggleStickerMode();
            return true;
        }
        return false;
    }

    /**
     * Implemented by the parent fragment. It is told when editing starts or stops, when loading
     * completes, when its bottom and canvas bars should show or hide, when an interaction begins
     * and when a tap action is done.
     */
    public interface DecorateToolCallback {
        void onEditingChanged(boolean start);

        void onLoadComplete();

        void onBottomBarVisibility(boolean visible);

        void onCanvasBarVisibility(boolean visible);

        void onInteractionStart();

        void onActionDone();
    }

}
