package com.lanvatra.xuanfenzhang.ui.incomedetailcontribution;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContributionIncomeFragment_ViewBinding implements Unbinder {
    private ContributionIncomeFragment target;

    public ContributionIncomeFragment_ViewBinding(ContributionIncomeFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'",
                SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'",
                RecyclerView.class);
    }

    /**
     * Runs once only, and a second call throws. Afterwards mSrl and mRv are null.
     */
    @Override
    public void unbind() {
        ContributionIncomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
