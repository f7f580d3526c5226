/*
 * Callbacks for changes to the category list, one item, one category's resources, and the selected
 * id.
 */
package com.draletro.beauty.posture;

import java.util.List;

public interface PostureListener {

    void onCategoriesChanged(List<PostureCategory> categories);

    void onResourceChanged(PostureItem item);

    void onResourceRemoved(PostureItem item);

    void onResourcesChanged(long categoryId);

    void onSelectionChanged(long resourceId);

}
