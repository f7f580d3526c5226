// Stand-in for the effect manager SDK's host entry: one server address of the effect platform.
package com.ss.android.ugc.effectmanager.link.model.host;

public class Host {
    private final String itemName;

    public Host(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
