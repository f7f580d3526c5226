package com.lemon.dataprovider.db;

import java.util.List;

/**
 * Holder for one effect type, one row of table_effect_type. The lists are stored and returned by
 * reference, so callers share and can change the same list objects. labelIdsText and
 * effectIdsText are the label_list and effect_list columns as stored.
 */
public class EffectTypeInfo {
    long defaultEffectId;
    int parentDetailType;
    List<Long> effectList;
    List<Long> labelList;
    long defaultLabel;
    public int detailType;
    String brandInfo;

    public String labelIdsText;
    public String effectIdsText;

    public EffectTypeInfo(int detailType, long defaultEffectId, List<Long> effectList, int parentDetailType,
                          List<Long> labelList, long defaultLabel, String brandInfo, String labelIdsText, String effectIdsText) {
        this.detailType = detailType;
        this.defaultEffectId = defaultEffectId;
        this.effectList = effectList;
        this.parentDetailType = parentDetailType;
        this.labelList = labelList;
        this.defaultLabel = defaultLabel;
        this.brandInfo = brandInfo;
        this.labelIdsText = labelIdsText;
        this.effectIdsText = effectIdsText;
    }

    public String getBrandInfo() {
        return brandInfo;
    }

    public long getDefaultLabel() {
        return defaultLabel;
    }

    public long getDefaultEffectId() {
        return defaultEffectId;
    }

    public int getParentDetailType() {
        return parentDetailType;
    }

    public List<Long> getLabelList() {
        return labelList;
    }

    public List<Long> getEffectList() {
        return effectList;
    }
}
