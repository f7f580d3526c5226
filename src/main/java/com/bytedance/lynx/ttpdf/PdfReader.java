/*
 * Adapts a PDF view to the generic reader interface it extends: the reader settings and clients
 * gathered before open() are handed to the view's load builder, and the view's callbacks are
 * turned into numbered info and error events for one listener. Zoom, position and page changes are
 * reported as info codes from 1000 to 1007, while load and render failures become error codes 2001
 * or 2002. The cached scale, atStart and pageJumping fields let the scroll callback report only
 * real changes. Timing and file-size reports are sent through the listener when a document loads
 * and when the reader closes.
 */
package com.bytedance.lynx.ttpdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.b.b_2;
import com.github.barteksc.pdfviewer.c.d_2;
import com.github.barteksc.pdfviewer.c.e;
import com.github.barteksc.pdfviewer.c.g;
import com.github.barteksc.pdfviewer.c.h;
import com.github.barteksc.pdfviewer.c.i;
import com.github.barteksc.pdfviewer.c.k;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.selection.SelectionHandle;
import com.zenlafen.ttreader.helper.Utils;
import com.zenlafen.ttreader.reader.IReaderContentLoader;
import com.zenlafen.ttreader.reader.IReaderMarkClient;
import com.zenlafen.ttreader.reader.IReaderSearchClient;
import com.zenlafen.ttreader.reader.IReaderSelectionClient;
import com.zenlafen.ttreader.reader.TTReader;
import com.shockwave.pdfium.IBlockLoader;

import java.io.File;

