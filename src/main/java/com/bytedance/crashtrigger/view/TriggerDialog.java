/*
 * Activity that lists Java crash, native crash and ANR triggers in a two-level expandable list,
 * grouped by kind. onCreate sets the layout, then initViews builds crashMenu and gives that same
 * map to a CrashMenuAdapter, so the list and the click handler read one shared structure by
 * position. Tapping a child finishes the activity and, one second later on the main looper, asks
 * CrashTriggerFactory for the mapped trigger class and fires it. onStop goes through
 * stopWithPreDraw, which calls the platform onStop and may then force a pre-draw pass on the
 * window.
 */
package com.bytedance.crashtrigger.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

import androidx.collection.ArrayMap;

import com.bytedance.crashtrigger.factory.CrashTriggerFactory;
import com.bytedance.crashtrigger.factory.crash.javacrash.JavaChildNullPointerCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.javacrash.JavaMainNullPointerCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.anr.BroadcastAnrTrigger;
import com.bytedance.crashtrigger.factory.crash.anr.InputAnrTrigger;
import com.bytedance.crashtrigger.factory.crash.anr.ServiceAnrTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.ChildMapChildCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.ChildMapMainCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.ChildRegisterChildCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.ChildRegisterMainCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.MainMapChildCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.MainMapMainCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.MainRegisterChildCrashTrigger;
import com.bytedance.crashtrigger.factory.crash.nativeC.MainRegisterMainCrashTrigger;
import com.bytedance.crashtrigger.view.adapter.CrashMenuAdapter;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 使用可扩展的列表来展示可触发的异常类型
 */
public class TriggerDialog extends Activity {


    /**
     * Group label to (item label to trigger class), filled only by buildMenu. The adapter holds
     * this same instance, so assigning a new map after initViews would leave the list showing the
     * old one while clicks read the new one.
     */
    public ArrayMap<String, ArrayMap<String, Class>> crashMenu;

    static {
        // Runs once, at class initialization. If the library named "break" cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialize.
        MethodCollector.i(41902);
        System.loadLibrary("break");
        MethodCollector.o(41902);
    }
    private ExpandableListView expandableList;




    /**
     * Must run after setContentView, because findViewById searches the content just set. buildMenu
     * must run before the adapter is created, since the adapter reads crashMenu starting with
     * getGroupCount.
     */
    private void initViews() {
        MethodCollector.i(41900);
        expandableList = findViewById(R.id.elv_crash_trigger);
        buildMenu();
        expandableList.setAdapter(new CrashMenuAdapter(this, crashMenu));

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                MethodCollector.i(41898);
                // The trigger is deferred 1000 ms on the main looper instead of running here, so
                // finish() below is called before it fires. The runnable still receives this
                // activity, already finishing, as its Context.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(41897);
                        // Indexes crashMenu with the same group and child positions the adapter
                        // displays through keyAt and valueAt, which keeps each tapped label paired
                        // with its class. The factory is called inside the delayed runnable, not
                        // at tap time.
                        CrashTriggerFactory.createCrash(crashMenu.valueAt(groupPosition).valueAt(childPosition)).trigger(TriggerDialog.this);
                        MethodCollector.o(41897);
                    }
                }, 1000);

                TriggerDialog.this.finish();

                MethodCollector.o(41898);
                // Returning false reports the click to ExpandableListView as not handled.
                return false;
            }
        });
        MethodCollector.o(41900);
    }


    /**
     * androidx ArrayMap orders entries by key hash, not by insertion, so the on-screen order
     * differs from the put order below. That is harmless because display and lookup both index
     * these same maps. Putting a repeated label would replace the earlier class.
     */
    private void buildMenu() {
        MethodCollector.i(41901);
        crashMenu = new ArrayMap<>();

        ArrayMap<String, Class> javaMenu = new ArrayMap<>();
        javaMenu.put("主线程-空指针", JavaMainNullPointerCrashTrigger.class);
        javaMenu.put("子线程-空指针", JavaChildNullPointerCrashTrigger.class);
        crashMenu.put("java_crash", javaMenu);

        ArrayMap<String, Class> nativeMenu = new ArrayMap<>();


        nativeMenu.put("主线程-映射-主线程", MainMapMainCrashTrigger.class);
        nativeMenu.put("主线程-映射-子线程", MainMapChildCrashTrigger.class);
        nativeMenu.put("主线程-注册-主线程", MainRegisterMainCrashTrigger.class);
        nativeMenu.put("主线程-注册-子线程", MainRegisterChildCrashTrigger.class);

        nativeMenu.put("子线程-映射-主线程", ChildMapMainCrashTrigger.class);
        nativeMenu.put("子线程-映射-子线程", ChildMapChildCrashTrigger.class);
        nativeMenu.put("子线程-注册-主线程", ChildRegisterMainCrashTrigger.class);
        nativeMenu.put("子线程-注册-子线程", ChildRegisterChildCrashTrigger.class);


        crashMenu.put("native_crash", nativeMenu);

        ArrayMap<String, Class> anrMenu = new ArrayMap<>();
        anrMenu.put("输入事件", InputAnrTrigger.class);
        anrMenu.put("广播", BroadcastAnrTrigger.class);
        anrMenu.put("服务", ServiceAnrTrigger.class);
        crashMenu.put("ANR", anrMenu);
        MethodCollector.o(41901);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(41899);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, because the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trigger_crash);

        initViews();
        MethodCollector.o(41899);
    }

    @Override
    protected void onStop() {
        // super.onStop is not called here; it is reached only through stopWithPreDraw and then
        // stopSuper.
        MethodCollector.i(41904);
        stopWithPreDraw(this);
        MethodCollector.o(41904);
    }

    /**
     * The Lancet annotations name this class's onStop as the target. A static method cannot call
     * super, so it goes through stopSuper. The pre-draw dispatch runs only when
     * EnterTransitionCrashOptimizer returns a non-null context and on API 21 or higher, and any
     * Throwable it raises is caught so it does not escape onStop.
     */
    @Insert("onStop")
    @TargetClass("com.bytedance.crashtrigger.view.TriggerDialog")
    public static void stopWithPreDraw(TriggerDialog self) {
        MethodCollector.i(41903);
        // Activity throws if super.onStop was not called during onStop, and this is the only call
        // in the shown code that reaches it.
        self.stopSuper();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    ((Activity) self).getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
        MethodCollector.o(41903);
    }

    /**
     * Public bridge that lets the static stopWithPreDraw reach Activity.onStop on a given
     * instance.
     */
    public void stopSuper() {
        MethodCollector.i(41905);
        super.onStop();
        MethodCollector.o(41905);
    }

}
