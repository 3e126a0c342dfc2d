/*
 * Binds the activity's title, refresh layout and list fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type. unbind works only once: a second call throws, because target is set to null the first
 * time.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListActivity_ViewBinding implements Unbinder {

    private MemberListActivity target;

    public MemberListActivity_ViewBinding(MemberListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
        this.target = target;
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.srlMemberList = Utils.findRequiredViewAsType(source, R.id.srl_member_list, "field 'srlMemberList'", SmartRefreshLayout.class);
        target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MemberListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.srlMemberList = null;
        target.rvMemberList = null;
    }
}
