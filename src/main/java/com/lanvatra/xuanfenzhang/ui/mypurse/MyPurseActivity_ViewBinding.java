package com.lanvatra.xuanfenzhang.ui.mypurse;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's view fields to the layout views by id and clears them again on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType. The message string passed with each lookup
 * names the field concerned. unbind may run only once per binding.
 */
public class MyPurseActivity_ViewBinding implements Unbinder {
    private MyPurseActivity target;

    public MyPurseActivity_ViewBinding(MyPurseActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MyPurseActivity_ViewBinding(MyPurseActivity target, View source) {
        this.target = target;
        // Each field is looked up as a required view of the given type. The string names the
        // field, so a failed lookup can report which field it was.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mLlMarquee = Utils.findRequiredViewAsType(source, R.id.ll_marquee_container, "field 'mLlMarquee'", LinearLayout.class);
        target.mAvf = Utils.findRequiredViewAsType(source, R.id.adapterViewFlipper, "field 'mAvf'", AdapterViewFlipper.class);
        target.mTvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_purse_current_balance, "field 'mTvCurrentBalance'", TextView.class);
        target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_my_purse_withdraw, "field 'mTvWithdraw'", TextView.class);
        target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_my_purse_today_income, "field 'mTvTodayIncome'", TextView.class);
        target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_my_purse_total_income, "field 'mTvTotalIncome'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyPurseActivity target = this.target;
        // Calling unbind a second time finds target already null and throws, so a repeated unbind
        // fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped first, and then every view field is set to
        // null.
        this.target = null;
        target.mSrl = null;
        target.mLlMarquee = null;
        target.mAvf = null;
        target.mTvCurrentBalance = null;
        target.mTvWithdraw = null;
        target.mTvTodayIncome = null;
        target.mTvTotalIncome = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
