/*
 * Fills the fragment's refresh layout and list fields by id from the given root view, and clears
 * both on unbind after dropping its own target reference.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamAgencyFragment_ViewBinding implements Unbinder {
    private TeamAgencyFragment target;

    /**
     * source must hold both ids with the listed view types, otherwise the required lookup throws.
     */
    public TeamAgencyFragment_ViewBinding(TeamAgencyFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'",
                SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeamAgencyFragment target = this.target;
        // A second unbind is rejected because target was already cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
