/*
 * Wraps a group number and reports which of the three valid types, 1 to 3, it holds. The static
 * checks take a raw number, so callers can test a type without building an instance.
 */
package com.draletro.beauty.smartbeauty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartBeautyGroup {

    private int groupType;

    public SmartBeautyGroup(@GroupType int groupType) {
        this.groupType = groupType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
    }

    public static boolean isTypeOne(@GroupType int groupType) {
        return groupType == 1;
    }

    public static boolean isTypeTwo(@GroupType int groupType) {
        return groupType == 2;
    }

    public static boolean isTypeThree(@GroupType int groupType) {
        return groupType == 3;
    }

    public static boolean isTypeOneStrict(@GroupType int groupType) {
        return groupType == 1;
    }

    public static boolean isValidType(int groupType) {
        // The range is inclusive: 1, 2 and 3 pass, while -1, 0 and 4 fail.
        return groupType >= 1 && groupType <= 3;
    }

    @GroupType
    public int getGroupType() {
        return groupType;
    }

    public boolean isAnyTypeActive() {
        // True exactly when isValidType would accept the stored value.
        return isTypeOne(groupType) || isTypeTwo(groupType) || isTypeThree(groupType);
    }

    public boolean isTypeOneOrTwo() {
        return isTypeOne(groupType) || isTypeTwo(groupType);
    }

}
