/*
 * Binds the activity's refresh layout and RecyclerView fields from a root view, which is the
 * window's decor view by default, and clears them again on unbind.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApprenticeDeatilActivity_ViewBinding implements Unbinder {
  private ApprenticeDeatilActivity target;

  public ApprenticeDeatilActivity_ViewBinding(ApprenticeDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprenticeDeatilActivity_ViewBinding(ApprenticeDeatilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprenticeDeatilActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
