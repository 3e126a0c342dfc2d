/*
 * Fills and clears the activity's two bound view fields. The constructors look up the tab layout
 * and the pager by id under a root view. unbind nulls both fields together with its own target
 * reference.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xuanfenzhang.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
    private IncomeDetailActivity target;

    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
        // The one-argument form searches the window's decor view, so the content view must be in
        // place before it runs; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IncomeDetailActivity target = this.target;
        // A second unbind fails at once, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
