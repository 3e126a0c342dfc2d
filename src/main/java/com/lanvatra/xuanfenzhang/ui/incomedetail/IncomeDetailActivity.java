/*
 * Shows the income detail screen. Once the base class has set up the layout, initData sets the
 * action bar title. It then hands the tab strip, the pager and the fragment manager to
 * MyPurseActivity.initTabsAndPages with the from value 1001, so the tabs and pages are built by
 * that shared helper and not here.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseActivity;
import com.lanvatra.xuanfenzhang.ui.mypurse.MyPurseActivity;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;

/**
 * 收益明细：即时、分享、贡献、其他四个收益页（from = 1001，各页可下拉刷新）
 */
public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is requested only when DeviceUtils reports SDK 23 or newer.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_detail_title);
        // mTabLayout and mViewPager must already be filled by IncomeDetailActivity_ViewBinding
        // when this runs.
        MyPurseActivity.initTabsAndPages(mContext, getSupportFragmentManager(), mTabLayout, mViewPager, 1001);
    }
}
