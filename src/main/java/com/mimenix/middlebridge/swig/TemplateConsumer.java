/*
 * Holds a native template consumer built from a JSON template string plus use-case and environment
 * strings. After create, fetchers for zip files, audio/video file paths and effect resources are
 * passed to it. startJsonParse then starts parsing, reporting through native progress and stage
 * functors such as the one TemplateConsumeProgressCallback.createFunctor makes, and returns an
 * owned TemplateResultComposer. delete or finalize frees the native consumer at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateConsumer {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TemplateConsumer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static TemplateConsumer create(String json, String use_case, String use_env) {
    MethodCollector.i(27434);
    long cPtr = TemplateModuleJNI.TemplateConsumer_create(json, use_case, use_env);
    // A zero native pointer yields null instead of a wrapper; a non-null result owns and frees its
    // native consumer.
    TemplateConsumer ret = (cPtr == 0) ? null : new TemplateConsumer(cPtr, true);
    MethodCollector.o(27434);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(27433);
    if (swigCPtr != 0) {
      // Only an owned consumer is freed; the flag is cleared first so finalize after an explicit
      // delete frees nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplateConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27433);
  }

  protected void finalize() {
    MethodCollector.i(27432);
    delete();
    MethodCollector.o(27432);
  }

  public void setZipFetcher(ITemplateZipFetcher zip_fetcher) {
    MethodCollector.i(27435);
    // The fetcher's native pointer comes from getCPtr, which turns a null fetcher into 0.
    TemplateModuleJNI.TemplateConsumer_setZipFetcher(swigCPtr, this, ITemplateZipFetcher.getCPtr(zip_fetcher), zip_fetcher);
    MethodCollector.o(27435);
  }

  public void setAVFilePathFetcher(IAVFilePathFetcher av_file_path_fetcher) {
    MethodCollector.i(27436);
    TemplateModuleJNI.TemplateConsumer_setAVFilePathFetcher(swigCPtr, this, IAVFilePathFetcher.getCPtr(av_file_path_fetcher), av_file_path_fetcher);
    MethodCollector.o(27436);
  }

  public void setEffectResourceFetcher(EffectResourceFetcher fetcher) {
    MethodCollector.i(27437);
    TemplateModuleJNI.TemplateConsumer_setEffectResourceFetcher(swigCPtr, this, EffectResourceFetcher.getCPtr(fetcher), fetcher);
    MethodCollector.o(27437);
  }

  public TemplateResultComposer startJsonParse(SWIGTYPE_p_std__functionT_void_ffloatF_t progress, SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t stage) {
    MethodCollector.i(27438);
    // The composer wrapper is built as owning, so its own delete frees the native result, separate
    // from this consumer.
    TemplateResultComposer ret = new TemplateResultComposer(TemplateModuleJNI.TemplateConsumer_startJsonParse(swigCPtr, this, SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(progress), SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t.getCPtr(stage)), true);
    MethodCollector.o(27438);
    return ret;
  }
}
