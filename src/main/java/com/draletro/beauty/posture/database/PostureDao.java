/*
 * Storage contract for posture categories and their items: read both, replace or update stored
 * rows, delete an item, and read or write a stored version number.
 */
package com.draletro.beauty.posture.database;

import com.draletro.beauty.posture.PostureCategory;
import com.draletro.beauty.posture.PostureItem;

import java.util.List;

public interface PostureDao {
    List<PostureCategory> getPostureTypes();

    List<PostureItem> getPostureInfoByType(PostureCategory postureCategory);

    void updatePostureTypeList(List<PostureCategory> list);

    void updatePostureList(List<PostureItem> list, long typeId);

    void updatePosture(PostureItem postureItem);

    void deletePosture(PostureItem postureItem);

    long getPostureVersion();

    void setPostureVersion(long version);
}
