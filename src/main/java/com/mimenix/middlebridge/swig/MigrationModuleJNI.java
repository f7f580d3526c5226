/*
 * Declares the native entry points that link the migration module's Java proxy classes to their
 * native objects, plus the static upcalls that native code makes into Java overrides. Each
 * instance native takes the raw native address as a long, followed by the Java proxy that owns it.
 * The new_ and create natives return a fresh address, and the delete_ natives free one. Native
 * callbacks arrive through the SwigDirector_ methods, which turn native pointers into Java proxies
 * (or null) and forward to the Java object. The static initializer runs swig_module_init when the
 * class loads, before any of these methods can be called.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationModuleJNI {
    /**
     * Runs the native fetch for the fetcher at jarg1 with a type string and the parameter vector
     * at jarg3, and returns the native address of the result object rather than a Java proxy.
     */
    public final static native long EffectResourceFetcher_fetch(long jarg1, EffectResourceFetcher jarg1_, String jarg2, long jarg3, VectorOfTemplateEffectFetchParam jarg3_);
    public final static native void EffectResourceFetcher_cancel(long jarg1, EffectResourceFetcher jarg1_);
    /**
     * Binds a Java object to its native director so that native virtual calls come back through
     * the matching static SwigDirector_ method. The two flags say whether Java owns the native
     * memory and whether the link is weak.
     */
    public final static native void MigrationResultCallback_director_connect(MigrationResultCallback obj, long cptr, boolean mem_own, boolean weak_global);
    /**
     * Hands ownership of the native object to the Java side or takes it back, depending on
     * take_or_release. The Java proxies pass false from swigReleaseOwnership and true from
     * swigTakeOwnership.
     */
    public final static native void MigrationResultCallback_change_ownership(MigrationResultCallback obj, long cptr, boolean take_or_release);
    public final static native long new_MigrationResultCallback();
    public final static native void delete_MigrationResultCallback(long jarg1);
    public final static native void MigrationTaskCallback_director_connect(MigrationTaskCallback obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void MigrationTaskCallback_change_ownership(MigrationTaskCallback obj, long cptr, boolean take_or_release);
    public final static native long new_MigrationTaskCallback();
    public final static native void delete_MigrationTaskCallback(long jarg1);
    /**
     * Frees a native function object given only its address. No proxy is passed, so the caller
     * must not use that address afterwards.
     */
    public final static native void MigrationResultCallback_destroyFunctor(long jarg1);
    /**
     * Wraps the callback at jarg1 in a native function object and returns its address. The proxy's
     * createFunctor puts this address into a SWIGTYPE wrapper.
     */
    public final static native long MigrationResultCallback_createFunctor(long jarg1, MigrationResultCallback jarg1_);
    public final static native void MigrationResultCallback_onMigrationFinish(long jarg1, MigrationResultCallback jarg1_, String jarg2, long jarg3, Error jarg3_);
    /**
     * Explicit form used when a Java subclass calls up to the base implementation. It runs the
     * native base method directly instead of dispatching virtually, which would loop back into the
     * Java override.
     */
    public final static native void MigrationResultCallback_onMigrationFinishSwigExplicitMigrationResultCallback(long jarg1, MigrationResultCallback jarg1_, String jarg2, long jarg3, Error jarg3_);
    public final static native void MigrationTaskCallback_destroyFunctor(long jarg1);
    public final static native long MigrationTaskCallback_createFunctor(long jarg1, MigrationTaskCallback jarg1_);
    public final static native void MigrationTaskCallback_onMigrationFinish(long jarg1, MigrationTaskCallback jarg1_, String jarg2, long jarg3, Error jarg3_);
    public final static native void MigrationTaskCallback_onMigrationFinishSwigExplicitMigrationTaskCallback(long jarg1, MigrationTaskCallback jarg1_, String jarg2, long jarg3, Error jarg3_);
    /**
     * The mapper is exchanged as a bare native address, in both the getter and the setter.
     */
    public final static native long MigrationConfigInject_resource_id_mapper_get(long jarg1, MigrationConfigInject jarg1_);
    public final static native void MigrationConfigInject_resource_id_mapper_set(long jarg1, MigrationConfigInject jarg1_, long jarg2);
    public final static native long new_EffectResourceFetcher();
    public final static native void delete_EffectResourceFetcher(long jarg1);
    public final static native void EffectResourceFetcher_director_connect(EffectResourceFetcher obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void EffectResourceFetcher_change_ownership(EffectResourceFetcher obj, long cptr, boolean take_or_release);
    /**
     * The three constructors take nothing, another vector of the same type, or an int count plus
     * one element.
     */
    public final static native long new_VectorOfTemplateEffectFetchParam__SWIG_0();
    public final static native long new_VectorOfTemplateEffectFetchParam__SWIG_1(long jarg1, VectorOfTemplateEffectFetchParam jarg1_);
    /**
     * Capacity and reserve use long, while size and the index arguments below use int.
     */
    public final static native long VectorOfTemplateEffectFetchParam_capacity(long jarg1, VectorOfTemplateEffectFetchParam jarg1_);
    public final static native void VectorOfTemplateEffectFetchParam_reserve(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, long jarg2);
    public final static native boolean VectorOfTemplateEffectFetchParam_isEmpty(long jarg1, VectorOfTemplateEffectFetchParam jarg1_);
    public final static native void VectorOfTemplateEffectFetchParam_clear(long jarg1, VectorOfTemplateEffectFetchParam jarg1_);
    /**
     * The first doAdd overload takes only an element, and the second also takes an int index
     * before the element.
     */
    public final static native void VectorOfTemplateEffectFetchParam_doAdd__SWIG_0(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, long jarg2, TemplateEffectFetchParam jarg2_);
    public final static native void VectorOfTemplateEffectFetchParam_doAdd__SWIG_1(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, int jarg2, long jarg3, TemplateEffectFetchParam jarg3_);
    /**
     * doGet, doSet and doRemove return native element addresses that the caller must wrap itself.
     */
    public final static native long VectorOfTemplateEffectFetchParam_doGet(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, int jarg2);
    public final static native long VectorOfTemplateEffectFetchParam_doSet(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, int jarg2, long jarg3, TemplateEffectFetchParam jarg3_);
    public final static native long VectorOfTemplateEffectFetchParam_doRemove(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, int jarg2);
    /**
     * Removes elements between two int indices in one native call.
     */
    public final static native void VectorOfTemplateEffectFetchParam_doRemoveRange(long jarg1, VectorOfTemplateEffectFetchParam jarg1_, int jarg2, int jarg3);
    public final static native int VectorOfTemplateEffectFetchParam_doSize(long jarg1, VectorOfTemplateEffectFetchParam jarg1_);
    public final static native long new_VectorOfTemplateEffectFetchParam__SWIG_2(int jarg1, long jarg2, TemplateEffectFetchParam jarg2_);
    public final static native void delete_VectorOfTemplateEffectFetchParam(long jarg1);
    /**
     * Same set of operations as the TemplateEffectFetchParam vector above, for EffectResourceInfo
     * elements.
     */
    public final static native long new_VectorOfEffectResourceInfo__SWIG_0();
    public final static native long new_VectorOfEffectResourceInfo__SWIG_1(long jarg1, VectorOfEffectResourceInfo jarg1_);
    public final static native long VectorOfEffectResourceInfo_capacity(long jarg1, VectorOfEffectResourceInfo jarg1_);
    public final static native void VectorOfEffectResourceInfo_reserve(long jarg1, VectorOfEffectResourceInfo jarg1_, long jarg2);
    public final static native boolean VectorOfEffectResourceInfo_isEmpty(long jarg1, VectorOfEffectResourceInfo jarg1_);
    public final static native void VectorOfEffectResourceInfo_clear(long jarg1, VectorOfEffectResourceInfo jarg1_);
    public final static native void VectorOfEffectResourceInfo_doAdd__SWIG_0(long jarg1, VectorOfEffectResourceInfo jarg1_, long jarg2, EffectResourceInfo jarg2_);
    public final static native void VectorOfEffectResourceInfo_doAdd__SWIG_1(long jarg1, VectorOfEffectResourceInfo jarg1_, int jarg2, long jarg3, EffectResourceInfo jarg3_);
    public final static native long VectorOfEffectResourceInfo_doGet(long jarg1, VectorOfEffectResourceInfo jarg1_, int jarg2);
    public final static native long VectorOfEffectResourceInfo_doSet(long jarg1, VectorOfEffectResourceInfo jarg1_, int jarg2, long jarg3, EffectResourceInfo jarg3_);
    public final static native long VectorOfEffectResourceInfo_doRemove(long jarg1, VectorOfEffectResourceInfo jarg1_, int jarg2);
    public final static native void VectorOfEffectResourceInfo_doRemoveRange(long jarg1, VectorOfEffectResourceInfo jarg1_, int jarg2, int jarg3);
    public final static native int VectorOfEffectResourceInfo_doSize(long jarg1, VectorOfEffectResourceInfo jarg1_);
    public final static native long new_VectorOfEffectResourceInfo__SWIG_2(int jarg1, long jarg2, EffectResourceInfo jarg2_);
    public final static native void delete_VectorOfEffectResourceInfo(long jarg1);
    /**
     * Field accessors for the native fetch parameter. Strings cross the boundary as Java Strings,
     * and meta_type and source_platform as plain ints.
     */
    public final static native String TemplateEffectFetchParam_panel_get(long jarg1, TemplateEffectFetchParam jarg1_);
    public final static native void TemplateEffectFetchParam_panel_set(long jarg1, TemplateEffectFetchParam jarg1_, String jarg2);
    public final static native String TemplateEffectFetchParam_resource_id_get(long jarg1, TemplateEffectFetchParam jarg1_);
    public final static native void TemplateEffectFetchParam_resource_id_set(long jarg1, TemplateEffectFetchParam jarg1_, String jarg2);
    public final static native int TemplateEffectFetchParam_meta_type_get(long jarg1, TemplateEffectFetchParam jarg1_);
    public final static native void TemplateEffectFetchParam_meta_type_set(long jarg1, TemplateEffectFetchParam jarg1_, int jarg2);
    public final static native int TemplateEffectFetchParam_source_platform_get(long jarg1, TemplateEffectFetchParam jarg1_);
    public final static native void TemplateEffectFetchParam_source_platform_set(long jarg1, TemplateEffectFetchParam jarg1_, int jarg2);
    /**
     * Its argument types line up with panel, resource_id, meta_type and source_platform in that
     * order: two Strings, then two ints.
     */
    public final static native long new_TemplateEffectFetchParam(String jarg1, String jarg2, int jarg3, int jarg4);
    public final static native void delete_TemplateEffectFetchParam(long jarg1);
    public final static native String TemplateEffectFetchResult_err_msg_get(long jarg1, TemplateEffectFetchResult jarg1_);
    public final static native void TemplateEffectFetchResult_err_msg_set(long jarg1, TemplateEffectFetchResult jarg1_, String jarg2);
    public final static native boolean TemplateEffectFetchResult_is_succeed_get(long jarg1, TemplateEffectFetchResult jarg1_);
    public final static native void TemplateEffectFetchResult_is_succeed_set(long jarg1, TemplateEffectFetchResult jarg1_, boolean jarg2);
    public final static native int TemplateEffectFetchResult_err_code_get(long jarg1, TemplateEffectFetchResult jarg1_);
    public final static native void TemplateEffectFetchResult_err_code_set(long jarg1, TemplateEffectFetchResult jarg1_, int jarg2);
    /**
     * Returns the address of the native resource vector held by the result, not a Java list.
     */
    public final static native long TemplateEffectFetchResult_resources_get(long jarg1, TemplateEffectFetchResult jarg1_);
    public final static native void TemplateEffectFetchResult_resources_set(long jarg1, TemplateEffectFetchResult jarg1_, long jarg2, VectorOfEffectResourceInfo jarg2_);
    public final static native long new_TemplateEffectFetchResult();
    public final static native void delete_TemplateEffectFetchResult(long jarg1);
    /**
     * There are two factory overloads, one taking two strings and one taking a single string. Each
     * returns the address of a new native manager.
     */
    public final static native long createMigrationManager__SWIG_0(String jarg1, String jarg2);
    public final static native long createMigrationManager__SWIG_1(String jarg1);
    /**
     * Unlike the other pointer arguments, jarg2 has no Java proxy passed after it. The fetcher and
     * the config inject follow as address plus proxy pairs.
     */
    public final static native void MigrationManager_startMigrateFlow(long jarg1, MigrationManager jarg1_, long jarg2, long jarg3, EffectResourceFetcher jarg3_, long jarg4, MigrationConfigInject jarg4_);
    public final static native boolean MigrationManager_needUpgrade(long jarg1, MigrationManager jarg1_);
    public final static native boolean MigrationManager_isTimeConsuming(long jarg1, MigrationManager jarg1_);
    public final static native void MigrationManager_cancel(long jarg1, MigrationManager jarg1_);
    public final static native void delete_MigrationManager(long jarg1);
    public final static native String EffectResourceInfo_category_id_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_category_id_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    public final static native String EffectResourceInfo_category_name_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_category_name_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    public final static native String EffectResourceInfo_effect_id_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_effect_id_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    public final static native String EffectResourceInfo_name_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_name_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    public final static native String EffectResourceInfo_path_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_path_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    public final static native String EffectResourceInfo_resource_id_get(long jarg1, EffectResourceInfo jarg1_);
    public final static native void EffectResourceInfo_resource_id_set(long jarg1, EffectResourceInfo jarg1_, String jarg2);
    /**
     * Builds a native resource info from six strings, one for each of the six string fields
     * accessed above.
     */
    public final static native long new_EffectResourceInfo(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
    public final static native void delete_EffectResourceInfo(long jarg1);
    /**
     * Each of these six getters reads a native string constant and takes no arguments.
     */
    public final static native String MIGRATION_FETCH_RESOURCE_ERROR_get();
    public final static native String MIGRATION_DESERIALIZR_JSON_ERROR_get();
    public final static native String MIGRATION_SERIALIZR_JSON_ERROR_get();
    public final static native String MIGRATION_CANCEL_ERROR_get();
    public final static native String MIGRATION_NO_NEED_UPGRADE_ERROR_get();
    public final static native String MIGRATION_JSON_VERSION_EMPTY_ERROR_get();
    public final static native void EffectResourceIDMapperWrapper_director_connect(EffectResourceIDMapperWrapper obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void EffectResourceIDMapperWrapper_change_ownership(EffectResourceIDMapperWrapper obj, long cptr, boolean take_or_release);
    public final static native long new_EffectResourceIDMapperWrapper();
    /**
     * Returns a separate native address built from the wrapper at jarg1, distinct from the one
     * new_EffectResourceIDMapperWrapper returns.
     */
    public final static native long EffectResourceIDMapperWrapper_create(long jarg1, EffectResourceIDMapperWrapper jarg1_);
    public final static native String EffectResourceIDMapperWrapper_mapResourceID(long jarg1, EffectResourceIDMapperWrapper jarg1_, String jarg2);
    /**
     * Base implementation entry point, for use when a Java override delegates to the native
     * version rather than re-entering Java.
     */
    public final static native String EffectResourceIDMapperWrapper_mapResourceIDSwigExplicitEffectResourceIDMapperWrapper(long jarg1, EffectResourceIDMapperWrapper jarg1_, String jarg2);
    public final static native void EffectResourceIDMapperWrapper_destroyFunctor(long jarg1);
    public final static native void delete_EffectResourceIDMapperWrapper(long jarg1);
    /**
     * Builds the config inject from a single bare native address.
     */
    public final static native long new_MigrationConfigInject(long jarg1);
    public final static native void delete_MigrationConfigInject(long jarg1);
    public final static native void delete_MigrationPlatformConfig(long jarg1);
    /**
     * Platform config exposes pre-task and post-task lists and is obtained from the static Create
     * factory. Common config exposes one task list and has an ordinary new_ constructor.
     */
    public final static native long MigrationPlatformConfig_GetPreTasks(long jarg1, MigrationPlatformConfig jarg1_);
    public final static native long MigrationPlatformConfig_GetPostTasks(long jarg1, MigrationPlatformConfig jarg1_);
    public final static native long MigrationPlatformConfig_Create();
    public final static native void delete_MigrationCommonConfig(long jarg1);
    public final static native long MigrationCommonConfig_GetCommonTasks(long jarg1, MigrationCommonConfig jarg1_);
    public final static native long new_MigrationCommonConfig();
    
    /**
     * Upcall entry for the native cancel of a connected fetcher; it forwards to the Java object's
     * cancel().
     */
    public static void SwigDirector_EffectResourceFetcher_cancel(EffectResourceFetcher obj) {
        MethodCollector.i(26755);
    obj.cancel();
        MethodCollector.o(26755);
  }
    private final static native void swig_module_init();
  static {
      MethodCollector.i(26759);
    swig_module_init();
      MethodCollector.o(26759);
  }

    /**
     * A zero native error address becomes null, so the Java override sees no Error object. Any
     * other address is wrapped in a new Error proxy built with the flag true.
     */
    public static void SwigDirector_MigrationTaskCallback_onMigrationFinish(MigrationTaskCallback obj, String localId, long error) {
        MethodCollector.i(26757);
    obj.onMigrationFinish(localId, (error == 0) ? null : new Error(error, true));
        MethodCollector.o(26757);
  }
    /**
     * Forwards the native lookup to the Java override's mapResourceId and returns its String to
     * native code unchanged.
     */
    public static String SwigDirector_EffectResourceIDMapperWrapper_mapResourceID(EffectResourceIDMapperWrapper obj, String effectResId) {
        MethodCollector.i(26758);
    
        String res = obj.mapResourceId(effectResId);
        MethodCollector.o(26758);
        return res;
        
  }

    public static long SwigDirector_EffectResourceFetcher_fetch(EffectResourceFetcher obj, String getResourceType, long fetchParams) throws InterruptedException {
        MethodCollector.i(26754);
    
        // The incoming parameter vector is wrapped with the ownership flag false, so this Java
        // wrapper does not free the vector the native caller passed. An InterruptedException from
        // fetch propagates out of this method.
        TemplateEffectFetchResult result = obj.fetch(getResourceType, new VectorOfTemplateEffectFetchParam(fetchParams, false));
        // swigRelease detaches the native result from its Java proxy, so the native caller
        // receives the address and later collection of the proxy does not free it.
        long res =  TemplateEffectFetchResult.swigRelease(result);
        MethodCollector.o(26754);
        return res;
        
  }

    /**
     * Same null mapping as the task callback upcall: an error address of 0 reaches the Java
     * override as null.
     */
    public static void SwigDirector_MigrationResultCallback_onMigrationFinish(MigrationResultCallback obj, String migratedFields, long error) {
        MethodCollector.i(26756);
    obj.onMigrationFinish(migratedFields, (error == 0) ? null : new Error(error, true));
        MethodCollector.o(26756);
  }

}
