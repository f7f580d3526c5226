/*
 * Declares natives that read a text template's identifiers, names, paths and platform, free it,
 * and convert its pointer for the base class. Every call takes the raw pointer first and the
 * MaterialTextTemplate wrapper second.
 */
package com.mimenix.middlebridge.swig;

public class MaterialTextTemplateModuleJNI {
    public static final native String MaterialTextTemplate_getCategoryId(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getCategoryName(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getEffectId(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getFormulaId(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getName(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getPath(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getPlatform(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native String MaterialTextTemplate_getResourceId(long cPtr, MaterialTextTemplate materialTextTemplate);

    /**
     * Returns a bare long, not a Java collection, so the caller decides how to wrap the resources
     * value.
     */
    public static final native long MaterialTextTemplate_getResources(long cPtr, MaterialTextTemplate materialTextTemplate);

    /**
     * Source platform is an int here, while getPlatform returns a string; they are separate
     * fields.
     */
    public static final native int MaterialTextTemplate_getSourcePlatform(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native long MaterialTextTemplate_getTextToAudioIds(long cPtr, MaterialTextTemplate materialTextTemplate);

    /**
     * Returns nothing; unlike the getters, it acts on native state rather than reading it.
     */
    public static final native void MaterialTextTemplate_resetIsDirty(long cPtr, MaterialTextTemplate materialTextTemplate);

    public static final native void delete_MaterialTextTemplate(long cPtr);

    public static final native long MaterialTextTemplate_SWIGSmartPtrUpcast(long cPtr);
}
