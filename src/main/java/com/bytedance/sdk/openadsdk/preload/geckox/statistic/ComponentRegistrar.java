/*
 * Attaches statistics listeners to pipeline step classes in a ListenerRegistry, pairing each step
 * type with a listener from a StatisticListeners factory method. It covers two parallel step sets,
 * one from the archive packages and one from the single packages, with matching download, patch
 * and install stages. The update-check, update, package download and package statistic listeners
 * are built from the GeckoX instance or its context; the others take no arguments.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.preload.geckox.GeckoX;
import com.bytedance.sdk.openadsdk.preload.geckox.ListenerRegistry;
import com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.download.PatchCompleteStep;

public class ComponentRegistrar {
  /**
   * The registry and instance are dereferenced straight away, so neither may be null; each
   * register call invokes its factory separately, so whether two steps end up sharing one listener
   * object is decided by StatisticListeners.
   */
  public static void registerComponents(ListenerRegistry registry, GeckoX instance) {
    // MethodCollector.i and MethodCollector.o bracket the body with the same id, marking entry and
    // exit for method tracing.
    MethodCollector.i(56359);
    // CheckUpdateStep and UpdateStep both receive update callback listeners built from the same
    // GeckoX instance.
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.CheckUpdateStep.class, StatisticListeners.createUpdateCallbackListener(instance));
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.UpdateStep.class, StatisticListeners.createUpdateCallbackListener(instance));
    // The archive set differs from the single set: it registers PatchInstallStep and
    // PackageVerifyStep, while the single set has PatchCompleteStep and PackageInstallStep
    // instead.
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.download.PackageDownloadStep.class, StatisticListeners.createPackageDownloadListener(instance.getContext()));
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.download.PatchStatisticStep.class, StatisticListeners.createPatchStatisticListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.download.PatchDownloadStep.class, StatisticListeners.createPatchDownloadListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.download.PatchApplyStep.class, StatisticListeners.createPatchApplyListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.download.PatchInstallStep.class, StatisticListeners.createPatchInstallListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.install.PackageStatisticStep.class, StatisticListeners.createPackageStatisticListener(instance.getContext()));
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.install.PackageUnzipStep.class, StatisticListeners.createPackageUnzipListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.archive.install.PackageVerifyStep.class, StatisticListeners.createPackageVerifyListener());

    // The single-package steps reuse the simple names of the archive steps, so only the fully
    // qualified names keep the two registrations from targeting the same class.
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.download.PackageDownloadStep.class, StatisticListeners.createPackageDownloadListener(instance.getContext()));
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.download.PatchStatisticStep.class, StatisticListeners.createPatchStatisticListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.download.PatchDownloadStep.class, StatisticListeners.createPatchDownloadListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.download.PatchApplyStep.class, StatisticListeners.createPatchApplyListener());
    // Only this step class is imported, because no other step class anywhere in the document
    // shares its simple name.
    registry.register(PatchCompleteStep.class, StatisticListeners.createPatchCompleteListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.install.PackageStatisticStep.class, StatisticListeners.createPackageStatisticListener(instance.getContext()));
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.install.PackageUnzipStep.class, StatisticListeners.createPackageUnzipListener());
    registry.register(com.bytedance.sdk.openadsdk.preload.geckox.pipeline.single.install.PackageInstallStep.class, StatisticListeners.createPackageInstallListener());
    // Reached only when every register call returns normally, since there is no finally here.
    MethodCollector.o(56359);
  }
}
