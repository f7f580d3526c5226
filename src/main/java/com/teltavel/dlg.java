package com.teltavel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a full-screen promotional dialog that cannot be closed with the back key, and keeps its
 * remaining-view count in the "dialog" shared preferences. On the first call, Show seeds that
 * count from the settings string. It then places an asset image on top with two buttons below it,
 * and displays the dialog only while the count is above zero. Either button lowers the count
 * through chetchik before dismissing; the link button also opens a URL with an ACTION_VIEW intent.
 * Settings are read by position from the semicolon-separated settings string, so their order
 * matters.
 */
public class dlg {
    /**
     * The buttons' BELOW rules find the image through image_id, so these three IDs must stay
     * distinct.
     */
    static int link_id = 500;
    static int close_id = 600;
    static int image_id = 200;
    /**
     * split(";") keeps the leading empty entry at index 0, so index 1 is the initial view count
     * and index 2 the theme (1 gives a white background, anything else dark gray). Index 3 turns
     * the toast on when it is above 0.
     */
    static String settings = ";chetchick:1;Theme:2;Toast:0";
    static String toast = "@sample_channel"; //сообщение для toast

    /**
     * A non-numeric value throws NumberFormatException, which Show catches and logs.
     */
    private static int getSettingInt(int id) {
        return Integer.valueOf(getSettingText(id));
    }

    private static String getSettingText(int _id) {
        // An index past the last entry throws ArrayIndexOutOfBoundsException. For an entry with no
        // ':', indexOf gives -1, so substring starts at 0 and the whole entry is returned.
        String text = settings.split(";")[_id];
        return text.substring(text.indexOf(":") + 1);
    }

    public static void Show(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            final RelativeLayout layout = new RelativeLayout(context);
            final CustomImageView bg = new CustomImageView(context);
            Button link = new Button(context);
            Button close = new Button(context);
            RelativeLayout.LayoutParams linkparams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams closeparams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams bgparams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams relativeParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            SharedPreferences.Editor editor = getPreferences(context).edit();
            // set overall view count from settings
            if (!getPreferences(context).getBoolean("first", false)) {
                // Runs only until the "first" flag is stored. With the settings as given, view
                // becomes 1, so the dialog appears until a button is pressed once, and the count
                // is never re-seeded after that.
                editor.putInt("view", getSettingInt(1)).apply();
                editor.putBoolean("first", true).apply();
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bgparams.bottomMargin = 20;
            bgparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bgparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bgparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bg.setLayoutParams(bgparams);
            // linkparams and closeparams refer to this ID with BELOW, which puts both buttons
            // under the image.
            bg.setId(image_id);
            bg.setBackground(image(context));
            link.setId(link_id);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is lowered before dismissing, so pressing either button uses up
                    // one view.
                    chetchik(context);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_channel")));
                    dialog.dismiss();
                }
            });
            link.setText("JOIN NOW");
            linkparams.addRule(RelativeLayout.BELOW, image_id);
            linkparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linkparams.rightMargin = 20;
            linkparams.bottomMargin = 20;
            linkparams.topMargin = 20;
            link.setLayoutParams(linkparams);
            close.setId(close_id);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chetchik(context);
                    dialog.dismiss();
                }
            });
            close.setText("NO THANKS");
            closeparams.topMargin = 20;
            closeparams.leftMargin = 20;
            closeparams.bottomMargin = 20;
            closeparams.addRule(RelativeLayout.BELOW, image_id);
            closeparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            close.setLayoutParams(closeparams);
            layout.setLayoutParams(relativeParams);
            layout.addView(bg);
            layout.addView(link);
            layout.addView(close);
            // The theme setting is 2, which is not 1, so the background comes out dark gray.
            layout.setBackgroundColor(getSettingInt(2) == 1 ? Color.WHITE : Color.DKGRAY);
            dialog.setContentView(layout, relativeParams);
            // The dialog is built on every call but shown only while the stored count is above
            // zero. With the seeded value 1, once a button has been pressed, later calls build it
            // and show nothing.
            if (getPreferences(context).getInt("view", 0) > 0) {
                dialog.show();
                if (getSettingInt(3) > 0) Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
            }
            // Disables cancelling with the back key, which leaves the two buttons as the way to
            // close it.
            dialog.setCancelable(false);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Divides the shorter screen side by 48, truncating at each integer step. For 1080x1920:
     * 1080/4=270, 270/4=67, 67/3=22. It uses the system display metrics, not a Context.
     */
    public static int lay() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int def = width > height ? height : width;
        return def / 4 / 4 / 3;
    }

    private static void chetchik(Context c) {
        SharedPreferences.Editor editor = getPreferences(c).edit();
        // An unset count reads as 1 here, while Show defaults to 0. The check stops the count from
        // going below zero.
        int current = getPreferences(c).getInt("view",1);
        if (current > 0) {
            editor.putInt("view", current - 1);
            editor.apply();
        }
    }

    private static Drawable image(Context context) throws IOException {
        // Opens the asset named "image". The finally block closes the stream even if decoding
        // throws.
        InputStream ims = context.getAssets().open("image");
        try {
            return new BitmapDrawable(BitmapFactory.decodeStream(ims));
        } finally {
            ims.close();
        }
    }

    private static SharedPreferences getPreferences(Context c) {
        // Every read and write uses this one private "dialog" file, so the count and the first-run
        // flag persist across calls and app restarts.
        return c.getSharedPreferences("dialog", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the width the parent measures and sets the height to half of it, so 1000 px wide gives
     * 500 px tall, a 2:1 box for the background image.
     */
    public static class CustomImageView extends ImageView {

        public CustomImageView(Context context) {
            super(context);
        }

        public CustomImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );

            int width = getMeasuredWidth();
            int height = Math.round((float) width * (float) 0.50);

            setMeasuredDimension(width, height);
        }
    }

}
