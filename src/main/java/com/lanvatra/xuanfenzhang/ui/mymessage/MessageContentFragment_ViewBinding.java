package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageContentFragment_ViewBinding implements Unbinder {
  private MessageContentFragment target;

  public MessageContentFragment_ViewBinding(MessageContentFragment target, View source) {
    this.target = target;

    // Both views are required; a layout missing either id fails here at bind time.
    target.rvContentMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContentMessage'", RecyclerView.class);
    target.srlContentMessage = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srlContentMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageContentFragment target = this.target;
    // unbind works only once, and a second call throws. Nulling the fields drops the fragment's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentMessage = null;
    target.srlContentMessage = null;
  }
}
