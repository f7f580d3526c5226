/*
 * Hosts a format-specific reader inside a FrameLayout and forwards viewer calls to it. openBook
 * records the URI, password, format and headers, closes any current reader, and then loadBook.
 * loadBook works out a missing format from the content resolver's MIME type or the path's
 * extension. didLoad then builds the reader through TTReaderFactory, hands it the stored options,
 * loaders and clients, adds its view and opens the book. The reader's events come back through the
 * TTReader.Listener methods and are relayed to the host's Listener, while mState tracks closed,
 * loading, opened or failed.
 */
package com.zenlafen.ttreader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.zenlafen.ttreader.helper.Utils;
import com.zenlafen.ttreader.reader.IReaderContentLoader;
import com.zenlafen.ttreader.reader.IReaderImageLoader;
import com.zenlafen.ttreader.reader.IReaderMarkClient;
import com.zenlafen.ttreader.reader.IReaderSearchClient;
import com.zenlafen.ttreader.reader.IReaderSelectionClient;
import com.zenlafen.ttreader.reader.TTReader;
import com.zenlafen.ttreader.reader.TTReaderFactory;

import java.util.Map;

import org.json.JSONObject;

public class TTReaderView extends FrameLayout implements TTReader.Listener {
    private Context mContext;
    private Uri mUri;
    private String mPassword;
    private String mFormat;
    /**
     * Load state: 0 with no reader, 1 while the format is being resolved, 2 once a reader has been
     * created and asked to open, -1 when the factory returned no reader for the format.
     */
    private int mState;
    /**
     * Options keyed by int. The map is created on the first setOption and dropped by resetOptions;
     * while it is null, the next reader gets no setOptions call.
     */
    private SparseArray<String> mOptions;
    private Map<String, String> mHeaders;
    private TTReader mReader;

    /**
     * Callbacks for the host. This view's own onError, onInfo and onReport relay each reader event
     * here when a listener is set.
     */
    public interface Listener {
        void onError(int what, Bundle bundle);

        void onInfo(int what, Bundle bundle);

        void onReport(String event, JSONObject params);
    }

    private Listener mListener;

    private IReaderContentLoader mContentLoader;
    private IReaderImageLoader mImageLoader = new IReaderImageLoader() {
        @Override
        public Bitmap load(String url) {
            MethodCollector.i(61575);
            String path = url;
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            MethodCollector.o(61575);
            return bitmap;
        }
    };
    private IReaderSelectionClient mSelectionClient;
    private IReaderSearchClient mSearchClient;
    private IReaderMarkClient mMarkClient;

