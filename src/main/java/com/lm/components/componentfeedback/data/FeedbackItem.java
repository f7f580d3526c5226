/*
 * Models one feedback entry parsed from server JSON. extractFields fills the text, type, link
 * string and image list, and parseLinks then turns the link string into LinkSpan ranges. LinkSpan
 * and ImageInfo are inner classes, and LinkSpan.isValid reads the enclosing item's content, so
 * parseLinks gives useful spans only after content has been set.
 */
package com.lm.components.componentfeedback.data;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackItem {

    public long itemId;
    /**
     * FeedbackDataRequester uses this value as its paging cursor; the one-argument constructor
     * makes it equal to itemId.
     */
    public long sortId;
    public long timestamp;
    public int type;
    public String avatar_url;
    public String content;
    public String links;
    public int flags;
    /**
     * Collections.emptyList() is immutable; extractFields replaces it with a new ArrayList.
     */
    public List<ImageInfo> images = Collections.emptyList();
    /**
     * Stays null until parseLinks finds a non-empty array, and may stay empty when no span is
     * valid.
     */
    public List<LinkSpan> linkSpans;

    public FeedbackItem(long itemId) {
        this(itemId, itemId, 0);
    }

    public FeedbackItem(long itemId, long sortId, int flags) {
        MethodCollector.i(315);
        this.itemId = itemId;
        this.sortId = sortId;
        this.flags = flags;
        MethodCollector.o(315);
    }

    public void parseLinks() {
        MethodCollector.i(317);
        // An empty links string, which is what extractFields stores when the key is missing,
        // leaves linkSpans null.
        if (TextUtils.isEmpty(this.links)) {
            MethodCollector.o(317);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(links);
            int count = jsonArray.length();
            if (0 == count) {
                MethodCollector.o(317);
                return;
            }
            linkSpans = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // A parse error ends the loop silently, keeping any spans already added.
                JSONObject tmpObject = jsonArray.getJSONObject(i);
                LinkSpan linkSpan = new LinkSpan();
                // Missing start or length default to -1, which isValid rejects.
                linkSpan.start = tmpObject.optInt("start", -1);
                linkSpan.length = tmpObject.optInt("length", -1);
                linkSpan.url = tmpObject.optString("url");
                if (linkSpan.isValid()) {
                    linkSpans.add(linkSpan);
                }
            }
        } catch (Exception e) {
        }
        MethodCollector.o(317);
    }

    public void extractFields(JSONObject jsonObject) {
        MethodCollector.i(316);
        // Missing keys give 0 for the date and an empty string for the text fields.
        timestamp = jsonObject.optLong("pub_date");
        content = jsonObject.optString("content");
        avatar_url = jsonObject.optString("avatar_url");
        type = jsonObject.optInt("type", 0);
        links = jsonObject.optString("links");

        // When multi_image is 1 the images come from the image_list array; otherwise the item's
        // own image_url, image_width and image_height fields describe at most one image.
        boolean isMultiPic = jsonObject.optInt("multi_image", 0) == 1;
        // Always replaced with a fresh list, so calling this again discards the previous images.
        images = new ArrayList<>();
        if (isMultiPic) {
            if (jsonObject.has("image_list")) {
                JSONArray image_list = jsonObject.optJSONArray("image_list");
                for (int i = 0; i < image_list.length(); i++) {
                    JSONObject image_temp = image_list.optJSONObject(i);
                    ImageInfo image = new ImageInfo();
                    image.extractFields(image_temp);
                    if (image.isValid()) {
                        images.add(image);
                    }
                }
            }
        } else {
            ImageInfo image = new ImageInfo();
            image.extractFields(jsonObject);
            if (image.isValid()) {
                images.add(image);
            }
        }
        MethodCollector.o(316);
    }

    public class LinkSpan {

        public int start;
        public int length;
        public String url;

        public boolean isValid() {
            MethodCollector.i(312);
            if (start < 0) {
                MethodCollector.o(312);
                return false;
            }

            if (length < 0) {
                MethodCollector.o(312);
                return false;
            }

            if (TextUtils.isEmpty(content)) {
                MethodCollector.o(312);
                return false;
            }

            // The span must fit inside content: with 10 characters, start 4 and length 6 gives 10
            // <= 10 and passes, while length 7 fails.
            boolean ret = start + length <= content.length();
            MethodCollector.o(312);
            return ret;
        }
    }


    public class ImageInfo implements Serializable {

        public String image_url;
        public int width;
        public int height;

        public void extractFields(JSONObject jsonObject) {
            MethodCollector.i(313);
            image_url = jsonObject.optString("image_url");
            width = jsonObject.optInt("image_width", 0);
            height = jsonObject.optInt("image_height", 0);
            MethodCollector.o(313);
        }

        public boolean isValid() {
            MethodCollector.i(314);
            // Missing dimensions default to 0, so an image needs a non-empty URL and a positive
            // width and height.
            boolean valid = !TextUtils.isEmpty(image_url) && width > 0 && height > 0;
            MethodCollector.o(314);
            return valid;
        }
    }

}
