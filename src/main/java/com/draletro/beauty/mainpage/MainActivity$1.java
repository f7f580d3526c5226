package com.draletro.beauty.mainpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;

/**
 * MainActivity's wait for the camera page's view: then the camera starts, the launch intent's
 * route child goes to the page, and this callback is removed, each as its own main-thread message.
 */
public final class MainActivity$1 extends FragmentManager.FragmentLifecycleCallbacks {
    private final MainActivity activity;

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        if (f != activity.mainPage) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainActivityOneRunnableA(this));
        handler.post(new MainActivityOneRunnableB(this));
        handler.post(new MainActivityOneRunnableC(this));
    }

    public static void _lambda$8hN0idbSSTIzLvG2OblJIVlLeCE(MainActivity$1 owner) {
        LaunchTimeMonitor.mainViewTime = System.currentTimeMillis();
        owner.activity.mainPage.prepareMainCamera();
    }

    public static void _lambda$NUNkQ_3Zs90eLe_Y8ESIHXlPxgc(MainActivity$1 owner) {
        owner.activity.routeIntentChild();
    }

    public static void _lambda$VnYfZlW084vEaYhsx85FtmBdKJs(MainActivity$1 owner) {
        owner.activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(owner);
    }
}
