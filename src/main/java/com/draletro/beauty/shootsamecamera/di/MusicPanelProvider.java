/*
 * Supplies the MusicPanel built by PreviewModule to Dagger. get() delegates to getMusicPanel(),
 * which passes the module to the static provideMusicPanel(). That method calls
 * module.provideMusicPanel() and rejects a null result. Nothing is stored, so each get() asks the
 * module again.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供音乐面板
 */
public final class MusicPanelProvider implements Factory<MusicPanel> {

    /**
     * The only state; set once by the constructor.
     */
    private final PreviewModule module;

    public MusicPanelProvider(PreviewModule module) {
        this.module = module;
    }

    public static MusicPanelProvider create(PreviewModule module) {
        MethodCollector.i(84680);
        MusicPanelProvider provider = new MusicPanelProvider(module);
        MethodCollector.o(84680);
        return provider;
    }

    @Override
    public MusicPanel get() {
        MethodCollector.i(84682);
        MusicPanel panel = getMusicPanel();
        MethodCollector.o(84682);
        return panel;
    }

    /**
     * Returns the module's panel, or throws NullPointerException with this message if the module
     * gave null.
     */
    public static MusicPanel provideMusicPanel(PreviewModule module) {
        MethodCollector.i(84681);
        MusicPanel panel = Preconditions.checkNotNull(module.provideMusicPanel(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84681);
        return panel;
    }

    public MusicPanel getMusicPanel() {
        MethodCollector.i(84679);
        MusicPanel panel = provideMusicPanel(module);
        MethodCollector.o(84679);
        return panel;
    }
}
