/*
 * Linear layout manager whose layout pass catches only IndexOutOfBoundsException.
 */
package com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" IndexOutOfBoundsException
 * instead of crashing the screen.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only printed, and that layout pass ends where it failed. Any other
            // exception type still propagates.
            e.printStackTrace();
        }
    }
}
