/*
 * Finds the fragment's list, refresh layout and two total text views under the given root view and
 * assigns them to its fields. Each lookup fails through Utils.findRequiredViewAsType if the id is
 * missing or the view has another type. unbind clears target and all four fields, and a second
 * call throws.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemberDetailFragment_ViewBinding implements Unbinder {
  private MyMemberDetailFragment target;

  /**
   * Takes the root view explicitly; the fragment's inflated layout must contain all four ids.
   */
  public MyMemberDetailFragment_ViewBinding(MyMemberDetailFragment target, View source) {
    this.target = target;

    target.rvMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_member_detail, "field 'rvMyMemberDetail'", RecyclerView.class);
    target.srlMyMemberDetail = Utils.findRequiredViewAsType(source, R.id.srl_my_member_detail, "field 'srlMyMemberDetail'", SmartRefreshLayout.class);
    target.tvMyMemberDetailTotalMember = Utils.findRequiredViewAsType(source, R.id.tv_my_member_detail_total_member, "field 'tvMyMemberDetailTotalMember'", TextView.class);
    target.tvMyMemberDetailTotalEffer = Utils.findRequiredViewAsType(source, R.id.tv_my_member_detail_total_effer, "field 'tvMyMemberDetailTotalEffer'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMemberDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    target.rvMyMemberDetail = null;
    target.srlMyMemberDetail = null;
    target.tvMyMemberDetailTotalMember = null;
    target.tvMyMemberDetailTotalEffer = null;
  }
}
