/*
 * Models a red-dot notice node identified by a string key. A node either holds its own count and
 * dot flag or, once child keys are added, derives both from its children. Each read looks up the
 * children by key through NoticeManager.getNotice, so a parent follows its children's current
 * state recursively down the tree. The constructors and fluent setters build and chain nodes, and
 * the static KEY_ constants are the keys the app uses.
 */
package com.lemon.faceu.common.reddot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notice implements Serializable {

    public Notice(String key, int number, boolean showRedDot) {
        this.key = key;
        this.number = number;
        this.showRedDot = showRedDot;
    }

    public Notice(String key, int number) {
        this(key, number, false);
    }

    public Notice() {
    }

    /**
     * Ordered list of child keys with no duplicates; when it is non-empty, the node switches into
     * aggregate mode.
     */
    private List<String> childKeys = new ArrayList<>();

    public static final String KEY_SETTING = "KEY_SETTING";
    public static final String KEY_SETTING_BIND_PHONE = "KEY_SETTING_BIND_PHONE";
    public static final String KEY_SETTING_VERSION_UPDATE = "KEY_SETTING_VERSION_UPDATE";

    public static final String KEY_CAMERA_SETTING = "KEY_CAMERA_SETTING";

    public static final String KEY_NOTIFY_TAB_LIVE = "KEY_NOTIFY_TAB_LIVE";
    public static final String KEY_NOTIFY_TAB_MINE = "KEY_NOTIFY_TAB_MINE";

    public static final String KEY_TAB_MINE = "KEY_TAB_MINE";
    public static final String KEY_TAB_MINE_SERVER = "KEY_TAB_MINE_SERVER";
    public static final String KEY_SESSION_AVATAR = "KEY_SESSION_AVATAR";
    public static final String KEY_NEW_FRIEND = "KEY_NEW_FRIEND";
    public static final String KEY_NEW_NOTICE = "KEY_NEW_NOTICE";

    private String key;

    private int number;
    private boolean showRedDot;
    private boolean dotFirst = false;

    public boolean isShowRedDot() {
        // Aggregate mode ORs the children's flags, so one child with a dot lights the parent;
        // because of short-circuiting, later children are not queried once the result is true.
        if (childKeys.isEmpty()) {
            return showRedDot;
        } else {
            boolean result = false;
            for (String key : childKeys) {
                Notice notice = NoticeManager.getNotice(key);
                result = result || notice.isShowRedDot();
            }
            return result;
        }
    }

    public Notice dotFirst() {
        dotFirst = true;
        return this;
    }

    public boolean isDotFirst() {
        return  dotFirst;
    }

    public void setShowRedDot(boolean showRedDot) {
        // In aggregate mode the call is ignored, since the flag is derived from the children.
        if (childKeys.isEmpty()) {
            this.showRedDot = showRedDot;
        }
    }

    public List<String> getChildKeys() {
        return childKeys;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getNumber() {
        // Aggregate mode sums the children's counts: children holding 2 and 3 give 5, and the
        // stored number is ignored.
        if (childKeys.isEmpty()) {
            return number;
        } else {
            int result = 0;
            for (String key : childKeys) {
                Notice notice = NoticeManager.getNotice(key);
                result += notice.getNumber();
            }
            return result;
        }
    }

    /**
     * Unlike setShowRedDot, this always stores the value, but getNumber ignores it while child
     * keys exist.
     */
    public Notice setNumber(int number) {
        this.number = number;
        return this;
    }

    public Notice addChild(String... keys) {
        for (String key : keys) {
            if (!childKeys.contains(key)) {
                childKeys.add(key);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints the stored fields, not the values derived from the children.
        return "Notice{" +
                "key='" + key + '\'' +
                ", number=" + number +
                ", showRedDot=" + showRedDot +
                '}';
    }
}
