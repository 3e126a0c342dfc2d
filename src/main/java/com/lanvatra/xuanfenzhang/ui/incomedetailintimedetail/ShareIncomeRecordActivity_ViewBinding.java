/*
 * ButterKnife binding for ShareIncomeRecordActivity. The constructor looks up the four bound views
 * under the given root and assigns them to the activity's fields, and unbind sets them back to
 * null.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareIncomeRecordActivity_ViewBinding implements Unbinder {
    private ShareIncomeRecordActivity target;

    public ShareIncomeRecordActivity_ViewBinding(ShareIncomeRecordActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareIncomeRecordActivity_ViewBinding(ShareIncomeRecordActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_friends, "field 'mTvShareFriends'", TextView.class);
        target.mTvShareMoments = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_moments, "field 'mTvShareMoments'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareIncomeRecordActivity target = this.target;
        // Because target is cleared on the first unbind, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSrl = null;
        target.mTvShareFriends = null;
        target.mTvShareMoments = null;
    }
}
