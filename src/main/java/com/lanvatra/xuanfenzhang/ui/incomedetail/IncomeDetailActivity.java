package com.lanvatra.xuanfenzhang.ui.incomedetail;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseActivity;
import com.lanvatra.xuanfenzhang.ui.incomedetailcontribution.ContributionIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailintime.IntimeIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailshare.ShareIncomeFragment;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.SizeUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细：即时、分享、贡献、其他四个收益页（from = 1001，各页可下拉刷新）
 */
public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_detail_title);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        mFragments = new ArrayList<>();
        // 顺序与R.array.income_detail_tabs一致
        mFragments.add(IntimeIncomeFragment.newInstance(1001));
        mFragments.add(ShareIncomeFragment.newInstance(1001));
        mFragments.add(ContributionIncomeFragment.newInstance(1001));
        mFragments.add(OthersIncomeFragment.newInstance(1001));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        String[] stringArrays = mContext.getResources().getStringArray(R.array.income_detail_tabs);
        TabLayout.Tab tabAt;
        for (int i = 0; i < stringArrays.length; i++) {
            tabAt = mTabLayout.getTabAt(i);
            if (tabAt == null) continue;
            tabAt.setCustomView(R.layout.tab_common);
            if (tabAt.getCustomView() == null) continue;
            TextView tvTabTitle = tabAt.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivTabIndicator = tabAt.getCustomView().findViewById(R.id.iv_tab_indicator);
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTabTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));
            tvTabTitle.setText(stringArrays[i]);
            ivTabIndicator.setBackgroundResource(R.drawable.tab_indicator_common);
            ViewUtils.setWidthAndHeight(ivTabIndicator, SizeUtils.dp2px(20f), SizeUtils.dp2px(2f));
            ViewUtils.setIsVisible(ivTabIndicator, i == 0);
        }
        // 指示器跟随选中的Tab
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivTabIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivTabIndicator, false);
                }
            }
        });
    }
}
