/*
 * Plain data holder for a multi-section effect, with per-section parameters, durations and tips,
 * start and end tags, detection flags and an enabled flag that defaults to true. getType reports
 * the fixed type code 5 and getTag an empty string.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import com.lemon.faceu.openglfilter.gpuimage.base.FilterInfo;

import java.util.List;
import java.util.Map;

public class MultiSectionInfo extends FilterInfo {
    public static final String EMPTY_KEY = "__empty__";

    public String extraText = "";

    public String detectFlags;

    public Map<String, SectionParams> sectionParams;
    public String startTag;
    public String endTag;
    public boolean enabled = true;

    /**
     * Two-level lookup: a string key, then an integer key, leading to a duration entry.
     */
    public Map<String, Map<Integer, SectionDuration>> sectionDurations;

    public Map<String, SectionTips> sectionTips;


    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getTag() {
        return "";
    }


    public static class SectionParams {
        public String sectionType;
        public String sectionKey;
        public boolean required;

        public Object extraData;
    }

    public static class SectionTips {
        public String tips;

        public String tipTitle;
        public int tipLevel;
        public int tipPriority;
        public List<String> tipLines;
    }

    public static class SectionDuration {
        public String sectionName;
        public long duration;
    }
}
