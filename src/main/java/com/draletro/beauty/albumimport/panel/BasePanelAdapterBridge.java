/*
 * Adapts the ImportCallback interface onto a BasePanelAdapter: the import start callback goes to
 * handleImportStart and the finish callback to handleImportFinish, with nothing added or filtered.
 */
package com.draletro.beauty.albumimport.panel;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BasePanelAdapter;

/**
 * <p>将导入回调转发给BasePanelAdapter
 */
class BasePanelAdapterBridge implements ImportCallback {

    /**
     * Set only in the constructor; both callbacks dereference it directly, so a null adapter makes
     * either one throw NullPointerException.
     */
    private BasePanelAdapter adapter;

    BasePanelAdapterBridge(BasePanelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAlbumImportStart() {
        MethodCollector.i(81339);
        adapter.handleImportStart();
        MethodCollector.o(81339);
    }

    @Override
    public void onAlbumImportFinish() {
        MethodCollector.i(81340);
        adapter.handleImportFinish();
        MethodCollector.o(81340);
    }
}
