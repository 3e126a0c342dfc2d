/*
 * Connects InformDetailActivity's five annotated fields to views found in its layout, and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root. Each lookup uses findRequiredViewAsType with the field
 * name for error messages, so a missing id or a wrong view type fails at bind time rather than on
 * first use.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class InformDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that state to reject a second call.
   */
  private InformDetailActivity target;

  public InformDetailActivity_ViewBinding(InformDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window,
    // including the action bar title, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InformDetailActivity_ViewBinding(InformDetailActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.ivInform = Utils.findRequiredViewAsType(source, R.id.iv_inform, "field 'ivInform'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InformDetailActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field of the activity is null.
    target.tvActionBarTitle = null;
    target.ivInform = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
