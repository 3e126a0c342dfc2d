/*
 * Connects TeamMemberFragment's refresh layout and recycler view fields to the inflated views,
 * failing at once if either id is absent or has another type, and clears them in unbind.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMemberFragment_ViewBinding implements Unbinder {
    private TeamMemberFragment target;

    public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'",
                SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeamMemberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
