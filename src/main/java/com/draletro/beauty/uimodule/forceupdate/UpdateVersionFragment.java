/*
 * Prompt fragment for a version update that shows a remote image and a positive and optional
 * negative button. initContent reads the picture URL, jump URL and button labels from the
 * arguments, then loads the image asynchronously and hands the outcome to setBitmap, which shows
 * the image or a failure text. The positive button opens the jump URL with a VIEW intent, and both
 * buttons finish the fragment.
 */
package com.draletro.beauty.uimodule.forceupdate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.widget.PromptFragment;
import com.lm.components.imageload.ImageLoadCallback;
import com.lm.components.imageload.fresco.FrescoImageLoader;
import com.lm.components.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class UpdateVersionFragment extends PromptFragment {

    ImageView imageView;
    String picUrl;
    String jumpUrl;
    TextView mTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_update_version;
    }

    @Override
    protected void initContent(FrameLayout contentContainer) {
        // Back presses are disabled, so the user must answer through the buttons.
        setBackPressEnabled(false);
        imageView = (ImageView) contentContainer.findViewById(R.id.iv_update_ver_content);
        mTextView = (TextView) contentContainer.findViewById(R.id.tv_update_ver_failed);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.picUrl = bundle.getString("updateversion:picurl");
            this.jumpUrl = bundle.getString("updateversion:jumpurl");
            // The negative button is added only when the "updateversion:caneltext" argument is
            // non-empty; the label is passed with false and the app text color.
            if (!StringUtils.isEmpty(bundle.getString("updateversion:caneltext"))) {
                setNegativeButton(bundle.getString("updateversion:caneltext"), Boolean.valueOf(false), getResources().getColor(R.color.app_text));
            }
            if (!StringUtils.isEmpty(bundle.getString("updateversion:oktext"))) {
                setPositiveButton(bundle.getString("updateversion:oktext"));
            }
        }
        // picUrl stays null when there are no arguments; the loader's callback then decides
        // between image and failure text.
        FrescoImageLoader.INSTANCE.loadBitmap(getContext(), this.picUrl, new ImageLoadCallback() {
            @Override
            public void onSuccess(@NotNull String url, @NotNull Bitmap bitmap) {
                if (!bitmap.isRecycled()) {
                    // Shows a copy with the same config and mutability, not the loader's bitmap
                    // itself; a recycled bitmap is skipped and leaves the view unchanged.
                    Bitmap bitmapce = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    UpdateVersionFragment.this.setBitmap(bitmapce);
                }
            }
            @Override
            public void onFailed() {
                UpdateVersionFragment.this.setBitmap(null);

            }
        });
    }

    @Override
    protected void onNegativeClick() {
        finish();
    }

    @Override
    protected void onPositiveClick() {
        // Uri.parse is given the download URL from the arguments; the result is handed to whatever
        // app handles VIEW for that URI.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.jumpUrl));
        startActivity(intent);
        finish();
    }


    /**
     * A non-null bitmap shows the image; null hides the image and shows the failure text view
     * instead, keeping its space.
     */
    void setBitmap(Bitmap bm) {
        if (bm != null) {
            this.imageView.setImageBitmap(bm);
            this.imageView.setVisibility(View.VISIBLE);
            return;
        }
        this.imageView.setVisibility(View.INVISIBLE);
        this.mTextView.setVisibility(View.VISIBLE);

    }
}
