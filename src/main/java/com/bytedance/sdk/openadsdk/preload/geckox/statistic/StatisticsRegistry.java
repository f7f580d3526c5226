/*
 * Keeps ChannelStatisticModel objects keyed by channel name, grouped into one registry per long id
 * in a static map. getInstance and getModel both create an entry on first lookup while locked on
 * the map they read, so concurrent callers asking for the same key get the same object. getModels
 * hands back a snapshot list of the current models.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.statistic;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.ChannelStatisticModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StatisticsRegistry {
  private final Map<String, ChannelStatisticModel> models;
  /**
   * Static and never cleared here, so every registry created stays reachable for the life of the
   * class.
   */
  private static final Map<Long, StatisticsRegistry> instances;

  static {
    MethodCollector.i(56358);
    instances = new HashMap<>();
    MethodCollector.o(56358);
  }

  StatisticsRegistry() {
    MethodCollector.i(56354);
    models = new HashMap<>();
    MethodCollector.o(56354);
  }

  // One registry per key, created on first request.
  static StatisticsRegistry getInstance(long accountId) {
    MethodCollector.i(56355);
    try {
      synchronized (instances) {
        StatisticsRegistry registry = instances.get(accountId);
        if (registry == null) {
          registry = new StatisticsRegistry();
          instances.put(accountId, registry);
        }
        return registry;
      }
    } finally {
      MethodCollector.o(56355);
    }
  }

  /**
   * A null channel is an ordinary HashMap key, so it gets its own shared model.
   */
  ChannelStatisticModel getModel(String channel) {
    MethodCollector.i(56356);
    try {
      synchronized (models) {
        ChannelStatisticModel model = models.get(channel);
        if (model == null) {
          model = new ChannelStatisticModel();
          models.put(channel, model);
        }
        return model;
      }
    } finally {
      MethodCollector.o(56356);
    }
  }

  List<ChannelStatisticModel> getModels() {
    MethodCollector.i(56357);
    try {
      synchronized (models) {
        // Copying inside the lock means later insertions do not change the returned list, but the
        // model objects themselves are shared with the registry.
        return new ArrayList<>(models.values());
      }
    } finally {
      MethodCollector.o(56357);
    }
  }
}
