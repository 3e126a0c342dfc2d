/*
 * Butter Knife binding that fills the activity's three annotated view fields by id and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if a view is missing or has the wrong type.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadHistoryActivity_ViewBinding implements Unbinder {
  private UploadHistoryActivity target;

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_history_upload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.mTvUpload = null;
  }
}
