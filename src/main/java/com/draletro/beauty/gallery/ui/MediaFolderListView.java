/*
 * A collapsible panel that lists media albums. It is built in code as a vertical layout holding
 * one container, which stacks a mask, a white list frame and a one-pixel divider. attach registers
 * the view with the gallery task helper so that album query results arrive in onAlbums. onAlbums
 * reposts to the main thread, refreshes the adapter and scrolls to the remembered folder, and
 * detach removes the registrations. setExpanded chooses expand or collapse; each runs an animation
 * on listFrame and uses the animating flag to reject overlapping requests, while expanded changes
 * only when that animation ends. Tapping or long-pressing a row reports the folder to the
 * FolderPanelListener, remembers it and collapses. After an expand finishes, a banner ad may be
 * loaded once; onDestroy releases it.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.gallery.ad.PhotoAlbumAdConfig;
import com.draletro.beauty.gallery.model.FolderModel;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.gallery.model.MediaDataSource;
import com.draletro.beauty.libadbanner.AdBannerLoader;
import com.draletro.beauty.libadbanner.BannerView;
import com.draletro.beauty.libadbanner.model.AdItem;
import com.draletro.beauty.libadbanner.config.AdBannerUtils;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lemon.faceu.common.ttsettings.module.AlbumBannerAdSwitch;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * 简介: 图片文件夹列表UI
 */
