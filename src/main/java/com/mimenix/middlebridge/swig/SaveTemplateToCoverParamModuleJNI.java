/*
 * Static native entry points for SaveTemplateToCoverParam: construction, deletion, upcasting to
 * the base type, and field accessors. Each accessor takes the native address followed by the
 * wrapper that owns it.
 */
package com.mimenix.middlebridge.swig;

public class SaveTemplateToCoverParamModuleJNI {
    public static final native String SaveTemplateToCoverParam_template_category_get(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam);

    public static final native String SaveTemplateToCoverParam_template_category_id_get(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam);

    public static final native void SaveTemplateToCoverParam_template_category_id_set(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam, String value);

    public static final native void SaveTemplateToCoverParam_template_category_set(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam, String value);

    public static final native String SaveTemplateToCoverParam_template_id_get(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam);

    public static final native void SaveTemplateToCoverParam_template_id_set(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam, String value);

    /**
     * Returns the address of the native string vector field rather than a Java collection; callers
     * must wrap it themselves.
     */
    public static final native long SaveTemplateToCoverParam_template_material_ids_get(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam);

    /**
     * Takes both the raw address of the new vector and its VectorOfString wrapper, as the other
     * accessors do with their owner objects.
     */
    public static final native void SaveTemplateToCoverParam_template_material_ids_set(long cPtr, SaveTemplateToCoverParam saveTemplateToCoverParam, long valuePtr, VectorOfString vectorOfString);

    /**
     * Converts a derived-object address into the address of its ActionParam base, as used by the
     * SaveTemplateToCoverParam constructor.
     */
    public static final native long SaveTemplateToCoverParam_SWIGUpcast(long cPtr);

    public static final native void delete_SaveTemplateToCoverParam(long cPtr);

    /**
     * Returns the address of a newly allocated native object, which the Java constructor wraps as
     * owned.
     */
    public static final native long new_SaveTemplateToCoverParam();
}
