/*
 * Static registry that forwards observers to a Registrar and starts observation once through a
 * Starter. Both calls do nothing until the matching hook is set.
 */
package com.bytedance.apm.observer;

public class ObserverHub {

    private static Starter starter;
    private static boolean started;
    private static Registrar registrar;

    public interface Starter {
        void start();
    }

    public interface Registrar {
        void addObserver(Observer2 observer);
    }

    public static void register(Observer2 observer){
        if (registrar != null) {
            registrar.addObserver(observer);
        }
    }

    /**
     * started is set only after start() returns, so a call made before a starter exists, or one
     * where start() throws, is tried again next time.
     */
    public static void ensureStarted(){
        if(started){
            return;
        }
        else{
            if(starter != null){
                starter.start();
                started = true;
            }
        }
    }

    /**
     * Marker type with no methods, accepted by register.
     */
    public interface Observer2 {
    }
}
