/*
 * Base presenter for an effect panel. It links a PanelView and an optional PanelListView to an
 * EffectDataSource that the subclass builds, and to a FilterViewModel whose events it receives as
 * a lifecycle Observer. onAttach starts the data source, subscribes the subclass's update pipeline
 * on the shared subject and listens for PanelStateEvent. onDetach reverses these steps and clears
 * every held subscription. Selecting or applying an item records selectedId and toggles the apply
 * control, while the scroll listener picks the fully visible rows and hands them to
 * onVisibleItems.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dataprovider.EffectFacade;
import com.lemon.dataprovider.IEffectInfo;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.events.FilterEvent;
import com.lemon.faceu.common.events.PanelStateEvent;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.PanelEvents;
import com.draletro.beauty.mc.preview.panel.module.pose.ViewModelEvent;
import com.draletro.beauty.stats.report.StatsReporter;
import com.draletro.beauty.subscribe.vip.VipChecker;
import com.lm.components.log.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePanelPresenter implements Observer {
    /**
     * Leaves dataSource, subject, disposables and the views null; only updateEffect and
     * selectEffectAt guard against a null dataSource.
     */
    protected BasePanelPresenter() {
    }

    public BasePanelPresenter(PanelView panelView, FilterViewModel filterViewModel, PanelListView panelListView) {
        this.viewModel = filterViewModel;
        this.view = panelView;
        this.listView = panelListView;
        // createDataSource runs inside this constructor, before any subclass field initializers,
        // so an override must not read subclass fields.
        this.dataSource = createDataSource();
        this.disposables = new CompositeDisposable();
        // Created once per presenter: subscribeData hands this same subject to the data source on
        // each attach, and the subclass subscription reads from it.
        this.subject = io.reactivex.j.b_2.bIo();
    }

    public EffectDataSource dataSource;
    protected CompositeDisposable disposables;
    protected FilterViewModel viewModel;
    protected PanelView view;
    /**
     * Holds the latest one-off subscription a subclass starts (PurePresenter stores its
     * apply-effect load here); it is not added to disposables.
     */
    protected Disposable disposable;
    protected io.reactivex.j.b_2<EffectDataSource.UpdateResult> subject;
    /**
     * Id of the current effect; 0 or less means none, since onPanelEnter and selectEffectAt only
     * act on it when it is above zero.
     */
    protected long selectedId;
    protected PanelListView listView;
    /**
     * Raised by subclasses around actions that should not be reported; any PanelStateEvent resets
     * it to false.
     */
    protected boolean suppressReport = false;
    /**
     * True between onPanelEnter and onPanelExit; onScrolled prefetches only while it holds.
     */
    protected boolean inPanel  = false;
    private void subscribeData() {
        // The subclass subscription goes into disposables, so onDetach's clear ends it; the data
        // source is then told which update types to push into subject.
        Disposable bVar = createUpdateSubscription();
        disposables.add(bVar);
        dataSource.subscribe(subject, getUpdateTypes());
    }


    protected abstract Disposable createUpdateSubscription();


    protected abstract EffectDataSource createDataSource();

    protected abstract void bindView();

    /**
     * Update types passed to the data source with subject; PurePresenter requests type 3 only.
     */
    protected abstract int[] getUpdateTypes();


    /**
     * Prepended to selectedId when selectEffectAt asks the view to select it; empty by default, so
     * id 42 selects "42".
     */
    protected String getIdPrefix() {
        return "";
    }


    /**
     * Overrides must call super. Each attach adds a new update subscription that only onDetach
     * removes, so attach and detach calls must alternate.
     */
    @CallSuper
    protected void onAttach() {
        dataSource.onAttach();
        subscribeData();
        EventBus.getInstance().addListener(PanelStateEvent.ID, eventListener);
    }


    /**
     * Undoes onAttach. CompositeDisposable.clear disposes every subscription but keeps the
     * container usable for the next attach; setObserver is given null for this presenter.
     */
    @CallSuper
    protected void onDetach() {
        dataSource.onDetach();
        disposables.clear();
        viewModel.setObserver(this, null);
        EventBus.getInstance().removeListener(PanelStateEvent.ID, eventListener);
    }

    protected void onPanelEnter() {
        inPanel = true;
        // With no selection the apply control keeps its current visibility; otherwise it is shown
        // only for a found item that is not the none item.
        if(selectedId > 0) {
            EffectItem effectItem = dataSource.getEffect(selectedId);
            if (effectItem != null && !effectItem.isNone()) {
                view.setApplyVisible(true);
            } else {
                view.setApplyVisible(false);
            }
        }
    }

    protected void onPanelExit() {
        inPanel = false;
        view.setApplyVisible(false);
    }


    public void onSelectionChanged(int index, boolean preview) {
    }


    protected void updateEffect(EffectItem item) {
        if (dataSource != null) {
            dataSource.updateEffect(item);
        }
    }

    /**
     * Returns null only when dataSource is null; otherwise returns the id from selectAt even when
     * it is 0 or below, in which case the view is left untouched.
     */
    public Long selectEffectAt(int position) {
        if (dataSource != null) {
            selectedId = dataSource.selectAt(position);
            if (selectedId > 0) {
                EffectItem item = dataSource.getEffect(selectedId);
                if (item != null && !item.isNone()) {
                    view.setDescription(true, FilterStrengthDictionary.getInstance().getFilterStrength(String.valueOf(item.getId()), item.getType()));
                    view.setApplyVisible(true);
                } else {
                    view.setApplyVisible(false);
                }
                view.selectEffect(getIdPrefix() + selectedId, 0, 0);
            }
            return selectedId;
        }

        return null;
    }

    /**
     * Both branches post filter_vip_apply_effect, so the VIP flag and remark name follow every
     * applied item.
     */
    protected void applyEffect(EffectItem item) {
        updateEffect(item);
        selectedId = item.getId();
        if (item.isNone()) {
            view.setApplyVisible(false);
        } else {
            view.setApplyVisible(true);
        }
        if (listView != null) {
            listView.notifyEffectApplied(toEffectInfo(item));
        }
        if (VipChecker.INSTANCE.isVip(item.getId())) {
            viewModel.post("filter_vip_apply_effect", new Pair<>(true, item.getRemarkName()));
        } else {
            viewModel.post("filter_vip_apply_effect", new Pair<>(false, item.getRemarkName()));
        }
    }

    public void handleDeepLink(String tab, Bundle bundle) {}

    @Override
    public void onChanged(@Nullable Object value) {
        // Every value is cast to ViewModelEvent, so anything else posted on an observed key throws
        // ClassCastException; null passes through as null.
        onViewModelEvent((ViewModelEvent) value);
    }


    public void onViewModelEvent(@Nullable ViewModelEvent value) {
        Logger.i("BasePanelPresenter", "receive view model event");
    }


    protected void onFilterSelected(String tab) {
        StatsReporter.reportFilterSelected(tab);
        if (listView != null) {
            listView.onPanelExit();
        }
    }

    protected IEffectInfo toEffectInfo(EffectItem item) {
        return item.getEffectInfo();
    }

    /**
     * A null name posts nothing. itemType is a string resource id resolved through the app context
     * (PurePresenter passes R.string.str_filter), and visible is stored inverted as isHidden.
     */
    protected void postFilterEvent(int type, boolean visible, int itemType, String name) {
        if (name == null) {
            return;
        }

        FilterEvent filterEvent = new FilterEvent();
        filterEvent.type = type;
        filterEvent.filterName = name;
        filterEvent.isHidden = !visible;
        filterEvent.message = FuCore.getInstance().getContext().getString(itemType);

        EventBus.getInstance().post(filterEvent);
    }


    /**
     * Null or already disposed subscriptions are left alone.
     */
    protected void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A null list gives null; an empty list gives a new empty list.
     */
    protected List<IEffectInfo> toEffectInfos(List<EffectItem> effectItems) {
        if (effectItems != null) {
            List<IEffectInfo> effectInfos = new ArrayList<>();
            for (EffectItem effectItem : effectItems) {
                effectInfos.add(effectItem.getEffectInfo());
            }
            return effectInfos;
        }
        return null;
    }


    /**
     * Set while the list settles after a fling and cleared on idle or drag; onScrolled skips
     * prefetching while it holds and the idle transition prefetches once instead.
     */
    protected boolean isDragging = false;


    // Leaves out the first and last visible items, which may be only partly shown.
    protected void prefetchVisible(RecyclerView recyclerView) {
        // The cast needs a LinearLayoutManager. With rows 2 to 7 visible, rows 3 to 6 are
        // reported; fewer than three visible rows, or none (-1 and -1 become 0 and -2), reports
        // nothing.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        firstVisiblePos = firstVisiblePos + 1;
        lastVisiblePos = lastVisiblePos - 1;
        if (firstVisiblePos <= lastVisiblePos) {
            onVisibleItems(firstVisiblePos, lastVisiblePos);
        }
    }


    /**
     * Inner listener sharing isDragging and inPanel with the enclosing presenter; subclasses
     * extend it to add their own scroll handling.
     */
    public class PanelScrollLsn extends RecyclerView.OnScrollListener {

        private boolean scrollPending = false;


        protected PanelScrollLsn() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            // Reaching idle after a settling fling prefetches the resting rows once, then both
            // flags are reset.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {

                if (scrollPending && inPanel) {
                    prefetchVisible(recyclerView);
                }
                scrollPending = false;


                if (isDragging) {
                    prefetchVisible(recyclerView);
                }
                isDragging = false;
            } else if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                isDragging = true;
            } else {
                // Dragging clears the flag so finger-driven scrolling prefetches on each
                // onScrolled step.
                isDragging = false;
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!scrollPending && inPanel && !isDragging) {
                prefetchVisible(recyclerView);
            }
        }
    }


    protected void onVisibleItems(int firstPos, int lastPos) {
    }


    /**
     * Status 0 or 2 starts a download and posts a DownloadRequest with id and type; status 3
     * cancels; any other status does nothing.
     */
    protected void downloadEffect(EffectItem effectItem) {
        if (effectItem.getDownloadStatus() == 2 ||
                effectItem.getDownloadStatus() == 0) {
            EffectFacade.getInstance().startDownload(effectItem.getId());
            PanelEvents.instance.post(new PanelEvents.DownloadRequest(effectItem.getId(), effectItem.getType()));
        } else if (effectItem.getDownloadStatus() == 3) {
            PanelEvents.instance.cancelDownload();
        }
    }

    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The field is reached through BasePanelPresenter.this because the parameter named
            // view (the clicked view) shadows it; that clicked view is hidden before the data
            // source requests again.
            BasePanelPresenter.this.view.hideNetworkError();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            dataSource.request();
        }
    };

    public EventListener eventListener = new EventListener() {
        public boolean onEvent(BaseEvent event) {
            // Registered for PanelStateEvent only between onAttach and onDetach; any such event
            // clears suppressReport.
            suppressReport = false;

            return false;
        }
    };
}
