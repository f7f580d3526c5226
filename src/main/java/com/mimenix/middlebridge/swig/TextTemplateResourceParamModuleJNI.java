/*
 * Native entry points behind the TextTemplateResourceParam wrapper: get and set calls for three
 * string fields (panel, path, resource id) and one int field (source platform), plus create,
 * release and upcast of the native object. Each call takes the raw native address as a long, and
 * the field accessors also take the Java wrapper for that address.
 */
package com.mimenix.middlebridge.swig;

public class TextTemplateResourceParamModuleJNI {
    public static final native void TextTemplateResourceParam_panel_set(long cPtr, TextTemplateResourceParam textTemplateResourceParam, String value);

    public static final native void TextTemplateResourceParam_path_set(long cPtr, TextTemplateResourceParam textTemplateResourceParam, String value);

    public static final native void TextTemplateResourceParam_resource_id_set(long cPtr, TextTemplateResourceParam textTemplateResourceParam, String value);

    public static final native void TextTemplateResourceParam_source_platform_set(long cPtr, TextTemplateResourceParam textTemplateResourceParam, int value);

    /**
     * Maps a native address of this type to the address of its base part.
     */
    public static final native long TextTemplateResourceParam_SWIGUpcast(long cPtr);

    public static final native String TextTemplateResourceParam_panel_get(long cPtr, TextTemplateResourceParam textTemplateResourceParam);

    public static final native String TextTemplateResourceParam_path_get(long cPtr, TextTemplateResourceParam textTemplateResourceParam);

    public static final native String TextTemplateResourceParam_resource_id_get(long cPtr, TextTemplateResourceParam textTemplateResourceParam);

    public static final native void delete_TextTemplateResourceParam(long cPtr);

    public static final native int TextTemplateResourceParam_source_platform_get(long cPtr, TextTemplateResourceParam textTemplateResourceParam);

    /**
     * Returns the address of a new native object, which must be freed exactly once through
     * delete_TextTemplateResourceParam.
     */
    public static final native long new_TextTemplateResourceParam();
}
