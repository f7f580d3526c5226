package com.ss.android.ugc.graph;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * Graph is a singleton. For development, we could use Graph to hold module implementation instances during
 * module init. And we can access others' modules by the interface{@link Graph#as(Class)}.
 *
 * */
public class Graph {

    private static final String TAG = "Graph";
    private static Graph inst;

    private final Object graph;
    private final IServiceLoader serviceLoader;

    /**
     * A null loader falls back to DaggerServiceLoader, which hands back the graph object cast to
     * whatever is asked.
     */
    private Graph(@NonNull Object graph, IServiceLoader serviceLoader) {
        this.graph = graph;
        if(serviceLoader == null) {
            this.serviceLoader = new DaggerServiceLoader();
        }else {
            this.serviceLoader = serviceLoader;
        }
    }

    /**
     * The first built instance wins; later builds are ignored with a warning, and only reset
     * clears it.
     */
    private static void init(@NonNull Graph instance) {
        if(inst != null) {
            Log.w(TAG, "Graph should not be overridden.");
            return;
        }
        inst = instance;
    }

    /**
     * get instance of service {@param T} in the Graph.
     *
     * We suggest that {@param T} is a module.
     *
     * Note: The return value may be null !
     * */
    @AnyThread
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public static <T> T as(final Class<T> service) {
        // Any lookup before a GraphBuilder.build call fails here instead of returning null.
        if(inst == null) {
            throw new RuntimeException("Graph not init");
        }
        // Null is possible when the loader finds no provider for the service.
        return inst.serviceLoader.load(inst.graph, service);
    }

    @VisibleForTesting
    public static void reset() {
        inst = null;
    }

    public interface IServiceLoader {
        /**
         * if you use multiple threads. Pls be noted that this method will be called in multiple-threads.
         * you should make sure thread-safe.
         * */
        @AnyThread
        <T> T load(Object graph, Class<T> service);
    }

    public static class GraphBuilder {
        private Object cacheObject;
        private IServiceLoader serviceLoader;

        public GraphBuilder graph(Object cacheObject) {
            this.cacheObject = cacheObject;
            return this;
        }

        public GraphBuilder serviceLoader(IServiceLoader serviceLoader) {
            this.serviceLoader = serviceLoader;
            return this;
        }

        public Graph build() {
            // build returns the installed singleton, which may be an earlier Graph rather than the
            // one configured on this builder.
            Graph.init(new Graph(cacheObject, serviceLoader));
            return Graph.inst;
        }
    }

    /**
     * Default implementation of {@link IServiceLoader} for Dagger-2.
     * */
    public static class DaggerServiceLoader implements IServiceLoader {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T load(Object graph, Class<T> service) {
            // The cast is unchecked, so a graph that does not implement the service fails with
            // ClassCastException at the caller's assignment.
            return (T) graph;
        }
    }
}
