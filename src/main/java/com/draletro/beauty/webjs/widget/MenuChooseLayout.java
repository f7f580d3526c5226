/*
 * A menu view with three text options, album, take photo and cancel, that passes each tap to one
 * MenuChooseListener. The constructor inflates the layout into this view and registers the view as
 * click listener for all three options, and onClick routes taps by view id. Taps before
 * setListener is called do nothing.
 */
package com.draletro.beauty.webjs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class MenuChooseLayout extends LinearLayout implements View.OnClickListener {

    View rootView;


    TextView albumChooseView;
    TextView takePhotoView;
    TextView cancelView;
    private MenuChooseListener listener;

    public MenuChooseLayout(Context context) {
        this(context, null);
    }

    /**
     * The shorter constructors chain into the three-argument one, so all setup runs in one place.
     */
    public MenuChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(85111);
        // Inflating with this as the root attaches the children directly, so rootView is this
        // layout itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_menu_choose_content, this);

        albumChooseView = rootView.findViewById(R.id.menu_album_choose_tv);
        takePhotoView = rootView.findViewById(R.id.menu_photo_take_tv);
        cancelView = rootView.findViewById(R.id.menu_cancle_tv);
        albumChooseView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        MethodCollector.o(85111);
    }

    @Override
    public void onClick(View v) {
        MethodCollector.i(85110);
        // Ids other than the three options are ignored.
        switch (v.getId()) {
            case R.id.menu_album_choose_tv:
                if (listener != null) {
                    listener.onChooseAlbum();
                }
                break;
            case R.id.menu_photo_take_tv:
                if (listener != null) {
                    listener.onTakePhoto();
                }
                break;
            case R.id.menu_cancle_tv:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }

        MethodCollector.o(85110);
    }

    /**
     * Replaces any earlier listener; passing null turns taps into no-ops.
     */
    public void setListener(MenuChooseListener listener) {
        this.listener = listener;
    }

    public interface MenuChooseListener {
        void onChooseAlbum();
        void onTakePhoto();
        void onCancel();
    }
}
