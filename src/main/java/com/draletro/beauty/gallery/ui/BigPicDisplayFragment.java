/*
 * Full-screen pager that shows media items one per page, with a header and footer that toggle on
 * image taps, a share action for the shown item and a confirm-then-delete flow. The list comes
 * from the host activity when it is a MediaItemsProvider, otherwise from the arguments, and the
 * adapter keeps its own copy of it. mCurrentPosition follows onPageSelected and drives sharing,
 * while deletion reads the pager's current item. A delete first pages to a neighbour and only
 * later removes the item from the adapter through a delayed runnable, which onDestroyView cancels
 * if it is still pending.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lemon.faceu.common.constants.Constants;
import com.draletro.beauty.gallery.R;
import com.draletro.beauty.gallery.media.MediaManager;
import com.draletro.beauty.gallery.media.MediaModel;
import com.draletro.beauty.gallery.utils.IntentUtils;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment;
import com.lm.components.utils.AnimatedPanel;

import java.util.ArrayList;
import java.util.List;

public class BigPicDisplayFragment extends FullScreenFragment implements BigPicPreviewAdaptor.ItemActionListener, GalleryViewPager.OnPageChangeListener {

    GalleryViewPager previewPager;
    RelativeLayout processingCover;
    ImageView shareButton;
    ImageView goBackButton;
    View delteMask;
    View homeFooter;
    View deleteFooter;
    TextView confirmDeleteView;
    View cancelDeleteView;
    View deleteButton;
    View mHeaderView;
    AnimatedPanel homeFooterAnimator;
    AnimatedPanel deleteFooterAnimator;
    Animation hideHeaderAnim;
    Animation showHeaderAnim;
    /**
     * True while the header and home footer are hidden; showHeader and hideHeader return early
     * when it already matches, so repeated calls do not restart the animations.
     */
    boolean isHomeHeaderHidden;

    BigPicPreviewAdaptor adapter;
    /**
     * Set once the header animations are loaded; they are created on the first show or hide, not
     * in initContentView.
     */
    boolean animationInited = false;
    boolean mIsCanceled = false;

    /**
     * bizType and cropSaveFolder keep these defaults when the arguments lack their keys, since
     * each value is passed as its own fallback.
     */
    int bizType = 1;
    String albumName;
    String cropSaveFolder = Constants.CROP_SAVE_FOLDER;
    /**
     * Index of the shown page: it starts from the media_item_position argument, is updated by
     * onPageSelected and is read by the share button.
     */
    int mCurrentPosition = 0;
    /**
     * Either the host's own list object or the list parceled in the arguments; sharing indexes
     * into it.
     */
    List<MediaModel.MediaItem2> mediaItems;

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The host must be a FuActivity or this cast throws; onFragmentInvisible shows the status
        // bar again.
        FuActivity.hideStatusBar((FuActivity) getActivity());
    }

    @Override
    protected void onFragmentInvisible(FuFragment goToFragment) {
        super.onFragmentInvisible(goToFragment);
        FuActivity.showStatusBar((FuActivity) getActivity());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.big_pic_preview;
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        previewPager = (GalleryViewPager) contentView.findViewById(R.id.image_previews);
        previewPager.addPageChangeListener(this);
        // Arguments are required here, since they are dereferenced without a null check.
        Bundle args = getArguments();

        albumName = args.getString("media_album_name", "");

        FragmentActivity parentActivity = getActivity();
        // 宿主Activity能提供数据时直接引用内存中的列表，否则从bundle中读取
        if (parentActivity != null && parentActivity instanceof MediaItemsProvider) {
            List<MediaModel.MediaItem2> list = ((MediaItemsProvider) parentActivity).getMediaItems();
            // The list is referenced, not copied, so this is the very object the host holds.
            mediaItems = list;
        } else {
            // Without a provider the list must be under media_item_parcel; a missing key gives
            // null, and the adapter's addAll then throws.
            mediaItems = args.getParcelableArrayList("media_item_parcel");
        }

        mCurrentPosition = args.getInt("media_item_position", 0);
        // The adapter copies the items into its own list, so removeItem later changes only that
        // copy and leaves mediaItems as it was.
        adapter = new BigPicPreviewAdaptor(mediaItems, this);
        previewPager.setAdapter(adapter);

        bizType = args.getInt("query_biz_type", bizType);
        cropSaveFolder = args.getString("crop_save_folder", cropSaveFolder);


        processingCover = (RelativeLayout) contentView.findViewById(R.id.rl_processing_cover);
        mHeaderView = contentView.findViewById(R.id.gallery_image_header);
        goBackButton = (ImageView) contentView.findViewById(R.id.gallery_image_goback);
        shareButton = (ImageView) contentView.findViewById(R.id.gallery_image_share);
        // The page is selected only after setAdapter, so the index exists in the pager.
        previewPager.setCurrentItem(mCurrentPosition);
        previewPager.setOffscreenPageLimit(3);
        previewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a position outside the list; with three items, a value of 3
                // shares nothing.
                if (mCurrentPosition >= 0 && mCurrentPosition < mediaItems.size()) {
                    MediaModel.MediaItem2 mediaItem = mediaItems.get(mCurrentPosition);
                    ArrayList<String> uriList = new ArrayList<>();
                    uriList.add(mediaItem.getPath());
                    Intent shareIntent  = null;
                    // Type 2 marks a video, the same value the adapter uses to show a play button;
                    // any other type is shared as an image.
                    if( mediaItem.getType() == 2){
                        shareIntent = IntentUtils.buildVideoShareIntent(getResources()
                                .getString(R.string.video_share), uriList);
                    } else {
                        shareIntent = IntentUtils.buildImageShareIntent(getResources().
                                getString(R.string.image_share), uriList);
                    }
                    startActivity(shareIntent);
                }
            }
        });

        delteMask = contentView.findViewById(R.id.media_delete_mask);
        deleteFooter = contentView.findViewById(R.id.gallery_footer_delete_confirm);
        deleteButton = contentView.findViewById(R.id.iv_delete);
        confirmDeleteView = (TextView) contentView.findViewById(R.id.tv_confirm_delete);
        cancelDeleteView = contentView.findViewById(R.id.tv_cancel_delete);
        homeFooter = contentView.findViewById(R.id.gallery_image_footer);

        // Both footers use the same show and hide animation resources, but each panel loads its
        // own Animation objects.
        homeFooterAnimator = new AnimatedPanel(homeFooter,
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_show),
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_hide));
        deleteFooterAnimator = new AnimatedPanel(deleteFooter,
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_show),
                AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_footer_hide));

        // Starting state: the home footer is shown with a clickable delete button, while the
        // confirmation footer and its mask are hidden and ignore taps.
        delteMask.setClickable(false);
        delteMask.setVisibility(View.GONE);
        homeFooter.setVisibility(View.VISIBLE);
        deleteFooter.setVisibility(View.GONE);
        deleteFooter.setClickable(false);
        deleteButton.setClickable(true);



        // The footer's buttons become clickable as soon as showing starts, but stop being
        // clickable only once hiding has ended.
        homeFooterAnimator.setPanelListener(new AnimatedPanel.PanelListener() {
            @Override
            public void onShowStart() {
                homeFooter.setVisibility(View.VISIBLE);
                deleteButton.setClickable(true);
                shareButton.setClickable(true);
            }

            @Override
            public void onShowEnd() {

            }

            @Override
            public void onHideStart() {

            }

            @Override
            public void onHideEnd() {
                homeFooter.setVisibility(View.GONE);
                deleteButton.setClickable(false);
                shareButton.setClickable(false);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation footer; its onShowStart below sets the prompt text and
                // enables the mask and buttons.
                deleteFooterAnimator.show(true);
            }
        });

        deleteFooterAnimator.setPanelListener(new AnimatedPanel.PanelListener() {
            @Override
            public void onShowStart() {
                // getItemAt returns null for an index out of range, so a missing item falls back
                // to the picture prompt.
                MediaModel.MediaItem2 curItem = adapter.getItemAt(previewPager.getCurrentItem());
                String tip = null;
                if (curItem != null && curItem.isVideo()) {
                    tip = getResources().getString(R.string.gallery_delete_one_video);
                } else {
                    tip = getResources().getString(R.string.gallery_delete_one_pic);
                }
                confirmDeleteView.setText(tip);
                delteMask.setClickable(true);
                delteMask.setVisibility(View.VISIBLE);
                deleteFooter.setVisibility(View.VISIBLE);
                cancelDeleteView.setClickable(true);
                confirmDeleteView.setClickable(true);
            }

            @Override
            public void onShowEnd() {

            }

            @Override
            public void onHideStart() {
                // Taps are disabled when hiding starts, not when it ends, so confirm cannot fire
                // during the hide animation.
                delteMask.setClickable(false);
                delteMask.setVisibility(View.GONE);
                deleteFooter.setVisibility(View.GONE);
                cancelDeleteView.setClickable(false);
                confirmDeleteView.setClickable(false);
            }

            @Override
            public void onHideEnd() {

            }
        });

        // A tap on the mask around the footer cancels, the same as the cancel button.
        delteMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFooterAnimator.hide(true);
            }
        });

        cancelDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFooterAnimator.hide(true);
            }
        });

        confirmDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current page and the adapter's list, not mCurrentPosition and
                // mediaItems.
                int position = previewPager.getCurrentItem();
                int count = adapter.getCount();
                List<MediaModel.MediaItem2> items = adapter.getItems();
                if (count == 0 || items == null) {
                    return;
                }
                final MediaModel.MediaItem2 item = items.get(position);
                // The media store deletion happens before either branch, so it takes place even
                // when the page then closes.
                MediaManager.getMediaStore().deleteMedia(albumName, item);
                // With more than one item the pager moves to the next page, wrapping to the first:
                // with count 3, deleting at position 2 gives index 3, which becomes 0, while
                // deleting at position 0 moves to 1.
                if (count > 1) {
                    int index = position + 1;
                    if (index >= count) {
                        index = 0;
                    }
                    previewPager.setCurrentItem(index, true);
                    // Swiping stays off until the delayed removal runs, so the page cannot change
                    // mid-transition.
                    previewPager.setScrollable(false);
                    // 等翻页动画结束后再从适配器中移除已删除的条目
                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The adapter removes by the item object, so the captured item is
                            // still found even if indices have shifted.
                            adapter.removeItem(position, item);
                            previewPager.setScrollable(true);
                            // Cleared here so onDestroyView has nothing left to cancel.
                            pendingRunnable = null;
                        }
                    };
                    // postDelayed counts milliseconds, so this waits the page-switch duration plus
                    // a 40 ms margin; the runnable is kept in pendingRunnable so it can be
                    // cancelled.
                    MediaManager.getMainHandler().postDelayed(pendingRunnable, GalleryConfig.PAGE_SWITCH_DURATION + 40);
                    deleteFooterAnimator.hide(true);
                } else {
                    // Deleting the only item leaves nothing to show, so the page closes.
                    finish();
                }
            }
        });
    }

    @Override
    protected void finishNow() {
        // The flag is set before the base class runs its own finish.
        mIsCanceled = true;
        super.finishNow();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the share target in step with swiping.
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Plays the tapped video in a new FragmentGalleryVideo, given only its path and with looping
     * off.
     */
    @Override
    public void onVideoClicked(MediaModel.MediaItem2 item) {
        Bundle args = new Bundle();
        args.putString("video_path", item.getPath());
        args.putBoolean("video_loop", false);
        FuFragment fragment = new FragmentGalleryVideo();
        fragment.setArguments(args);
        startFragment(fragment);
    }

    @Override
    public void onImageClicked(MediaModel.MediaItem2 item) {
        // Image taps toggle the header and home footer together.
        toggleHeader();

    }

    /**
     * Loads both header animations once; fillAfter keeps the header in its end state after an
     * animation, and one shared listener serves both.
     */
    private void ensureHeaderAnimations() {
        if (!animationInited) {
            animationInited = true;

            showHeaderAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_header_show);
            hideHeaderAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_header_hide);

            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The go-back button is clickable only from the start of a show: a hide start
                    // sets false, a show start sets true.
                    goBackButton.setClickable(animation == showHeaderAnim);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    goBackButton.setClickable(false);
                }
            };

            hideHeaderAnim.setFillAfter(true);
            showHeaderAnim.setFillAfter(true);
            hideHeaderAnim.setAnimationListener(listener);
            showHeaderAnim.setAnimationListener(listener);
        }
    }

    private void hideHeader() {
        if (isHomeHeaderHidden) {
            return;
        }
        ensureHeaderAnimations();
        isHomeHeaderHidden = true;
        // Any animation still running is dropped, so a show interrupted midway is replaced at
        // once.
        mHeaderView.clearAnimation();
        mHeaderView.startAnimation(hideHeaderAnim);
        // The home footer hides with the header, and its listener disables delete and share when
        // the hide ends.
        homeFooterAnimator.hide(true);
    }

    private void showHeader() {
        if (!isHomeHeaderHidden) {
            return;
        }
        ensureHeaderAnimations();
        isHomeHeaderHidden = false;
        mHeaderView.clearAnimation();
        mHeaderView.startAnimation(showHeaderAnim);
        // The footer reappears with the header, making delete and share clickable as it starts.
        homeFooterAnimator.show(true);
    }

    private void toggleHeader() {
        if (isHomeHeaderHidden) {
            showHeader();
        } else {
            hideHeader();
        }
    }

    /**
     * Non-null only while a delayed removal is waiting to run.
     */
    Runnable pendingRunnable = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the runnable from touching the adapter and pager after the view is
        // gone.
        if (pendingRunnable != null) {
            MediaManager.getMainHandler().removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    @Override
    protected boolean isOverlayFragment() {
        return true;
    }
}
