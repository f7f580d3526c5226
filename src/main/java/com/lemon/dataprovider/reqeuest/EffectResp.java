/*
 * Holds a parsed effect configuration response: a version number, a URL prefix and a list of
 * categories, each carrying its own labels and resources. Every class here is a mutable bean with
 * plain getters and setters. Lists are stored and returned as the same reference, so a caller that
 * changes a returned list changes the bean. ResourceBean can nest further ResourceBean lists, and
 * its equals and hashCode walk that whole nested tree. LabelBean keeps its icon URLs non-null by
 * turning null into an empty string.
 */
package com.lemon.dataprovider.reqeuest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EffectResp {

    /**
     * Read through isMissData() and written only through setIsMisData; false until set.
     */
    private boolean isMissData;

    /**
     * Stays 0 until setConfig_version is called.
     */
    private int config_version;

    /**
     * Returned exactly as stored, so it is null when the response never set it.
     */
    private String url_prefix;

    /**
     * Null until setCategory is called; no empty list is created by default, so callers must
     * handle null.
     */
    private List<CategoryBean> category;

    public boolean isMissData() {
        return isMissData;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CategoryBean> getCategory() {
        return category;
    }

    public int getConfig_version() {
        return config_version;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCategory.
     */
    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    /**
     * Sole writer of isMissData.
     */
    public void setIsMisData(boolean isMissData) {
        this.isMissData = isMissData;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }

    /**
     * One category of the response: an id, two default ids held as long, a brand string, and label
     * and resource lists that stay null until set. Unlike ResourceBean, it keeps Object's identity
     * equals and hashCode.
     */
    public static class CategoryBean {

        private String category_id;
        /**
         * Primitive long, so it reads 0 when never set rather than null.
         */
        private long default_label;
        private long default_effect;

        private List<LabelBean> label;
        /**
         * Resources of this category; each entry may hold its own nested resource list.
         */
        private List<ResourceBean> resource;
        private String brand_info;

        public String getBrand_info() {
            return brand_info;
        }

        public String getCategory_id() {
            return category_id;
        }

        public long getDefault_effect() {
            return default_effect;
        }

        public long getDefault_label() {
            return default_label;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        /**
         * Returns the stored list reference, or null when setResource was never called.
         */
        public List<ResourceBean> getResource() {
            return resource;
        }

        public void setBrand_info(String brand_info) {
            this.brand_info = brand_info;
        }

        public void setCategory_id(final String category_id) {
            this.category_id = category_id;
        }

        public void setDefault_effect(final long default_effect) {
            this.default_effect = default_effect;
        }

        public void setDefault_label(final long default_label) {
            this.default_label = default_label;
        }

        public void setLabel(final List<LabelBean> label) {
            this.label = label;
        }

        public void setResource(final List<ResourceBean> resource) {
            this.resource = resource;
        }

        /**
         * One resource entry. Its equals and hashCode cover every field except item_id and
         * label_id, so two entries that differ only in those two count as equal and share a hash
         * code. Any field added to one method must be added to the other, or equal beans could
         * hash differently.
         */
        public static class ResourceBean {

            private String effect_id;               //资源id
            private String item_id;               //资源id
            private long resource_id;               //资源id
            private int node_type;
            private int detail_type;                //资源类型
            private long publish_time;              //上架时间
            private String display_name;            //展示名
            private String display_wording;    //展示文字
            private String feature_pack;            //挂载点名
            private String remark_name;             //备注名
            private String report_name;             //上报名
            private String lock;                    //是否锁定
            private int version;                    //版本号
            private String icon_full_screen;        //全面屏正常态icon
            private String icon_selected_full_screen;//全面屏选中态icon
            private String icon_non_full_screen;    //非全面屏正常态icon
            private String icon_selected_non_full_screen; //非全面屏选中态icon
            private String md5;                     //资源md5
            private boolean is_none;                //是否是无资源
            /**
             * Starts false and is read through both isAutoDownload and isIs_auto_download, which
             * return the same value.
             */
            private boolean is_auto_download = false;  // 道具配置，应用应该在选中的时候，立刻下载之
            private String params;
            /**
             * Starts as an empty ArrayList, so a new bean's labelIds equals any other empty list
             * in equals; setLabelIds replaces the reference.
             */
            private List<Long> labelIds = new ArrayList<>();
            /**
             * Single label id kept apart from labelIds and left out of both equals and hashCode.
             */
            private long label_id;
            private String tips;
            private long tipsDuration;
            private String color;
            /**
             * Child resources of the same type; equals and hashCode recurse into each child
             * through List.equals and List.hashCode.
             */
            private List<ResourceBean> resource;

            @Override
            public boolean equals(final Object o) {
                // Same reference returns at once, skipping the field-by-field walk.
                if (this == o) {
                    return true;
                }
                // instanceof also rejects null, so equals(null) returns false; an instance of a
                // subclass passes this check.
                if (!(o instanceof ResourceBean)) {
                    return false;
                }
                final ResourceBean that = (ResourceBean) o;
                // Primitive fields are compared first with ==, then object fields with
                // Objects.equals, which treats two nulls as equal. && stops at the first mismatch,
                // so a differing resource_id ends the check before any string or nested list is
                // compared.
                return getResource_id() == that.getResource_id()
                        && getNode_type() == that.getNode_type()
                        && getDetail_type() == that.getDetail_type()
                        && getVersion() == that.getVersion()
                        && isIs_none() == that.isIs_none()
                        && isIs_auto_download() == that.isIs_auto_download()
                        && getPublish_time() == that.getPublish_time()
                        && getTipsDuration() == that.getTipsDuration()
                        && Objects.equals(getEffect_id(), that.getEffect_id())
                        && Objects.equals(getRemark_name(), that.getRemark_name())
                        && Objects.equals(getDisplay_name(),
                        that.getDisplay_name())
                        && Objects.equals(getDisplay_wording(),
                        that.getDisplay_wording())
                        && Objects.equals(getIcon_full_screen(),
                        that.getIcon_full_screen())
                        && Objects.equals(getIcon_selected_full_screen(),
                        that.getIcon_selected_full_screen())
                        && Objects.equals(getIcon_non_full_screen(),
                        that.getIcon_non_full_screen())
                        && Objects.equals(getIcon_selected_non_full_screen(),
                        that.getIcon_selected_non_full_screen())
                        && Objects.equals(getFeature_pack(),
                        that.getFeature_pack())
                        && Objects.equals(getMd5(), that.getMd5())
                        && Objects.equals(getResource(), that.getResource())
                        && Objects.equals(getLock(), that.getLock())
                        && Objects
                        .equals(getReport_name(), that.getReport_name())
                        && Objects.equals(getLabelIds(), that.getLabelIds())
                        && Objects.equals(getParams(), that.getParams())
                        && Objects.equals(getTips(), that.getTips())
                        && Objects.equals(getColor(), that.getColor());
            }

            public String getColor() {
                return color;
            }

            public int getDetail_type() {
                return detail_type;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDisplay_wording() {
                return display_wording;
            }

            public String getEffect_id() {
                return effect_id;
            }

            public String getFeature_pack() {
                return feature_pack;
            }

            public String getIcon_full_screen() {
                return icon_full_screen;
            }

            public String getIcon_non_full_screen() {
                return icon_non_full_screen;
            }

            public String getIcon_selected_full_screen() {
                return icon_selected_full_screen;
            }

            public String getIcon_selected_non_full_screen() {
                return icon_selected_non_full_screen;
            }

            public String getItem_id() {
                return item_id;
            }

            /**
             * Returns the live list, so adding ids through it changes this bean's equality and
             * hash.
             */
            public List<Long> getLabelIds() {
                return labelIds;
            }

            public long getLabel_id() {
                return label_id;
            }

            public String getLock() {
                return lock;
            }

            public String getMd5() {
                return md5;
            }

            public int getNode_type() {
                return node_type;
            }

            public String getParams() {
                return params;
            }

            public long getPublish_time() {
                return publish_time;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public String getReport_name() {
                return report_name;
            }

            public List<ResourceBean> getResource() {
                return resource;
            }

            public long getResource_id() {
                return resource_id;
            }

            public String getTips() {
                return tips;
            }

            public long getTipsDuration() {
                return tipsDuration;
            }

            public int getVersion() {
                return version;
            }

            @Override
            public int hashCode() {
                // Hashes exactly the fields equals compares, so equal beans always yield equal
                // hashes. Objects.hash boxes the primitives and calls hashCode on the resource
                // list and labelIds, recursing into nested resources.
                return Objects.hash(getResource_id(), getEffect_id(),
                        getNode_type(), getDetail_type(), getRemark_name(),
                        getDisplay_name(), getDisplay_wording(),
                        getIcon_full_screen(), getIcon_selected_full_screen(),
                        getIcon_non_full_screen(),
                        getIcon_selected_non_full_screen(), getFeature_pack(),
                        getMd5(), getVersion(), isIs_none(),
                        isIs_auto_download(),
                        getResource(), getLock(), getReport_name(),
                        getPublish_time(), getLabelIds(),
                        getParams(), getTips(), getTipsDuration(), getColor());
            }

            /**
             * Same result as isIs_auto_download; both read is_auto_download.
             */
            public boolean isAutoDownload() {
                return is_auto_download;
            }

            public boolean isIs_auto_download() {
                return is_auto_download;
            }

            public boolean isIs_none() {
                return is_none;
            }

            public void setColor(final String color) {
                this.color = color;
            }

            public void setDetail_type(final int detail_type) {
                this.detail_type = detail_type;
            }

            public void setDisplay_name(final String display_name) {
                this.display_name = display_name;
            }

            public void setDisplay_wording(final String display_wording) {
                this.display_wording = display_wording;
            }

            public void setEffect_id(final String effect_id) {
                this.effect_id = effect_id;
            }

            public void setFeature_pack(final String feature_pack) {
                this.feature_pack = feature_pack;
            }

            public void setIcon_full_screen(final String icon) {
                this.icon_full_screen = icon;
            }

            public void setIcon_non_full_screen(final String icon) {
                this.icon_non_full_screen = icon;
            }

            public void setIcon_selected_full_screen(final String icon) {
                this.icon_selected_full_screen = icon;
            }

            public void setIcon_selected_non_full_screen(final String icon) {
                this.icon_selected_non_full_screen = icon;
            }

            public void setIs_auto_download(final boolean is_auto_download) {
                this.is_auto_download = is_auto_download;
            }

            public void setIs_none(final boolean none) {
                this.is_none = none;
            }

            public void setItem_id(final String item_id) {
                this.item_id = item_id;
            }

            /**
             * Stores the given list as is; passing null replaces the default empty list with null.
             */
            public void setLabelIds(final List<Long> labelIds) {
                this.labelIds = labelIds;
            }

            public void setLabel_id(final long label_id) {
                this.label_id = label_id;
            }

            public void setLock(final String lock) {
                this.lock = lock;
            }

            public void setMd5(final String md5) {
                this.md5 = md5;
            }

            public void setNode_type(final int node_type) {
                this.node_type = node_type;
            }

            public void setParams(final String params) {
                this.params = params;
            }

            public void setPublish_time(final long publish_time) {
                this.publish_time = publish_time;
            }

            public void setRemark_name(final String remark_name) {
                this.remark_name = remark_name;
            }

            public void setReport_name(final String report_name) {
                this.report_name = report_name;
            }

            /**
             * The nested tree must contain no cycle back to this bean, or equals and hashCode
             * would recurse without end.
             */
            public void setResource(final List<ResourceBean> resource) {
                this.resource = resource;
            }

            public void setResource_id(final long resource_id) {
                this.resource_id = resource_id;
            }

            public void setTips(final String tips) {
                this.tips = tips;
            }

            public void setTipsDuration(final long tipsDuration) {
                this.tipsDuration = tipsDuration;
            }

            public void setVersion(final int version) {
                this.version = version;
            }
        }

        /**
         * A label of a category. Its icon URLs and extra start as empty strings rather than null.
         */
        public static class LabelBean {

            private String display_name;
            private long label_id;
            private String report_name;
            /**
             * Starts empty, and setIconNormalUrl keeps it non-null.
             */
            private String iconNormalUrl = "";
            private String iconSelectedUrl = "";
            /**
             * Starts empty, but setExtra stores its argument unchanged, null included.
             */
            private String extra = "";

            /**
             * Exposed through isAlbum and setAlbum; false by default.
             */
            private boolean isAlbum;

            public String getDisplay_name() {
                return display_name;
            }

            public String getExtra() {
                return extra;
            }

            public String getIconNormalUrl() {
                return iconNormalUrl;
            }

            public String getIconSelectedUrl() {
                return iconSelectedUrl;
            }

            public long getLabel_id() {
                return label_id;
            }

            public String getReport_name() {
                return report_name;
            }

            public boolean isAlbum() {
                return isAlbum;
            }

            public void setAlbum(boolean album) {
                isAlbum = album;
            }

            public void setDisplay_name(final String display_name) {
                this.display_name = display_name;
            }

            public void setExtra(final String extra) {
                this.extra = extra;
            }

            public void setIconNormalUrl(final String iconNormalUrl) {
                // Null becomes "", so getIconNormalUrl never returns null; for example,
                // setIconNormalUrl(null) leaves "".
                this.iconNormalUrl = iconNormalUrl == null ? "" : iconNormalUrl;
            }

            public void setIconSelectedUrl(final String iconSelectedUrl) {
                // Same null-to-empty rule as the normal icon.
                this.iconSelectedUrl =
                        iconSelectedUrl == null ? "" : iconSelectedUrl;
            }

            public void setLabel_id(final long label_id) {
                this.label_id = label_id;
            }

            public void setReport_name(final String report_name) {
                this.report_name = report_name;
            }
        }
    }
}
