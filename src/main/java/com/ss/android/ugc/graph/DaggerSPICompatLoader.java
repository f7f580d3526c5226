/*
 * Resolves a service from a graph object. If the graph already implements the service, the graph
 * itself is returned. Otherwise the loader invokes the graph's declared method whose return type
 * is the service class. The map from type to method is built lazily and shared across threads.
 */
package com.ss.android.ugc.graph;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DaggerSPICompatLoader implements Graph.IServiceLoader {

    private volatile Map<Class, Method> clsMethodMap;

    @SuppressWarnings("unchecked")
    @Override
    public <T> T load(Object graph, Class<T> service) {
        // A graph that implements the service is its own answer, so no reflection is needed.
        if(service.isAssignableFrom(graph.getClass())) {
            return (T) graph;
        }

        // This check is unsynchronized; parseMethods repeats it under its lock, so racing callers
        // do not rebuild a map another thread has just published.
        if(clsMethodMap == null || clsMethodMap.isEmpty()) {
            parseMethods(graph);
        }

        if(clsMethodMap == null || clsMethodMap.isEmpty()) {
            return null;
        }

        try {
            Method method = clsMethodMap.get(service);
            if(method == null) {
                return null;
            }

            // The method is called with no arguments. Any failure, such as a method that needs
            // parameters, is printed and yields null.
            return (T) method.invoke(graph);
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized void parseMethods(Object graph) {
        if(clsMethodMap != null && !clsMethodMap.isEmpty()) {
            return;
        }

        try {
            Method[] methods = graph.getClass().getDeclaredMethods();
            if(methods == null || methods.length == 0) {
                return;
            }

            Map<Class, Method> clsMethodMap = new HashMap<>(methods.length);
            for(Method method : methods) {
                // The map is keyed by return type, so when two methods return the same type, the
                // later one replaces the earlier.
                clsMethodMap.put(method.getReturnType(), method);
            }

            this.clsMethodMap = clsMethodMap;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
