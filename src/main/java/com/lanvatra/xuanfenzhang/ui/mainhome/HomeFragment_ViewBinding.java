/*
 * Connects HomeFragment's @BindView fields to views in an inflated layout and later disconnects
 * them. The constructor looks up each id in source and assigns the matching field.
 * findRequiredView throws if an id is missing, naming the field in the message, and the AsType
 * variant also checks the view's class. unbind sets every field back to null and clears target, so
 * it works only once, and a second call throws IllegalStateException.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // mViewStatusBar is declared as a plain View, so it needs no class check.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_home_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'mTvTop'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'mTvSearch'", TextView.class);
    target.mClUpload = Utils.findRequiredViewAsType(source, R.id.cl_home_upload, "field 'mClUpload'", ConstraintLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_home_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
    target.mIvGetRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_home_get_red_packet, "field 'mIvGetRedPacket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails the check above.
    this.target = null;

    target.mViewStatusBar = null;
    target.mLlContent = null;
    target.mTvTop = null;
    target.mTvSearch = null;
    target.mClUpload = null;
    target.mTvSignIn = null;
    target.mTl = null;
    target.mVp = null;
    target.mIvGetRedPacket = null;
  }
}
