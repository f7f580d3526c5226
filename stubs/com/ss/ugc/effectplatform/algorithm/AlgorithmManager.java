/*
 * Stand-in for the effect SDK's algorithm-model manager (it feeds the effect renderer its models;
 * served by no registry). Models are files in the configured model folder named by model name; no
 * model server is asked, so a model is there only once something put it in the folder. The native
 * finder resolves a model name to its file in the folder; there is no native renderer, so it makes
 * no native finder (0).
 */
package com.ss.ugc.effectplatform.algorithm;

import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.ugc.effectplatform.h.EffectCallback;
import com.ss.ugc.effectplatform.model.EffectException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlgorithmManager {
    private static volatile AlgorithmManager instance;

    private final AlgorithmConfig config;
    private final NativeFinder nativeFinder;

    private AlgorithmManager(AlgorithmConfig config) {
        this.config = config;
        this.nativeFinder = new NativeFinder(modelDir());
    }

    public static synchronized void init(AlgorithmConfig config) {
        instance = new AlgorithmManager(config);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static AlgorithmManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AlgorithmManager not initialized");
        }
        return instance;
    }

    /**
     * Deletes the kept models (all of them for 0).
     */
    public static void clearCache(int type) {
        if (instance == null) {
            return;
        }
        File[] files = instance.modelDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File modelDir() {
        return new File(config.getModelDir() != null ? config.getModelDir() : "");
    }

    /** Makes the model folder. */
    public void prepare() {
        modelDir().mkdirs();
    }

    public NativeFinder getNativeFinder() {
        return nativeFinder;
    }

    /** The fetcher the model manager offers the effect platform: none; the platform fetches itself. */
    public EffectFetcher getFetcher() {
        return null;
    }

    /** True when every model the effect requires is in the model folder. */
    public boolean isEffectReady(Effect effect) {
        if (effect == null || effect.getRequirements() == null) {
            return true;
        }
        for (String model : effect.getRequirements()) {
            if (!new File(modelDir(), model).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers with the effects whose models are all kept; an id without kept models fails the call,
     * as no model server can be asked for them.
     */
    public void fetchEffects(String[] effectIds, Map<String, List<String>> requirements, EffectCallback<List<Effect>> callback) {
        List<Effect> ready = new ArrayList<>();
        for (String id : effectIds) {
            List<String> models = requirements != null ? requirements.get(id) : null;
            if (models != null) {
                for (String model : models) {
                    if (!new File(modelDir(), model).exists()) {
                        callback.onError(ready, new EffectException(10017, "model " + model + " not found", null));
                        return;
                    }
                }
            }
            Effect effect = new Effect();
            effect.setEffectId(id);
            ready.add(effect);
        }
        callback.onSuccess(ready);
    }

    /**
     * Resolves model names to files of the model folder.
     */
    public static class NativeFinder {
        private final File dir;

        NativeFinder(File dir) {
            this.dir = dir;
        }

        public long createNativeResourceFinder(long userFinder) {
            return 0;
        }

        public void release(long finder) {
        }

        /** The model file's path, or "" when the folder has no such model. */
        public String realFindResourceUri(long finder, String bundlePath, String resourceUrl) {
            File file = new File(dir, resourceUrl);
            return file.exists() ? file.getAbsolutePath() : "";
        }
    }
}
