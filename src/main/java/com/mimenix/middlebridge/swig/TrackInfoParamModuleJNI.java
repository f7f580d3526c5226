/*
 * Native entry points for TrackInfoParam: a string template id, a VectorOfString of transfer paths
 * and a TutorialInfoParam, each with get and set, plus create, release and upcast. Object-valued
 * fields are set from a native address and its wrapper, and they are read back only as addresses.
 */
package com.mimenix.middlebridge.swig;

public class TrackInfoParamModuleJNI {
    public static final native void TrackInfoParam_template_id_set(long cPtr, TrackInfoParam trackInfoParam, String value);

    /**
     * The path list is passed by its native address together with its VectorOfString wrapper.
     */
    public static final native void TrackInfoParam_transfer_paths_set(long cPtr, TrackInfoParam trackInfoParam, long transferPathsCPtr, VectorOfString vectorOfString);

    public static final native void TrackInfoParam_tutorial_info_set(long cPtr, TrackInfoParam trackInfoParam, long tutorialInfoCPtr, TutorialInfoParam tutorialInfoParam);

    public static final native long TrackInfoParam_SWIGUpcast(long cPtr);

    public static final native void delete_TrackInfoParam(long cPtr);

    public static final native String TrackInfoParam_template_id_get(long cPtr, TrackInfoParam trackInfoParam);

    public static final native long TrackInfoParam_transfer_paths_get(long cPtr, TrackInfoParam trackInfoParam);

    public static final native long TrackInfoParam_tutorial_info_get(long cPtr, TrackInfoParam trackInfoParam);

    public static final native long new_TrackInfoParam();
}
