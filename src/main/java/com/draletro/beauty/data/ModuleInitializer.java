/*
 * Runs a fixed list of Initializable singletons in insertion order; a static block fills the list
 * once, so the score-guide tracker initialises before the splash initializer.
 */
package com.draletro.beauty.data;

import com.lemon.faceu.common.core.Initializable;
import com.draletro.beauty.guidance.ScoreGuideTracker;
import com.draletro.beauty.splash.SplashInitializer;

import java.util.ArrayList;
import java.util.List;

public class ModuleInitializer {
    private static List<Initializable> initTasks = new ArrayList<Initializable>();

    static {
        initTasks.add(ScoreGuideTracker.getInstance());
        initTasks.add(SplashInitializer.Companion.getInstance());
    }
    public static void init() {
        for (Initializable task : initTasks) {
            task.init();
        }
    }
}
