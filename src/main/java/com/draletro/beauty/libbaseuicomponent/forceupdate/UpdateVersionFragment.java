/*
 * Update prompt body: reads the picture URL, download URL and button texts from its arguments,
 * loads the picture asynchronously with GlideImageLoader, and shows either the image or a failure
 * text through setBitmap. Confirm opens the download URL in a VIEW intent and finishes; cancel
 * just finishes; the back press is disabled.
 */
package com.draletro.beauty.libbaseuicomponent.forceupdate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.PromptFragment;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.ImageLoadCallback;
import com.mimenix.image.GlideImageLoader;

public class UpdateVersionFragment extends PromptFragment {


    ImageView contentImage;
    TextView mTextView;

    String picUrl; //背景图片URL
    String jumpUrl; //跳转URL


    @Override
    protected void setupContent(FrameLayout layout) {

        MethodCollector.i(71992);

        setBackPressEnabled(false);

        contentImage = (ImageView) layout.findViewById(R.id.iv_update_ver_content);
        mTextView = (TextView) layout.findViewById(R.id.tv_update_ver_failed);

        Bundle bundle = getArguments();
        if (bundle != null) {
            picUrl = bundle.getString("updateversion:picurl");
            jumpUrl = bundle.getString("updateversion:jumpurl");

            // ForceUpdateActivity puts no "updateversion:caneltext" entry, so on that path no
            // negative button is added.
            if (!MiscUtils.isEmptyString(bundle.getString("updateversion:caneltext"))) {
                setNegativeButton(bundle.getString("updateversion:caneltext"), false, getResources().getColor(R.color.app_text));
            }

            if (!MiscUtils.isEmptyString(bundle.getString("updateversion:oktext"))) {
                setPositiveButtonText(bundle.getString("updateversion:oktext"));
            }
        }

        // picUrl stays null when there are no arguments; the result arrives through
        // onResourceReady or onFailed.
        GlideImageLoader.INSTANCE.loadBitmap(getContext(), picUrl, 0, 0, new ImageLoadCallback<Bitmap>() {

            public void onBitmapLoaded(String picUrl, Bitmap bitmap) {
                MethodCollector.i(71990);
                // A recycled bitmap is ignored, leaving both the image and the failure text as
                // they were; otherwise the view gets its own copy with the same config and
                // mutability rather than the loader's instance.
                if (!bitmap.isRecycled()) {
                    Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    setBitmap(newBitmap);
                }
                MethodCollector.o(71990);
            }

            @Override
            public void onFailed() {
                setBitmap(null);
            }
            @Override
            public void onResourceReady(String url, Bitmap resource) {
                MethodCollector.i(71991);
                onBitmapLoaded(url, resource);
                MethodCollector.o(71991);
            }
        });

        MethodCollector.o(71992);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_update_version;
    }

    @Override
    protected void onCancelClicked() {
        MethodCollector.i(71993);
        finish();
        MethodCollector.o(71993);
    }

    @Override
    protected void onConfirmClicked() {
        MethodCollector.i(71994);
        // jumpUrl comes from the activity's "downloadurl" extra; the system picks the app that
        // handles the VIEW intent for it.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(jumpUrl)));
        finish();
        MethodCollector.o(71994);
    }

    /**
     * Null hides the image as INVISIBLE, so it keeps its layout space, and shows
     * tv_update_ver_failed; a non-null bitmap shows the image but does not hide that text.
     */
    void setBitmap(Bitmap bitmap) {
        MethodCollector.i(71995);
        if (bitmap != null) {
            contentImage.setImageBitmap(bitmap);
            contentImage.setVisibility(View.VISIBLE);
        } else {
            contentImage.setVisibility(View.INVISIBLE);
            mTextView.setVisibility(View.VISIBLE);
        }
        MethodCollector.o(71995);
    }
}
