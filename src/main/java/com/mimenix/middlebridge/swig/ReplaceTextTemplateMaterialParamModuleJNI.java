/*
 * Native entry points for the text-template replacement parameter: creation, destruction, an
 * upcast to the ActionParam pointer, and accessors for the edit texts list, the template material,
 * the resources list and the segment id string. Getters for object fields return a raw native
 * address that a Java wrapper must adopt.
 */
package com.mimenix.middlebridge.swig;

public class ReplaceTextTemplateMaterialParamModuleJNI {

    /**
     * Converts the derived pointer to the base-class pointer that ActionParam stores.
     */
    public static final native long ReplaceTextTemplateMaterialParam_SWIGUpcast(long cPtr);

    public static final native long ReplaceTextTemplateMaterialParam_edit_texts_get(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam);

    /**
     * Object-valued setters take both the raw pointer and its wrapper, which keeps the wrapper
     * reachable for the length of the native call.
     */
    public static final native void ReplaceTextTemplateMaterialParam_edit_texts_set(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam, long valuePtr, VectorOfTextTemplateTextInfoParam vectorOfTextTemplateTextInfoParam);

    public static final native long ReplaceTextTemplateMaterialParam_material_get(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam);

    public static final native void ReplaceTextTemplateMaterialParam_material_set(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam, long valuePtr, TextTemplateMaterialParam textTemplateMaterialParam);

    public static final native long ReplaceTextTemplateMaterialParam_resources_get(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam);

    public static final native void ReplaceTextTemplateMaterialParam_resources_set(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam, long valuePtr, VectorOfTextTemplateResourceParam vectorOfTextTemplateResourceParam);

    /**
     * The segment id crosses as a Java String in both directions.
     */
    public static final native String ReplaceTextTemplateMaterialParam_seg_id_get(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam);

    public static final native void ReplaceTextTemplateMaterialParam_seg_id_set(long cPtr, ReplaceTextTemplateMaterialParam replaceTextTemplateMaterialParam, String value);

    public static final native void delete_ReplaceTextTemplateMaterialParam(long cPtr);

    public static final native long new_ReplaceTextTemplateMaterialParam();
}
