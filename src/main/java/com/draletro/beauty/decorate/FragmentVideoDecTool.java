/*
 * Decoration toolbar for video that adds a sound toggle button to the base tool buttons and
 * forwards each toggle to the parent fragment. The click listener is built in the constructor,
 * onAttach casts the parent fragment to SoundToggleListener, and initContentView creates the
 * button, registers it in mToolButtons and hides the sound control view. Alpha, clickability,
 * visibility and theme changes are extended to cover the sound button.
 */
package com.draletro.beauty.decorate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.draletro.beauty.uimodule.view.SoundControlView;
import com.draletro.beauty.uiwidget.view.common.CommonButton;

public class FragmentVideoDecTool extends FragmentDecToolBase {
    /**
     * Null until initContentView runs createSoundButton.
     */
    CommonButton soundButton;
    SoundControlView soundControlView;
    /**
     * Parent fragment cast in onAttach; stays null if that cast fails or there is no parent, which
     * turns dispatchSoundSelected into a no-op.
     */
    SoundToggleListener listener;
    View.OnClickListener clickListener;

    /**
     * Flips the button's selected state and reports the new state after telling the base class of
     * the interaction; for example, a selected button becomes unselected and dispatches false.
     */
    class SoundButtonClickListener implements View.OnClickListener {
        SoundButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            MethodCollector.i(83815);
            FragmentVideoDecTool.this.notifyInteraction();
            if (FragmentVideoDecTool.this.soundButton.isSelected()) {
                FragmentVideoDecTool.this.soundButton.setSelected(false);
                FragmentVideoDecTool.this.dispatchSoundSelected(false);
            } else {
                FragmentVideoDecTool.this.soundButton.setSelected(true);
                FragmentVideoDecTool.this.dispatchSoundSelected(true);
            }
            MethodCollector.o(83815);
        }
    }

    public interface SoundToggleListener {
        void onSoundSelectionChanged(boolean selected);
    }

    public void onPrepare() {
        MethodCollector.i(83825);
        MethodCollector.o(83825);
    }

    public FragmentVideoDecTool() {
        MethodCollector.i(83816);
        // Built here so createSoundButton can attach it to the button.
        this.clickListener = new SoundButtonClickListener();
        MethodCollector.o(83816);
    }

    void createSoundButton() {
        MethodCollector.i(83822);
        // Each call makes a new button, which replaces any earlier one held in soundButton.
        this.soundButton = new CommonButton(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = DebugSwitch.dipToPx(0.0f);
        layoutParams.topMargin = DebugSwitch.dipToPx(0.0f);
        this.soundButton.setOnClickListener(this.clickListener);
        this.soundButton.setBackgroundResource(R.drawable.bg_sound);
        MethodCollector.o(83822);
    }

    @Override
    public void onBackgroundChange() {
        MethodCollector.i(83826);
        super.onBackgroundChange();
        MethodCollector.o(83826);
    }

    @Override
    void setActionButtonsVisible(boolean visible) {
        MethodCollector.i(83820);
        // Assumes initContentView has already created soundButton.
        this.soundButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(83820);
    }

    @Override
    void applyThemeColors(boolean alignTop) {
        MethodCollector.i(83821);
        // alignTop true picks bg_sound and false picks bg_sound_black.
        this.soundButton.setBackgroundResource(alignTop ? R.drawable.bg_sound : R.drawable.bg_sound_black);
        MethodCollector.o(83821);
    }

    @Override
    public void setButtonsAlpha(float alpha) {
        MethodCollector.i(83827);
        super.setButtonsAlpha(alpha);
        // A button at alpha 0 keeps it, so a hidden button is not faded back in; a null button is
        // skipped.
        if (!(this.soundButton == null || this.soundButton.getAlpha() == 0.0f)) {
            this.soundButton.setAlpha(alpha);
        }
        MethodCollector.o(83827);
    }

    @Override
    public void setButtonsClickable(boolean clickable) {
        MethodCollector.i(83828);
        super.setButtonsClickable(clickable);
        if (this.soundButton != null) {
            this.soundButton.setClickable(clickable);
        }
        // The ornament layout's touch handling follows the same flag, so disabled buttons also
        // stop screen taps.
        if (this.mOrnamentLayout != null) {
            this.mOrnamentLayout.setTouchAble(clickable);
        }
        MethodCollector.o(83828);
    }

    @Override
    public void onAttach(Context context) {
        MethodCollector.i(83817);
        super.onAttach(context);
        try {
            // A parent that does not implement SoundToggleListener throws ClassCastException,
            // which is logged and leaves listener unchanged.
            this.listener = (SoundToggleListener) getParentFragment();
        } catch (Exception e) {
            Logger.e("onAttach error", e.toString());
        }
        MethodCollector.o(83817);
    }

    @Override
    public void onDestroyView() {
        MethodCollector.i(83823);
        super.onDestroyView();
        MethodCollector.o(83823);
    }

    @Override
    public void initContentView(View view) {
        MethodCollector.i(83819);
        // Must run first, since the next line adds soundButton to mToolButtons and the other
        // overrides read it.
        createSoundButton();
        this.mToolButtons.add(this.soundButton);
        this.soundControlView = (SoundControlView) view.findViewById(R.id.view_frag_decorate_sound_controler);
        // The sound control view starts hidden.
        this.soundControlView.setVisibility(View.GONE);
        MethodCollector.o(83819);
    }

    public void dispatchSoundSelected(boolean selected) {
        MethodCollector.i(83818);
        if (this.listener != null) {
            this.listener.onSoundSelectionChanged(selected);
        }
        MethodCollector.o(83818);
    }

    @Override
    public boolean handleKeyEvent(int keyCode) {
        MethodCollector.i(83824);
        boolean handled = super.handleKeyEvent(keyCode);
        MethodCollector.o(83824);
        return handled;
    }
}
