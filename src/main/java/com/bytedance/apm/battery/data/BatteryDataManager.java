package com.bytedance.apm.battery.data;

import com.bytedance.apm.d.BatteryEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the battery events the collectors report, in the order they came.
 */
public class BatteryDataManager {
    private static final BatteryDataManager INSTANCE = new BatteryDataManager();

    private final List<BatteryEvent> events = new ArrayList<>();

    public static BatteryDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(BatteryEvent event) {
        events.add(event);
    }
}
