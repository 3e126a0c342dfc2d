package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.google.android.material.tabs.TabLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * The one-argument form binds against the window's decor view, so the content view must already
   * be set.
   */
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // All three views are required; a layout missing any of these ids throws at bind time.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // Once unbound, a second call throws. Nulling the fields drops the activity's references to
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.rlActionBar = null;
    target.vpMessage = null;
  }
}
