/*
 * Connects MyMasterActivity's nine annotated fields to views found in its layout, and clears them
 * again on unbind. Both constructors run the same lookups; the one-argument form searches the
 * activity window's decor view. Each lookup uses findRequiredView or findRequiredViewAsType and
 * passes the field name for use in errors when an id is missing or has the wrong type.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class MyMasterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private MyMasterActivity target;

  public MyMasterActivity_ViewBinding(MyMasterActivity target) {
    // Searches the whole window, so every id must be present somewhere in the inflated activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyMasterActivity_ViewBinding(MyMasterActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_master_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_master_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_my_master_id, "field 'mTvId'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_master_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile_dial, "field 'mTvDial'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_my_master_wx, "field 'mTvWx'", TextView.class);
    target.mTvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_my_master_wx_copy, "field 'mTvCopyWx'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMasterActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that touches them
    // after unbind will get a NullPointerException.
    target.mIvAvatar = null;
    target.mViewStatusBar = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvGrade = null;
    target.mTvMobile = null;
    target.mTvDial = null;
    target.mTvWx = null;
    target.mTvCopyWx = null;
  }
}
