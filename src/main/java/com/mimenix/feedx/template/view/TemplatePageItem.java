/*
 * A single page of a swipeable template feed: it shows the template's cover, title, duration and
 * author, and holds a TextureView whose Surface is handed to whoever plays the preview video. The
 * host wires it up through two callbacks, one fired when the content area is clicked and one fired
 * once the video surface exists, and then reads getSurface(). bindTemplate fills the views and
 * makes the author area open a deep link to a user homepage, or offer an install dialog when
 * nothing can handle that link. Click events are reported with the template id, the page position
 * and the look settings passed in through the setters. A loading spinner appears only if loading
 * lasts longer than half a second.
 */
package com.mimenix.feedx.template.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.draletro.beauty.mc.preview.creator.pip.RoundCornerOutlineProvider;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.storage.SharedPrefHelper;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.DensityUtils;
import com.ss.android.common.util.IntentUtils;
import com.mimenix.feedx.EventReporter;
import com.mimenix.feedx.Res;
import com.mimenix.feedx.base.bean.TemplateBean;
import com.mimenix.feedx.template.AppStoreNavigator;
import com.mimenix.libcutsame.widget.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class TemplatePageItem extends RelativeLayout {

    private ConfirmDialog dialog;
    Context mContext;
    TextView titleView;
    TextView durationView;
    RelativeLayout itemContent;
    ImageView coverView;
    TextureView mTextureView;
    Surface mSurface;
    private ImageView avatarView;
    private View userInfoView;
    private TextView userNameView;

    private TemplateBean template;
    /**
     * One-based, because bindTemplate stores the adapter position plus one; it is only used as
     * template_position in reported events.
     */
    private int position;
    private String photoRatio;
    /**
     * A value of -1 leaves looks_id out of the click report.
     */
    private long lookId;
    private String lookName;

    public void setPhotoRatio(String photoRatio) {
        this.photoRatio = photoRatio;
    }

    public void setLookId(long lookId) {
        this.lookId = lookId;
    }

    public int getPosition() {
        return position;
    }

    public void setLookName(String lookName) {
        this.lookName = lookName;
    }

    public interface ContentClickListener {
        void onContentClick();
    }

    public interface SurfaceChangeListener {
        void onSurfaceAvailable();
    }

    ContentClickListener contentClickListener;
    SurfaceChangeListener surfaceChangeListener;
    CommonProgressBar loadingBar;
    ImageView playIconView;
    /**
     * Bound to the main looper, so the delayed spinner runnable always runs on the UI thread
     * whatever thread calls showLoading.
     */
    Handler mUiHandler;

    public TemplatePageItem(Context context) {
        this(context, null);
    }

    public TemplatePageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplatePageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        // init runs from the three-argument constructor, so every field below is set before any
        // public method can be called.
        mUiHandler = new Handler(Looper.getMainLooper());
        LayoutInflater.from(context).inflate(Res.LayoutIds.layout_feed_template_item, this);
        itemContent = findViewById(Res.ResId.rl_following_shot_res_item_content);
        coverView = findViewById(Res.ResId.cut_same_feed_cover_iv);
        mTextureView = findViewById(Res.ResId.cut_same_feed_video_view);

        titleView = findViewById(Res.ResId.cut_same_feed_title_tv);
        durationView = findViewById(Res.ResId.cut_same_feed_extra_tv);
        avatarView = findViewById(Res.ResId.cut_same_user_avatar_iv);
        userInfoView = findViewById(Res.ResId.cut_same_user_info_view);
        userNameView = findViewById(Res.ResId.cut_same_user_name_tv);
        loadingBar = findViewById(Res.ResId.pb_following_shot_res_item_loading);
        playIconView = findViewById(Res.ResId.iv_following_shot_res_item_play);

        // Registered before the view is attached, so the first onSurfaceTextureAvailable is not
        // missed.
        mTextureView.setSurfaceTextureListener(surfaceListener);

        // Outline clipping needs API 21, so older devices show square corners; one 7 dp provider
        // is shared by the video and cover views so their corners match exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider roundOutlineProvider = new RoundCornerOutlineProvider(
                    DensityUtils.dpToPx(7f));
            mTextureView.setOutlineProvider(roundOutlineProvider);
            mTextureView.setClipToOutline(true);
            coverView.setOutlineProvider(roundOutlineProvider);
            coverView.setClipToOutline(true);
        }

        // Clicks are forwarded only to the current listener at click time, so
        // setContentClickListener may be called before or after init without rewiring.
        itemContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick();
                }
            }
        });
    }

    public void setContentClickListener(ContentClickListener listener) {
        contentClickListener = listener;
    }

    public void setSurfaceChangeListener(SurfaceChangeListener listener) {
        surfaceChangeListener = listener;
    }

    public void setCoverVisible(boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void loadCover(TemplateBean templateBean) {
        Glide.with(coverView.getContext())
                .load(templateBean.getCover().getUrl()).into(coverView);
    }

    public void bindTemplate(final TemplateBean templateBean, int position) {
        // A null bean leaves the previous template, position and views in place; only an error is
        // logged.
        if (templateBean == null) {
            ComponentLogger.e("TemplatePageItem", "empty res info");
            return;
        }
        this.template = templateBean;
        // Stored one-based for reporting, while the adapter tags the view with the zero-based
        // index; for the first page the tag is 0 and position is 1.
        this.position = position + 1;

        // The 14 dp rounding is done as a Glide transform on the avatar bitmap, unlike the outline
        // clipping used for the cover and video.
        RequestOptions options = new RequestOptions().transform(
                new RoundedCorners(DensityUtils.dpToPx(14f)));
        Glide.with(avatarView.getContext()).load(templateBean.getAuthor().getAvatarUrl())
                .apply(options).into(avatarView);

        userNameView.setText(templateBean.getAuthor().getName());

        titleView.setText(templateBean.getTitle());
        // getDuration is divided by 1000 before formatting, so it is taken as milliseconds; 75300
        // becomes 75 seconds and shows as 01:15.
        durationView.setText(formatDuration(templateBean.getDuration() / 1000));
        Glide.with(coverView.getContext()).load(templateBean.getCover().getUrl()).into(coverView);

        userInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick("avatar");
                // The link carries the author id as user_id, and the intent is aimed at one
                // explicit component rather than left for any matching activity.
                Uri uri = Uri.parse(
                        "videocut://user/homepage?user_id=" + templateBean.getAuthor().getId());
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setComponent(
                        new ComponentName("com.lemon.lv", "com.mimenix.launcher.precondition.NotifyActivity"));

                intent.setData(uri);
                // If nothing on the device resolves the intent, the install dialog is shown
                // instead of launching.
                if (IntentUtils.isIntentAvailable(FuCore.getInstance().getContext(), intent)) {
                    launchVegaIntent(intent);
                } else {
                    showInstallDialog();
                }
            }
        });
    }

    public void reportClick(String action) {
        // No event is sent until a template is bound and a content click listener is set, so an
        // item the host has not wired up reports nothing.
        if (template == null || contentClickListener == null) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("template_id", String.valueOf(template.getId()));
        params.put("action", action);
        params.put("template_position", String.valueOf(position));
        params.put("picture_scale", photoRatio);
        // picture_scale is always put, even when setPhotoRatio was never called, while the look id
        // and look name are added only when set.
        if (lookId != -1) {
            params.put("looks_id", String.valueOf(lookId));
        }

        if (!TextUtils.isEmpty(lookName)) {
            params.put("looks", lookName);
        }

        EventReporter.INSTANCE.reportEvent("click_template_preview_function", params);
    }

    private void launchVegaIntent(final Intent intent) {
        // The confirm dialog is shown only while this shared preference flag is unset; once set,
        // author clicks launch the intent straight away.
        if (!SharedPrefHelper.getInstance(FuCore.getInstance().getContext()).getBoolean("is_already_show_go_to_vega_dialog")) {
            if (dialog == null) {
                dialog = new ConfirmDialog(mContext);
            }
            // The dialog object is shared with showInstallDialog, so both click handlers are
            // replaced on every call to match the current intent.
            dialog.setOnCancelClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnConfirmClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the
                    // FuCore context rather than from this view's context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FuCore.getInstance().getContext().startActivity(intent);
                    dialog.dismiss();
                    ComponentLogger.i("TemplatePageItem", "open by scheme");
                }
            });
            dialog.setConfirmText(mContext.getString(Res.StringIds.str_open));
            dialog.setTitle(mContext.getString(Res.StringIds.open_vega));
            dialog.setContent("");
            dialog.show();
            // The flag is written as soon as the dialog appears, not on confirm, so the prompt is
            // seen only once even if the user cancels it.
            SharedPrefHelper.getInstance(FuCore.getInstance().getContext()).putBoolean("is_already_show_go_to_vega_dialog", true);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FuCore.getInstance().getContext().startActivity(intent);
        }
    }


    /**
     * Reuses the same dialog instance, overwriting its texts and both handlers, and reports one
     * event when shown and one for whichever button is pressed.
     */
    private void showInstallDialog() {
        if (dialog == null) {
            dialog = new ConfirmDialog(mContext);
        }
        dialog.setOnCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("click", "cancel");
                EventReporter.INSTANCE.reportEvent("click_install_videocut_popup", params);
            }
        });
        dialog.setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("click", "install");
                EventReporter.INSTANCE.reportEvent("click_install_videocut_popup", params);
                AppStoreNavigator.openAppStore(mContext, "com.lemon.lv");
                dialog.dismiss();
            }
        });
        dialog.setConfirmText(mContext.getString(Res.StringIds.str_go_to_download));
        dialog.setTitle(mContext.getString(Res.StringIds.str_vega_not_download));
        dialog.setContent(mContext.getString(Res.StringIds.str_download_vega));
        dialog.show();
        // The show event is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        EventReporter.INSTANCE.reportEvent("show_install_videocut_popup", map);
    }

    /**
     * Takes whole seconds and pads minutes and seconds to two digits each; 7 gives 00:07, 75 gives
     * 01:15. Minutes are not wrapped into hours, so 3725 gives 62:05.
     */
    private String formatDuration(long duration) {
        if (duration < 60) {
            return "00:" + (duration < 10 ? "0" + duration : String.valueOf(duration));
        } else {
            // Integer division and remainder split the seconds; 125 gives minute 2 and second 5.
            int minute = (int) (duration / 60);
            int second = (int) (duration % 60);
            return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second :
                    String.valueOf(second));
        }
    }


    /**
     * Keeps mSurface in step with the TextureView's own surface: it is created when the texture
     * becomes available and released when the texture is destroyed.
     */
    TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(android.graphics.SurfaceTexture surface, int width,
                                              int height) {
            // The host is told only after mSurface is assigned, so getSurface() returns the new
            // surface from inside onSurfaceAvailable.
            mSurface = new Surface(surface);
            if (surfaceChangeListener != null) {
                surfaceChangeListener.onSurfaceAvailable();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(android.graphics.SurfaceTexture surface, int width,
                                                int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(android.graphics.SurfaceTexture surface) {
            // The wrapping Surface is released here; returning true lets TextureView release the
            // SurfaceTexture itself.
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(android.graphics.SurfaceTexture surface) {
        }
    };

    /**
     * Null before the texture is first available and after it is destroyed, so callers must check
     * for null.
     */
    public Surface getSurface() {
        return mSurface;
    }

    /**
     * Shows the spinner and hides the play icon together so the two never show at once;
     * loadingBar.show() then fades it in.
     */
    Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingBar != null) {
                loadingBar.setVisibility(VISIBLE);
                playIconView.setVisibility(GONE);
                loadingBar.show();
            }
        }
    };

    public void showLoading() {
        // The pending show is removed before posting, so repeated calls restart the 500 ms delay
        // instead of queueing several runs.
        mUiHandler.removeCallbacks(showLoadingRunnable);
        mUiHandler.postDelayed(showLoadingRunnable, 500);
    }

    public void setPlayIconVisible(boolean visible) {
        playIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideLoading() {
        // Cancelling the pending runnable means a load that ends within 500 ms never shows the
        // spinner; hide() then fades out one already shown and does nothing if it is GONE.
        mUiHandler.removeCallbacks(showLoadingRunnable);
        loadingBar.hide();
    }

    public CharSequence getDurationText() {
        return durationView.getText();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
