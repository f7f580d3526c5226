/*
 * Starts the APM system once per process from a caller-supplied ApmDelegate. initApm records the
 * delegate and start times in ApmConfig and installs the forwarding logger. It then registers a
 * factory for each service type, so the locator can obtain implementations either from the
 * delegate or from built-in classes. After module initialization it queues the core startup as a
 * delayed task and requests the stored file list to report database sizes. All of initApm runs
 * under the class lock, and the inited flag makes any later call return at once.
 */
package com.bytedance.apm.hub;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.ApmCore;
import com.bytedance.apm.e.ActivityStateMonitor;
import com.bytedance.apm.config.ApmSettings;
import com.bytedance.apm.trace.TraceManager;
import com.bytedance.monitor.api.EventLogger;
import com.bytedance.event.config.ConfigProvider;
import com.bytedance.monitor.core.AppLifecycleImpl;
import com.bytedance.monitor.core.config.ApmConfig;
import com.bytedance.apm.log.ForwardingLogger;
import com.bytedance.monitor.crash.CrashMonitor;
import com.bytedance.monitor.crash.event.EventMonitor;
import com.bytedance.monitor.hub.impl.EventMonitorImpl;
import com.bytedance.monitor.hub.impl.MemoryTracerImpl;
import com.bytedance.monitor.hub.impl.module.ModuleInitializer;
import com.bytedance.monitor.memory.MemoryMonitor;
import com.bytedance.monitor.memory.tracer.MemoryTracer;
import com.bytedance.monitor.perf.cpu.CpuTaskQueue;
import com.bytedance.monitor.perf.net.NetworkConfig;
import com.bytedance.monitor.perf.thread.ThreadStatsImpl;
import com.bytedance.monitor.report.ReportDispatcher;
import com.bytedance.services.ServiceFactory;
import com.bytedance.services.ServiceLocator;
import com.bytedance.services.lifecycle.AppLifecycleManager;
import com.bytedance.services.signing.UrlSigner;
import com.bytedance.services.json.JsonSource;
import com.bytedance.services.monitor.MonitorTag;
import com.bytedance.services.monitor.ThreadStatsProvider;
import com.bytedance.monitor.stats.EventReporter;
import com.bytedance.monitor.stats.StatsHub;
import com.bytedance.monitor.stats.tracer.Tracer;
import com.bytedance.monitor.storage.seq.Monitor;
import com.bytedance.monitor.storage.seq.SeqManager;
import com.bytedance.app.file.model.FileEntry;
import com.bytedance.app.file.model.FileListCallback;
import com.bytedance.monitor.storage.seq.clean.FileListLoader;
import com.bytedance.monitor.storage.seq.db.DbMonitor;
import com.bytedance.monitor.tag.impl.MonitorTagImpl;
import com.bytedance.utils.CollectionUtils;
import com.bytedance.monitor.util.log.Logger;
import com.bytedance.monitor.util.task.DelayedTask;
import com.bytedance.monitor.util.task.TaskPriority;
import com.bytedance.monitor.util.task.TaskScheduler;
import com.bytedance.services.apm.api.IHttpService;
import com.bytedance.services.apm.api.MetaType;

import java.util.List;

import org.json.JSONObject;

public class ApmInitializer {

    /**
     * Read and written only inside the class lock. It is set before any setup step, so if a later
     * step throws, further calls still return without retrying.
     */
    private volatile static boolean inited = false;

