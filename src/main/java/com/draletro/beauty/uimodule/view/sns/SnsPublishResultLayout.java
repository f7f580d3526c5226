/*
 * Shows the outcome of a publish: the constructor inflates a fixed layout into this view and binds
 * its image and text views, and showResult() later fills them.
 */
package com.draletro.beauty.uimodule.view.sns;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;

public class SnsPublishResultLayout extends RelativeLayout {

    ImageView contentImage;
    ImageView tagImage;
    Context mContext;
    TextView publishText;

    public SnsPublishResultLayout(Context context) {
        this(context, null);
    }

    public SnsPublishResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnsPublishResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.layout_sns_publish_result, this);
        mContext = context;
        tagImage = (ImageView) findViewById(R.id.iv_sns_publish_result_tag);
        publishText = (TextView) findViewById(R.id.tv_sns_publish_result);
        contentImage = (ImageView) findViewById(R.id.iv_sns_publish_result_content);
    }

    /**
     * A null bitmap leaves whatever image was shown before; the text is always replaced, chosen
     * from the success or failure string resource.
     */
    public void showResult(boolean success, Bitmap bitmap) {
        if (bitmap != null) {
            contentImage.setImageBitmap(bitmap);
        }
        if (success) {
            publishText.setText(mContext.getString(R.string.str_sns_publish_success));
        } else {
            publishText.setText(mContext.getString(R.string.str_sns_publish_failed));
        }
    }

}