public class PdfReader extends TTReader
        implements b_2, com.github.barteksc.pdfviewer.c.b_2, d_2, e, g, h,
        i, k {

    private static String TAG = "TTPdfReader";
    private TTReader.Listener listener;
    /**
     * Only stored and read back through adi(); nothing else in this class reads it.
     */
    private boolean background;
    /**
     * Last zoom seen or set, compared against the view's zoom in c() so that 1002 fires only when
     * the zoom actually changed.
     */
    private float scale;
    private int spacing;
    private Context mContext;
    /**
     * Starts true, so the first time the view sits at page 0 with offset 0 no 1005 event is sent;
     * only a return to the top after leaving it is reported.
     */
    private boolean atStart;
    /**
     * True only while turnTo() is inside its jumpTo call.
     */
    private boolean pageJumping;
    private PDFView pdfView;
    private Uri mUri;
    private boolean doubleTapEnabled;
    private ScrollHandle scrollHandle;
    private SelectionHandle selectionHandle;
    private com.github.barteksc.pdfviewer.f.a_2 searchClient;
    private com.github.barteksc.pdfviewer.d.a_2 markClient;
    private long openStartTime;
    private long fileSize;

    /**
     * The three report helpers do nothing without a listener; each builds its Bundle through Utils
     * and sends it via onReport under a fixed event name.
     */
    private void reportElapsedTime(long time){
        if (listener == null){
            return;
        }

        Bundle elapsedTime = Utils.SetElapsedTimeParams(8, time);
        listener.onReport("ttoffice_elapsed_time", elapsedTime);
    }

    private void reportOpenConsuming(long time){
        if (listener == null){
            return;
        }
        Bundle openConsuming = Utils.SetOpenCosumingParams(8, fileSize, time);
        listener.onReport("ttoffice_open_consuming", openConsuming);
    }

    private void reportOpenFile(int errorCode){
        if (listener == null){
            return;
        }
        Bundle openFile = Utils.SetOpenFileParams(8, errorCode, getVersion());
        listener.onReport("ttoffice_open_file", openFile);
    }

    /**
     * Forwards block reads to the supplied content loader; with no loader it reports a total size
     * of 0 and returns -1 from load.
     */
    private class ContentLoaderBlockLoader implements IBlockLoader{

        private IReaderContentLoader contentLoader;

        public ContentLoaderBlockLoader(IReaderContentLoader contentLoader) {
            this.contentLoader = contentLoader;
        }

        @Override
        public long getTotalSize() {

            if(contentLoader != null){
                return contentLoader.getTotalSize();
            }
            return 0;
        }

        @Override
        public int load(int blockIdx, byte[] blockBuffer, int position) {
            if(contentLoader != null){
                return contentLoader.load(blockIdx,blockBuffer,position);
            }
            return -1;
        }
    }

    /**
     * The view is created once here and lives as long as the reader; its background starts fully
     * transparent (alpha 0) until option 3002 overrides it.
     */
    public PdfReader(Context context) {
        this.scale = 1f;
        this.spacing = 10;
        this.atStart = true;
        this.doubleTapEnabled = true;
        this.mContext = context;
        this.pdfView = new PDFView(mContext, null);
        pdfView.setBackgroundColor(0x00000000);
    }

    @Override
    public void setContentLoader(IReaderContentLoader contentLoader) {
        // A null loader is ignored rather than clearing one set earlier.
        if (contentLoader != null) {
            pdfView.setBlockLoader(new ContentLoaderBlockLoader(contentLoader));
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void drawSnapshot(Canvas canvas) {
        pdfView.draw(canvas);
    }

    @Override
    public void J(int page, int all) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putInt("page", page);
            param.putInt("page_count", all);
            listener.onInfo(1001, param);
        }
    }

    @Override
    public void a(int page, Throwable error) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putInt("page", page);
            if (error != null) {
                param.putString("errmsg", error.toString());
            }
            listener.onError(2001, param);
        }
    }

    @Override
    public void scrollXY(int x, int y) {
        pdfView.B(x,y);
    }

    @Override
    public void a(com.github.barteksc.pdfviewer.e.a_2 link) {
        // A non-empty URI wins over a destination page: the link is handed to the listener as
        // event 1004, and only when the URI is null or empty does the view jump to the destination
        // index.
        String lnk = link.aym().getUri();
        Integer index = link.aym().getDestPageIdx();
        if (lnk != null && !lnk.isEmpty()) {
            if (listener != null) {
                Bundle param = new Bundle();
                param.putString("link", lnk);
                listener.onInfo(1004, param);
            }
        } else if (index != null) {
            pdfView.jumpTo(index);
        }
    }

    @Override
    public float getMinScale() {
        return pdfView.getMinZoom();
    }

    @Override
    public float getMaxScale() {
        return pdfView.getMaxZoom();
    }

    @Override
    public boolean adi() {
        return background;
    }

    @Override
    public void updateBackgroundStatus(boolean background) {
        this.background = background;
    }

    @Override
    public void c(int page, float positionOffset) {
        if (scale != pdfView.getZoom()) {
            scale = pdfView.getZoom();
            if (listener != null) {
                Bundle param = new Bundle();
                param.putFloat("scale", scale);
                listener.onInfo(1002, param);
            }
        }
        // Only the exact top of the document counts as the start; page 0 with any nonzero offset
        // clears atStart.
        if (page == 0 && positionOffset == 0) {
            if (!atStart) {
                if (listener != null) {
                    listener.onInfo(1005, null);
                }
            }
            atStart = true;
        } else {
            atStart = false;
        }
        // scrolls caused by turnTo() are not reported
        if( pageJumping == false && listener != null){
            listener.onInfo(1007,null);
        }
    }

    @Override
    public void open(Uri uri, String thumUri, String params) {
        // fileSize is updated only when the URI resolves to an existing regular file, so otherwise
        // it keeps its earlier value (0 on a fresh reader) for the open-consuming report.
        mUri = uri;
        String filePath = Utils.getPathFromUri(mContext, uri);
        if (!filePath.isEmpty()){
            File file = new File(filePath);
            if (file.exists() && file.isFile()){
                fileSize = file.length();
            }
        }

        // The open time is taken before loading starts, so the report in eG() and the elapsed time
        // in close() both count the load itself.
        openStartTime = System.currentTimeMillis();
        // The scroll and selection handles, search and mark clients, spacing and double-tap flag
        // are read only here, so the setters and setOptions must be called before open() for these
        // to take effect.
        pdfView.t(mUri)
                .hc(0)
                .a((g) this).fG(true).a((e) this).a(scrollHandle)
                .a(selectionHandle).a(searchClient).a(markClient)
                .hd(spacing).a((b_2) this).a((h) this).a((d_2) this)
                .a((i) this).a((k) this).a((com.github.barteksc.pdfviewer.c.b_2) this)
                .a(com.github.barteksc.pdfviewer.h.b_2.WIDTH).nz(thumUri)
                .fF(doubleTapEnabled).load();
    }

    @Override
    public void close() {
        pdfView.recycle();
        // The elapsed time is measured from the last open() call.
        reportElapsedTime(System.currentTimeMillis() - openStartTime);
    }

    @Override
    public void setScale(float scale) {
        // Out-of-range values are clamped; with a range of 1 to 3, a request of 5 becomes 3. The
        // zoom is centred on the middle of the view, and listeners get the clamped value.
        if (scale < getMinScale()) {
            scale = getMinScale();
        } else if (scale > getMaxScale()) {
            scale = getMaxScale();
        }
        this.scale = scale;
        int lx = pdfView.getWidth() / 2;
        int ly = pdfView.getHeight() / 2;
        pdfView.a(this.scale, new PointF(lx, ly));
        if (listener != null) {
            Bundle param = new Bundle();
            param.putFloat("scale", scale);
            listener.onInfo(1002, param);
        }
    }

    @Override
    public float getScale() {
        return pdfView.getZoom();
    }

    @Override
    public void eG(int totalPage) {
        reportOpenConsuming(System.currentTimeMillis() - openStartTime);
        reportOpenFile(0);
        scale = pdfView.getZoom();
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("type", "pdf");
            // The page count is read from the view rather than taken from the totalPage argument.
            param.putInt("pages", pdfView.getPageCount());
            listener.onInfo(1000, param);
        }
    }

    @Override
    public void onError(Throwable error) {
        // A password failure is recognised only by its text: if the error string contains
        // PdfPasswordException the code becomes 2002, otherwise it stays 2001, and the same code
        // goes to both the open-file report and onError.
        int code = 2001;
        if( error != null ) {
            if( error.toString().contains("PdfPasswordException") ) {
                code = 2002;
            }
        }
        if (listener != null) {
            reportOpenFile(code);
            Bundle param = new Bundle();
            param.putInt("page", 0);
            if (error != null) {
                param.putString("errmsg", error.toString());
            }
            listener.onError(code, param);
        }
    }

    @Override
    public boolean r(MotionEvent event) {
        if (listener != null) {
            listener.onInfo(1006, null);
        }
        return true;
    }

    @Override
    public int getCurrentPage() {
        return pdfView.getCurrentPage();
    }

    @Override
    public int getTotalPage() {
        return pdfView.getPageCount();
    }

    @Override
    public void turnTo(int index) {
        // The index is clamped to the page range; with 10 pages, 12 becomes 9 and -3 becomes 0.
        if (index < 0) {
            index = 0;
        }
        if (index >= pdfView.getPageCount()) {
            index = pdfView.getPageCount() - 1;
        }
        // Jumping to the page already shown sends no 1001.
        if (pdfView.getCurrentPage() != index) {
            // Raising the flag around jumpTo keeps any scroll callback delivered during that call
            // from sending 1007; callbacks arriving after the call returns are still reported.
            pageJumping = true;
            pdfView.jumpTo(index);
            pageJumping = false;
            if (listener != null) {
                Bundle param = new Bundle();
                param.putInt("page", index);
                param.putInt("page_count", pdfView.getPageCount());
                listener.onInfo(1001, param);
            }
        }
    }


    @Override
    public void markText(int beginPage, int beginIndex, int endPage, int endIndex, int color) {
        if (pdfView != null) {
            pdfView.markText(beginPage, beginIndex, endPage, endIndex, color);
        }
    }

    @Override
    public void clearMarks() {
        if (pdfView != null) {
            pdfView.clearMarks();
        }
    }

    @Override
    public void selectSearchResult(int index) {
        if (pdfView != null) {
            pdfView.selectSearchResult(index);
        }
    }

    @Override
    public void startSearch(String text, boolean matchCase) {
        if (pdfView != null) {
            pdfView.startSearch(text, matchCase);
        }
    }

    @Override
    public void stopSearch() {
        if (pdfView != null) {
            pdfView.stopSearch();
        }
    }

    @Override
    public void setSearchClient(IReaderSearchClient searchClient) {
        // The listener-facing client is wrapped in a view-side adapter; passing null drops the
        // adapter for the next open().
        if(searchClient != null){
            this.searchClient = new com.github.barteksc.pdfviewer.f.a_2(mContext, searchClient);
        }else{
            this.searchClient = null;
        }
    }

    @Override
    public void setMarkClient(IReaderMarkClient markClient) {
        if(markClient != null){
            this.markClient = new com.github.barteksc.pdfviewer.d.a_2(mContext, markClient);
        }else{
            this.markClient = null;
        }
    }

    @Override
    public void setSelectionClient(IReaderSelectionClient selectionClient) {
        if(selectionClient != null){
            this.selectionHandle = new SelectionHandle(mContext, selectionClient);
        }else{
            this.selectionHandle = null;
        }
    }

    @Override
    public void clearSelection() {
        if (selectionHandle != null) {
            selectionHandle.clearSelection();
        }
    }

    @Override
    public void setOptions(SparseArray<String> options) {
        if (options == null)
            return;


        if ("true".equalsIgnoreCase(options.get(3000))) {
            scrollHandle = new DefaultScrollHandle(mContext);
        }

        String spacing = options.get(3001);
        if (!TextUtils.isEmpty(spacing)) {
            // Non-numeric text here throws NumberFormatException out of this method, unlike the
            // guarded colour parse below.
            this.spacing = Integer.parseInt(spacing);
        }


        // background color, decimal or "0x"-prefixed hex
        String color = options.get(3002);
        if (!TextUtils.isEmpty(color)) {
            try{
                int radix = 10;
                String upperColor = color.toUpperCase();
                if (upperColor.startsWith("0X")){
                    upperColor = upperColor.substring(2);
                    radix = 16;
                }
                // Parsing as long lets colours with the top alpha bit set fit before the cast:
                // "0xFF336699" parses to 4281558681 and casts to the ARGB int -13408615.
                // Unparseable text is ignored and leaves the background unchanged.
                pdfView.setBackgroundColor((int) Long.parseLong(upperColor, radix));
            }catch (Exception unused){
            }
        }

        if ("false".equalsIgnoreCase(options.get(3003))) {
            doubleTapEnabled = false;
        }

        String scale = options.get(3004);
        if (!TextUtils.isEmpty(scale)) {
            float minScale = Float.parseFloat(scale);
            // A minimum zoom is applied only when it is below the current maximum; otherwise the
            // option is dropped.
            if (minScale < pdfView.getMaxZoom()) {
                pdfView.setMinZoom(minScale);
            }
        }
    }

    @Override
    public View getView() {
        return pdfView;
    }

    @Override
    public String getVersion() {
        return "release.2.0.14";
    }
}
