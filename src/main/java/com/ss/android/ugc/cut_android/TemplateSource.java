package com.ss.android.ugc.cut_android;

import android.content.Context;

import com.ss.android.ugc.cut_ui.CutSource;
import com.ss.android.ugc.cut_ui.MediaItem;
import com.ss.android.ugc.cut_ui.TextItem;
import com.ss.android.ugc.cut_ui.core.ITemplateSource;
import com.ss.android.ugc.cut_ui.core.ITemplateSourceListener;
import com.ss.android.ugc.resourcefetcher.EffectResourceFetcher;
import com.ss.android.ugc.resourcefetcher.NetworkFileFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Java facade over a native template source: the template named by a CutSource is fetched (its
 * files through networkFileFetcher, its effects through effectResourceFetcher) and unpacked by the
 * native side, which reports the template's media and text slots to the prepare listeners.
 */
public class TemplateSource extends ITemplateSource.Stub {
    private long nativeSource;
    private final CutSource cutSource;
    private final List<ITemplateSourceListener> listeners = new CopyOnWriteArrayList<>();
    private NetworkFileFetcher networkFileFetcher;
    private EffectResourceFetcher effectResourceFetcher;

    public TemplateSource(Context context, CutSource cutSource) {
        this.cutSource = cutSource;
        nativeSource = nativeCreate(context, cutSource.getValue(), cutSource.getType().ordinal());
    }

    public CutSource getCutSource() {
        return cutSource;
    }

    public NetworkFileFetcher getNetworkFileFetcher() {
        return networkFileFetcher;
    }

    public void setNetworkFileFetcher(NetworkFileFetcher fetcher) {
        networkFileFetcher = fetcher;
    }

    public EffectResourceFetcher getEffectResourceFetcher() {
        return effectResourceFetcher;
    }

    public void setEffectResourceFetcher(EffectResourceFetcher fetcher) {
        effectResourceFetcher = fetcher;
    }

    @Override
    public void addPrepareListener(ITemplateSourceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepareAsync() {
        nativePrepareAsync(nativeSource, networkFileFetcher, effectResourceFetcher, this);
    }

    @Override
    public void release() {
        nativeRelease(nativeSource);
    }

    /**
     * Releases the native source and drops its listeners; the source is not used after this.
     */
    public void releaseObject() {
        release();
        nativeDestroy(nativeSource);
        nativeSource = 0;
        listeners.clear();
    }

    // Called from the native side.
    void onNativePrepared(ArrayList<MediaItem> mediaItems, ArrayList<TextItem> textItems) {
        for (ITemplateSourceListener listener : listeners) {
            listener.onSuccess(mediaItems, textItems);
        }
    }

    // Called from the native side.
    void onNativeError(int code, String message) {
        for (ITemplateSourceListener listener : listeners) {
            listener.onError(code, message);
        }
    }

    // Called from the native side.
    void onNativeProgress(float progress) {
        for (ITemplateSourceListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    private static native long nativeCreate(Context context, String source, int sourceType);

    private static native void nativePrepareAsync(long nativeSource, NetworkFileFetcher networkFileFetcher,
                                                  EffectResourceFetcher effectResourceFetcher, TemplateSource callback);

    private static native void nativeRelease(long nativeSource);

    private static native void nativeDestroy(long nativeSource);
}
