/*
 * Connects BulletinContentFragment's RecyclerView and SmartRefreshLayout fields to views found in
 * the given root view, and clears both on unbind. Unlike the activity bindings, there is no
 * single-argument constructor, so the caller must pass the inflated root.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BulletinContentFragment_ViewBinding implements Unbinder {
  private BulletinContentFragment target;

  public BulletinContentFragment_ViewBinding(BulletinContentFragment target, View source) {
    this.target = target;

    target.rvContentMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContentMessage'", RecyclerView.class);
    target.srlContentMessage = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srlContentMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BulletinContentFragment target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so no code may use them until the fragment
    // binds again.
    target.rvContentMessage = null;
    target.srlContentMessage = null;
  }
}
