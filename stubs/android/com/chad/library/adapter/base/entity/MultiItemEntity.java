/*
 * Stand-in for BRVAH 2.x entity.MultiItemEntity: an item that names its own view type.
 * Written from its callers (BaseMultiItemQuickAdapter and the beans it holds).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
