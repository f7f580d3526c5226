/*
 * Records per-channel timing and outcome statistics for each step of a package update, and
 * triggers a report when the update task ends. Each factory returns a new task listener whose
 * callbacks read the task's `(Uri, UpdatePackage)` input and look up the shared `StatisticModel`
 * by task key. They then pick its `ChannelStatisticModel` by the package's channel and write
 * success flags, end times, error messages or download failure records into it. The listeners
 * share no state of their own; all data flows through `StatisticsRegistry`.
 * `createUpdateCallbackListener` later hands the whole model for the task key to
 * `StatisticReporter`.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.preload.task.TaskContext;
import com.bytedance.sdk.openadsdk.preload.task.TaskInfo;
import com.bytedance.sdk.openadsdk.preload.task.listener.TaskListenerAdapter;
import com.bytedance.sdk.openadsdk.preload.geckox.GeckoConfig;
import com.bytedance.sdk.openadsdk.preload.geckox.stage.DiskCache2;
import com.bytedance.sdk.openadsdk.preload.geckox.stage.FullPackageStage;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.ChannelStatisticModel;
import com.bytedance.sdk.openadsdk.preload.geckox.utils.NetworkUtils;

/**
 * Holds only static factories, each building a fresh anonymous listener, so every caller gets its
 * own instance. Patch-side listeners read their input with the `DiskCache2` class as key and
 * full-package listeners with `FullPackageStage`. Attaching a listener to a task whose context
 * lacks that input makes `pair` null and the callback throws.
 */
class StatisticListeners {

