package com.lemon.dataprovider.db;

import java.util.List;

/**
 * Holder for one effect type. The lists are stored and returned by reference, so callers share and
 * can change the same list objects. timestamp, displayName and reportName have no column in
 * table_effect_type.
 */
public class EffectTypeInfo {
    long defaultEffectId;
    int defaultLabel;
    List<Long> effectList;
    List<Long> labelList;
    long timestamp;
    public int detailType;
    String brandInfo;

    public String displayName;
    public String reportName;

    public EffectTypeInfo(int detailType, long defaultEffectId, List<Long> effectList, int defaultLabel,
                          List<Long> labelList, long timestamp, String brandInfo, String displayName, String reportName) {
        this.detailType = detailType;
        this.defaultEffectId = defaultEffectId;
        this.effectList = effectList;
        this.defaultLabel = defaultLabel;
        this.labelList = labelList;
        this.timestamp = timestamp;
        this.brandInfo = brandInfo;
        this.displayName = displayName;
        this.reportName = reportName;
    }

    public String getBrandInfo() {
        return brandInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDefaultEffectId() {
        return defaultEffectId;
    }

    public int getDefaultLabel() {
        return defaultLabel;
    }

    public List<Long> getLabelList() {
        return labelList;
    }

    public List<Long> getEffectList() {
        return effectList;
    }
}
