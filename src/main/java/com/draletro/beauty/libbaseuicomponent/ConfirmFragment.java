/*
 * Confirm dialog built on PromptFragment. It fills the content slot with a text view taken from
 * the "promptfragment:content" argument, gives the content layout 30dp side margins, and chooses a
 * fixed-height or self-adapting layout from an argument. A click on either button goes first to a
 * ConfirmListener found at attach time, which is the parent fragment if there is one, otherwise
 * the activity. If there is no listener, or the listener returns false, the fragment sets its
 * result with its own arguments as data and finishes.
 */
package com.draletro.beauty.libbaseuicomponent;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class ConfirmFragment extends PromptFragment {

    /**
     * Returning true means the listener handled the click itself, which skips the default
     * set-result-and-finish.
     */
    public interface ConfirmListener {
        boolean onConfirm(int code, ConfirmFragment fragment);

        boolean onCancel(int code, ConfirmFragment fragment);
    }

    TextView contentView;
    ConfirmFragment.ConfirmListener listener;

    @Override
    protected void setupContent(FrameLayout container) {
        MethodCollector.i(71932);
        contentView = (TextView) container.findViewById(R.id.tv_confirm_fragment_content);
        // Arguments must be present here because there is no null check; the text view comes from
        // the layout that getLayoutResId chose.
        contentView.setText(getArguments().getCharSequence("promptfragment:content"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The 30dp margins are converted to pixels for the current activity's density.
        params.leftMargin = DebugSwitch.dipToPxWithContext(getActivity(), 30.0f);
        params.rightMargin = DebugSwitch.dipToPxWithContext(getActivity(), 30.0f);
        contentLayout.setLayoutParams(params);
        // If "hasBackground" is missing it defaults to true, which gives the translucent
        // background.
        setBackground(getArguments().getBoolean("hasBackground", true));
        MethodCollector.o(71932);
    }

    @Override
    protected int getLayoutResId() {
        MethodCollector.i(71930);
        if (getArguments().getBoolean("heightSelfAdption", false)) {
            // Every exit calls MethodCollector.o with the same id as the entry call, so the early
            // return also closes its trace pair.
            MethodCollector.o(71930);
            return R.layout.layout_confirm_fragment_height_self_adaption;
        }
        MethodCollector.o(71930);
        return R.layout.layout_confirm_fragment;
    }

    @Override
    protected void onCancelClicked() {
        MethodCollector.i(71933);
        // The listener is only asked when it is non-null; the default path runs when it is absent
        // or returns false.
        if (listener == null || !listener.onCancel(getRequestCode(), this)) {
            // Result 0 matches Activity.RESULT_CANCELED, and confirm's -1 matches RESULT_OK.
            setResultAndData(0, getArguments());
            finish();
        }
        MethodCollector.o(71933);
    }

    @Override
    protected void onConfirmClicked() {
        MethodCollector.i(71934);
        if (listener == null || !listener.onConfirm(getRequestCode(), this)) {
            setResultAndData(-1, getArguments());
            finish();
        }
        MethodCollector.o(71934);
    }

    @Override
    public void onAttach(Activity activity) {
        MethodCollector.i(71931);
        super.onAttach(activity);
        // A parent fragment takes priority; if a parent exists but does not implement the
        // listener, the activity is not checked and the field stays unchanged.
        Fragment searchAdaptFragment = getParentFragment();
        if (searchAdaptFragment == null) {
            if (activity instanceof ConfirmFragment.ConfirmListener) {
                listener = (ConfirmFragment.ConfirmListener) activity;
            }
        } else if (searchAdaptFragment instanceof ConfirmFragment.ConfirmListener) {
            listener = (ConfirmFragment.ConfirmListener) searchAdaptFragment;
        }
        MethodCollector.o(71931);
    }
}