    /**
     * Listener for the patch check step. Success only sets the flag; failure also stamps
     * `patchCheckEndTime` and keeps the error text.
     */
    static TaskListenerAdapter createPatchStatisticListener() {
        MethodCollector.i(56391);
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56380);
                super.onSuccess(taskContext, taskInfo);
                // The pair's first element is the download URI and its second the update package;
                // only the channel from the package is used here.
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                // Both lookups use the same task key and channel in every callback, so all
                // listeners of one task write into the same channel model and later writes
                // overwrite earlier ones.
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());
                // No end time is stamped on success, so `patchCheckEndTime` keeps whatever value
                // it had before.
                channelModel.patchCheckSuccess = true;
                MethodCollector.o(56380);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56381);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                // `uptimeMillis` counts from boot and skips deep sleep, so an end stamp minus a
                // start stamp gives elapsed uptime: a start of 1000 and an end of 1450 gives 450
                // ms.
                channelModel.patchCheckSuccess = false;
                channelModel.patchCheckEndTime = SystemClock.uptimeMillis();
                // `getMessage` may return null, in which case null is stored; a null throwable
                // itself would throw here.
                channelModel.patchCheckError = throwable.getMessage();
                MethodCollector.o(56381);
            }
        };
        MethodCollector.o(56391);
        return listener;
    }

    /**
     * Listener for the full-package download. `onStart` fills in the descriptive fields and start
     * time, and success or failure stamps the end time. The context is captured so `onStart` can
     * query the current network type.
     */
    static TaskListenerAdapter createPackageStatisticListener(
            final Context context) {
        MethodCollector.i(56389);
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public <T> void onStart(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56374);
                super.onStart(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                // The URI is stored as text so it can be reported without keeping the `Uri`
                // object.
                channelModel.packageUrl = pair.first.toString();
                // The same field is set by the patch download listener's `onStart`, so the value
                // from whichever start ran last is kept.
                channelModel.networkType = NetworkUtils.getNetworkType(context);
                // Pairs with `packageDownloadEndTime`, written in `onSuccess` and `onFailure`
                // below.
                channelModel.packageDownloadStartTime = SystemClock.uptimeMillis();
                channelModel.packageId = pair.second.getFullPackage().getId();
                channelModel.channel = pair.second.getChannel();
                // Empty or null access keys are skipped, so a value set earlier for this channel
                // is not blanked out.
                if (!TextUtils.isEmpty(pair.second.getAccessKey())) {
                    channelModel.accessKey = pair.second.getAccessKey();
                }
                // Same rule as the access key: only a non-empty group name replaces the stored
                // one.
                if (!TextUtils.isEmpty(pair.second.getGroupName())) {
                    channelModel.groupName = pair.second.getGroupName();
                }
                MethodCollector.o(56374);
            }

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56375);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                // The flag and end time are overwritten on each success, so after a retry the last
                // outcome wins.
                channelModel.packageDownloadSuccess = true;
                channelModel.packageDownloadEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56375);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56376);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                // Read before the model is updated so the failure record carries the exact URL
                // that failed.
                final String url = pair.first.toString();
                channelModel.packageDownloadSuccess = false;
                channelModel.packageDownloadEndTime = SystemClock.uptimeMillis();
                // Records are appended, not replaced, so repeated failures for one channel
                // accumulate. Two failed attempts leave two records, each with its URL and
                // message, even if a later attempt succeeds.
                channelModel.packageDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, throwable.getMessage()));
                MethodCollector.o(56376);
            }
        };
        MethodCollector.o(56389);
        return listener;
    }

    /**
     * Listener on the overall update task that sends the collected statistics through
     * `StatisticReporter`. It writes no fields itself; it only reads the model the other listeners
     * filled.
     */
    static TaskListenerAdapter createUpdateCallbackListener(final GeckoConfig geckoX) {
        MethodCollector.i(56388);
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public <T> void onComplete(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56360);
                super.onComplete(taskContext, taskInfo);
                // Looks up the whole model for this task key, covering every channel, and passes
                // it with the config to the reporter.
                StatisticReporter.report(geckoX, StatisticsRegistry.getModel(taskInfo.getKey()));
                MethodCollector.o(56360);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56361);
                super.onFailure(taskContext, taskInfo, throwable);
                // A failing task is reported too, so partial statistics are sent with whatever
                // flags and errors were recorded.
                StatisticReporter.report(geckoX, StatisticsRegistry.getModel(taskInfo.getKey()));
                MethodCollector.o(56361);
            }

            @Override
            public <T> void onCompleteError(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56362);
                super.onCompleteError(taskContext, taskInfo, throwable);
                // All three callbacks call the reporter the same way, so a task that fires more
                // than one of them reports more than once.
                StatisticReporter.report(geckoX, StatisticsRegistry.getModel(taskInfo.getKey()));
                MethodCollector.o(56362);
            }
        };
        MethodCollector.o(56388);
        return listener;
    }

    /**
     * Listener named for patch download whose callbacks write the patch apply flag,
     * `patchMergeEndTime` and `patchApplyError`. `createPatchApplyListener` writes the same flag
     * and error field, so the later of the two callbacks decides the flag.
     */
    static TaskListenerAdapter createPatchDownloadListener() {
        MethodCollector.i(56392);
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56382);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchApplySuccess = true;
                // The end time is stamped on both outcomes, so it is set whenever either callback
                // runs.
                channelModel.patchMergeEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56382);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56383);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchApplySuccess = false;
                channelModel.patchMergeEndTime = SystemClock.uptimeMillis();
                // Stores the error text for the reporter; on success this field is left as it was.
                channelModel.patchApplyError = throwable.getMessage();
                MethodCollector.o(56383);
            }
        };
        MethodCollector.o(56392);
        return listener;
    }

    /**
     * Listener that records the patch download, reading its input under the `DiskCache2` key
     * despite the factory name. `onStart` fills patch fields and start time; success or failure
     * stamps `patchDownloadEndTime`.
     */
    static TaskListenerAdapter createPackageDownloadListener(final Context context) {
        MethodCollector.i(56390);
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public <T> void onStart(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56377);
                super.onStart(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchUrl = pair.first.toString();
                channelModel.networkType = NetworkUtils.getNetworkType(context);
                channelModel.patchDownloadStartTime = SystemClock.uptimeMillis();
                // Both patch and full package ids are read, so the package must carry a patch and
                // a full package at this point or these calls fail.
                channelModel.patchId = pair.second.getPatch().getId();
                // Also sets `packageId`, which the full-package listener's `onStart` writes as
                // well; the last writer's value remains.
                channelModel.packageId = pair.second.getFullPackage().getId();
                channelModel.channel = pair.second.getChannel();
                MethodCollector.o(56377);
            }

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56378);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());
                channelModel.patchDownloadSuccess = true;
                channelModel.patchDownloadEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56378);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56379);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());
                // Taken before the flags change so the failure record names the patch URL that
                // failed.
                final String url = pair.first.toString();
                channelModel.patchDownloadSuccess = false;
                channelModel.patchDownloadEndTime = SystemClock.uptimeMillis();
                // Each failure appends one record to `patchDownloadFailRecords`; records are never
                // cleared here, so retries add up.
                channelModel.patchDownloadFailRecords.add(new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, throwable.getMessage()));
                MethodCollector.o(56379);
            }
        };
        MethodCollector.o(56390);
        return listener;
    }

    /**
     * Listener for applying a patch: sets `patchApplySuccess` and `patchApplyEndTime`, and on
     * failure keeps the error text in `patchApplyError`.
     */
    static TaskListenerAdapter createPatchApplyListener() {
        MethodCollector.i(56393);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56384);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchApplySuccess = true;
                channelModel.patchApplyEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56384);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56385);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchApplySuccess = false;
                channelModel.patchApplyEndTime = SystemClock.uptimeMillis();
                channelModel.patchApplyError = throwable.getMessage();
                MethodCollector.o(56385);
            }
        };
        MethodCollector.o(56393);
        return listener;
    }

    /**
     * Listener for unzipping the full package, keyed on the `FullPackageStage` input. It stamps
     * `packageUnzipEndTime` on both outcomes and keeps the message only on failure.
     */
    static TaskListenerAdapter createPackageUnzipListener() {
        MethodCollector.i(56394);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56386);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageUnzipSuccess = true;
                channelModel.packageUnzipEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56386);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56387);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageUnzipSuccess = false;
                channelModel.packageUnzipEndTime = SystemClock.uptimeMillis();
                channelModel.packageUnzipError = throwable.getMessage();
                MethodCollector.o(56387);
            }
        };
        MethodCollector.o(56394);
        return listener;
    }

    /**
     * Listener for verifying the full package: writes `packageVerifySuccess`,
     * `packageVerifyEndTime` and, on failure, `packageVerifyError`.
     */
    static TaskListenerAdapter createPackageVerifyListener() {
        MethodCollector.i(56395);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56363);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageVerifySuccess = true;
                channelModel.packageVerifyEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56363);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56364);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageVerifySuccess = false;
                channelModel.packageVerifyEndTime = SystemClock.uptimeMillis();
                channelModel.packageVerifyError = throwable.getMessage();
                MethodCollector.o(56364);
            }
        };
        MethodCollector.o(56395);
        return listener;
    }

    /**
     * Listener for installing a patch. It writes the same three patch-install fields that
     * `createPatchCompleteListener` writes, so when both are attached the last callback to run
     * sets the final state.
     */
    static TaskListenerAdapter createPatchInstallListener() {
        MethodCollector.i(56396);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56365);
                super.onSuccess(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchInstallSuccess = true;
                channelModel.patchInstallEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56365);
            }

            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56366);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchInstallSuccess = false;
                // The error is written before the end time here, unlike the other failure
                // handlers; both values end up set either way.
                channelModel.patchInstallError = throwable.getMessage();
                channelModel.patchInstallEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56366);
            }
        };
        MethodCollector.o(56396);
        return listener;
    }

    /**
     * Listener on the full-package install that writes the verify fields. `onComplete` marks
     * success, while `onFailure` and `onCompleteError` both mark failure with the same three
     * writes.
     */
    static TaskListenerAdapter createPackageInstallListener() {
        MethodCollector.i(56397);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            // Handles an error raised at completion; it records the same failure state as
            // `onFailure`, so either path leaves the flag false with a message.
            @Override
            public <T> void onCompleteError(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56368);
                super.onCompleteError(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageVerifySuccess = false;
                channelModel.packageVerifyEndTime = SystemClock.uptimeMillis();
                channelModel.packageVerifyError = throwable.getMessage();
                MethodCollector.o(56368);
            }

            // Same writes as `onCompleteError`; if both fire, the second overwrites the end time
            // and message.
            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56367);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageVerifySuccess = false;
                channelModel.packageVerifyEndTime = SystemClock.uptimeMillis();
                channelModel.packageVerifyError = throwable.getMessage();
                MethodCollector.o(56367);
            }

            // Success is recorded in `onComplete` rather than `onSuccess`, so the verify flag
            // turns true only when this callback is delivered.
            @Override
            public <T> void onComplete(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56369);
                super.onComplete(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(FullPackageStage.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.packageVerifySuccess = true;
                channelModel.packageVerifyEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56369);
            }
        };
        MethodCollector.o(56397);
        return listener;
    }

    /**
     * Listener on the patch path that records install outcome at completion. `onComplete` sets
     * success, `onFailure` and `onCompleteError` set failure, and `onSuccess` writes nothing.
     */
    static TaskListenerAdapter createPatchCompleteListener() {
        MethodCollector.i(56398);
        TaskListenerAdapter listener = new TaskListenerAdapter() {

            // Marks the patch install as done and stamps `patchInstallEndTime`, overwriting any
            // value the patch install listener set.
            @Override
            public <T> void onComplete(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56373);
                super.onComplete(taskContext, taskInfo);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchInstallSuccess = true;
                channelModel.patchInstallEndTime = SystemClock.uptimeMillis();
                MethodCollector.o(56373);
            }

            // Only forwards to the adapter, so a plain success leaves the patch-install fields
            // unchanged until `onComplete` runs.
            @Override
            public <T> void onSuccess(TaskContext<T> taskContext, TaskInfo taskInfo) {
                MethodCollector.i(56370);
                super.onSuccess(taskContext, taskInfo);
                MethodCollector.o(56370);
            }

            // Records failure with end time and message; a later `onComplete` would flip the flag
            // back to true but keep this error text.
            @Override
            public <T> void onFailure(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56371);
                super.onFailure(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchInstallSuccess = false;
                channelModel.patchInstallEndTime = SystemClock.uptimeMillis();
                channelModel.patchInstallError = throwable.getMessage();
                MethodCollector.o(56371);
            }

            // Mirrors `onFailure` so an error at completion is reported the same way as a step
            // failure.
            @Override
            public <T> void onCompleteError(TaskContext<T> taskContext, TaskInfo taskInfo, Throwable throwable) {
                MethodCollector.i(56372);
                super.onCompleteError(taskContext, taskInfo, throwable);
                Pair<Uri, UpdatePackage> pair = taskContext.getInput(DiskCache2.class);
                ChannelStatisticModel channelModel = StatisticsRegistry.getModel(taskInfo.getKey())
                        .forChannel(pair.second.getChannel());

                channelModel.patchInstallSuccess = false;
                channelModel.patchInstallEndTime = SystemClock.uptimeMillis();
                // The error text goes into patchInstallError, the same field that onFailure uses
                // for this path.
                channelModel.patchInstallError = throwable.getMessage();
                MethodCollector.o(56372);
            }
        };
        MethodCollector.o(56398);
        return listener;
    }
}
