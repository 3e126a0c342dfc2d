/*
 * Looks up the activity's title, tab strip and pager views by id and stores them in its fields.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type. unbind nulls
 * those fields again and can succeed only once.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.google.android.material.tabs.TabLayout;

public class MyMemberDetailActivity_ViewBinding implements Unbinder {
  private MyMemberDetailActivity target;

  public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content set from
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.tlMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.tl_my_member_detail, "field 'tlMyMemberDetail'", TabLayout.class);
    target.vpMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.vp_my_member_detail, "field 'vpMyMemberDetail'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMemberDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tlMyMemberDetail = null;
    target.vpMyMemberDetail = null;
  }
}
