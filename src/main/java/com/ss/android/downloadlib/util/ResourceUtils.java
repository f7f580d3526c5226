/*
 * Looks up the host app's resources by name at runtime through Resources.getIdentifier, using the
 * global context and the package name from ToolUtils. Each typed getter passes its resource type
 * name to getIdentifierByType. The value getters turn a name into an id and then load the string,
 * drawable or colour.
 */
package com.ss.android.downloadlib.util;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import com.ss.android.downloadlib.download.GlobalInfo;

public class ResourceUtils {

    /**
     * A new default Configuration rather than the device's current one; only its locale is used,
     * for formatting.
     */
    private static final Configuration mConfiguration = new Configuration();

    public static int getId(String name) {
        return getIdentifierByType(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifierByType(name, "layout");
    }

    public static int getStringId(String name) {
        return getIdentifierByType(name, "string");
    }

    public static int getDrawableId(String name) {
        return getIdentifierByType(name, "drawable");
    }

    public static int getMipmapId(String name) {
        return getIdentifierByType(name, "mipmap");
    }

    public static int getColorId(String name) {
        return getIdentifierByType(name, "color");
    }

    public static int getDimenId(String name) {
        return getIdentifierByType(name, "dimen");
    }

    public static int getAttrId(String name) {
        return getIdentifierByType(name, "attr");
    }

    public static int getStyleId(String name) {
        return getIdentifierByType(name, "style");
    }

    public static int getAnimId(String name) {
        return getIdentifierByType(name, "anim");
    }

    public static int getArrayId(String name) {
        return getIdentifierByType(name, "array");
    }

    public static int getIntegerId(String name) {
        return getIdentifierByType(name, "integer");
    }

    public static int getBoolId(String name) {
        return getIdentifierByType(name, "bool");
    }

    /**
     * Returns 0 when the name is not found or when the lookup throws, for example with no context
     * yet; 0 is never a valid resource id.
     */
    private static int getIdentifierByType(String name, String type) {
        try {
            return GlobalInfo.getContext().getResources().getIdentifier(name, type, ToolUtils.getPackageName());
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getString(String name) {
        // An unknown name gives id 0, which makes getString throw Resources.NotFoundException
        // instead of returning null.
        return GlobalInfo.getContext().getResources().getString(getStringId(name));
    }

    public static String getString(String name, Object... formatArgs) {
        String value = getString(name);
        // Formats with the locale of the new Configuration above, not the device's locale.
        return String.format(mConfiguration.locale, value, formatArgs);
    }

    public static Drawable getDrawable(String name) {
        // An unknown name gives id 0, which makes getDrawable throw rather than return null.
        return GlobalInfo.getContext().getResources().getDrawable(getDrawableId(name));
    }

    public static int getColor(String name) {
        // An unknown name gives id 0, which makes getColor throw rather than return a default
        // colour.
        return GlobalInfo.getContext().getResources().getColor(getColorId(name));
    }

}
