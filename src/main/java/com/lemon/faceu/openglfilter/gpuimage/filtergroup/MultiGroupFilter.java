/*
 * Holds child filters in a map keyed by integer render id and draws them in a separately kept
 * render order, flattening nested groups into one list for the base group to draw. Adding and
 * swapping children happen under a lock on rebuildPending. Swaps are queued as (new, old) pairs
 * and carried out on the render side in beforeDraw, which destroys the old filter and initializes
 * and sizes the new one. The rebuildPending flag is false whenever the flattened list is stale,
 * and getMergedFilters rebuilds the list and then sets the flag. Lifecycle, detection, reset and
 * audio calls are forwarded to every child in ascending id order.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import android.util.Pair;
import android.util.SparseArray;

import com.lemon.faceu.common.config.ScreenUtils;
import com.lemon.faceu.openglfilter.gpuimage.base.AdjustableFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageAudioFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;
import com.lm.components.log.Logger;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiGroupFilter extends GPUImageFilterGroupBase {

    private static final String TAG = "MultiGroupFilter";

    public static final int RENDER_ID_8 = 8;

    public static final int RENDER_ID_9 = 9;

    public static final int RENDER_ID_10 = 10;

    public static final int RENDER_ID_11 = 11;

    public static final int RENDER_ID_12 = 12;

    public static final int RENDER_ID_13 = 13;

    public static final int RENDER_ID_14 = 14;

    public static final int RENDER_ID_15 = 15;

    public static final int RENDER_ID_16 = 16;

    public static final int RENDER_ID_17 = 17;

    public static final int RENDER_ID_18 = 18;

    public static final int RENDER_ID_19 = 19;

    public static final int RENDER_ID_20 = 20;

    public static final int RENDER_ID_21 = 21;

    public static final int RENDER_ID_22 = 22;

    public static final int RENDER_ID_0 = 0;

    public static final int RENDER_ID_1 = 1;

    public static final int RENDER_ID_2 = 2;

    public static final int RENDER_ID_3 = 3;

    public static final int RENDER_ID_4 = 4;

    public static final int RENDER_ID_5 = 5;

    public static final int RENDER_ID_6 = 6;

    public static final int RENDER_ID_7 = 7;


    // renderOrder 渲染顺序
    private List<Integer> renderOrder = new ArrayList<>();
    /**
     * SparseArray iterates its keys in ascending order, so the forwarding loops below visit
     * children by id, not by renderOrder.
     */
    private SparseArray<GPUImageFilter> filtersById = new SparseArray<>();

    /**
     * Cached result of getMergedFilters. Each rebuild assigns a new list, so a caller holding the
     * previous list keeps seeing it unchanged.
     */
    private List<GPUImageFilter> flattenedFilters = new ArrayList<>();
    // 同时作为锁使用
    private final AtomicBoolean rebuildPending = new AtomicBoolean(false);
    /**
     * Each pair is (new filter, replaced filter), and either side may be null; replaceFilter fills
     * it and applyPendingChanges drains it.
     */
    private final List<Pair<GPUImageFilter, GPUImageFilter>> pendingChanges = new ArrayList<>();

    /**
     * Effect tags of filters added through putFilter, joined with no separator; replaceFilter does
     * not update it.
     */
    private String filterNames = "";

    /**
     * Wraps a child group's listener so that a section change marks the flattened list stale, and
     * the outer listener receives filterNames in place of the child's tips.
     */
    private class ForwardingStateListener implements IGroupStateChanged {
        private final IGroupStateChanged delegate;

        public ForwardingStateListener(IGroupStateChanged delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSectionChanged(int status, String sectionName, int index, int sectionCount, String tips, AdjustableFilter effectTagRecordInfo) {
            synchronized (rebuildPending) {
                rebuildPending.set(false);
            }
            if (null != delegate) {
                delegate.onSectionChanged(status, sectionName, index, sectionCount, filterNames, effectTagRecordInfo);
            }
        }
    }


    /**
     * Nested groups get the group size first, then the base class handles this group, and the
     * flattened list is marked stale so the next getMergedFilters rebuilds it.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            if (filter instanceof GPUImageFilterGroupBase) {
                filter.onGroupOutputSizeChanged(width, height);
            }
        }
        super.onOutputSizeChanged(width, height);
        rebuildPending.set(false);
    }


    @Override
    public void onInit() {
        super.onInit();

        // Children are initialized in ascending id order, which may differ from renderOrder.
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = (filtersById.get(renderID));
            filter.init();
        }
    }

    /**
     * Each child sees the same frame. Their returned arrays are ignored, and the frame's own
     * faceInfos is returned.
     */
    @Override
    public FaceInfo[] processDetectResult(DetectFrame detectResult, int width, int height) {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            filter.processDetectResult(detectResult, width, height);
        }
        return detectResult.faceInfos;
    }

    @Override
    public List<GPUImageFilter> getMergedFilters() {
        synchronized (rebuildPending) {
            // Rebuilds only when the flag is false; setting it to true makes later calls return
            // the cached list until something marks it stale again.
            if (rebuildPending.compareAndSet(false, true)) {
                flattenedFilters = new ArrayList<>();
                for (int i : renderOrder) {
                    GPUImageFilter flt = filtersById.get(i);
                    // Nested groups are flattened recursively, and their groupFlag bits are OR-ed
                    // into this group's, so bits are added here but never cleared.
                    if (flt instanceof GPUImageFilterGroupBase) {
                        List<GPUImageFilter> tmpflt = ((GPUImageFilterGroupBase) flt).getMergedFilters();
                        flattenedFilters.addAll(tmpflt);
                        groupFlag |= ((GPUImageFilterGroupBase) flt).groupFlag;
                    } else {
                        flattenedFilters.add(flt);
                    }
                }
            }
        }
        return flattenedFilters;
    }

    @Override
    public void beforeDraw() {
        // Swaps run before the children's beforeDraw, so a newly placed filter is initialized and
        // sized before it is prepared for drawing.
        applyPendingChanges();
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            filter.beforeDraw();
        }
    }

    // 销毁被替换的旧滤镜，初始化新滤镜
    private void applyPendingChanges() {
        List<Pair<GPUImageFilter, GPUImageFilter>> changedFlts;
        // The queue is copied and cleared under the lock, then destroy and init run outside it, so
        // callers of putFilter or replaceFilter are not blocked by that work.
        synchronized (rebuildPending) {
            if (pendingChanges.isEmpty()) {
                changedFlts = null;
            } else {
                changedFlts = new ArrayList<>(pendingChanges);
                pendingChanges.clear();
            }
        }
        if (changedFlts != null) {
            for (Pair<GPUImageFilter, GPUImageFilter> pair : changedFlts) {
                if (pair.second != null) {
                    pair.second.destroy();
                }
                if (pair.first != null) {
                    if (!pair.first.isInitialized()) {
                        pair.first.init();
                    }
                    // New filters are sized to this group's current output, which they may not
                    // have received through onOutputSizeChanged.
                    pair.first.onOutputSizeChanged(outputWidth, outputHeight);
                }
            }
            // Clearing the flag makes the next getMergedFilters rebuild with the new filters.
            rebuildPending.set(false);
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            filter.reset();
        }
    }


    @Override
    public void resumeAudio() {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            if (filter instanceof GPUImageAudioFilter) {
                ((GPUImageAudioFilter) filter).resumeAudio();
            }
        }
    }

    @Override
    public void pauseAudio() {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            if (filter instanceof GPUImageAudioFilter) {
                ((GPUImageAudioFilter) filter).pauseAudio();
            }
        }
    }


    @Override
    public void enableAudio(boolean isEnable) {
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            if (filter instanceof GPUImageAudioFilter) {
                ((GPUImageAudioFilter) filter).enableAudio(isEnable);
            }
        }
    }

    @Override
    public void addFilter(final GPUImageFilter filter) {
        // Children need a render id, so the id-less add and insert always throw.
        throw new RuntimeException("no more support, please use addFilter(int renderId, GPUImageFilter filter)");
    }

    @Override
    public void insertFilter(final GPUImageFilter filter) {
        throw new RuntimeException("no more support, please use addFilter(int renderId, GPUImageFilter filter)");
    }


    /**
     * Replaces the order wholesale. It does not clear rebuildPending, so an already built
     * flattened list is kept until another call marks it stale.
     */
    public void setRenderOrder(List<Integer> renderOrderTmp) {
        renderOrder.clear();
        renderOrder.addAll(renderOrderTmp);
    }


    public GPUImageFilter getFilter(int renderId) {
        return filtersById.get(renderId);
    }

    // 将filterId对应的filter添加进subFilters，将filterId插入到renderOrder中
    public void putFilter(int filterId, GPUImageFilter filter) {
        // Null is ignored. A duplicate id throws in debug builds and is logged and skipped
        // otherwise. The id is appended to the end of renderOrder, and the filter is not
        // initialized here.
        synchronized (rebuildPending) {
            if (filter == null) {
                return;
            }

            if (filtersById.get(filterId) != null) {
                IllegalArgumentException exception = new IllegalArgumentException("renderId: " + filterId + " has already exists!!");
                if (ScreenUtils.isDebug) {
                    throw exception;
                } else {
                    Logger.e(TAG, "addFilter error", exception);
                    return;
                }
            }
            renderOrder.add(filterId);
            rebuildPending.set(false);
            filtersById.put(filterId, filter);
            String filterName = filter.getEffectTag();
            // A tag is appended only if it is not already a substring; for example, with
            // filterNames "ab", adding tag "b" leaves it as "ab".
            if (filterName != null && !filterNames.contains(filterName)) {
                filterNames += filterName;
            }
        }
    }

    // 往subFilters中替换一个 filterId和filter的映射，往上下文的subFilters list中
    //删除或者追加id
    public void replaceFilter(int filterId, GPUImageFilter filter) {
        // The filter put into the map is initialized, and the replaced one destroyed, only later
        // in applyPendingChanges; the flattened list changes once that method clears the flag.
        synchronized (rebuildPending) {
            GPUImageFilter filter_pre = getFilter(filterId);
            // When both filters are non-null, the id keeps its place in renderOrder and only the
            // mapped filter changes. This branch adds or removes an id, which only ids 13 through
            // 19 support, plus id 8 for adding only.
            if (filter_pre == null || filter == null) {
                if (filterId >= 13 && filterId <= 19) {
                    if (filter == null && filter_pre == null) {
                        return;
                    } else {
                        if (filter == null && filter_pre != null) {
                            // Removing an id drops it from the order and the map at once, while
                            // the old filter is queued with a null new side so beforeDraw destroys
                            // it.
                            renderOrder.remove(Integer.valueOf(filterId));
                            filtersById.remove(filterId);
                            pendingChanges.add(Pair.create(filter, filter_pre));
                            return;
                        }
                    }
                    // A new id goes right after id minus one if present, else after RENDER_ID_4,
                    // and nothing is added if neither is in the order. For example, id 15 with
                    // order [0, 4, 13, 14, 9] finds 14 at index 3 and gives [0, 4, 13, 14, 15, 9].
                    int filterOrder = -1;
                    if (filterId > RENDER_ID_13)
                        filterOrder = renderOrder.indexOf(filterId - 1);
                    if (filterOrder < 0) {
                        filterOrder = renderOrder.indexOf(RENDER_ID_4);
                    }
                    if (filterOrder >= 0) {
                        renderOrder.add(filterOrder + 1, filterId);
                        filtersById.put(filterId, filter);
                        pendingChanges.add(Pair.create(filter, filter_pre));
                    }
                } else if (filterId == RENDER_ID_8 && filter_pre == null && filter != null) {
                    // Id 8 goes just before 9, or before 11 when 9 is absent, and is appended when
                    // the found index is not above 0; for example, order [0, 4, 9] becomes [0, 4,
                    // 8, 9].
                    int filterOrder = renderOrder.indexOf(9);
                    if (filterOrder < 0) {
                        filterOrder = renderOrder.indexOf(11);
                    }
                    if (filterOrder > 0) {
                        renderOrder.add(filterOrder, filterId);
                    } else {
                        renderOrder.add(filterId);
                    }
                    filtersById.put(filterId, filter);
                    pendingChanges.add(Pair.create(filter, filter_pre));
                }
                return;
            }
            // Passing the same instance again queues nothing.
            if (filter_pre != filter) {
                filtersById.put(filterId, filter);
                pendingChanges.add(Pair.create(filter, filter_pre));
            }
        }
    }

    public int getFilterCount() {
        return filtersById.size();
    }

    // 释放资源类方法

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Filters queued as new are already in filtersById, so this loop destroys them; the queue
        // still owns only the replaced ones.
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            filter.destroy();
        }
        synchronized (rebuildPending) {
            for (Pair<GPUImageFilter, GPUImageFilter> pair : pendingChanges) {
                if (pair.second != null) {
                    pair.second.destroy();
                }
            }
            pendingChanges.clear();
        }
    }

    @Override
    public void releaseNoGLESRes() {
        super.releaseNoGLESRes();
        for (int i = 0; i < filtersById.size(); ++i) {
            int renderID = filtersById.keyAt(i);
            GPUImageFilter filter = filtersById.get(renderID);
            filter.releaseNoGLESRes();
        }
    }

    /**
     * An absent child, or one that is not a group, gets no listener. A null callback is allowed
     * because the wrapper checks for it.
     */
    public void setSubGroupStateListener(int renderID, IGroupStateChanged callback) {
        ForwardingStateListener forwardingStateListener = new ForwardingStateListener(callback);
        GPUImageFilter filter = filtersById.get(renderID);
        if (filter instanceof GPUImageFilterGroupBase) {
            ((GPUImageFilterGroupBase) filter).setGroupStateChangedListener(forwardingStateListener);
        }
    }

    @Override
    public void setGroupStateChangedListener(IGroupStateChanged listener) {
        // Only the child at RENDER_ID_3 reports section changes outward.
        setSubGroupStateListener(RENDER_ID_3, listener);
    }

    @Override
    public void updateResource() {
    }

    @Override
    public String getEffectTag() {
        // Includes filters queued as new, so the result reflects swaps not yet applied. The
        // HashSet drops duplicate tags, and null tags are skipped.
        synchronized (rebuildPending) {
            List<GPUImageFilter> filters = new ArrayList<>(filtersById.size() + pendingChanges.size());
            for (int i = 0; i < filtersById.size(); i++) {
                GPUImageFilter filter = filtersById.valueAt(i);
                if (null != filter) {
                    filters.add(filter);
                }
            }
            for (int j = 0; j < pendingChanges.size(); j++) {
                Pair<GPUImageFilter, GPUImageFilter> pendingChange = pendingChanges.get(j);
                if (null != pendingChange.first) {
                    filters.add(pendingChange.first);
                }
            }

            HashSet<String> effectTags = new HashSet<>(filters.size());
            for (GPUImageFilter filter : filters) {
                effectTags.add(filter.getEffectTag());
            }

            StringBuilder builder = new StringBuilder();
            for (String tag : effectTags) {
                if (tag != null) {
                    builder.append(tag);
                }
            }
            return builder.toString();
        }
    }

}
