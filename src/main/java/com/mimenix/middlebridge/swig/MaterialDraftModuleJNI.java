/*
 * Declares the native calls for a draft material: category id and name, formula id and name as
 * Strings, the nested draft as a bare long, a dirty-flag reset, a pointer upcast and destruction.
 */
package com.mimenix.middlebridge.swig;

public class MaterialDraftModuleJNI {
    public static final native long MaterialDraft_SWIGSmartPtrUpcast(long j);

    public static final native String MaterialDraft_getCategoryId(long j, MaterialDraft materialDraft);

    public static final native String MaterialDraft_getCategoryName(long j, MaterialDraft materialDraft);

    /**
     * The nested draft comes back as a raw long with no Java wrapper built around it here.
     */
    public static final native long MaterialDraft_getDraft(long j, MaterialDraft materialDraft);

    public static final native String MaterialDraft_getFormulaId(long j, MaterialDraft materialDraft);

    public static final native String MaterialDraft_getName(long j, MaterialDraft materialDraft);

    public static final native void MaterialDraft_resetIsDirty(long j, MaterialDraft materialDraft);

    public static final native void delete_MaterialDraft(long j);
}
