/*
 * Holds one process-wide client, and each public instance method wraps its work in a Runnable
 * task. Those tasks run one at a time, in submission order, on a single-worker executor. The
 * constructor either switches collection off at once or queues the ly initialization task first,
 * so ly sets cLp before any later task of this instance runs. Every task checks the shared cLo
 * flag before running and reports failures back through a(Exception, ...). Query methods pass the
 * task a jy holder, read their answer from it after queuing, and fall back to defaults when it
 * yields null. Static helpers cache startup flags that come from manifest meta-data, shared
 * preferences and a system property.
 */
package com.google.android.gms.internal.flags;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.dynamite.DynamiteModule;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class lz {

    /**
     * The single instance, created under the lz.class lock; it is volatile so the unlocked first
     * check in a(...) sees a fully built object.
     */
    private static volatile lz cLd;

    /**
     * Preference keys that cZ reads and then deletes from the preferences file.
     */
    private static String cLm = "use_dynamite_api";

    private static String cLn = "allow_remote_dynamite";

    /**
     * Cached allow_remote flag, null until cZ runs; ly reads it unboxed.
     */
    static Boolean cLk;

    /**
     * Cached use_dynamite_api flag; dd falls back to it when the system property gives no answer.
     */
    private static Boolean cLj;

    /**
     * Result of the system property in dd: true, false, or null when the property is unset,
     * unreadable or any other text.
     */
    private static Boolean cLl;

    /**
     * Set once dd has tried the system property, even if the attempt failed, so the property is
     * read at most once per process.
     */
    private static boolean cwC;

    /**
     * Log tag: the caller's tag only when gl accepts the origin and custom app id, otherwise "FA".
     */
    final String cKY;

    List<Pair<com.google.android.gms.measurement.internal.fu, Object>> cLh;

    protected final com.google.android.gms.common.util.d_2 cLe;

    private int cLi;

    /**
     * Core size 0, at most one thread and an unbounded queue mean tasks run one after another in
     * submission order, and the idle worker ends after 30 seconds.
     */
    private final ExecutorService cLf;

    /**
     * Set by ly on the executor thread; it is null until that task has run, or when h returned
     * null.
     */
    ix cLp;

    private final com.google.android.gms.measurement.a.a_2 cLg;

    /**
     * The origin when gl accepts it, otherwise "fa"; it is null when collection is disabled at
     * construction.
     */
    private String cwU;

    /**
     * Once true, every task's run skips aAU and calls aBc; the code here only ever sets it to
     * true, through the constructor or through a(Exception, true, ...).
     */
    private boolean cLo;

    /**
     * Decides in this order. It disables collection when dp is true and FirebaseAnalytics is
     * absent, and it accepts origin and custom app id when gl allows them. It disables collection
     * when both are given but gl refuses them; otherwise it queues ly and registers lifecycle
     * callbacks. Example: origin "x" and id "y" with FirebaseAnalytics present make gl false, so
     * cLo is set and nothing is queued.
     */
    private lz(Context context, String logTag, String origin, String customAppId,
               Bundle bundle) {
        MethodCollector.i(39773);
        if (logTag == null || !gl(origin, customAppId)) {
            this.cKY = "FA";
        } else {
            this.cKY = logTag;
        }
        this.cLe = com.google.android.gms.common.util.g.aAH();
        this.cLf = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
        this.cLg = new com.google.android.gms.measurement.a.a_2(this);
        int i = (dp(context) && !aJw()) ? 0 : 1;
        if (i == 0) {
            this.cwU = null;
            this.cLo = true;
            gk(this.cKY, "Disabling data collection. Found google_app_id in strings"
                    + ".xml but Google Analytics for Firebase is missing. Remove this value or "
                    + "add Google Analytics for Firebase to resume data collection.");
            MethodCollector.o(39773);
            return;
        }
        if (gl(origin, customAppId)) {
            this.cwU = origin;
        } else {
            this.cwU = "fa";
            if (origin != null && customAppId != null) {
                this.cLo = true;
                MethodCollector.o(39773);
                return;
            } else {
                // Only one of the two values was given
                if ((origin == null) ^ (customAppId == null)) {
                    // Exactly one value being null ends up the same as both being null: cwU stays
                    // "fa" and setup continues.
                    gk(this.cKY, "Specified origin or custom app id is null. Both "
                            + "parameters will be ignored.");
                }
            }
        }
        // Queued first, so ly runs before any task submitted later through this instance.
        a(new ly(this, origin, customAppId, context, bundle));
        Application application = (Application) context.getApplicationContext();
        if (application == null) {
            gk(this.cKY, "Unable to register lifecycle notifications. Application "
                    + "null.");
        } else {
            application.registerActivityLifecycleCallbacks(new b_2());
        }
        MethodCollector.o(39773);
    }

    /**
     * Same as a(context, null, null, null, null); if an instance already exists, its original
     * construction arguments still apply.
     */
    public static lz do__2(Context context) {
        MethodCollector.i(39771);
        lz instance = a(context, null, null, null, null);
        MethodCollector.o(39771);
        return instance;
    }

    /**
     * Double-checked locking: only the first call constructs, and later calls return that instance
     * whatever arguments they pass.
     */
    public static lz a(Context context, String logTag, String origin, String customAppId, Bundle bundle) {
        MethodCollector.i(39772);
        com.google.android.gms.common.internal.p.checkNotNull(context);
        if (cLd == null) {
            synchronized (lz.class) {
                if (cLd == null) {
                    cLd = new lz(context, logTag, origin, customAppId, bundle);
                }
            }
        }

        lz instance = cLd;
        MethodCollector.o(39772);
        return instance;
    }

    /**
     * True only when the FirebaseAnalytics class loads by name; the lookup repeats on every call,
     * including every call to gl.
     */
    private static boolean aJw() {
        MethodCollector.i(39782);
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            MethodCollector.o(39782);
            return true;
        } catch (ClassNotFoundException e) {
            MethodCollector.o(39782);
            return false;
        }
    }

    /**
     * True when c_2.azz() is non-null after c_2.cR(context); an IllegalStateException from either
     * call gives false.
     */
    private static boolean dp(Context context) {
        MethodCollector.i(39775);
        try {
            com.google.android.gms.common.api.internal.c_2.cR(context);
            if (com.google.android.gms.common.api.internal.c_2.azz() != null) {
                MethodCollector.o(39775);
                return true;
            }
            MethodCollector.o(39775);
            return false;
        } catch (IllegalStateException e) {
            MethodCollector.o(39775);
            return false;
        }
    }

    /**
     * Uses DynamiteModule.cCj when remote loading is allowed and cCg otherwise. It passes the
     * measurement dynamite module name to DynamiteModule.a and the service class name to nR, then
     * wraps the result with lo.asInterface. A DynamiteModule.a_2 failure disables collection and
     * returns null.
     */
    protected final ix h(Context context, boolean allowRemote) {
        MethodCollector.i(39778);
        ix service;
        try {
            service = lo.asInterface(DynamiteModule.a(context, allowRemote ? DynamiteModule.cCj
                    : DynamiteModule.cCg, "com.google.android.gms.measurement.dynamite")
                    .nR("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
        } catch (DynamiteModule.a_2 e) {
            a(e, true, false);
            MethodCollector.o(39778);
            return null;
        }
        MethodCollector.o(39778);
        return service;
    }

    /**
     * Every task goes through this one executor, which fixes their run order.
     */
    private final void a(a_2 task) {
        MethodCollector.i(39777);
        this.cLf.execute(task);
        MethodCollector.o(39777);
    }

    private final void a(String origin, String name, Object value, boolean internal) {
        MethodCollector.i(39786);
        a(new s(this, origin, name, value, internal));
        MethodCollector.o(39786);
    }

    /**
     * timestamp may be null, which is what logEventInternal passes.
     */
    private final void a(String origin, String name, Bundle params, boolean internal, boolean foreground, Long timestamp) {
        MethodCollector.i(39784);
        a(new p(this, timestamp, origin, name, params, internal, foreground));
        MethodCollector.o(39784);
    }

    /**
     * With disable=true, collection is switched off for good and the method returns without
     * logging; with disable=false, the error is logged only when shouldLog is true. Example:
     * a_2.run passes (e, false, true) by default, so the error is logged and collection continues.
     */
    final void a(Exception exception, boolean disable, boolean shouldLog) {
        MethodCollector.i(39781);
        this.cLo |= disable;
        if (disable) {
            MethodCollector.o(39781);
            return;
        }
        if (shouldLog) {
            a(5, "Error with data collection. Data lost.", exception, null, null);
        }
        MethodCollector.o(39781);
    }

    @Proxy("w")
    @TargetClass("android.util.Log")
    public static int gk(String tag, String message) {
        MethodCollector.i(39774);
        int result = Log.w(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(39774);
        return result;
    }

    /**
     * Queues the message and arg1; the task is built with a fixed 5, and level, arg2 and arg3 are
     * not passed on.
     */
    public final void a(int level, String message, Object arg1, Object arg2, Object arg3) {
        MethodCollector.i(39799);
        a(new l(this, false, 5, message, arg1, null, null));
        MethodCollector.o(39799);
    }

    /**
     * Loads only while either flag is still null, under the lz.class lock that dd also takes. The
     * manifest switch app_measurement_internal_disable_startup_flags forces both flags to false;
     * otherwise they come from the private prefs file with default false. A NullPointer, ClassCast
     * or IllegalState exception also sets both to false.
     */
    static void cZ(Context context) {
        MethodCollector.i(39802);
        synchronized (lz.class) {
            try {
                if (cLj == null || cLk == null) {
                    if (aa(context, "app_measurement_internal_disable_startup_flags")) {
                        cLj = Boolean.valueOf(false);
                        cLk = Boolean.valueOf(false);
                    } else {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com" +
                                ".google.android.gms.measurement.prefs", 0);
                        cLj = Boolean.valueOf(sharedPreferences.getBoolean
                                (cLm, false));
                        cLk = Boolean.valueOf(sharedPreferences.getBoolean(cLn,
                                false));
                        // The startup flags are read only once
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.remove(cLm);
                        edit.remove(cLn);
                        // apply() writes the removal asynchronously, while the values already read
                        // stay cached in the static fields.
                        edit.apply();
                    }
                }
            } catch (NullPointerException | ClassCastException | IllegalStateException e) {
                cLj = Boolean.valueOf(false);
                cLk = Boolean.valueOf(false);
            }
        }
        MethodCollector.o(39802);
    }

    /**
     * Reads a boolean from the app's manifest meta-data, fetched with flag 128. A null
     * ApplicationInfo, missing metaData, absent key or unknown package all give false.
     */
    private static boolean aa(Context context, String key) {
        MethodCollector.i(39804);
        com.google.android.gms.common.internal.p.aJ(key);
        Bundle bundle;
        try {
            ApplicationInfo applicationInfo = com.google.android.gms.common.b.c_2.df(context)
                    .getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                MethodCollector.o(39804);
                return false;
            }
            bundle = applicationInfo.metaData;
            boolean value = bundle.getBoolean(key);
            MethodCollector.o(39804);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            MethodCollector.o(39804);
            return false;
        }
    }

    /**
     * Returns the system property measurement.dynamite.enabled when it is exactly "true" or
     * "false", and otherwise the cached use_dynamite_api flag that cZ loaded. The property is read
     * by reflection on android.os.SystemProperties.get with default "". Example: "TRUE" matches
     * neither string, so cLl is null and cLj decides.
     */
    public static boolean dd(Context context) {
        MethodCollector.i(39803);
        cZ(context);
        boolean enabled;
        Method method;
        String value;
        synchronized (lz.class) {
            if (!cwC) {
                try {
                    method = Class.forName("android.os.SystemProperties")
                            .getMethod("get", new Class[]{String.class, String.class});
                    value = (String) method.invoke(null, new Object[]{"measurement.dynamite.enabled", ""});
                    if ("true".equals(value)) {
                        cLl = Boolean.valueOf(true);
                    } else if ("false".equals(value)) {
                        cLl = Boolean.valueOf(false);
                    } else {
                        cLl = null;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    cLl = null;
                } finally {
                    cwC = true;
                }
            }
            // A system property overrides the stored startup flag
            if (cLl != null) {
                enabled = cLl.booleanValue();
            } else {
                enabled = cLj.booleanValue();
            }
        }
        MethodCollector.o(39803);
        return enabled;
    }

    /**
     * True only when both values are non-null and FirebaseAnalytics cannot be loaded. Example:
     * ("app", null) gives false, and so does any pair while FirebaseAnalytics is present.
     */
    static boolean gl(String origin, String customAppId) {
        MethodCollector.i(39776);
        boolean useAppId = (customAppId == null || origin == null || aJw()) ? false : true;
        MethodCollector.o(39776);
        return useAppId;
    }


    /**
     * ly compares this value with dq; a value above 0 counts as a local module being present.
     */
    static int cY(Context context) {
        MethodCollector.i(39780);
        int version = DynamiteModule.W(context, "com.google.android.gms.measurement.dynamite");
        MethodCollector.o(39780);
        return version;
    }

    static int dq(Context context) {
        MethodCollector.i(39779);
        int version = DynamiteModule.X(context, "com.google.android.gms.measurement.dynamite");
        MethodCollector.o(39779);
        return version;
    }

    /**
     * Queues task g with a fresh holder, then reads the answer from that holder with eW(500); the
     * other string getters differ only in task and argument, such as 50 for aJx.
     */
    public final String getGmpAppId() {
        MethodCollector.i(39793);
        jy resultHolder = new jy();
        a(new g(this, resultHolder));
        String result = resultHolder.eW(500L);
        MethodCollector.o(39793);
        return result;
    }

    public final String aJx() {
        MethodCollector.i(39794);
        jy resultHolder = new jy();
        a(new i(this, resultHolder));
        String result = resultHolder.eW(50L);
        MethodCollector.o(39794);
        return result;
    }

    public final String getCurrentScreenName() {
        MethodCollector.i(39796);
        jy resultHolder = new jy();
        a(new k(this, resultHolder));
        String result = resultHolder.eW(500L);
        MethodCollector.o(39796);
        return result;
    }

    public final String getCurrentScreenClass() {
        MethodCollector.i(39797);
        jy resultHolder = new jy();
        a(new j(this, resultHolder));
        String result = resultHolder.eW(500L);
        MethodCollector.o(39797);
        return result;
    }

    public final List<Bundle> getConditionalUserProperties(String name, String prefix) {
        MethodCollector.i(39789);
        jy resultHolder = new jy();
        a(new com.google.android.gms.internal.d.b_2(this, name, prefix, resultHolder));
        List<Bundle> list = jy.a(resultHolder.eX(5000L), List.class);
        // A null result from the holder becomes an immutable empty list.
        if (list == null) {
            list = Collections.emptyList();
        }
        MethodCollector.o(39789);
        return list;
    }

    /**
     * Keeps only Double, Long and String values. Example: {a=1L, b=true, c="x"} gives {a=1,
     * c="x"}, and a null or empty bundle gives an immutable empty map.
     */
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        MethodCollector.i(39798);
        jy resultHolder = new jy();
        a(new m(this, origin, name, includeInternal, resultHolder));
        Bundle bundle = resultHolder.eX(5000L);
        if (bundle == null || bundle.size() == 0) {
            Map<String, Object> emptyMap = Collections.emptyMap();
            MethodCollector.o(39798);
            return emptyMap;
        }
        Map<String, Object> hashMap = new HashMap<>(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        MethodCollector.o(39798);
        return hashMap;
    }

    public final int getMaxUserProperties(String origin) {
        MethodCollector.i(39800);
        jy resultHolder = new jy();
        a(new n(this, origin, resultHolder));
        Integer num = jy.a(resultHolder.eX(10000L), Integer.class);
        // With no Integer from the holder, 25 is returned.
        int max = num == null ? 25 : num.intValue();
        MethodCollector.o(39800);
        return max;
    }

    public final void r(Bundle params) {
        MethodCollector.i(39787);
        a(new r(this, params));
        MethodCollector.o(39787);
    }

    public final void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        MethodCollector.i(39790);
        a(new d_2(this, activity, screenName, screenClass));
        MethodCollector.o(39790);
    }

    public final void beginAdUnitExposure(String adUnitId) {
        MethodCollector.i(39791);
        a(new f(this, adUnitId));
        MethodCollector.o(39791);
    }

    public final void endAdUnitExposure(String adUnitId) {
        MethodCollector.i(39792);
        a(new e(this, adUnitId));
        MethodCollector.o(39792);
    }

    public final void b(String origin, String name, Object value) {
        MethodCollector.i(39785);
        // Always queued with internal set to true.
        a(origin, name, value, true);
        MethodCollector.o(39785);
    }

    public final void logEventInternal(String origin, String name, Bundle params) {
        MethodCollector.i(39783);
        // Marked internal and foreground, with no timestamp given.
        a(origin, name, params, true, true, null);
        MethodCollector.o(39783);
    }

    public final void clearConditionalUserProperty(String name, String eventName, Bundle eventParams) {
        MethodCollector.i(39788);
        a(new c_2(this, name, eventName, eventParams));
        MethodCollector.o(39788);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        MethodCollector.i(39801);
        a(new o(this, enabled));
        MethodCollector.o(39801);
    }

    public final long generateEventId() {
        MethodCollector.i(39795);
        jy resultHolder = new jy();
        a(new h(this, resultHolder));
        Long remoteId = jy.a(resultHolder.eX(500L), Long.class);
        long eventId;
        if (remoteId == null) {
            // No answer from the service: fall back to a local random id
            eventId = new Random(System.nanoTime() ^ this.cLe.currentTimeMillis()).nextLong() + ++this.cLi;
        } else {
            eventId = remoteId.longValue();
        }
        MethodCollector.o(39795);
        return eventId;
    }

    /**
     * Registered by the constructor; each callback only queues a task, so lifecycle events reach
     * the executor in the order they arrive.
     */
    final class b_2 implements Application.ActivityLifecycleCallbacks {

        b_2() {
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            MethodCollector.i(39764);
            a(new u(this, activity, bundle));
            MethodCollector.o(39764);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            MethodCollector.i(39765);
            a(new t(this, activity));
            MethodCollector.o(39765);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            MethodCollector.i(39766);
            a(new w(this, activity));
            MethodCollector.o(39766);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            MethodCollector.i(39767);
            a(new v(this, activity));
            MethodCollector.o(39767);
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            MethodCollector.i(39768);
            a(new y(this, activity));
            MethodCollector.o(39768);
        }

        /**
         * The only callback that reads a result back: after queuing x, it reads the holder with
         * eX(50) and copies any non-null bundle into the outgoing state, overwriting equal keys.
         */
        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            MethodCollector.i(39769);
            jy resultHolder = new jy();
            a(new x(this, activity, resultHolder));
            Bundle savedState = resultHolder.eX(50L);
            if (savedState != null) {
                bundle.putAll(savedState);
            }
            MethodCollector.o(39769);
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            MethodCollector.i(39770);
            a(new z(this, activity));
            MethodCollector.o(39770);
        }
    }

    /**
     * Base of every queued task. timestamp and cLq are field initializers, so they record cLe's
     * wall-clock and elapsed-realtime values when the task is constructed on the caller's thread.
     * cLr decides whether run's error report is logged.
     */
    abstract class a_2 implements Runnable {
        final long timestamp = lz.this.cLe.currentTimeMillis();
        final long cLq = lz.this.cLe.elapsedRealtime();
        private final boolean cLr;

        a_2() {
            this(true);
        }

        a_2(boolean logErrors) {
            this.cLr = logErrors;
        }

        abstract void aAU() throws RemoteException;

        /**
         * Runs when the task is skipped because cLo is set, or when aAU throws; by default it does
         * nothing, and m and n override it.
         */
        protected void aBc() {
        }

        /**
         * Catches every Exception, runtime ones included, and reports it with disable=false, so a
         * failing task never switches collection off by itself.
         */
        @Override
        public void run() {
            if (lz.this.cLo) {
                aBc();
                return;
            }
            try {
                aAU();
            } catch (Exception e) {
                lz.this.a(e, false, this.cLr);
                aBc();
            }
        }
    }
}