    /**
     * The factories below keep a reference to the delegate and call its hooks only when create
     * runs, not during registration.
     */
    public static void initApm(final ApmDelegate delegate) {
        synchronized (ApmInitializer.class) {
            if (inited) {
                return;
            }

            inited = true;

            ApmConfig.setDelegate(delegate);
            // Start and init times come from two separate clock reads, so they can differ by a
            // millisecond or more.
            ApmConfig.setStartTime(System.currentTimeMillis());
            ApmConfig.setInitTime(System.currentTimeMillis());

            // Debug output is gated on ApmConfig, which already holds the delegate set just above.
            if (ApmConfig.isDebugMode()) {
                Logger.d("APM-Hub", "APM init start in process " + delegate.getProcessName());
            }

            // 设置 log 转发器
            Logger.setLogger(new ForwardingLogger());

            // 注册 http service
            ServiceLocator.register(IHttpService.class, new ServiceFactory<IHttpService>() {
                // Each delegate-backed factory returns whatever the delegate hook returns at
                // create time, including null if a subclass leaves a default that returns null.
                @Override
                public IHttpService create() {
                    return delegate.getHttpService();
                }
            });
            // 注册 db monitor
            ServiceLocator.register(DbMonitor.class, new ServiceFactory<DbMonitor>() {
                @Override
                public DbMonitor create() {
                    return delegate.createDbMonitor();
                }
            });
            // The ConfigProvider slot is filled by the delegate's log collector hook.
            ServiceLocator.register(ConfigProvider.class, new ServiceFactory<ConfigProvider>() {
                @Override
                public ConfigProvider create() {
                    return delegate.createLogCollector();
                }
            });
            ServiceLocator.register(NetworkConfig.class, new ServiceFactory<NetworkConfig>() {
                @Override
                public NetworkConfig create() {
                    return delegate.createNetworkConfig();
                }
            });
            ServiceLocator.register(ApmSettings.class, new ServiceFactory<ApmSettings>() {
                @Override
                public ApmSettings create() {
                    return delegate.createApmConfig();
                }
            });
            // 注册生命周期
            ServiceLocator.register(AppLifecycleManager.class, new ServiceFactory<AppLifecycleManager>() {
                @Override
                public AppLifecycleManager create() {
                    // This factory and those for tag, memory tracer, thread stats and event
                    // monitor use built-in classes and never consult the delegate.
                    return new AppLifecycleImpl();
                }
            });
            // 注册 Meta
            ServiceLocator.register(MetaType.class, new ServiceFactory<MetaType>() {
                @Override
                public MetaType create() {
                    return delegate.getApmService();
                }
            });
            // 注册签名服务
            ServiceLocator.register(UrlSigner.class, new ServiceFactory<UrlSigner>() {
                @Override
                public UrlSigner create() {
                    return delegate.getSettingsService();
                }
            });
            // 注册 Tag
            ServiceLocator.register(MonitorTag.class, new ServiceFactory<MonitorTag>() {
                @Override
                public MonitorTag create() {
                    // The tag and thread-stats factories hand out getInstance results rather than
                    // building new objects.
                    return MonitorTagImpl.getInstance();
                }
            });
            new AppLifecycleImpl();
            // 注册 Tracer
            ServiceLocator.register(Tracer.class, new ServiceFactory<Tracer>() {
                @Override
                public Tracer create() {
                    return delegate.createTracer();
                }
            });
            ServiceLocator.register(EventReporter.class, new ServiceFactory<EventReporter>() {
                @Override
                public EventReporter create() {
                    return delegate.getEventReporter();
                }
            });
            ServiceLocator.register(JsonSource.class, new ServiceFactory<JsonSource>() {
                @Override
                public JsonSource create() {
                    return delegate.getStorageProvider();
                }
            });
            ServiceLocator.register(MemoryTracer.class, new ServiceFactory<MemoryTracer>() {
                @Override
                public MemoryTracer create() {
                    return new MemoryTracerImpl();
                }
            });
            ServiceLocator.register(ThreadStatsProvider.class, new ServiceFactory<ThreadStatsProvider>() {
                @Override
                public ThreadStatsProvider create() {
                    return ThreadStatsImpl.getInstance();
                }
            });
            ServiceLocator.register(Monitor.class, new ServiceFactory<Monitor>() {
                @Override
                public Monitor create() {
                    return delegate.getMonitor();
                }
            });
            ServiceLocator.register(EventMonitor.class, new ServiceFactory<EventMonitor>() {
                @Override
                public EventMonitor create() {
                    return new EventMonitorImpl();
                }
            });

            // Runs synchronously once every registration above is in place.
            ModuleInitializer.getInstance().init();

            // 开始启动 APM 核心模块
            TaskScheduler.getExecutor(TaskPriority.LIGHT_WEIGHT).submit(new DelayedTask(delegate.getStartDelayMillis()) {
                // Core startup is submitted as a delayed task using the delegate's start delay.
                // The lock and the inited flag do not guard what runs inside it.
                @Override
                public void run() {
                    // The reporter is set before any module init in this task, so the modules
                    // started below find SeqManager already installed.
                    ReportDispatcher.setReporter(SeqManager.getInstance());
                    StatsHub.getInstance().init();
                    // Memory, activity-state and trace, and crash monitoring start only in full
                    // mode. Stats, the CPU queue and ApmCore start in every mode.
                    if (ApmConfig.isFullMode()) {
                        MemoryMonitor.getInstance().init();
                    }

                    CpuTaskQueue.getInstance().init();

                    ApmCore.getInstance().init();

                    if (ApmConfig.isFullMode()) {
                        ActivityStateMonitor.init();
                        ApmContext.setTrace(TraceManager.getInstance());
                    }

                    if (ApmConfig.isFullMode()) {
                        CrashMonitor.getInstance().init();
                    }
                }
            });

            // Called right after the task is queued, without waiting for it to run.
            reportDbSize();
        }
    }

    /**
     * 上报数据库大小
     */
    private static void reportDbSize() {
        // Asks the loader for the stored file list. The callback sends a single apm_db_size event
        // covering every entry.
        FileListLoader.getInstance().load(new FileListCallback() {

            @Override
            public void onFilesLoaded(List<FileEntry> list) {
                // An empty list sends no event.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                JSONObject data = new JSONObject();
                for (FileEntry entry : list) {
                    // A failing put is ignored, and the loop moves on to the next entry.
                    try {
                        // Each entry adds two keys suffixed with its name, so a later entry with
                        // the same name overwrites the earlier one's values.
                        data.put("before_size_" + entry.getName(), entry.getLastModified());
                        data.put("after_size_" + entry.getName(), entry.getSizeBytes());
                    } catch (Exception ignored) {

                    }
                }

                // Sent once per load, after all entries have been added.
                EventLogger.monitorEvent("apm_db_size", null, data, null);
            }
        });
    }
}
