/*
 * Searches the pages of a PDFView for text and paints the hits as translucent rectangles on a
 * full-size MaskView overlay. onPageRendered registers each page in pageSearched. While a search
 * is active, every registered page not yet searched is queued once as a message to SearchHandler,
 * which runs on the view's render looper and calls onPageSearched. There, a page's hits are merged
 * into the shared results list under mLock in page order, and a runnable posted to the view then
 * notifies the search client and selects or redraws. setupLayout must run first because it creates
 * the handler.
 */
package com.github.barteksc.pdfviewer.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.github.barteksc.pdfviewer.MaskView;
import com.github.barteksc.pdfviewer.PDFView;
import com.zenlafen.ttreader.reader.IReaderSearchClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchManager {
    private MaskView maskView;
    private PDFView pdfView;
    public IReaderSearchClient searchClient;
    /**
     * Keys are the pages seen by onPageRendered; a value is true once that page has been queued
     * for the current search, and stopSearch resets all values to false but keeps the keys so
     * startSearch can queue them again.
     */
    private SparseArray<Boolean> pageSearched;
    private boolean searching;
    private String query;
    private boolean matchCase;
    /**
     * -1 means no result is selected; stopSearch sets it, and onPageSearched uses it to decide
     * whether to auto-select the first hit.
     */
    public int currentIndex;
    //for search task
    private SearchHandler searchHandler;
    /**
     * A new list is created for each search and set to null on stop; onPageSearched compares list
     * identity to discard work from an earlier search.
     */
    public List<SearchResult> results;
    /**
     * Guards writes to results on the render looper against reads in highlightResults and the
     * reset in stopSearch.
     */
    private Object mLock = new Object();

    public SearchManager(Context context, IReaderSearchClient client) {
        MethodCollector.i(58157);

        searchClient = client;
        maskView = new MaskView(context);
        pageSearched = new SparseArray<>();

        MethodCollector.o(58157);
    }

    public void setupLayout(PDFView pdfView) {
        MethodCollector.i(58158);

        this.pdfView = pdfView;
        if (maskView != null && this.pdfView != null) {
            this.pdfView.addView(maskView, -1, -1);
        }

        // Dereferences pdfView without a check, so a null view here throws; page searches run on
        // the looper returned by getRenderLooper.
        searchHandler = new SearchHandler(this.pdfView.getRenderLooper(), SearchManager.this);

        MethodCollector.o(58158);
    }

    public void destroy() {
        MethodCollector.i(58159);

        stopSearch();

        if (pdfView != null && maskView != null) {
            pdfView.removeView(maskView);
        }
        pdfView = null;

        MethodCollector.o(58159);
    }

    public void onPageRendered(int i) {
        MethodCollector.i(58160);

        // Only the first render of a page registers it as false, so a page already queued for this
        // search is not queued twice.
        if (pageSearched.get(i) == null) {
            pageSearched.put(i, false);
        }

        if (searching) {
            searchPage(i);
        }

        MethodCollector.o(58160);
    }

    private void searchPage(int i) {
        MethodCollector.i(58161);

        // pageSearched.get(i) is unboxed, so the page must be registered first; pages where
        // pdfView.ha is false stay false and are retried on their next onPageRendered.
        if (searchHandler != null && searching && !pageSearched.get(i) && pdfView.ha(i)) {
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = i;
            searchHandler.sendMessage(message);
            pageSearched.put(i, true);
        }

        MethodCollector.o(58161);
    }

    public void startSearch(String text, boolean matchCase) {
        MethodCollector.i(58162);

        // With matchCase false, "cat" after "Cat" returns here without restarting; with matchCase
        // true it restarts, but the same exact text never restarts even if the flag changed.
        if (!isQueryDifferent(text, matchCase)) {
            MethodCollector.o(58162);
            return;
        }

        // Stops before the emptiness check, so an empty or null query clears the previous search
        // and leaves searching false.
        stopSearch();

        this.query = text;
        if (!TextUtils.isEmpty(query)) {
            searching = true;
            this.matchCase = matchCase;
            results = new ArrayList<>();

            // Only pages already rendered are queued now; the rest are queued by onPageRendered as
            // they appear.
            for (int i = 0; i < pageSearched.size(); ++i) {
                searchPage(pageSearched.keyAt(i));
            }
        }

        MethodCollector.o(58162);
    }

    public void stopSearch() {
        MethodCollector.i(58163);

        currentIndex = -1;
        searching = false;
        synchronized (mLock) {
            // Set under the lock so a merge in progress on the render looper never writes into a
            // list being dropped.
            results = null;
        }

        if (searchHandler != null) {
            // Drops queued page messages; a page search already running finishes, but its hits are
            // discarded because its list no longer matches results.
            searchHandler.removeMessages(0);
        }
        if (pageSearched != null) {
            for (int i = 0; i < pageSearched.size(); ++i) {
                int key = pageSearched.keyAt(i);
                pageSearched.put(key, false);
            }
        }
        maskView.axz();

        MethodCollector.o(58163);
    }

    public void highlightResults() {
        MethodCollector.i(58164);

        if (maskView == null) {
            MethodCollector.o(58164);
            return;
        }
        maskView.axz();
        synchronized (mLock) {
            if (results != null) {
                for (int i = 0; i < results.size(); ++i) {
                    int pageIndex = results.get(i).getPageIndex();
                    if (pdfView.ha(pageIndex)) {
                        // The selected hit is drawn red and the others blue, both with alpha 88
                        // out of 255, so the page stays visible underneath.
                        int color = (i == currentIndex) ? Color.argb(88, 255, 0, 0) : Color.argb(88, 0, 0, 255);
                        RectF[] rects = results.get(i).getRects();
                        for (int m = 0; m < rects.length; ++m) {
                            RectF destRect = pdfView.c(pageIndex, rects[m]);
                            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                            shapeDrawable.getPaint().setColor(color);
                            shapeDrawable.setBounds((int) destRect.left, (int) destRect.top, (int) destRect.right, (int) destRect.bottom);
                            maskView.i(shapeDrawable);
                        }
                    }
                }
            }
        }

        MethodCollector.o(58164);
    }

    public void selectResult(int index) {
        MethodCollector.i(58166);

        // Indexes outside the list are ignored, which covers a null results list because its count
        // is 0.
        if (index < 0 || index >= getResultCount()) {
            MethodCollector.o(58166);
            return;
        }

        // The client hears only real changes, but scrolling happens every time, so re-selecting
        // the same index recenters on it.
        if (currentIndex != index) {
            currentIndex = index;

            if (searchClient != null) {
                searchClient.onCurrentSelectedChanged(currentIndex);
            }
        }

        scrollToCurrentResult();

        MethodCollector.o(58166);
    }

    public void scrollToCurrentResult() {
        MethodCollector.i(58167);

        // Assumes results is non-null and currentIndex is valid; selectResult checks this, and the
        // posted retry rechecks it.
        int page = results.get(currentIndex).getPageIndex();
        if (page != pdfView.getCurrentPage()) {
            pdfView.jumpTo(page);
        }

        if (pdfView.ha(page)) {
            int offset = 100;
            RectF destRect = pdfView.c(page, results.get(currentIndex).getRects()[0]);
            // The inset is (100, 100, width - 200, height - 200); on a 1080×1920 view that is
            // (100, 100, 880, 1720), so a hit whose top-left is at (50, 2000) yields (-50, 280),
            // which is passed to pdfView.B.
            PointF offsetPoint = computeOffset(new PointF(destRect.left, destRect.top), new RectF(offset, offset, pdfView.getWidth() - 2 * offset, pdfView.getHeight() - 2 * offset));
            pdfView.B(offsetPoint.x, offsetPoint.y);
            highlightResults();
        } else {
            // page not ready yet, retry on the next frame
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(58153);
                    if (results != null && currentIndex >= 0 && currentIndex < results.size()) {
                        scrollToCurrentResult();
                    }
                    MethodCollector.o(58153);
                }
            });
        }

        MethodCollector.o(58167);
    }

    // distance the point lies outside the rect on each axis, zero when inside
    private PointF computeOffset(PointF originPoint, RectF rect) {
        MethodCollector.i(58168);

        PointF offsetPoint = new PointF(0, 0);
        if (originPoint.x < rect.left) {
            offsetPoint.x = originPoint.x - rect.left;
        } else if (originPoint.x > rect.right) {
            offsetPoint.x = originPoint.x - rect.right;
        }

        if (originPoint.y < rect.top) {
            offsetPoint.y = originPoint.y - rect.top;
        } else if (originPoint.y > rect.bottom) {
            offsetPoint.y = originPoint.y - rect.bottom;
        }

        MethodCollector.o(58168);
        return offsetPoint;
    }

    public int getResultCount() {
        MethodCollector.i(58169);

        int resultCount = 0;
        if (results != null) {
            resultCount = results.size();
        }

        MethodCollector.o(58169);
        return resultCount;
    }

    public void onPageSearched(int pageIndex) {
        MethodCollector.i(58170);

        // The list is captured before the unlocked search call, so hits found for an old query are
        // never merged into a newer search's list.
        final List<SearchResult> target = results;
        if (pdfView == null || pageIndex >= pdfView.getPageCount() || !searching || target == null) {
            MethodCollector.o(58170);
            return;
        }

        // Runs outside mLock, so drawing on the view's thread is not blocked while a page is
        // searched.
        final List<SearchResult> searchResults =
                pdfView.a(pageIndex, query, matchCase);

        if (searchResults == null) {
            MethodCollector.o(58170);
            return;
        }

        // keep results ordered by page
        synchronized (mLock) {
            if (results != target) {
                MethodCollector.o(58170);
                return;
            }
            // The insertion point is the first result on a later page; with result pages [1, 1, 4]
            // and pageIndex 3, index is 2, and hits on an equal page go after the existing ones.
            int index = results.size();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getPageIndex() > pageIndex) {
                    index = i;
                    break;
                }
            }
            results.addAll(index, searchResults);
        }
        // Client calls and drawing are posted back to the view, and the runnable rechecks identity
        // because a stop or restart may come first.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(58154);
                if (results != target) {
                    MethodCollector.o(58154);
                    return;
                }
                if (searchClient != null) {
                    searchClient.onSearchResultsChanged(results.size());
                }
                if (results.size() > 0) {
                    // The first hits of a search auto-select result 0, which also scrolls to it
                    // and draws the highlights.
                    if (currentIndex == -1) {
                        selectResult(0);
                    } else {
                        highlightResults();
                    }
                } else {
                    // An empty result list still repaints, which clears the overlay.
                    highlightResults();
                }
                MethodCollector.o(58154);
            }
        });

        MethodCollector.o(58170);
    }

    private boolean isQueryDifferent(String text, boolean enableCaseMatch) {
        MethodCollector.i(58165);

        if (text == null) {
            MethodCollector.o(58165);
            return true;
        }

        // A null stored query makes both equals and equalsIgnoreCase false, so any new text counts
        // as different.
        boolean isDifferent = (enableCaseMatch) ? !text.equals(query) : !text.equalsIgnoreCase(query);
        MethodCollector.o(58165);
        return isDifferent;
    }

    private static class SearchHandler extends Handler {
        /**
         * A weak reference keeps pending messages on the render looper from holding the manager
         * reachable.
         */
        private WeakReference<SearchManager> searchManager;

        public SearchHandler(Looper looper, SearchManager manager) {
            super(looper);
            MethodCollector.i(58155);
            searchManager = new WeakReference<>(manager);
            MethodCollector.o(58155);

        }

        @Override
        public void handleMessage(Message message) {
            MethodCollector.i(58156);
            super.handleMessage(message);
            // Skips the message once the manager has been collected, and ignores any what other
            // than 0.
            if (searchManager.get() != null && message.what == 0) {
                searchManager.get().onPageSearched(message.arg1);
            }
            MethodCollector.o(58156);
        }
    }

    /**
     * One hit: the page it was found on and its rectangles; highlightResults draws every
     * rectangle, while scrollToCurrentResult uses only the first.
     */
    public static class SearchResult {
        private int pageIndex;
        private RectF[] rects;

        public int getPageIndex() {
            return pageIndex;
        }

        public RectF[] getRects() {
            return rects;
        }
    }
}
