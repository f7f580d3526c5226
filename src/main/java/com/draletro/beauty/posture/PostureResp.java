/*
 * fastjson model of the posture config response: a checked resource id, a config version, a URL
 * prefix and a list of categories, each holding its list of resources. Each field is bound to a
 * JSON key through @JSONField, so the Java names can differ from the keys. Keys absent from the
 * JSON leave numbers at 0 and lists and strings null, so readers must allow for both.
 */
package com.draletro.beauty.posture;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PostureResp {

    /**
     * 0 when the key is missing, since a long field defaults to 0.
     */
    @JSONField(name = "checked_id")
    private long checked_id;

    /**
     * Null, not empty, when the JSON has no category_list.
     */
    @JSONField(name = "category_list")
    private List<CategoryListBean> category_list;


    /**
     * 0 when the key is missing.
     */
    @JSONField(name = "config_version")
    private int config_version;

    /**
     * Kept as sent; this class does not combine it with the resource icon strings.
     */
    @JSONField(name = "url_prefix")
    private String url_prefix;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public long getChecked_id() {
        return checked_id;
    }

    public int getConfig_version() {
        return config_version;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    /**
     * Setters let fastjson fill the fields during deserialization.
     */
    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    public void setChecked_id(long checked_id) {
        this.checked_id = checked_id;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }

    /**
     * Static, so fastjson can build it without an enclosing PostureResp instance.
     */
    public static class CategoryListBean {
        @JSONField(name = "category_id")
        private long category_id;
        @JSONField(name = "display_name")
        private String display_name;
        /**
         * The Java field is remark_name, but the JSON key it reads is report_name.
         */
        @JSONField(name = "report_name")
        private String remark_name;

        /**
         * Null when the category has no resource_list key.
         */
        @JSONField(name = "resource_list")
        private List<ResourceListBean> resource_list;

        public long getCategory_id() {
            return category_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public List<ResourceListBean> getResource_list() {
            return resource_list;
        }

        public void setCategory_id(long category_id) {
            this.category_id = category_id;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public void setResource_list(List<ResourceListBean> resource_list) {
            this.resource_list = resource_list;
        }

        /**
         * One resource entry inside a category; also static for the same reason as its parent.
         */
        public static class ResourceListBean {

            /**
             * 0 when the key is missing.
             */
            @JSONField(name = "resource_id")
            private long resource_id;
            @JSONField(name = "version")
            private int version;
            @JSONField(name = "icon")
            private String icon;
            @JSONField(name = "icon_selected")
            private String icon_selected;

            /**
             * As in the category, the key report_name fills the field remark_name.
             */
            @JSONField(name = "report_name")
            private String remark_name;
            private String extras;

            @JSONField(name = "feature_pack")
            private String feature_pack;

            /**
             * Camel-case field bound to the snake-case key publish_time; 0 when absent.
             */
            @JSONField(name = "publish_time")
            private long publishTime;

            public String getExtras() {
                return extras;
            }

            public String getFeature_pack() {
                return feature_pack;
            }

            public String getIcon() {
                return icon;
            }

            public String getIcon_selected() {
                return icon_selected;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public long getResource_id() {
                return resource_id;
            }

            public int getVersion() {
                return version;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }

            public void setFeature_pack(String feature_pack) {
                this.feature_pack = feature_pack;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIcon_selected(String icon_selected) {
                this.icon_selected = icon_selected;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public void setRemark_name(String remark_name) {
                this.remark_name = remark_name;
            }

            public void setResource_id(long resource_id) {
                this.resource_id = resource_id;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }

    }
}
