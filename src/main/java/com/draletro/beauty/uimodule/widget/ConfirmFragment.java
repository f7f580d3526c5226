/*
 * Confirmation dialog built on PromptFragment that shows a text message and sends button clicks to
 * a ConfirmListener taken from the parent fragment, or from the host activity when there is no
 * parent. On each click the listener is asked first; if there is no listener or it returns false,
 * the fragment sets a result carrying its own arguments and closes itself.
 */
package com.draletro.beauty.uimodule.widget;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;

public class ConfirmFragment extends PromptFragment {
    ConfirmListener listener;
    TextView contentText;

    @Override
    protected int getLayoutId() {
        // getArguments must be non-null here; the flag picks a layout whose height adapts to its
        // content.
        boolean heightSelfAdption = getArguments().getBoolean("heightSelfAdption", false);
        if (heightSelfAdption) {
            return R.layout.layout_confirm_fragment_height_self_adaption;
        } else {
            return R.layout.layout_confirm_fragment;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment takes priority. If it does not implement ConfirmListener, listener
        // stays null and the activity is not checked.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            if (activity instanceof ConfirmListener) {
                listener = (ConfirmListener) activity;
            }
        } else {
            if (fragment instanceof ConfirmListener) {
                listener = (ConfirmListener) fragment;
            }
        }
    }

    @Override
    protected void initContent(FrameLayout contentFragment) {
        contentText = (TextView) contentFragment.findViewById(R.id.tv_confirm_fragment_content);
        // Runs after PromptFragment has inflated the layout into the content frame, so the text
        // view can be found there.
        contentText.setText(getArguments().getCharSequence("promptfragment:content"));
        RelativeLayout.LayoutParams laParams
                = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Applies 30 dp side margins to contentLayout, which PromptFragment has already found in
        // onCreateView.
        laParams.leftMargin = DimenUtils.dipToPx(getActivity(), 30);
        laParams.rightMargin = DimenUtils.dipToPx(getActivity(), 30);
        contentLayout.setLayoutParams(laParams);
        // The background is translucent unless the "hasBackground" argument is false.
        setTranslucentBackground(getArguments().getBoolean("hasBackground", true));
    }

    @Override
    protected void onNegativeClick() {
        int requestCode = getRequestCode();
        if (listener == null || !listener.onNegative(requestCode, this)) {
            // The dialog's own arguments go back as result data, so the receiver can identify the
            // request.
            setResultWithData(Activity.RESULT_CANCELED, getArguments());
            finish();
        }
    }

    @Override
    protected void onPositiveClick() {
        int requestCode = getRequestCode();
        if (listener == null || !listener.onPositive(requestCode, this)) {
            setResultWithData(Activity.RESULT_OK, getArguments());
            finish();
        }
    }

    public interface ConfirmListener {
        /**
         * @return 返回true表示回调已处理，fragment不会被自动关闭
         */
        boolean onPositive(int reqCode, ConfirmFragment fragment);

        /**
         * Same contract as onPositive: return true to keep the dialog open.
         */
        boolean onNegative(int reqCode, ConfirmFragment fragment);
    }
}
