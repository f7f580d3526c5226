/*
 * Read access to posture categories and items, all or by category, plus the selected id.
 */
package com.draletro.beauty.posture;

import java.util.List;

public interface PostureRepository extends PostureListenerHolder {

    List<PostureCategory> getCategories();

    List<PostureItem> getAllResources();

    List<PostureItem> getResources(long categoryId);


    Long getSelectedId();
}
