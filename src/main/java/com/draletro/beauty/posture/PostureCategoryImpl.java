/*
 * Holds a posture category's id, display name, name and list of resource ids behind the
 * PostureCategory interface. Equality and hashing use only the id and the two names, so categories
 * that differ only in their resource lists compare equal. PostureProviderImpl.updateData relies on
 * this equality when it decides whether the category list changed. Copies share the same
 * resourceIds list as the original.
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Arrays;
import java.util.List;

public class PostureCategoryImpl implements PostureCategory {
    private String displayName;
    private String name;
    private List<Long> resourceIds;
    private long id;

    /**
     * Stores the list reference as given and getResourceIds hands back that same list.
     * PostureProviderImpl.getCategoriesFor calls contains on it, so it must be non-null once
     * categories are searched.
     */
    public PostureCategoryImpl(long id, String displayName, String name, List<Long> resourceIds) {
        this.id = id;
        this.displayName = displayName;
        this.name = name;
        this.resourceIds = resourceIds;
    }

    @Override
    public PostureCategory copy() {
        MethodCollector.i(84282);
        PostureCategory copyCategory = copyCategory();
        MethodCollector.o(84282);
        return copyCategory;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public List<Long> getResourceIds() {
        return this.resourceIds;
    }

    /**
     * Builds a new instance from the same four field values. The resource list is shared rather
     * than duplicated, so edits to it show in both objects.
     */
    public PostureCategory copyCategory() {
        MethodCollector.i(84281);
        PostureCategoryImpl copyCategory = new PostureCategoryImpl(this.id, this.displayName, this.name, this.resourceIds);
        MethodCollector.o(84281);
        return copyCategory;
    }

    @Override
    public boolean equals(Object obj) {
        MethodCollector.i(84279);
        if (this == obj) {
            MethodCollector.o(84279);
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            MethodCollector.o(84279);
            return false;
        } else {
            PostureCategoryImpl postureCategory = (PostureCategoryImpl) obj;
            if (this.id != postureCategory.id) {
                MethodCollector.o(84279);
                return false;
            } else if (!ObjectUtils.equals(this.displayName, postureCategory.displayName)) {
                MethodCollector.o(84279);
                return false;
            } else if (!ObjectUtils.equals(this.name, postureCategory.name)) {
                MethodCollector.o(84279);
                return false;
            } else {
                MethodCollector.o(84279);
                return true;
            }
        }
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        MethodCollector.i(84280);
        // Hashes the same three fields that equals compares, which keeps equal categories on equal
        // hash codes. The id is boxed so it fits the Object array.
        int hash = Arrays.hashCode(new Object[]{Long.valueOf(this.id), this.displayName, this.name});
        MethodCollector.o(84280);
        return hash;
    }
}