    public TTReaderView(Context context) {
        super(context);
        MethodCollector.i(61576);
        mContext = context;
        // A new view starts closed; no reader exists until a book is opened.
        mState = 0;
        MethodCollector.o(61576);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setOption(int key, String value) {
        MethodCollector.i(61578);
        if (mOptions == null) {
            mOptions = new SparseArray<>();
        }
        // SparseArray.put replaces any earlier value for the same key, so the last call for a key
        // wins. Options reach a reader only when didLoad creates one, so later changes wait for
        // the next open.
        mOptions.put(key, value);
        MethodCollector.o(61578);
    }

    public void resetOptions() {
        MethodCollector.i(61579);
        if (mOptions != null) {
            mOptions.clear();
            // Nulling the map, not only clearing it, means the next reader is created without any
            // setOptions call.
            mOptions = null;
        }
        MethodCollector.o(61579);
    }

    public String getVersion() {
        MethodCollector.i(61577);
        // Returns an empty string when no book is open, because the version comes from the reader
        // instance.
        String version = mReader == null ? "" : mReader.getVersion();
        MethodCollector.o(61577);
        return version;
    }

    public void openBook(String path) {
        MethodCollector.i(61580);
        if (path.startsWith("/")) {
            path = "file://" + path;
        }
        Uri uri = Uri.parse(path);
        openBook(uri);
        MethodCollector.o(61580);
    }

    /**
     * Each shorter overload passes null for the remaining arguments. A null format lets loadBook
     * detect the format itself.
     */
    public void openBook(Uri uri) {
        MethodCollector.i(61581);
        openBook(uri, null);
        MethodCollector.o(61581);
    }

    public void openBook(Uri uri, String password) {
        MethodCollector.i(61582);
        openBook(uri, password, null);
        MethodCollector.o(61582);
    }

    public void openBook(Uri uri, String password, String format) {
        MethodCollector.i(61583);
        openBook(uri, password, format, null);
        MethodCollector.o(61583);
    }

    public void openBook(Uri uri, String password, String format, Map<String, String> headers) {
        MethodCollector.i(61584);
        // The fields are stored before the null check. A null uri therefore still overwrites the
        // password, format and headers, but returns without closing the reader that is already
        // open.
        mUri = uri;
        mPassword = password;
        mFormat = format;
        mHeaders = headers;
        if (mUri == null) {
            MethodCollector.o(61584);
            return;
        }
        // The previous reader is closed and its view removed before a new one is built, so this
        // class keeps at most one reader view in the frame.
        closeBook();
        loadBook();
        MethodCollector.o(61584);
    }

    public void closeBook() {
        MethodCollector.i(61585);
        if (mReader != null) {
            // The listener is detached only after close and view removal, so callbacks the reader
            // fires during close are still relayed.
            mReader.close();
            removeView(mReader.getView());
            mState = 0;
            mReader.setListener(null);
            mReader = null;
        }
        MethodCollector.o(61585);
    }

    private void didLoad() {
        MethodCollector.i(61599);
        // The factory picks a reader by the resolved format string. A null result becomes state -1
        // and error 2000 to the host listener, with no bundle.
        mReader = TTReaderFactory.createReader
                (mContext, mFormat);
        if (mReader != null) {
            // Options, loaders and clients are copied in before open so they are in place when the
            // reader starts loading. Setters called on this view afterwards don't reach this
            // reader.
            if (mOptions != null) {
                mReader.setOptions(mOptions);
            }
            mReader.SetImageLoader(mImageLoader);
            mReader.setContentLoader(mContentLoader);
            mReader.setSelectionClient(mSelectionClient);
            mReader.setSearchClient(mSearchClient);
            mReader.setMarkClient(mMarkClient);
            mReader.setListener(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View view = mReader.getView();
            // The reader's view is added as a child before open is called; closeBook later removes
            // this same view.
            addView(view);
            mReader.open(mUri, mPassword, mFormat);
            // State 2 is set as soon as open returns, not on a completion callback from the
            // reader.
            mState = 2;
        } else {
            mState = -1;
            onError(2000, null);
        }
        MethodCollector.o(61599);
    }

    private void loadBook() {
        MethodCollector.i(61598);
        if (mUri == null) {
            MethodCollector.o(61598);
            return;
        }
        mState = 1;
        // First try: the MIME type the content resolver reports, mapped to an extension; for
        // example, application/pdf gives pdf.
        if (TextUtils.isEmpty(mFormat)) {
            String type = mContext.getContentResolver().getType(mUri);
            mFormat = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        // Fallback: the text after the last dot of the resolved path, so /sdcard/books/a.epub
        // gives epub. With no dot, lastIndexOf is -1 and the whole path is taken; an empty path
        // gives an empty format.
        if (TextUtils.isEmpty(mFormat)) {
            String path = Utils.getPathFromUri(mContext, mUri);
            mFormat = path.substring(path.lastIndexOf(".") + 1, path.length());
        }
        didLoad();
        MethodCollector.o(61598);
    }

    @Override
    public void onReport(String event, JSONObject json) {
        MethodCollector.i(61597);
        if (mListener != null) {
            mListener.onReport(event, json);
        }
        if (TTReaderConfig.getReportListener() != null) {
            TTReaderConfig.getReportListener().onReport(event, json);
        }
        MethodCollector.o(61597);
    }

    @Override
    public void onInfo(int info, Bundle args) {
        MethodCollector.i(61595);
        if (mListener != null) {
            mListener.onInfo(info, args);
        }
        MethodCollector.o(61595);
    }

    @Override
    public void onError(int error, Bundle args) {
        MethodCollector.i(61596);
        if (mListener != null) {
            mListener.onError(error, args);
        }
        MethodCollector.o(61596);
    }

    /**
     * Reader-backed getters return a fixed default when no book is open: 0 for page numbers and
     * counts, and 1.0 for scales.
     */
    public int getCurrentPage() {
        MethodCollector.i(61587);
        if (mReader != null) {
            int currentPage = mReader.getCurrentPage();
            MethodCollector.o(61587);
            return currentPage;
        }
        MethodCollector.o(61587);
        return 0;
    }

    public int getTotalPage() {
        MethodCollector.i(61588);
        if (mReader != null) {
            int totalPage = mReader.getTotalPage();
            MethodCollector.o(61588);
            return totalPage;
        }
        MethodCollector.o(61588);
        return 0;
    }

    /**
     * Commands like this one are silently dropped while no reader exists, including during the
     * loading state before didLoad runs.
     */
    public void turnTo(int page) {
        MethodCollector.i(61586);
        if (mReader != null) {
            mReader.turnTo(page);
        }
        MethodCollector.o(61586);
    }

    public float getScale() {
        MethodCollector.i(61590);
        if (mReader != null) {
            float scale = mReader.getScale();
            MethodCollector.o(61590);
            return scale;
        }
        MethodCollector.o(61590);
        return 1.0f;
    }

    public void setScale(float scale) {
        MethodCollector.i(61589);
        if (mReader != null) {
            mReader.setScale(scale);
        }
        MethodCollector.o(61589);
    }

    public float getMinScale() {
        MethodCollector.i(61591);
        if (mReader != null) {
            float minScale = mReader.getMinScale();
            MethodCollector.o(61591);
            return minScale;
        }
        MethodCollector.o(61591);
        return 1.0f;
    }

    public float getMaxScale() {
        MethodCollector.i(61592);
        if (mReader != null) {
            float maxScale = mReader.getMaxScale();
            MethodCollector.o(61592);
            return maxScale;
        }
        MethodCollector.o(61592);
        return 1.0f;
    }

    public void scrollXY(int x, int y) {
        MethodCollector.i(61593);
        if (mReader != null) {
            mReader.scrollXY(x, y);
        }
        MethodCollector.o(61593);
    }

    public void refresh() {
        MethodCollector.i(61594);
        if (mReader != null) {
            mReader.refresh();
        }
        MethodCollector.o(61594);
    }

    /**
     * Loader and client setters only store the value. It reaches a reader at the next didLoad, not
     * the reader that is already open.
     */
    public void SetImageLoader(IReaderImageLoader loader) {
        mImageLoader = loader;
    }

    public void setSelectionClient(IReaderSelectionClient client) {
        mSelectionClient = client;
    }

    public void setContentLoader(IReaderContentLoader loader) {
        mContentLoader = loader;
    }

    public void setSearchClient(IReaderSearchClient client) {
        mSearchClient = client;
    }

    /**
     * Ignored when no book is open. The reader created in didLoad received the search client
     * stored at that time.
     */
    public void startSearch(String keywords, boolean matchCase) {
        MethodCollector.i(61603);
        if (mReader != null) {
            mReader.startSearch(keywords, matchCase);
        }
        MethodCollector.o(61603);
    }

    public void stopSearch() {
        MethodCollector.i(61604);
        if (mReader != null) {
            mReader.stopSearch();
        }
        MethodCollector.o(61604);
    }

    public void selectSearchResult(int resultNumber) {
        MethodCollector.i(61605);
        if (mReader != null) {
            mReader.selectSearchResult(resultNumber);
        }
        MethodCollector.o(61605);
    }

    public void setMarkClient(IReaderMarkClient client) {
        mMarkClient = client;
    }

    public void markText(int startIndex, int startOffset, int endIndex, int endOffset, int color) {
        MethodCollector.i(61606);
        if (mReader != null) {
            mReader.markText(startIndex, startOffset, endIndex, endOffset, color);
        }
        MethodCollector.o(61606);
    }

    public void clearMarks() {
        MethodCollector.i(61607);
        if (mReader != null) {
            mReader.clearMarks();
        }
        MethodCollector.o(61607);
    }

    public void clearSelection() {
        MethodCollector.i(61602);
        if (mReader != null) {
            mReader.clearSelection();
        }
        MethodCollector.o(61602);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodCollector.i(61600);
        super.draw(canvas);
        if (mReader != null) {
            mReader.drawSnapshot(canvas);
        }
        MethodCollector.o(61600);
    }

    /**
     * Passes the host's background flag to the current reader only. A reader created later doesn't
     * receive an earlier value.
     */
    public void updateBackgroundStatus(boolean background) {
        MethodCollector.i(61601);
        if (mReader != null) {
            mReader.updateBackgroundStatus(background);
        }
        MethodCollector.o(61601);
    }
}
