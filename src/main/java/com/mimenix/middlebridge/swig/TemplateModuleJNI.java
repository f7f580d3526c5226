/*
 * Declares the Java end of a JNI binding to a native template module. Its static native methods
 * read and write fields of native structs, create and free native objects, drive consumer, parser,
 * composer and publisher objects, and manage native vectors. Native objects travel as long
 * addresses, usually next to the Java object that wraps them, and every new_ or create address
 * must later go to the matching delete_ call. The SwigDirector_ static methods work the other way
 * round: each takes a Java object and raw arguments, calls that object's Java method, wraps
 * incoming addresses and returns an address or a plain value. A static initializer calls
 * swig_module_init once, when the class is first initialized.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Every member is static and the class declares no fields, so all state lives on the native side
 * behind the long addresses. Native methods are named Type_member. A leading long jarg1 is the
 * address of the receiver, and the parameter whose name ends in an underscore is the Java proxy
 * for that address. It is passed along so the proxy stays reachable while native code works on its
 * address.
 */
public class TemplateModuleJNI {
  /**
   * Field accessors come in set/get pairs that copy one value between Java and the native struct
   * at jarg1. Nothing on the Java side checks that address, so it must come from
   * new_CopyResourceInfo or a getter and must not yet have been passed to delete_CopyResourceInfo.
   */
  public final static native void CopyResourceInfo_type_set(long jarg1, CopyResourceInfo jarg1_, int jarg2);
  public final static native int CopyResourceInfo_type_get(long jarg1, CopyResourceInfo jarg1_);
  public final static native void CopyResourceInfo_seg_id_set(long jarg1, CopyResourceInfo jarg1_, String jarg2);
  public final static native String CopyResourceInfo_seg_id_get(long jarg1, CopyResourceInfo jarg1_);
  /**
   * The map is handed over as its address plus its proxy. The getter returns only a raw address,
   * so the caller has to wrap it in a MapOfStringString itself before using it from Java.
   */
  public final static native void CopyResourceInfo_path_map_set(long jarg1, CopyResourceInfo jarg1_, long jarg2, MapOfStringString jarg2_);
  public final static native long CopyResourceInfo_path_map_get(long jarg1, CopyResourceInfo jarg1_);
  /**
   * new_CopyResourceInfo returns the address of a fresh native object. Passing that address to
   * delete_CopyResourceInfo releases it, and the same address must then not reach delete_ a second
   * time or any accessor above.
   */
  public final static native long new_CopyResourceInfo();
  public final static native void delete_CopyResourceInfo(long jarg1);
  /**
   * MarkMaterial has the same accessor shape as CopyResourceInfo: three String fields and one
   * boolean, each with a setter taking the value as jarg2 and a getter returning it.
   */
  public final static native void MarkMaterial_seg_id_set(long jarg1, MarkMaterial jarg1_, String jarg2);
  public final static native String MarkMaterial_seg_id_get(long jarg1, MarkMaterial jarg1_);
  public final static native void MarkMaterial_material_id_set(long jarg1, MarkMaterial jarg1_, String jarg2);
  public final static native String MarkMaterial_material_id_get(long jarg1, MarkMaterial jarg1_);
  public final static native void MarkMaterial_can_replace_set(long jarg1, MarkMaterial jarg1_, boolean jarg2);
  public final static native boolean MarkMaterial_can_replace_get(long jarg1, MarkMaterial jarg1_);
  public final static native void MarkMaterial_platform_support_set(long jarg1, MarkMaterial jarg1_, String jarg2);
  public final static native String MarkMaterial_platform_support_get(long jarg1, MarkMaterial jarg1_);
  public final static native long new_MarkMaterial();
  public final static native void delete_MarkMaterial(long jarg1);
  /**
   * Binds a Java ILowerVersionUpdater to the native object at cptr so native calls can reach the
   * Java update override through SwigDirector_ILowerVersionUpdater_update. By the usual director
   * convention, mem_own says whether the Java side owns that native memory and weak_global chooses
   * a weak or a strong JNI global reference to obj.
   */
  public final static native void ILowerVersionUpdater_director_connect(ILowerVersionUpdater obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Flips ownership of the native object between the Java proxy and native code; take_or_release
   * picks the direction. It must match how the proxy later frees or leaves the address.
   */
  public final static native void ILowerVersionUpdater_change_ownership(ILowerVersionUpdater obj, long cptr, boolean take_or_release);
  /**
   * Takes a JSON String and returns the address of a native UpdateJsonResult. When the object is a
   * Java subclass, the result is the address the Java override produced in
   * SwigDirector_ILowerVersionUpdater_update.
   */
  public final static native long ILowerVersionUpdater_update(long jarg1, ILowerVersionUpdater jarg1_, String jarg2);
  public final static native long new_ILowerVersionUpdater();
  public final static native void delete_ILowerVersionUpdater(long jarg1);
  /**
   * ITemplateZipFetcher follows the same director pattern. Its cancel and fetch overrides are
   * reached through the SwigDirector_ITemplateZipFetcher_ methods near the end of the class, and
   * fetch returns the address of a TemplateResultString.
   */
  public final static native void ITemplateZipFetcher_director_connect(ITemplateZipFetcher obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ITemplateZipFetcher_change_ownership(ITemplateZipFetcher obj, long cptr, boolean take_or_release);
  public final static native void ITemplateZipFetcher_cancel(long jarg1, ITemplateZipFetcher jarg1_);
  public final static native long ITemplateZipFetcher_fetch(long jarg1, ITemplateZipFetcher jarg1_, String jarg2);
  public final static native long new_ITemplateZipFetcher();
  public final static native void delete_ITemplateZipFetcher(long jarg1);
  /**
   * Passes a String and a SetOfString (address plus proxy) and returns the address of a
   * MapOfStringString. A Java override of getAVFilePathMap is reached through
   * SwigDirector_IAVFilePathFetcher_getAVFilePathMap.
   */
  public final static native long IAVFilePathFetcher_getAVFilePathMap(long jarg1, IAVFilePathFetcher jarg1_, String jarg2, long jarg3, SetOfString jarg3_);
  public final static native void IAVFilePathFetcher_director_connect(IAVFilePathFetcher obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IAVFilePathFetcher_change_ownership(IAVFilePathFetcher obj, long cptr, boolean take_or_release);
  public final static native long new_IAVFilePathFetcher();
  public final static native void delete_IAVFilePathFetcher(long jarg1);
  /**
   * Takes the address of a TemplateResultString and returns the address to use for it as its base
   * type. Every TemplateResult type declared below has such an upcast, so any of them can be
   * handed to the TemplateResultBase accessors.
   */
  public final static native long TemplateResultString_SWIGSmartPtrUpcast(long jarg1);

  public final static native void TemplateResultString_result_set(long jarg1, TemplateResultString jarg1_, String jarg2);
  public final static native String TemplateResultString_result_get(long jarg1, TemplateResultString jarg1_);
  /**
   * The leading int, int and String line up in type with the TemplateResultBase state, err_code
   * and err_msg accessors; the last String is the result value read back by
   * TemplateResultString_result_get.
   */
  public final static native long new_TemplateResultString(int jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void delete_TemplateResultString(long jarg1);

  /**
   * No new_TemplateResultBase is declared here, so a base address comes only from one of the
   * SWIGSmartPtrUpcast methods. The state and err_code fields cross as plain ints and err_msg as a
   * String.
   */
  public final static native void TemplateResultBase_state_set(long jarg1, TemplateResultBase jarg1_, int jarg2);
  public final static native int TemplateResultBase_state_get(long jarg1, TemplateResultBase jarg1_);
  public final static native void TemplateResultBase_err_code_set(long jarg1, TemplateResultBase jarg1_, int jarg2);
  public final static native int TemplateResultBase_err_code_get(long jarg1, TemplateResultBase jarg1_);
  public final static native void TemplateResultBase_err_msg_set(long jarg1, TemplateResultBase jarg1_, String jarg2);
  public final static native String TemplateResultBase_err_msg_get(long jarg1, TemplateResultBase jarg1_);
  public final static native void delete_TemplateResultBase(long jarg1);
  /**
   * The progress callback uses the director pattern, so a Java subclass can override
   * onConsumeProgressChanged. createFunctor turns the callback at jarg1 into a separate native
   * handle returned as a long. destroyFunctor takes that handle back, so every handle from
   * createFunctor should go to destroyFunctor once.
   */
  public final static native void TemplateConsumeProgressCallback_director_connect(TemplateConsumeProgressCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TemplateConsumeProgressCallback_change_ownership(TemplateConsumeProgressCallback obj, long cptr, boolean take_or_release);
  public final static native long TemplateConsumeProgressCallback_createFunctor(long jarg1, TemplateConsumeProgressCallback jarg1_);
  public final static native void TemplateConsumeProgressCallback_destroyFunctor(long jarg1);
  /**
   * Dispatches the float progress value through the native object, which can land in a Java
   * override via SwigDirector_TemplateConsumeProgressCallback_onConsumeProgressChanged.
   */
  public final static native void TemplateConsumeProgressCallback_onConsumeProgressChanged(long jarg1, TemplateConsumeProgressCallback jarg1_, float jarg2);
  /**
   * The SwigExplicit variant calls the native class's own implementation directly rather than
   * dispatching virtually. By the director convention, this is the path a Java subclass uses for
   * super.onConsumeProgressChanged without looping back into itself.
   */
  public final static native void TemplateConsumeProgressCallback_onConsumeProgressChangedSwigExplicitTemplateConsumeProgressCallback(long jarg1, TemplateConsumeProgressCallback jarg1_, float jarg2);
  public final static native long new_TemplateConsumeProgressCallback();
  public final static native void delete_TemplateConsumeProgressCallback(long jarg1);
  /**
   * Takes two Strings and returns an address. No new_ITemplateZipExtractor is declared here; the
   * only other member for the type is delete_ITemplateZipExtractor.
   */
  public final static native long ITemplateZipExtractor_Extract(long jarg1, ITemplateZipExtractor jarg1_, String jarg2, String jarg3);
  /**
   * The extractor arrives as a bare long with no proxy beside it, so the caller must keep whatever
   * owns that address alive as long as the consumer may use it.
   */
  public final static native void TemplateConsumer_SetZipExtractor(long jarg1, TemplateConsumer jarg1_, long jarg2);
  /**
   * Static factory: it needs no receiver, builds a native consumer from three Strings and returns
   * its address, which delete_TemplateConsumer later frees.
   */
  public final static native long TemplateConsumer_create(String jarg1, String jarg2, String jarg3);
  public final static native void TemplateConsumer_cancel(long jarg1, TemplateConsumer jarg1_);
  /**
   * Besides the consumer itself, startJsonParse takes two further native handles as bare longs and
   * returns an address. Their owners get no Java proxy in the call, so the caller has to keep them
   * reachable.
   */
  public final static native long TemplateConsumer_startJsonParse(long jarg1, TemplateConsumer jarg1_, long jarg2, long jarg3);
  /**
   * Each TemplateConsumer set method installs one collaborator: its address comes in as jarg2 and
   * its proxy as jarg2_. The lower-version updater, zip fetcher, AV file path fetcher, effect
   * resource fetcher and migration config are set one call apiece.
   */
  public final static native void TemplateConsumer_setLowerVersionUpdater(long jarg1, TemplateConsumer jarg1_, long jarg2, ILowerVersionUpdater jarg2_);

  public final static native void TemplateConsumer_setZipFetcher(long jarg1, TemplateConsumer jarg1_, long jarg2, ITemplateZipFetcher jarg2_);

  public final static native void TemplateConsumer_setAVFilePathFetcher(long jarg1, TemplateConsumer jarg1_, long jarg2, IAVFilePathFetcher jarg2_);

  public final static native void TemplateConsumer_setEffectResourceFetcher(long jarg1, TemplateConsumer jarg1_, long jarg2, EffectResourceFetcher jarg2_);

  public final static native void TemplateConsumer_setMigrationConfigInject(long jarg1, TemplateConsumer jarg1_, long jarg2, MigrationConfigInject jarg2_);
  public final static native void delete_TemplateConsumer(long jarg1);
  /**
   * Unlike TemplateResultString, this result type has a getter but no setter, so its String can be
   * fixed only through new_TemplateResultConstString.
   */
  public final static native long TemplateResultConstString_SWIGSmartPtrUpcast(long jarg1);
  public final static native String TemplateResultConstString_result_get(long jarg1, TemplateResultConstString jarg1_);
  public final static native long new_TemplateResultConstString(int jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void delete_TemplateResultConstString(long jarg1);
  /**
   * Reports a finished TemplateResultConstString to the native completion at jarg1. No new_ for
   * this completion type is declared here; Java gets one when
   * SwigDirector_LowerVersionUpdaterWrapper_onInvoke wraps a nonzero address.
   */
  public final static native void ResultCompletionConstString_onCompletion(long jarg1, ResultCompletionConstString jarg1_, long jarg2, TemplateResultConstString jarg2_);
  public final static native void delete_ResultCompletionConstString(long jarg1);
  /**
   * The LowerVersionUpdaterWrapper director takes a String and a completion in onInvoke, so its
   * Java override answers by calling onCompletion on that completion rather than by returning a
   * value.
   */
  public final static native void LowerVersionUpdaterWrapper_director_connect(LowerVersionUpdaterWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void LowerVersionUpdaterWrapper_change_ownership(LowerVersionUpdaterWrapper obj, long cptr, boolean take_or_release);
  public final static native long LowerVersionUpdaterWrapper_createFunctor(long jarg1, LowerVersionUpdaterWrapper jarg1_);
  public final static native void LowerVersionUpdaterWrapper_destroyFunctor(long jarg1);
  public final static native void LowerVersionUpdaterWrapper_onInvoke(long jarg1, LowerVersionUpdaterWrapper jarg1_, String jarg2, long jarg3, ResultCompletionConstString jarg3_);
  public final static native long new_LowerVersionUpdaterWrapper();
  public final static native void delete_LowerVersionUpdaterWrapper(long jarg1);
  /**
   * Native vector of CopyResourceInfo. doAdd__SWIG_0 takes only an element, like List.add(E),
   * while doAdd__SWIG_1 takes an int index and an element, like List.add(int, E). Elements cross
   * as address plus proxy.
   */
  public final static native void VectorOfCopyResourceInfo_doAdd__SWIG_0(long jarg1, VectorOfCopyResourceInfo jarg1_, long jarg2, CopyResourceInfo jarg2_);
  public final static native void VectorOfCopyResourceInfo_doAdd__SWIG_1(long jarg1, VectorOfCopyResourceInfo jarg1_, int jarg2, long jarg3, CopyResourceInfo jarg3_);
  /**
   * doRemove and doGet take an int index and return the element's address. doSet takes an index
   * and a new element and also returns an address.
   */
  public final static native long VectorOfCopyResourceInfo_doRemove(long jarg1, VectorOfCopyResourceInfo jarg1_, int jarg2);
  public final static native long VectorOfCopyResourceInfo_doGet(long jarg1, VectorOfCopyResourceInfo jarg1_, int jarg2);
  public final static native long VectorOfCopyResourceInfo_doSet(long jarg1, VectorOfCopyResourceInfo jarg1_, int jarg2, long jarg3, CopyResourceInfo jarg3_);
  /**
   * doSize reports the count as an int, while capacity and reserve use long. Code that compares
   * size with capacity has to widen the int.
   */
  public final static native int VectorOfCopyResourceInfo_doSize(long jarg1, VectorOfCopyResourceInfo jarg1_);
  /**
   * Takes two int bounds and removes the elements in that span of the vector at jarg1.
   */
  public final static native void VectorOfCopyResourceInfo_doRemoveRange(long jarg1, VectorOfCopyResourceInfo jarg1_, int jarg2, int jarg3);
  /**
   * Three constructors differ only by suffix: __SWIG_0 takes no arguments, __SWIG_1 takes another
   * vector (address plus proxy), and __SWIG_2 takes an int count with one element.
   */
  public final static native long new_VectorOfCopyResourceInfo__SWIG_0();
  public final static native long new_VectorOfCopyResourceInfo__SWIG_1(long jarg1, VectorOfCopyResourceInfo jarg1_);
  public final static native long VectorOfCopyResourceInfo_capacity(long jarg1, VectorOfCopyResourceInfo jarg1_);
  public final static native void VectorOfCopyResourceInfo_reserve(long jarg1, VectorOfCopyResourceInfo jarg1_, long jarg2);
  public final static native boolean VectorOfCopyResourceInfo_isEmpty(long jarg1, VectorOfCopyResourceInfo jarg1_);
  public final static native void VectorOfCopyResourceInfo_clear(long jarg1, VectorOfCopyResourceInfo jarg1_);
  public final static native long new_VectorOfCopyResourceInfo__SWIG_2(int jarg1, long jarg2, CopyResourceInfo jarg2_);
  public final static native void delete_VectorOfCopyResourceInfo(long jarg1);
  /**
   * VectorOfMarkMaterial repeats the VectorOfCopyResourceInfo method set with MarkMaterial
   * elements.
   */
  public final static native void VectorOfMarkMaterial_doAdd__SWIG_0(long jarg1, VectorOfMarkMaterial jarg1_, long jarg2, MarkMaterial jarg2_);
  public final static native void VectorOfMarkMaterial_doAdd__SWIG_1(long jarg1, VectorOfMarkMaterial jarg1_, int jarg2, long jarg3, MarkMaterial jarg3_);
  public final static native long VectorOfMarkMaterial_doRemove(long jarg1, VectorOfMarkMaterial jarg1_, int jarg2);
  public final static native long VectorOfMarkMaterial_doGet(long jarg1, VectorOfMarkMaterial jarg1_, int jarg2);
  public final static native long VectorOfMarkMaterial_doSet(long jarg1, VectorOfMarkMaterial jarg1_, int jarg2, long jarg3, MarkMaterial jarg3_);
  public final static native int VectorOfMarkMaterial_doSize(long jarg1, VectorOfMarkMaterial jarg1_);
  public final static native void VectorOfMarkMaterial_doRemoveRange(long jarg1, VectorOfMarkMaterial jarg1_, int jarg2, int jarg3);
  public final static native long new_VectorOfMarkMaterial__SWIG_0();
  public final static native long new_VectorOfMarkMaterial__SWIG_1(long jarg1, VectorOfMarkMaterial jarg1_);
  public final static native long VectorOfMarkMaterial_capacity(long jarg1, VectorOfMarkMaterial jarg1_);
  public final static native void VectorOfMarkMaterial_reserve(long jarg1, VectorOfMarkMaterial jarg1_, long jarg2);
  public final static native boolean VectorOfMarkMaterial_isEmpty(long jarg1, VectorOfMarkMaterial jarg1_);
  public final static native void VectorOfMarkMaterial_clear(long jarg1, VectorOfMarkMaterial jarg1_);
  public final static native long new_VectorOfMarkMaterial__SWIG_2(int jarg1, long jarg2, MarkMaterial jarg2_);
  public final static native void delete_VectorOfMarkMaterial(long jarg1);
  /**
   * Unlike the other vectors, this one takes and returns TemplateFragment elements as bare long
   * addresses with no proxy parameter, so nothing in these calls keeps a Java wrapper of the
   * element reachable.
   */
  public final static native void VectorOfTemplateFragment_doAdd__SWIG_0(long jarg1, VectorOfTemplateFragment jarg1_, long jarg2);
  public final static native void VectorOfTemplateFragment_doAdd__SWIG_1(long jarg1, VectorOfTemplateFragment jarg1_, int jarg2, long jarg3);
  public final static native long VectorOfTemplateFragment_doRemove(long jarg1, VectorOfTemplateFragment jarg1_, int jarg2);
  public final static native long VectorOfTemplateFragment_doGet(long jarg1, VectorOfTemplateFragment jarg1_, int jarg2);
  public final static native long VectorOfTemplateFragment_doSet(long jarg1, VectorOfTemplateFragment jarg1_, int jarg2, long jarg3);
  public final static native int VectorOfTemplateFragment_doSize(long jarg1, VectorOfTemplateFragment jarg1_);
  public final static native void VectorOfTemplateFragment_doRemoveRange(long jarg1, VectorOfTemplateFragment jarg1_, int jarg2, int jarg3);
  public final static native long new_VectorOfTemplateFragment__SWIG_0();
  public final static native long new_VectorOfTemplateFragment__SWIG_1(long jarg1, VectorOfTemplateFragment jarg1_);
  public final static native long VectorOfTemplateFragment_capacity(long jarg1, VectorOfTemplateFragment jarg1_);
  public final static native void VectorOfTemplateFragment_reserve(long jarg1, VectorOfTemplateFragment jarg1_, long jarg2);
  public final static native boolean VectorOfTemplateFragment_isEmpty(long jarg1, VectorOfTemplateFragment jarg1_);
  public final static native void VectorOfTemplateFragment_clear(long jarg1, VectorOfTemplateFragment jarg1_);
  public final static native long new_VectorOfTemplateFragment__SWIG_2(int jarg1, long jarg2);
  public final static native void delete_VectorOfTemplateFragment(long jarg1);
  /**
   * VectorOfSegmentVideo has the same method set as VectorOfCopyResourceInfo, with SegmentVideo
   * elements passed as address plus proxy.
   */
  public final static native void VectorOfSegmentVideo_doAdd__SWIG_0(long jarg1, VectorOfSegmentVideo jarg1_, long jarg2, SegmentVideo jarg2_);
  public final static native void VectorOfSegmentVideo_doAdd__SWIG_1(long jarg1, VectorOfSegmentVideo jarg1_, int jarg2, long jarg3, SegmentVideo jarg3_);
  public final static native long VectorOfSegmentVideo_doRemove(long jarg1, VectorOfSegmentVideo jarg1_, int jarg2);
  public final static native long VectorOfSegmentVideo_doGet(long jarg1, VectorOfSegmentVideo jarg1_, int jarg2);
  public final static native long VectorOfSegmentVideo_doSet(long jarg1, VectorOfSegmentVideo jarg1_, int jarg2, long jarg3, SegmentVideo jarg3_);
  public final static native int VectorOfSegmentVideo_doSize(long jarg1, VectorOfSegmentVideo jarg1_);
  public final static native void VectorOfSegmentVideo_doRemoveRange(long jarg1, VectorOfSegmentVideo jarg1_, int jarg2, int jarg3);
  public final static native long new_VectorOfSegmentVideo__SWIG_0();
  public final static native long new_VectorOfSegmentVideo__SWIG_1(long jarg1, VectorOfSegmentVideo jarg1_);
  public final static native long VectorOfSegmentVideo_capacity(long jarg1, VectorOfSegmentVideo jarg1_);
  public final static native void VectorOfSegmentVideo_reserve(long jarg1, VectorOfSegmentVideo jarg1_, long jarg2);
  public final static native boolean VectorOfSegmentVideo_isEmpty(long jarg1, VectorOfSegmentVideo jarg1_);
  public final static native void VectorOfSegmentVideo_clear(long jarg1, VectorOfSegmentVideo jarg1_);
  public final static native long new_VectorOfSegmentVideo__SWIG_2(int jarg1, long jarg2, SegmentVideo jarg2_);
  public final static native void delete_VectorOfSegmentVideo(long jarg1);
  /**
   * VectorOfSegmentText has the same method set again, with SegmentText elements.
   */
  public final static native void VectorOfSegmentText_doAdd__SWIG_0(long jarg1, VectorOfSegmentText jarg1_, long jarg2, SegmentText jarg2_);
  public final static native void VectorOfSegmentText_doAdd__SWIG_1(long jarg1, VectorOfSegmentText jarg1_, int jarg2, long jarg3, SegmentText jarg3_);
  public final static native long VectorOfSegmentText_doRemove(long jarg1, VectorOfSegmentText jarg1_, int jarg2);
  public final static native long VectorOfSegmentText_doGet(long jarg1, VectorOfSegmentText jarg1_, int jarg2);
  public final static native long VectorOfSegmentText_doSet(long jarg1, VectorOfSegmentText jarg1_, int jarg2, long jarg3, SegmentText jarg3_);
  public final static native int VectorOfSegmentText_doSize(long jarg1, VectorOfSegmentText jarg1_);
  public final static native void VectorOfSegmentText_doRemoveRange(long jarg1, VectorOfSegmentText jarg1_, int jarg2, int jarg3);
  public final static native long new_VectorOfSegmentText__SWIG_0();
  public final static native long new_VectorOfSegmentText__SWIG_1(long jarg1, VectorOfSegmentText jarg1_);
  public final static native long VectorOfSegmentText_capacity(long jarg1, VectorOfSegmentText jarg1_);
  public final static native void VectorOfSegmentText_reserve(long jarg1, VectorOfSegmentText jarg1_, long jarg2);
  public final static native boolean VectorOfSegmentText_isEmpty(long jarg1, VectorOfSegmentText jarg1_);
  public final static native void VectorOfSegmentText_clear(long jarg1, VectorOfSegmentText jarg1_);
  public final static native long new_VectorOfSegmentText__SWIG_2(int jarg1, long jarg2, SegmentText jarg2_);
  public final static native void delete_VectorOfSegmentText(long jarg1);
  /**
   * TemplateFragment fields mix Strings for ids and group names, ints for the flag and ai_matting
   * values, and doubles for duration and target_start.
   */
  public final static native void TemplateFragment_relation_video_group_set(long jarg1, TemplateFragment jarg1_, String jarg2);
  public final static native String TemplateFragment_relation_video_group_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_gameplay_algorithm_set(long jarg1, TemplateFragment jarg1_, String jarg2);
  public final static native String TemplateFragment_gameplay_algorithm_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_gameplat_ability_flag_set(long jarg1, TemplateFragment jarg1_, int jarg2);
  public final static native int TemplateFragment_gameplat_ability_flag_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_gameplay_resource_id_set(long jarg1, TemplateFragment jarg1_, String jarg2);
  public final static native String TemplateFragment_gameplay_resource_id_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_ai_matting_set(long jarg1, TemplateFragment jarg1_, int jarg2);
  public final static native int TemplateFragment_ai_matting_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_duration_set(long jarg1, TemplateFragment jarg1_, double jarg2);
  public final static native double TemplateFragment_duration_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_target_start_set(long jarg1, TemplateFragment jarg1_, double jarg2);
  public final static native double TemplateFragment_target_start_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_material_id_set(long jarg1, TemplateFragment jarg1_, String jarg2);
  public final static native String TemplateFragment_material_id_get(long jarg1, TemplateFragment jarg1_);
  /**
   * video_height and video_width cross as long, while the other integer fields here use int, so
   * they must be set and read as long.
   */
  public final static native void TemplateFragment_video_height_set(long jarg1, TemplateFragment jarg1_, long jarg2);
  public final static native long TemplateFragment_video_height_get(long jarg1, TemplateFragment jarg1_);
  public final static native void TemplateFragment_video_width_set(long jarg1, TemplateFragment jarg1_, long jarg2);
  public final static native long TemplateFragment_video_width_get(long jarg1, TemplateFragment jarg1_);
  public final static native long new_TemplateFragment();
  public final static native void delete_TemplateFragment(long jarg1);
  /**
   * The stage callback follows the same director shape as the progress callback, but
   * onStageChanged carries an int. SwigDirector_TemplateStageCallback_onStageChanged turns it into
   * a TemplateStage before it reaches Java.
   */
  public final static native long new_TemplateStageCallback();
  public final static native void TemplateStageCallback_director_connect(TemplateStageCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TemplateStageCallback_change_ownership(TemplateStageCallback obj, long cptr, boolean take_or_release);
  public final static native long TemplateStageCallback_createFunctor(long jarg1, TemplateStageCallback jarg1_);
  public final static native void TemplateStageCallback_destroyFunctor(long jarg1);
  public final static native void TemplateStageCallback_onStageChanged(long jarg1, TemplateStageCallback jarg1_, int jarg2);
  public final static native void TemplateStageCallback_onStageChangedSwigExplicitTemplateStageCallback(long jarg1, TemplateStageCallback jarg1_, int jarg2);
  public final static native void delete_TemplateStageCallback(long jarg1);
  /**
   * Installs a MigrationConfigInject on the parser from its address and proxy. The setters after
   * it install the lower-version updater, AV file path fetcher and effect resource fetcher in the
   * same way.
   */
  public final static native void TemplateJsonParser_SetMigirationConfig(long jarg1, TemplateJsonParser jarg1_, long jarg2, MigrationConfigInject jarg2_);
  public final static native void TemplateJsonParser_cancel(long jarg1, TemplateJsonParser jarg1_);
  public final static native void TemplateJsonParser_setLowerVersionUpdater(long jarg1, TemplateJsonParser jarg1_, long jarg2, ILowerVersionUpdater jarg2_);

  public final static native void TemplateJsonParser_setAVFilePathFetcher(long jarg1, TemplateJsonParser jarg1_, long jarg2, IAVFilePathFetcher jarg2_);

  public final static native void TemplateJsonParser_setEffectResourceFetcher(long jarg1, TemplateJsonParser jarg1_, long jarg2, EffectResourceFetcher jarg2_);
  /**
   * Static factory building a parser from one String; the returned address is released with
   * delete_TemplateJsonParser.
   */
  public final static native long TemplateJsonParser_create(String jarg1);
  /**
   * Starts parsing with a String plus two bare long handles and returns an address; the handles'
   * owners get no Java proxy during the call.
   */
  public final static native long TemplateJsonParser_start(long jarg1, TemplateJsonParser jarg1_, String jarg2, long jarg3, long jarg4);
  public final static native void delete_TemplateJsonParser(long jarg1);
  public final static native void delete_ITemplateZipExtractor(long jarg1);
  /**
   * UpdateJsonResult holds a success flag and two Strings. Its constructor takes them as a boolean
   * followed by two Strings, and its address is what SwigDirector_ILowerVersionUpdater_update
   * returns to native code.
   */
  public final static native void UpdateJsonResult_success_set(long jarg1, UpdateJsonResult jarg1_, boolean jarg2);
  public final static native boolean UpdateJsonResult_success_get(long jarg1, UpdateJsonResult jarg1_);
  public final static native void UpdateJsonResult_error_msg_set(long jarg1, UpdateJsonResult jarg1_, String jarg2);
  public final static native String UpdateJsonResult_error_msg_get(long jarg1, UpdateJsonResult jarg1_);
  public final static native void UpdateJsonResult_updated_json_set(long jarg1, UpdateJsonResult jarg1_, String jarg2);
  public final static native String UpdateJsonResult_updated_json_get(long jarg1, UpdateJsonResult jarg1_);
  public final static native long new_UpdateJsonResult(boolean jarg1, String jarg2, String jarg3);
  public final static native void delete_UpdateJsonResult(long jarg1);
  /**
   * CopyResourceInvokerWrapper's onInvoke passes a Draft and a
   * ResultCompletionVectorOfCopyResourceInfo. The director method wraps each one, turning a zero
   * address into null.
   */
  public final static native void CopyResourceInvokerWrapper_director_connect(CopyResourceInvokerWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void CopyResourceInvokerWrapper_change_ownership(CopyResourceInvokerWrapper obj, long cptr, boolean take_or_release);
  public final static native long CopyResourceInvokerWrapper_createFunctor(long jarg1, CopyResourceInvokerWrapper jarg1_);
  public final static native void CopyResourceInvokerWrapper_destroyFunctor(long jarg1);
  public final static native void CopyResourceInvokerWrapper_onInvoke(long jarg1, CopyResourceInvokerWrapper jarg1_, long jarg2, Draft jarg2_, long jarg3, ResultCompletionVectorOfCopyResourceInfo jarg3_);
  public final static native long new_CopyResourceInvokerWrapper();
  public final static native void delete_CopyResourceInvokerWrapper(long jarg1);
  /**
   * Result carrying a vector of CopyResourceInfo. Both the setter and the constructor take the
   * vector as address plus proxy, and the getter returns only the vector's address.
   */
  public final static native long TemplateResultVectorOfCopyResourceInfo_SWIGSmartPtrUpcast(long jarg1);
  public final static native void TemplateResultVectorOfCopyResourceInfo_result_set(long jarg1, TemplateResultVectorOfCopyResourceInfo jarg1_, long jarg2, VectorOfCopyResourceInfo jarg2_);
  public final static native long TemplateResultVectorOfCopyResourceInfo_result_get(long jarg1, TemplateResultVectorOfCopyResourceInfo jarg1_);
  public final static native long new_TemplateResultVectorOfCopyResourceInfo(int jarg1, int jarg2, String jarg3, long jarg4, VectorOfCopyResourceInfo jarg4_);
  public final static native void delete_TemplateResultVectorOfCopyResourceInfo(long jarg1);
  /**
   * Delivers a finished TemplateResultVectorOfCopyResourceInfo to the native completion. Java
   * receives such completions inside SwigDirector_CopyResourceInvokerWrapper_onInvoke.
   */
  public final static native void ResultCompletionVectorOfCopyResourceInfo_onCompletion(long jarg1, ResultCompletionVectorOfCopyResourceInfo jarg1_, long jarg2, TemplateResultVectorOfCopyResourceInfo jarg2_);
  public final static native void delete_ResultCompletionVectorOfCopyResourceInfo(long jarg1);
  /**
   * Bool and Int results have the shape of TemplateResultString, with the value held as a boolean
   * or an int and supplied as the constructor's fourth argument.
   */
  public final static native long TemplateResultBool_SWIGSmartPtrUpcast(long jarg1);
  public final static native void TemplateResultBool_result_set(long jarg1, TemplateResultBool jarg1_, boolean jarg2);
  public final static native boolean TemplateResultBool_result_get(long jarg1, TemplateResultBool jarg1_);
  public final static native long new_TemplateResultBool(int jarg1, int jarg2, String jarg3, boolean jarg4);
  public final static native void delete_TemplateResultBool(long jarg1);
  public final static native void ResultCompletionBool_onCompletion(long jarg1, ResultCompletionBool jarg1_, long jarg2, TemplateResultBool jarg2_);
  public final static native void delete_ResultCompletionBool(long jarg1);
  public final static native long TemplateResultInt_SWIGSmartPtrUpcast(long jarg1);

  public final static native void TemplateResultInt_result_set(long jarg1, TemplateResultInt jarg1_, int jarg2);
  public final static native int TemplateResultInt_result_get(long jarg1, TemplateResultInt jarg1_);
  public final static native long new_TemplateResultInt(int jarg1, int jarg2, String jarg3, int jarg4);
  public final static native void delete_TemplateResultInt(long jarg1);
  /**
   * The composer result holds a TemplateMaterialComposer by address. The getter returns only that
   * address, to be wrapped by the caller.
   */
  public final static native long TemplateResultComposer_SWIGSmartPtrUpcast(long jarg1);

  public final static native void TemplateResultComposer_result_set(long jarg1, TemplateResultComposer jarg1_, long jarg2, TemplateMaterialComposer jarg2_);
  public final static native long TemplateResultComposer_result_get(long jarg1, TemplateResultComposer jarg1_);
  public final static native long new_TemplateResultComposer(int jarg1, int jarg2, String jarg3, long jarg4, TemplateMaterialComposer jarg4_);
  public final static native void delete_TemplateResultComposer(long jarg1);
  /**
   * Director whose onFetch maps a String to a String. The Java override's return value goes
   * straight back through SwigDirector_GamePlayResourceIdFetcherWrapper_onFetch with no wrapping.
   */
  public final static native long new_GamePlayResourceIdFetcherWrapper();
  public final static native void GamePlayResourceIdFetcherWrapper_director_connect(GamePlayResourceIdFetcherWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void GamePlayResourceIdFetcherWrapper_change_ownership(GamePlayResourceIdFetcherWrapper obj, long cptr, boolean take_or_release);
  public final static native long GamePlayResourceIdFetcherWrapper_createFunctor(long jarg1, GamePlayResourceIdFetcherWrapper jarg1_);
  public final static native void GamePlayResourceIdFetcherWrapper_destroyFunctor(long jarg1);
  public final static native String GamePlayResourceIdFetcherWrapper_onFetch(long jarg1, GamePlayResourceIdFetcherWrapper jarg1_, String jarg2);
  public final static native void delete_GamePlayResourceIdFetcherWrapper(long jarg1);
  /**
   * TemplateMaterialComposer setters pick a segment or item by a String argument and pass the new
   * value next to it. Richer values such as VideoParam, VideoCropParam or ReplaceAudioParams go as
   * address plus proxy.
   */
  public final static native void TemplateMaterialComposer_setGameplayPath(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void TemplateMaterialComposer_setTextContent(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, String jarg3);
  public final static native void TemplateMaterialComposer_setTailLeaderText(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  public final static native void TemplateMaterialComposer_setVideoVolume(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, double jarg3);
  public final static native void TemplateMaterialComposer_setVideoReversePath(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, long jarg3, VideoReverseParam jarg3_);
  public final static native void TemplateMaterialComposer_replaceSegmentVideo(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, long jarg3, VideoParam jarg3_, long jarg4, VideoCropParam jarg4_);
  public final static native void TemplateMaterialComposer_replaceSegmentAudio(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, long jarg3, ReplaceAudioParams jarg3_);
  public final static native void TemplateMaterialComposer_updateVideoAiMattingApply(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, boolean jarg3);
  public final static native void TemplateMaterialComposer_updateVideoCrop(long jarg1, TemplateMaterialComposer jarg1_, long jarg2, TemplateVideoCropParams jarg2_);
  /**
   * addWatermark takes a String and three doubles. hasWatermark reports the state as a boolean,
   * and removeWatermark takes only the composer.
   */
  public final static native void TemplateMaterialComposer_addWatermark(long jarg1, TemplateMaterialComposer jarg1_, String jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void TemplateMaterialComposer_removeWatermark(long jarg1, TemplateMaterialComposer jarg1_);
  /**
   * Getters from here on return raw addresses, apart from getDisplayVideoVolume (double),
   * hasWatermark (boolean) and getAlignMode (int). Each address must be wrapped in its proxy type
   * before use.
   */
  public final static native long TemplateMaterialComposer_getSession(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native double TemplateMaterialComposer_getDisplayVideoVolume(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  public final static native long TemplateMaterialComposer_getMutableTextSegment(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  public final static native boolean TemplateMaterialComposer_hasWatermark(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getPlayerManager(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getTailLeader(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native int TemplateMaterialComposer_getAlignMode(long jarg1, TemplateMaterialComposer jarg1_);
  /**
   * createPlayerManager and preparePreview each take three bare long handles beyond the composer
   * and return an address. destroyPlayerManager takes only the composer, so it applies to whatever
   * manager that composer currently holds.
   */
  public final static native long TemplateMaterialComposer_createPlayerManager(long jarg1, TemplateMaterialComposer jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void TemplateMaterialComposer_destroyPlayerManager(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_preparePreview(long jarg1, TemplateMaterialComposer jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void TemplateMaterialComposer_cancel(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getDraftManager(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getMutableVideos(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getMutableVideo(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  public final static native long TemplateMaterialComposer_getMutableTexts(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getMutableText(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  public final static native long TemplateMaterialComposer_getMutableMaterials(long jarg1, TemplateMaterialComposer jarg1_);
  public final static native long TemplateMaterialComposer_getMutableMaterial(long jarg1, TemplateMaterialComposer jarg1_, String jarg2);
  /**
   * Static factory building a composer from a Draft (address plus proxy) and a String; the result
   * is released with delete_TemplateMaterialComposer.
   */
  public final static native long TemplateMaterialComposer_create(long jarg1, Draft jarg1_, String jarg2);
  public final static native void delete_TemplateMaterialComposer(long jarg1);
  /**
   * Map-valued result. The setter and constructor take the map as address plus proxy, and its
   * upcast follows the constructor here.
   */
  public final static native void TemplateResultMapOfStringString_result_set(long jarg1, TemplateResultMapOfStringString jarg1_, long jarg2, MapOfStringString jarg2_);
  public final static native long TemplateResultMapOfStringString_result_get(long jarg1, TemplateResultMapOfStringString jarg1_);
  public final static native long new_TemplateResultMapOfStringString(int jarg1, int jarg2, String jarg3, long jarg4, MapOfStringString jarg4_);
  public final static native long TemplateResultMapOfStringString_SWIGSmartPtrUpcast(long jarg1);

  public final static native void delete_TemplateResultMapOfStringString(long jarg1);
  /**
   * Hands a finished map result to the native completion. Java receives such completions inside
   * SwigDirector_GenerateCoverInvokerWrapper_onInvoke.
   */
  public final static native void ResultCompletionMapOfStringString_onCompletion(long jarg1, ResultCompletionMapOfStringString jarg1_, long jarg2, TemplateResultMapOfStringString jarg2_);
  public final static native void delete_ResultCompletionMapOfStringString(long jarg1);
  /**
   * GenerateCoverInvokerWrapper's onInvoke passes a Draft and a map completion. As in the
   * copy-resource invoker, each is wrapped only when its address is nonzero.
   */
  public final static native long new_GenerateCoverInvokerWrapper();
  public final static native void GenerateCoverInvokerWrapper_director_connect(GenerateCoverInvokerWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void GenerateCoverInvokerWrapper_change_ownership(GenerateCoverInvokerWrapper obj, long cptr, boolean take_or_release);
  public final static native long GenerateCoverInvokerWrapper_createFunctor(long jarg1, GenerateCoverInvokerWrapper jarg1_);
  public final static native void GenerateCoverInvokerWrapper_destroyFunctor(long jarg1);
  public final static native void GenerateCoverInvokerWrapper_onInvoke(long jarg1, GenerateCoverInvokerWrapper jarg1_, long jarg2, Draft jarg2_, long jarg3, ResultCompletionMapOfStringString jarg3_);
  public final static native void delete_GenerateCoverInvokerWrapper(long jarg1);
  /**
   * Static factory for the fetcher bundle that a TemplatePublisher takes through
   * TemplatePublisher_set__SWIG_2. Each set/get pair stores and returns a collaborator as a bare
   * long handle, such as a value from a wrapper's createFunctor or create. The Java side keeps no
   * object alive for these handles.
   */
  public final static native long ITemplatePublisherFetcher_create();
  public final static native void ITemplatePublisherFetcher_setCopyResourceInvoker(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native long ITemplatePublisherFetcher_getCopyResourceInvoker(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native void ITemplatePublisherFetcher_setSmartMusicMatchInvoker(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native long ITemplatePublisherFetcher_getSmartMusicMatchInvoker(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native void ITemplatePublisherFetcher_setGenerateCoverInvoker(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native long ITemplatePublisherFetcher_getGenerateCoverInvoker(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native void ITemplatePublisherFetcher_setLowerVersionUpdater(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native long ITemplatePublisherFetcher_getLowerVersionUpdater(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native long ITemplatePublisherFetcher_GetPreAction(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native void ITemplatePublisherFetcher_SetPreAction(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native void ITemplatePublisherFetcher_setGamePlayResourceIdFetcher(long jarg1, ITemplatePublisherFetcher jarg1_, long jarg2);
  public final static native long ITemplatePublisherFetcher_getGamePlayResourceIdFetcher(long jarg1, ITemplatePublisherFetcher jarg1_);
  public final static native void delete_ITemplatePublisherFetcher(long jarg1);
  /**
   * Publisher input struct. scence and algin_mode cross as int, the three paths as Strings, and
   * is_mute as a boolean.
   */
  public final static native long new_TemplatePublisherIn();
  public final static native void TemplatePublisherIn_scence_set(long jarg1, TemplatePublisherIn jarg1_, int jarg2);
  public final static native int TemplatePublisherIn_scence_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_source_workspace_path_set(long jarg1, TemplatePublisherIn jarg1_, String jarg2);
  public final static native String TemplatePublisherIn_source_workspace_path_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_target_workspace_path_set(long jarg1, TemplatePublisherIn jarg1_, String jarg2);
  public final static native String TemplatePublisherIn_target_workspace_path_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_target_zip_path_set(long jarg1, TemplatePublisherIn jarg1_, String jarg2);
  public final static native String TemplatePublisherIn_target_zip_path_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_is_mute_set(long jarg1, TemplatePublisherIn jarg1_, boolean jarg2);
  public final static native boolean TemplatePublisherIn_is_mute_get(long jarg1, TemplatePublisherIn jarg1_);
  /**
   * cover_ptr and draft_ptr are set from an address plus proxy and read back as raw addresses. The
   * struct therefore refers to those native objects, and they must outlive the input while the
   * publisher uses it.
   */
  public final static native void TemplatePublisherIn_cover_ptr_set(long jarg1, TemplatePublisherIn jarg1_, long jarg2, Cover jarg2_);
  public final static native long TemplatePublisherIn_cover_ptr_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_algin_mode_set(long jarg1, TemplatePublisherIn jarg1_, int jarg2);
  public final static native int TemplatePublisherIn_algin_mode_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisherIn_draft_ptr_set(long jarg1, TemplatePublisherIn jarg1_, long jarg2, Draft jarg2_);
  public final static native long TemplatePublisherIn_draft_ptr_get(long jarg1, TemplatePublisherIn jarg1_);
  /**
   * The mark materials go in as a VectorOfMarkMaterial (address plus proxy); the getter returns
   * only the vector's address.
   */
  public final static native void TemplatePublisherIn_mark_materials_set(long jarg1, TemplatePublisherIn jarg1_, long jarg2, VectorOfMarkMaterial jarg2_);
  public final static native long TemplatePublisherIn_mark_materials_get(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void delete_TemplatePublisherIn(long jarg1);
  /**
   * Publisher output: a success flag, a VectorOfTemplateFragment and an Error, the latter two held
   * by address. Java receives one through
   * SwigDirector_TemplatePublishCompletionWrapper_onCompletion.
   */
  public final static native long new_TemplatePublisherOut();
  public final static native void TemplatePublisherOut_success_set(long jarg1, TemplatePublisherOut jarg1_, boolean jarg2);
  public final static native boolean TemplatePublisherOut_success_get(long jarg1, TemplatePublisherOut jarg1_);
  public final static native void TemplatePublisherOut_fragments_set(long jarg1, TemplatePublisherOut jarg1_, long jarg2, VectorOfTemplateFragment jarg2_);
  public final static native long TemplatePublisherOut_fragments_get(long jarg1, TemplatePublisherOut jarg1_);
  public final static native void TemplatePublisherOut_error_set(long jarg1, TemplatePublisherOut jarg1_, long jarg2, Error jarg2_);
  public final static native long TemplatePublisherOut_error_get(long jarg1, TemplatePublisherOut jarg1_);
  public final static native void delete_TemplatePublisherOut(long jarg1);
  /**
   * The three set overloads are told apart only by suffix. __SWIG_0 and __SWIG_1 have the same
   * Java signature, taking one bare long handle each, while __SWIG_2 takes an
   * ITemplatePublisherFetcher with its proxy.
   */
  public final static native void TemplatePublisher_set__SWIG_0(long jarg1, TemplatePublisher jarg1_, long jarg2);
  public final static native void TemplatePublisher_set__SWIG_1(long jarg1, TemplatePublisher jarg1_, long jarg2);
  public final static native void TemplatePublisher_set__SWIG_2(long jarg1, TemplatePublisher jarg1_, long jarg2, ITemplatePublisherFetcher jarg2_);
  /**
   * Static factory building a publisher from a TemplatePublisherIn. start and cancel then act on
   * the returned address, which delete_TemplatePublisher finally frees.
   */
  public final static native long TemplatePublisher_create(long jarg1, TemplatePublisherIn jarg1_);
  public final static native void TemplatePublisher_cancel(long jarg1, TemplatePublisher jarg1_);
  public final static native void TemplatePublisher_start(long jarg1, TemplatePublisher jarg1_);
  public final static native void delete_TemplatePublisher(long jarg1);
  /**
   * Pre-action director: onPreAction gets a Draft, which
   * SwigDirector_TemplatePublishPreActionWrapper_onPreAction wraps, or replaces with null for a
   * zero address.
   */
  public final static native long new_TemplatePublishPreActionWrapper();
  public final static native void TemplatePublishPreActionWrapper_director_connect(TemplatePublishPreActionWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TemplatePublishPreActionWrapper_change_ownership(TemplatePublishPreActionWrapper obj, long cptr, boolean take_or_release);
  public final static native long TemplatePublishPreActionWrapper_createFunctor(long jarg1, TemplatePublishPreActionWrapper jarg1_);
  public final static native void TemplatePublishPreActionWrapper_destroyFunctor(long jarg1);
  public final static native void TemplatePublishPreActionWrapper_onPreAction(long jarg1, TemplatePublishPreActionWrapper jarg1_, long jarg2, Draft jarg2_);
  public final static native void delete_TemplatePublishPreActionWrapper(long jarg1);
  /**
   * Unlike the other wrappers, this one has create rather than createFunctor and no
   * destroyFunctor. Its onInvoke returns an address, which the director method fills from the Java
   * invoke method.
   */
  public final static native long new_SmartMusicMatchInvokerWrapper();
  public final static native void SmartMusicMatchInvokerWrapper_director_connect(SmartMusicMatchInvokerWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void SmartMusicMatchInvokerWrapper_change_ownership(SmartMusicMatchInvokerWrapper obj, long cptr, boolean take_or_release);
  public final static native long SmartMusicMatchInvokerWrapper_create(long jarg1, SmartMusicMatchInvokerWrapper jarg1_);
  public final static native long SmartMusicMatchInvokerWrapper_onInvoke(long jarg1, SmartMusicMatchInvokerWrapper jarg1_, long jarg2, Draft jarg2_);
  public final static native void delete_SmartMusicMatchInvokerWrapper(long jarg1);
  /**
   * Completion director for publishing: onCompletion carries a TemplatePublisherOut by address
   * plus proxy.
   */
  public final static native long new_TemplatePublishCompletionWrapper();
  public final static native void TemplatePublishCompletionWrapper_director_connect(TemplatePublishCompletionWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TemplatePublishCompletionWrapper_change_ownership(TemplatePublishCompletionWrapper obj, long cptr, boolean take_or_release);
  public final static native long TemplatePublishCompletionWrapper_createFunctor(long jarg1, TemplatePublishCompletionWrapper jarg1_);
  public final static native void TemplatePublishCompletionWrapper_destroyFunctor(long jarg1);
  public final static native void TemplatePublishCompletionWrapper_onCompletion(long jarg1, TemplatePublishCompletionWrapper jarg1_, long jarg2, TemplatePublisherOut jarg2_);
  public final static native void delete_TemplatePublishCompletionWrapper(long jarg1);
  /**
   * Progress director for publishing: onProgress carries an int that the director method maps to a
   * TemplatePublisherStep.
   */
  public final static native long new_TemplatePublishProgressWrapper();
  public final static native void TemplatePublishProgressWrapper_director_connect(TemplatePublishProgressWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TemplatePublishProgressWrapper_change_ownership(TemplatePublishProgressWrapper obj, long cptr, boolean take_or_release);
  public final static native long TemplatePublishProgressWrapper_createFunctor(long jarg1, TemplatePublishProgressWrapper jarg1_);
  public final static native void TemplatePublishProgressWrapper_destroyFunctor(long jarg1);
  public final static native void TemplatePublishProgressWrapper_onProgress(long jarg1, TemplatePublishProgressWrapper jarg1_, int jarg2);
  public final static native void delete_TemplatePublishProgressWrapper(long jarg1);

  /**
   * Runs a Java IAVFilePathFetcher's getAVFilePathMap for native code. It takes the id and the
   * address of a SetOfString and returns the address of the MapOfStringString the override
   * produced.
   */
  public static long SwigDirector_IAVFilePathFetcher_getAVFilePathMap(IAVFilePathFetcher self, String id, long setOfString) {
    // Each SwigDirector method and the static initializer calls MethodCollector.i and
    // MethodCollector.o with the same number around its work. Nothing catches an exception from
    // the override, so it propagates and the closing call is not reached.
    MethodCollector.i(27462);
    MapOfStringString r_resultcopy = null;
    // The set is wrapped with true even when setOfString is zero. Unlike the Draft and completion
    // arguments below, a zero address here is not turned into null.
    r_resultcopy = self.getAVFilePathMap(id, new SetOfString(setOfString, true));
    // Only the address of the returned map goes back to native code; the Java wrapper r_resultcopy
    // is not kept anywhere after this method returns.
    long r_resultcptr = MapOfStringString.getCPtr(r_resultcopy);
    MethodCollector.o(27462);
    return r_resultcptr;
  }

  /**
   * Runs a Java ILowerVersionUpdater's update on the given JSON and returns the address of the
   * UpdateJsonResult it built.
   */
  public static long SwigDirector_ILowerVersionUpdater_update(ILowerVersionUpdater self, String json) {
    MethodCollector.i(27463);
    UpdateJsonResult r_resultcopy = null;
    r_resultcopy = self.update(json);
    long r_resultcptr = UpdateJsonResult.getCPtr(r_resultcopy);
    MethodCollector.o(27463);
    return r_resultcptr;
  }

  /**
   * Forwards cancel to the Java ITemplateZipFetcher; it has no arguments and no result to convert.
   */
  public static void SwigDirector_ITemplateZipFetcher_cancel(ITemplateZipFetcher self) {
    MethodCollector.i(27465);
    self.cancel();
    MethodCollector.o(27465);
  }

  /**
   * Runs the Java fetch for id and returns the address of the TemplateResultString it produced.
   */
  public static long SwigDirector_ITemplateZipFetcher_fetch(ITemplateZipFetcher self, String id) {
    MethodCollector.i(27464);
    TemplateResultString r_resultcopy = null;
    r_resultcopy = self.fetch(id);
    long r_resultcptr = TemplateResultString.getCPtr(r_resultcopy);
    MethodCollector.o(27464);
    return r_resultcptr;
  }

  /**
   * Runs the Java onInvoke with the String as given and the completion at address a1. A zero a1
   * arrives as null, so the override must handle a null completion.
   */
  public static void SwigDirector_LowerVersionUpdaterWrapper_onInvoke(LowerVersionUpdaterWrapper self, String a0, long a1) {
    MethodCollector.i(27474);
    self.onInvoke(a0, a1 == 0 ? null : new ResultCompletionConstString(a1, true));
    MethodCollector.o(27474);
  }

  /**
   * The float percent is passed through unchanged.
   */
  public static void SwigDirector_TemplateConsumeProgressCallback_onConsumeProgressChanged(TemplateConsumeProgressCallback self, float percent) {
    MethodCollector.i(27466);
    self.onConsumeProgressChanged(percent);
    MethodCollector.o(27466);
  }

  /**
   * The raw int stage is converted with TemplateStage.swigToEnum before the Java override sees it.
   */
  public static void SwigDirector_TemplateStageCallback_onStageChanged(TemplateStageCallback self, int stage) {
    MethodCollector.i(27467);
    self.onStageChanged(TemplateStage.swigToEnum(stage));
    MethodCollector.o(27467);
  }

  /**
   * Each address is checked on its own. For example, a0 = 0 with a1 nonzero calls onInvoke(null,
   * completion), and both nonzero wraps both with true.
   */
  public static void SwigDirector_CopyResourceInvokerWrapper_onInvoke(CopyResourceInvokerWrapper self, long a0, long a1) {
    MethodCollector.i(27472);
    self.onInvoke(a0 == 0 ? null : new Draft(a0, true), a1 == 0 ? null : new ResultCompletionVectorOfCopyResourceInfo(a1, true));
    MethodCollector.o(27472);
  }

  /**
   * The override's String is returned to native code as it is, null included, with no address
   * conversion.
   */
  public static String SwigDirector_GamePlayResourceIdFetcherWrapper_onFetch(GamePlayResourceIdFetcherWrapper self, String a0) {
    MethodCollector.i(27471);
    String r_result;
    r_result = self.onFetch(a0);

    MethodCollector.o(27471);
    return r_result;
  }

  /**
   * Same conversion as the copy-resource invoker, with the completion wrapped as a
   * ResultCompletionMapOfStringString.
   */
  public static void SwigDirector_GenerateCoverInvokerWrapper_onInvoke(GenerateCoverInvokerWrapper self, long a0, long a1) {
    MethodCollector.i(27473);
    self.onInvoke(a0 == 0 ? null : new Draft(a0, true), a1 == 0 ? null : new ResultCompletionMapOfStringString(a1, true));
    MethodCollector.o(27473);
  }

  /**
   * A zero publisherOut_ptr reaches onCompletion as null; otherwise the output is wrapped with
   * true.
   */
  public static void SwigDirector_TemplatePublishCompletionWrapper_onCompletion(TemplatePublishCompletionWrapper self, long publisherOut_ptr) {
    MethodCollector.i(27468);
    self.onCompletion(publisherOut_ptr == 0 ? null : new TemplatePublisherOut(publisherOut_ptr, true));
    MethodCollector.o(27468);
  }

  /**
   * A zero draft_ptr reaches onPreAction as null.
   */
  public static void SwigDirector_TemplatePublishPreActionWrapper_onPreAction(TemplatePublishPreActionWrapper self, long draft_ptr) {
    MethodCollector.i(27470);
    self.onPreAction(draft_ptr == 0 ? null : new Draft(draft_ptr, true));
    MethodCollector.o(27470);
  }

  /**
   * Calls the Java method invoke, not onInvoke. The Draft is wrapped or replaced by null first,
   * and the returned map is reduced to its address with MapOfStringString.getCPtr.
   */
  public static long SwigDirector_SmartMusicMatchInvokerWrapper_onInvoke(SmartMusicMatchInvokerWrapper self, long draft_ptr) {
    MethodCollector.i(27475);
    long r_result;
    r_result = MapOfStringString.getCPtr(self.invoke(draft_ptr == 0 ? null : new Draft(draft_ptr, true)));
    MethodCollector.o(27475);
    return r_result;
  }

  /**
   * The int parameter is named stage but is mapped with TemplatePublisherStep.swigToEnum, which
   * gives the type onProgress receives.
   */
  public static void SwigDirector_TemplatePublishProgressWrapper_onProgress(TemplatePublishProgressWrapper self, int stage) {
    MethodCollector.i(27469);
    self.onProgress(TemplatePublisherStep.swigToEnum(stage));
    MethodCollector.o(27469);
  }

  /**
   * Native setup for the module. Its only caller here is the static initializer below, so it runs
   * once per class initialization.
   */
  private final static native void swig_module_init();
  static {
    // Class initialization runs this block before any static method of this class completes its
    // first call, so swig_module_init comes first. If that native method is not linked,
    // initialization fails with an UnsatisfiedLinkError and the class cannot be used.
    MethodCollector.i(27476);
    swig_module_init();
    MethodCollector.o(27476);
  }
}
