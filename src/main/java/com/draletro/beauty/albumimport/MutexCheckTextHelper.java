/*
 * Keeps the selection in a row of TextCheckView tabs tied to one id inside a horizontal scroll
 * view. Each view passed to addView gets a check listener that first updates the selection and
 * then forwards the id to the shared listener. init does the same for a starting id, so views must
 * be added before init to be marked. updateSelection selects the view with the matching id, clears
 * the rest and scrolls to centre the selected one.
 */
package com.draletro.beauty.albumimport;

import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.view.TextCheckView;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MutexCheckTextHelper {

    private List<TextCheckView> checkViews = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private SparseArray<TextCheckView> viewsById = new SparseArray<>();
    public TextCheckView.CheckListener listener;

    public MutexCheckTextHelper(TextCheckView.CheckListener listener,HorizontalScrollView scrollView) {
        MethodCollector.i(81576);
        this.scrollView = scrollView;
        this.listener = listener;
        MethodCollector.o(81576);
    }

    public void addView(final TextCheckView view) {
        MethodCollector.i(81577);
        // Views without an id are logged and dropped, because selection is matched by id.
        if (view.getId() == View.NO_ID) {
            Logger.e("MutexCheckTextHelper"," textCheckView need set id");
            MethodCollector.o(81577);
            return;
        }
        checkViews.add(view);
        viewsById.put(view.getId(),view);
        view.setOnCheckListener(new TextCheckView.CheckListener() {
            @Override
            public void onCheck(int id) {
                MethodCollector.i(81575);
                updateSelection(id);
                listener.onCheck(id);
                MethodCollector.o(81575);
            }
        });

        MethodCollector.o(81577);
    }

    public void init(int selectionId) {
        MethodCollector.i(81578);
        updateSelection(selectionId);
        listener.onCheck(selectionId);
        MethodCollector.o(81578);
    }

    public void updateSelection(int id) {
        MethodCollector.i(81579);
        // An id that matches no view clears every selection and triggers no scroll.
        for (TextCheckView view : checkViews) {
            if (view.getId() != id) {
                view.setSelected(false);
            } else {
                // The target x centres the view: left 300, width 100 and scroll width 400 give 300
                // + 50 - 200 = 150.
                scrollView.smoothScrollTo(view.getLeft() + view.getWidth() / 2 - scrollView.getWidth()/2,0);
                view.setSelected(true);
            }
        }
        MethodCollector.o(81579);
    }
}
