/*
 * Queues feature commands in three parallel lists (feature, type, param) and sends them to the
 * native side in one proxy call. The three lists grow and clear together. addGroupCmd validates
 * each command and appends it. runGroupCmd flattens the lists into arrays for
 * IFeatureProxyInterface.operateGroup. commitGroupCmd stores each non-empty result in the matching
 * Feature's cache under the command's type. The proxy comes from the first accepted feature, and
 * clearGroupCmd resets all state so the executor can be reused.
 */
package com.ss.android.vesdk.style;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VELogUtil;

import java.util.ArrayList;
import java.util.List;

public class CmdExecutor {
    private final List<Feature> mFeatureList;
    private final List<Integer> mGroupTypeList;
    private final List<String> mGroupParamList;
    /**
     * Becomes true once two consecutive queued commands target different native features, stays
     * true until clearGroupCmd, and is passed to operateGroup.
     */
    private boolean mIsMultiMode;
    /**
     * Proxy of the first accepted feature; the proxies of later features are not consulted.
     */
    private IFeatureProxyInterface mProxy;

    public CmdExecutor() {
        MethodCollector.i(18409);
        this.mFeatureList = new ArrayList();
        this.mGroupTypeList = new ArrayList();
        this.mGroupParamList = new ArrayList();
        MethodCollector.o(18409);
    }

    /**
     * Appends one command only if it passes three gates: the feature's own type/param check, a
     * rule that no type other than 2 may carry an empty string, and a refusal once the feature is
     * released. For example, get type 1000 with a null param is queued, but with "" it passes
     * check and is then dropped here. Only the released case logs; the other rejections return
     * silently.
     */
    public void addGroupCmd(Feature feature, int type, String param) {
        MethodCollector.i(18410);
        if (!feature.check(type, param)) {
            MethodCollector.o(18410);
        } else if (type != 2 && param != null && param.length() == 0) {
            MethodCollector.o(18410);
        } else if (feature.isRelease()) {
            VELogUtil.e("ae_style", "add group cmd failed, feature has release!");
            MethodCollector.o(18410);
        } else {
            // Queuing a type 2 command marks the feature released at once, so later commands for
            // it are refused and its getParam and operate calls stop working.
            if (type == 2) {
                feature.setRelease(true);
            }
            // Commands targeting more than one feature switch the group into multi mode
            if (!this.mIsMultiMode && !this.mFeatureList.isEmpty()) {
                List<Feature> list = this.mFeatureList;
                // Only the last queued command is compared, so queuing features A, A, B turns
                // multi mode on at B; once it is true this block is skipped.
                this.mIsMultiMode = list.get(list.size() - 1).getPtr() != feature.getPtr();
            }
            this.mFeatureList.add(feature);
            this.mGroupTypeList.add(Integer.valueOf(type));
            this.mGroupParamList.add(param);
            if (this.mProxy == null) {
                this.mProxy = feature.getProxy();
            }
            MethodCollector.o(18410);
        }
    }

    public void clearGroupCmd() {
        MethodCollector.i(18413);
        this.mFeatureList.clear();
        this.mGroupTypeList.clear();
        this.mGroupParamList.clear();
        this.mIsMultiMode = false;
        this.mProxy = null;
        MethodCollector.o(18413);
    }

    /**
     * Result i belongs to queued command i, and only non-null, non-empty strings reach that
     * feature's cache, where the next getParam for that type consumes them. The queue is not
     * cleared here.
     */
    public void commitGroupCmd(boolean needRenderContext, boolean needAutoSave) {
        MethodCollector.i(18411);
        String[] results = runGroupCmd(needRenderContext, needAutoSave);
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                String result = results[i];
                if (result != null && result.length() > 0) {
                    this.mFeatureList.get(i).updateCache(this.mGroupTypeList.get(i).intValue(), result);
                }
            }
        }
        MethodCollector.o(18411);
    }

    /**
     * Lists each queued command on its own line with index, layer id, type and param, wrapped in
     * brackets; an empty queue gives "[\n]".
     */
    public String dump() {
        MethodCollector.i(18414);
        StringBuilder sb = new StringBuilder();
        int size = this.mFeatureList.size();
        sb.append("[\n");
        for (int i = 0; i < size; i++) {
            sb.append("Cmd index: ");
            sb.append(i);
            sb.append(", feature id: ");
            sb.append(this.mFeatureList.get(i).getLayerId());
            sb.append(", type: ");
            sb.append(this.mGroupTypeList.get(i));
            sb.append(", param: ");
            sb.append(this.mGroupParamList.get(i));
            sb.append("\n");
        }
        sb.append("]");
        String result = sb.toString();
        MethodCollector.o(18414);
        return result;
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and clears.
     */
    public List<Integer> getCurrentGroupCmdTypes() {
        return this.mGroupTypeList;
    }

    /**
     * Returns null for an empty queue, or when no proxy is set (which also logs). Throws
     * IllegalStateException if the type and param lists differ in length. Otherwise it converts
     * the lists to parallel arrays, turning null params into empty strings, and returns whatever
     * operateGroup yields, possibly null.
     */
    String[] runGroupCmd(boolean needRenderContext, boolean needAutoSave) {
        MethodCollector.i(18412);
        if (this.mGroupTypeList.size() == 0) {
            MethodCollector.o(18412);
            return null;
        } else if (this.mGroupParamList.size() == this.mGroupTypeList.size()) {
            String[] results = null;
            long[] featurePtrs = new long[this.mGroupTypeList.size()];
            int[] types = new int[this.mGroupTypeList.size()];
            String[] params = new String[this.mGroupTypeList.size()];
            for (int i = 0; i < featurePtrs.length; i++) {
                Feature feature = this.mFeatureList.get(i);
                featurePtrs[i] = feature.getPtr();
                types[i] = this.mGroupTypeList.get(i).intValue();
                String param = this.mGroupParamList.get(i);
                if (param == null) {
                    param = "";
                }
                params[i] = param;
                // Type 2 entries have their native feature cache cleared before the group call is
                // made.
                if (types[i] == 2 && this.mProxy != null) {
                    this.mProxy.clearFeatureCache(feature.getPtr());
                }
            }
            IFeatureProxyInterface proxy = this.mProxy;
            if (proxy != null) {
                results = proxy.operateGroup(featurePtrs, types, params, this.mIsMultiMode, needRenderContext, needAutoSave);
            } else {
                VELogUtil.e("ae_style", "run group cmd failed, no proxy!");
            }
            MethodCollector.o(18412);
            return results;
        } else {
            IllegalStateException illegalStateException = new IllegalStateException("types and params size not match...");
            MethodCollector.o(18412);
            throw illegalStateException;
        }
    }
}
