/*
 * Keeps a list of colored text marks over a PDFView and paints them onto a MaskView overlay that
 * setupLayout adds as a full-size child. markText splits a character range across pages into one
 * Mark per page. Each Mark fetches its rectangles once, through pdfView.g, when it is built.
 * addMark then repaints every stored mark and reports the new one to the mark client. setupLayout
 * must run before markText, because markText and Mark read pdfView without checking it.
 */
package com.github.barteksc.pdfviewer.mark;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.github.barteksc.pdfviewer.MaskView;
import com.github.barteksc.pdfviewer.PDFView;
import com.zenlafen.ttreader.reader.IReaderMarkClient;

import java.util.ArrayList;
import java.util.List;

public class MarkManager {
    public PDFView pdfView;
    private MaskView maskView;
    private IReaderMarkClient markClient;
    /**
     * Marks are kept in insertion order, and drawMarks paints them in that order, so later marks
     * are added to the overlay after earlier ones.
     */
    private List<Mark> marks;

    public MarkManager(Context context, IReaderMarkClient client) {
        MethodCollector.i(58130);
        markClient = client;
        maskView = new MaskView(context);
        marks = new ArrayList<>();
        MethodCollector.o(58130);
    }

    /**
     * Inner, non-static class so the constructor can reach the enclosing pdfView; rects are
     * fetched once here, while drawMarks maps them through pdfView.c again on every repaint.
     */
    class Mark {
        private int pageIndex;
        private int mIndex;
        private int mCount;
        private int mColor;
        private RectF[] rects;

        public Mark(int pageIndex, int mIndex, int mCount, int mColor) {
            MethodCollector.i(58129);
            this.pageIndex = pageIndex;
            this.mIndex = mIndex;
            this.mCount = mCount;
            this.mColor = mColor;
            // Can be null; drawMarks then skips this mark and addMark does not notify the client,
            // though the mark stays in the list.
            this.rects = pdfView.g(this.pageIndex, this.mIndex, this.mCount);
            MethodCollector.o(58129);
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public RectF[] getRects() {
            return rects;
        }

        public int getColor() {
            return mColor;
        }
    }

    public void setupLayout(PDFView pdfView) {
        MethodCollector.i(58131);

        this.pdfView = pdfView;
        if (maskView != null && this.pdfView != null) {
            // Both -1 values are MATCH_PARENT, so the overlay spans the whole PDFView in width and
            // height.
            this.pdfView.addView(maskView, -1, -1);
        }

        MethodCollector.o(58131);
    }

    public void release() {
        MethodCollector.i(58132);

        // Marks are cleared before the overlay is detached, so the overlay holds no drawables once
        // removed.
        clearMarks();

        if (pdfView != null && maskView != null) {
            pdfView.removeView(maskView);
        }

        MethodCollector.o(58132);
    }

    public void clearMarks() {
        MethodCollector.i(58134);

        if (maskView != null) {
            maskView.axz();
        }
        if (marks != null) {
            marks.clear();
        }

        MethodCollector.o(58134);
    }

    public void markText(int startPage, int startChar, int endPage, int endChar, int color) {
        MethodCollector.i(58133);

        // split the marked range into one mark per page
        for (int page = startPage; page <= endPage; ++page) {
            int startIndex = 0;
            // Middle pages run from index 0 to pdfView.gZ(page) - 1; for example, startPage 2,
            // startChar 10, endPage 3, endChar 4 gives page 2 from 10 to gZ(2) - 1, then page 3
            // from 0 to 4 with count 5, so both ends are inclusive.
            int endIndex = pdfView.gZ(page) - 1;
            if (page == startPage)
                startIndex = startChar;
            if (page == endPage)
                endIndex = endChar;

            int count = endIndex - startIndex + 1;
            // A count of zero or less is skipped, e.g. endChar below startChar on a single page,
            // or gZ returning 0 for a middle page.
            if (count > 0) {
                addMark(page, startIndex, count, color);
            }
        }

        MethodCollector.o(58133);
    }

    private void addMark(int pageIndex, int charIndex, int charCount, int color) {
        MethodCollector.i(58136);

        // When pdfView.ha is false for the page, the mark is dropped without being stored, so it
        // is never drawn later either.
        if (maskView == null || pdfView == null || !pdfView.ha(pageIndex)) {
            MethodCollector.o(58136);
            return;
        }

        Mark mark = new Mark(pageIndex, charIndex, charCount, color);
        marks.add(mark);

        // Repaints every stored mark, not only the new one, because drawMarks rebuilds the whole
        // overlay.
        drawMarks();

        if (markClient != null && mark.getRects() != null) {
            markClient.onMarked(pageIndex, charIndex, charCount, mark.getRects());
        }

        MethodCollector.o(58136);
    }

    public void drawMarks() {
        MethodCollector.i(58135);

        if (maskView == null) {
            MethodCollector.o(58135);
            return;
        }

        // maskView.axz() runs before any drawable is added, so each call rebuilds the overlay from
        // the current mark list.
        maskView.axz();
        if (marks != null) {
            for (int m = 0; m < marks.size(); ++m) {
                int pageIndex = marks.get(m).getPageIndex();
                int color = marks.get(m).getColor();
                RectF[] rects = marks.get(m).getRects();
                if (rects != null && pdfView.ha(pageIndex)) {
                    for (int i = 0; i < rects.length; i++) {
                        RectF destRect = pdfView.c(pageIndex, rects[i]);
                        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setColor(color);
                        // Bounds are truncated to int, so fractional view coordinates round toward
                        // zero.
                        shapeDrawable.setBounds((int) destRect.left, (int) destRect.top, (int) destRect.right, (int) destRect.bottom);
                        maskView.i(shapeDrawable);
                    }
                }
            }
        }

        MethodCollector.o(58135);
    }
}
