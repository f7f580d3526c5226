/*
 * Static relay that forwards a parameter map to one MapListener when one is set and does nothing
 * otherwise.
 */
package com.bytedance.apm.dispatch;

import java.util.Map;

public class MapDispatcher {


    private static MapListener listener;

    public static void dispatch(Map<Object,Object> params){
            if(listener != null){
                // Any Throwable from the listener is caught here, so dispatching cannot fail the
                // caller.
                try{
                    listener.onMap(params);
                }catch (Throwable t){

                }
            }

    }

    public interface MapListener{
        void onMap(Map<Object, Object> params);
    }

}