public class MediaFolderListView extends LinearLayout
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        MediaDataSource.AlbumItemCallback, MediaDataSource.AlbumsCallback {
    /**
     * Holds the mask, listFrame and divider; close, expand and collapse show or hide the panel
     * contents by toggling its visibility.
     */
    FrameLayout listContainer;
    /**
     * Fills listContainer behind listFrame; it fades in on expand and fades out on collapse.
     */
    View maskView;
    /**
     * One-pixel line at the top of listContainer, shown only after an expand finishes and hidden
     * as soon as a collapse animation starts.
     */
    View dividerView;
    ListView listView;
    // list 背景视图
    FrameLayout listFrame;
    // 动画执行中
    boolean animating;
    // 是否展开
    boolean expanded;
    /**
     * expand, collapse and close call this without a null check, so setListener must run before
     * any of them; only selectFolder checks it for null.
     */
    FolderPanelListener folderListener;
    FolderAdapter adaptor;

    /**
     * Set once a banner load has been submitted, so later expansions do not submit another one.
     */
    boolean adShown = false;
    /**
     * When true, tryShowAdvertisement returns without loading anything.
     */
    boolean isVipUser;
    /**
     * Set by onDestroy and checked after a banner load, so that a handle created after destruction
     * is still released.
     */
    boolean destroyed;
    /**
     * Created by loadBanner, resumed by onResume, and released and cleared by onDestroy.
     */
    AdBannerLoader.AdBannerHandle adBannerHandle;


    public MediaFolderListView(Context context) {
        super(context);
        init();
    }

    public MediaFolderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds a loader for the "photo_album" placement and stores the controller it creates. The
     * factory passed in makes each banner view from an AdItem inside listFrame, alongside
     * listView. It is called from a ThreadPool task in tryShowAdvertisement.
     */
    private void loadBanner(AdBannerLoader.AdLoadListener adLoadListener){
        AdBannerLoader adBannerLoader = new AdBannerLoader(adLoadListener, new PhotoAlbumAdConfig("photo_album"), "photo_album");
        adBannerHandle = adBannerLoader.createController(listContainer.getContext(), new Function1<AdItem, BannerView>() {
            @Override
            public BannerView invoke(AdItem adItem) {
                return adBannerLoader.createBannerView(listFrame, adItem, listView);
            }
        });
    }

    /**
     * Left empty, so the delete notifications registered in attach cause no change in this view.
     */
    @Override
    public void onAlbumItem(String albumName, FolderModel.MediaItem item) {

    }

    /**
     * onExpandStateChanged fires when an expand, collapse or close begins. onAnimationStateChanged
     * fires when the animation starts (true for expand, false for collapse), onExpandedChanged
     * when it ends, and onFolderSelected when a row is picked.
     */
    public interface FolderPanelListener {

        void onFolderSelected(FolderModel.AlbumInfo folderItem);

        void onExpandStateChanged(boolean expanded);

        void onAnimationStateChanged(boolean anim);

        void onExpandedChanged(boolean expanded);
    }

    /**
     * Removing the listener before adding it keeps this view registered only once when attach is
     * called repeatedly.
     */
    public void attach() {
        GalleryEnvironment.getTaskHelper().removeAlbumListener(this);
        GalleryEnvironment.getTaskHelper().addAlbumListener(this);
        // The refresh is issued after the callback is registered, so its result reaches
        // onAlbums.
        GalleryEnvironment.getTaskHelper().queryAlbums();
        GalleryEnvironment.getTaskHelper().addDeleteListener((MediaDataSource.AlbumItemCallback) this);
    }

    /**
     * expanded is only updated in an animation callback, so the value returned is the negation of
     * the state before the call, that is, the requested state. This holds even when setExpanded
     * ignored the request.
     */
    public boolean toggleExpanded() {
        setExpanded(!expanded);
        return !expanded;
    }

    /**
     * Hides the panel at once, without animation, and refuses while collapsed or animating. Unlike
     * collapse, it leaves this view's own visibility and listFrame as they are and does not call
     * onExpandedChanged.
     */
    public void close() {
        if (!expanded) {
            Logger.w("ImageFolderMgrView", "want to close, but it was closed");
            return;
        }
        if (animating) {
            Logger.d("ImageFolderMgrView", "want to close, but it is in animation");
            return;
        }
        folderListener.onExpandStateChanged(false);
        listContainer.setVisibility(GONE);
        expanded = false;
    }

    /**
     * Sets animating first so that setExpanded and selectFolder reject input until onAnimationEnd.
     * expanded is cleared only at the end, so isExpanded stays true during the slide-out.
     */
    void collapse() {
        animating = true;
        folderListener.onExpandStateChanged(false);
        Animation ainim = AnimationUtils.loadAnimation(getContext(), R.anim.push_down_out);
        ainim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                folderListener.onAnimationStateChanged(false);
                dividerView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listContainer.setVisibility(GONE);
                setVisibility(GONE);
                expanded = false;
                animating = false;
                folderListener.onExpandedChanged(false);
                listFrame.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        listFrame.startAnimation(ainim);
        // The mask fade-out runs alongside the listFrame slide, but only listFrame's animation
        // listener finishes the collapse.
        Animation ani1 = AnimationUtils.loadAnimation(getContext(), R.anim.fast_faded_out);
        maskView.startAnimation(ani1);
    }

    /**
     * Requests a fresh album query each time the panel opens, and the results arrive through
     * onAlbums if attached. The container and this view are made visible before the animation
     * starts so the slide-in can be seen.
     */
    void expand() {
        GalleryEnvironment.getTaskHelper().queryAlbums();
        animating = true;
        folderListener.onExpandStateChanged(true);
        listContainer.setVisibility(VISIBLE);
        Animation child = AnimationUtils.loadAnimation(getContext(), R.anim.fast_faded_in);
        maskView.startAnimation(child);
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                folderListener.onAnimationStateChanged(true);
                listFrame.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // expanded becomes true only here, so selectFolder accepts taps only after the
                // slide-in has finished; the ad attempt also waits until this point.
                expanded = true;
                animating = false;
                folderListener.onExpandedChanged(true);
                dividerView.setVisibility(VISIBLE);
                tryShowAdvertisement();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        listFrame.startAnimation(animation);
    }

    /**
     * Proceeds only when the AlbumBannerAdSwitch setting exists with album_banner_ad_enable equal
     * to 1, the ad library reports it is initialized, and the user is not VIP. The load runs on
     * ThreadPool, while adShown is set immediately on the calling thread, so repeated expansions
     * submit only one load.
     */
    public void tryShowAdvertisement() {
        AlbumBannerAdSwitch albumBannerAdSwitch = SettingsFacade.getInstance().getEntity(AlbumBannerAdSwitch.class);
        boolean canShowAd = albumBannerAdSwitch != null && albumBannerAdSwitch.getAlbum_banner_ad_enable() == 1
                && AdBannerUtils.isInitialized();
        if (!canShowAd || isVipUser) {
            return;
        }
        if (!adShown){
            AdBannerLoader.AdLoadListener listener = new AdBannerLoader.AdLoadListener() {};
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    loadBanner(listener);
                    GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // If onDestroy ran while the load was in progress, it found no handle
                            // to release; running it again on the main thread releases the handle
                            // loadBanner just stored.
                            if (destroyed) {
                                onDestroy();
                            }
                        }
                    });
                }
            }, "trySHowAdvertisement");
            adShown = true;
        }
    }

    /**
     * The callback may arrive off the main thread, so the adapter update and list selection are
     * posted to the main thread.
     */
    @Override
    public void onAlbums(final ArrayList<FolderModel.AlbumInfo> albumInfos) {
        GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The list position to select is 0 by default, or one past the matching album's
                // index in albumInfos. For example, if the selected folder equals
                // albumInfos.get(2).albumName, setSelection(3) runs. Entries that are null or have
                // empty names are skipped.
                int index = 0;
                adaptor.setFolders(albumInfos);
                String curAlbum = adaptor.getSelectedFolder();
                if (!MiscUtils.isEmptyString(curAlbum)) {
                    int len = albumInfos.size();
                    for (int i = 0; i < len; i++) {
                        FolderModel.AlbumInfo info = albumInfos.get(i);
                        if (info != null && !MiscUtils.isEmptyString(info.albumName)) {
                            if (info.albumName.equals(curAlbum)) {
                                index = i + 1;
                                break;
                            }
                        }
                    }
                }
                adaptor.notifyDataSetChanged();
                listView.setSelection(index);
            }
        });

    }

    /**
     * Undoes the two registrations made in attach; it does not release the banner, which is left
     * to onDestroy.
     */
    public void detach() {
        GalleryEnvironment.getTaskHelper().removeAlbumListener(this);
        GalleryEnvironment.getTaskHelper().removeDeleteListener((MediaDataSource.AlbumItemCallback) this);
    }

    public FolderAdapter getAdaptor() {
        return adaptor;
    }

    /**
     * listContainer starts hidden and fills this layout. It stacks, in order, the mask, listFrame
     * with a one-pixel top margin, and the one-pixel divider, which is drawn over that gap.
     */
    void init() {
        setOrientation(LinearLayout.VERTICAL);
        listContainer = new FrameLayout(getContext());
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listContainer.setVisibility(GONE);
        addView(listContainer, containerParams);

        maskView = new View(getContext());
        int maskcolor = 0xFFFFFF;
        maskView.setBackgroundColor(maskcolor);
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listContainer.addView(maskView, maskParams);


        listView = new ListView(getContext());
        listView.setCacheColorHint(0);


        listView.setBackgroundColor(Color.WHITE);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.folder_item_divider)));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        listView.setSelection(0);


        listFrame = new FrameLayout(getContext());
        listFrame.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listFrame.addView(listView, listParams);


        FrameLayout.LayoutParams listFrameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listFrameParams.setMargins(0, 1, 0, 0); // 留出一个颜色填充
        listContainer.addView(listFrame, listFrameParams);

        dividerView = new View(getContext());
        dividerView.setBackgroundResource(R.color.folder_item_divider);
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 1);
        listContainer.addView(dividerView, dividerParams);
        dividerView.setVisibility(GONE);

        // The adapter gets the task helper's media type at construction; its folder list is filled
        // only by onAlbums.
        adaptor = new FolderAdapter(getContext(), GalleryEnvironment.getTaskHelper().getMediaType());
        listView.setAdapter(adaptor);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onResume(){
        if(adBannerHandle != null){
            adBannerHandle.resume();
        }
    }

    /**
     * Ignored while animating or not fully expanded. A position for which the adapter returns no
     * folder item is logged and ignored.
     */
    void selectFolder(int pos) {
        if (animating || !expanded) {
            return;
        }
        FolderModel.AlbumInfo item = adaptor.getFolderItem(pos);
        if (item == null) {
            Logger.d("ImageFolderMgrView", "get folder failed:" + pos);
            return;
        }
        if (folderListener != null) {
            folderListener.onFolderSelected(item);
        }
        // The selected id is stored before collapsing so onAlbums can restore the
        // selection on the next refresh.
        adaptor.setSelectedFolder(item.albumName);
        collapse();
    }

    public void setIsVipUser(boolean isVipUser) {
        this.isVipUser = isVipUser;
    }

    /**
     * Does nothing when already in the requested state or while animating. Because expanded flips
     * only when an animation ends, a request made during an animation is dropped rather than
     * queued.
     */
    void setExpanded(boolean mExpanded) {
        if (expanded == mExpanded) {
            Logger.d("ImageFolderMgrView", "want to expand, but same status, mIsExpanded %B", expanded);
            return;
        }
        if (animating) {
            Logger.d("ImageFolderMgrView", "want to expand[%B], but now in animation", mExpanded);
            return;
        }
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void setListener(FolderPanelListener listener) {
        folderListener = listener;
    }

    /**
     * Releases the handle with this view's context, then cancels it. The handle is then cleared,
     * so a second call only sets destroyed again.
     */
    public void onDestroy() {
        destroyed = true;
        if (adBannerHandle != null) {
            Context context = getContext();
            if (context != null) {
                adBannerHandle.release(context);
            }
            adBannerHandle.cancel();
            adBannerHandle = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectFolder(position);
    }

    /**
     * A long press selects the folder just as a click does; returning true consumes the event.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        selectFolder(position);
        return true;
    }


}
