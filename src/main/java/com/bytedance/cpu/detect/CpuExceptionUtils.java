/*
 * Decides whether a measured CPU speed counts as abnormal and tracks the joined scene name last
 * seen. isOverThreshold picks foreground or background settings and checks a per-scene limit for
 * each active scene before the overall process limit. hasProcessChanged compares SceneTracker's
 * current joined string with the stored one and then overwrites it, so each call consumes the
 * change.
 */
package com.bytedance.cpu.detect;

import com.bytedance.app.cpu.scene.SceneTracker;
import com.bytedance.apm.cpu.config.CpuExceptionConfig;

import java.util.Set;

public class CpuExceptionUtils {
    private static String lastProcessName;   // 上次处理过的场景名

    // 判断 CPU 是否异常
    public static boolean isOverThreshold(CpuExceptionConfig cpuExceptionConfig, double cpuUsageSpeed, boolean curIsBackground) {
        if (curIsBackground) {    // 当前在后台
            boolean isRatioOverThreshold = false;  // CPU 使用率在后台单独场景的阈值配置百分比是否超阈值
            boolean isOverThreshold;               // CPU 使用率是否超阈值
            // A scene exceeds its limit when speed is strictly above it, and the first such scene
            // ends the loop; e.g. active scenes {a, b}, limits a=0.5, b=0.2 and speed 0.3 give
            // true whichever scene comes first.
            if (!cpuExceptionConfig.getBackSceneMaxSpeedMap().isEmpty()) {  // 检查每个场景的阈值
                Set<String> strings = SceneTracker.getInstance().getScenes();
                for (String scene : strings) {
                    if (cpuExceptionConfig.getBackSceneMaxSpeedMap().containsKey(scene)) {
                        double ratio = cpuExceptionConfig.getBackSceneMaxSpeedMap().get(scene);
                        // Negative limits are skipped, so they can neither trigger nor clear the
                        // result.
                        if (ratio < 0) {   // 小于 0 的认为配置无效
                            continue;
                        }
                        isRatioOverThreshold = cpuUsageSpeed > ratio;
                        if (isRatioOverThreshold) {
                            break;
                        }
                    }
                }
            }
            isOverThreshold = isRatioOverThreshold;
            // The overall limit is checked even when a scene limit matched but was not exceeded;
            // e.g. scene limit 0.5, overall 0.2, speed 0.3 still returns true, so a scene limit
            // cannot raise the bar.
            if (!isOverThreshold) {    // 场景阈值没超则判断是否超过后台整体阈值
                isOverThreshold = cpuUsageSpeed > cpuExceptionConfig.getMaxProcessBackCpuSpeed();   // 后台时的整体 CPU 阈值
            }
            return isOverThreshold;
        } else {
            boolean isRatioOverThreshold = false;
            boolean isOverThreshold;
            // Same steps as the background branch, using the foreground scene map and the
            // foreground overall limit.
            if (!cpuExceptionConfig.getForeSceneMaxSpeedMap().isEmpty()) {   // 检查每个前台的场景阈值
                Set<String> strings = SceneTracker.getInstance().getScenes();
                for (String scene : strings) {
                    if (cpuExceptionConfig.getForeSceneMaxSpeedMap().containsKey(scene)) {
                        double ratio = cpuExceptionConfig.getForeSceneMaxSpeedMap().get(scene);
                        if (ratio < 0) {   // 小于 0 的认为配置无效
                            continue;
                        }
                        isRatioOverThreshold = cpuUsageSpeed > ratio;
                        if (isRatioOverThreshold) {
                            break;
                        }
                    }
                }
            }
            isOverThreshold = isRatioOverThreshold;
            if (!isOverThreshold) {
                isOverThreshold = cpuUsageSpeed > cpuExceptionConfig.getMaxProcessForeCpuSpeed();   // 前台时的整体 CPU 阈值
            }
            return isOverThreshold;
        }
    }

    // 设置上次处理过的场景名
    public static void setLastProcessName(String name) {
        CpuExceptionUtils.lastProcessName = name;
    }

    // 判断当前场景是否与上次处理过的场景不一致
    public static boolean hasProcessChanged() {
        return CpuExceptionUtils.checkProcessChanged();
    }

    // 判断当前处理的场景是否和上次不一致
    private static boolean checkProcessChanged() {
        String current = SceneTracker.getInstance().joinScenes();  // 获取当前拼接的场景名
        // Before any name is stored, equals(null) is false, so the first call reports a change.
        boolean changed = !current.equals(lastProcessName);     // 判断场景名是否改变
        lastProcessName = current;   // 覆盖上次处理过的场景名
        return changed;
    }

    // 获取当前处理的场景名
    public static String getLastProcessName() {
        return lastProcessName;
    }
}
