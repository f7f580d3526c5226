/*
 * A copyable posture category with an id, two names and its resource ids.
 */
package com.draletro.beauty.posture;

import java.util.List;

public interface PostureCategory extends Resolvable<PostureCategory> {

    long getId();

    String getDisplayName();

    List<Long> getResourceIds();

    String getName();

}
