/*
 * Stand-in for BRVAH 2.x util.MultiTypeDelegate: maps an item to its view type and a view type
 * to its layout. Written from its callers (getItemType, registerItemType chaining).
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray mLayouts = new SparseIntArray();

    /**
     * The view type of one item.
     */
    protected abstract int getItemType(T t);

    /**
     * Used by the adapter: the view type of the item at a data position.
     */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : TYPE_NOT_FOUND;
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    @LayoutRes
    public final int getLayoutId(int viewType) {
        int layoutId = mLayouts.get(viewType, TYPE_NOT_FOUND);
        if (layoutId == TYPE_NOT_FOUND) {
            throw new IllegalArgumentException("No layout registered for view type " + viewType);
        }
        return layoutId;
    }
}
