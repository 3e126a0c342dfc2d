/*
 * Hosts a four-tab contribution preview: a ViewPager holds three ContributionPreviewPageFragment1
 * pages and one ContributionPreviewPageFragment2 page, and a TabLayout bound to it shows each tab
 * with a custom title and indicator view. initData reads an optional member id from the launching
 * intent, and it must do so before initTabsAndPages runs, because every page is built with that
 * id. A tab listener toggles each tab's indicator and swaps the strip's background when the fourth
 * tab is entered or left.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseActivity;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理贡献预览页
 */
public class ContributionPreviewActivity extends BaseActivity {
    @BindView(R.id.tl_contributon_preview)
    TabLayout mTl;
    @BindView(R.id.vp_contributon_preview)
    ViewPager mVp;

    /**
     * Stays null when the intent has no extras or no member_id key, and is passed unchanged to
     * every page.
     */
    private String mMemberId;//有值，说明是查看某个成员贡献的预览

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar icons need API 23, so light mode is requested only when that check
        // passes.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contribution_preview;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.contribution_preview_title);
        if (getIntent().getExtras() != null) {
            mMemberId = getIntent().getExtras().getString("member_id");
        }
        //选项卡和页面初始化
        initTabsAndPages();
    }

    /**
     * 选项卡和页面初始化
     */
    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        // Page types 101 to 104 become the request type in the presenter; list order fixes tab
        // order, and the listener below relies on index 3 being the date-range page.
        fragments.add(ContributionPreviewPageFragment1.newInstance(101, mMemberId));
        fragments.add(ContributionPreviewPageFragment1.newInstance(102, mMemberId));
        fragments.add(ContributionPreviewPageFragment1.newInstance(103, mMemberId));
        fragments.add(ContributionPreviewPageFragment2.newInstance(104, mMemberId));
        mVp.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of size minus one, here 3, keeps all four pages alive once created, so switching
        // tabs does not destroy and rebuild them.
        mVp.setOffscreenPageLimit(fragments.size() - 1);

        //将Tl和Vp关联起来
        mTl.setupWithViewPager(mVp);

        // Titles are matched to tabs by index; getTabAt returns null past the last tab, so any
        // extra array entries are skipped.
        String[] tabs = mContext.getResources().getStringArray(R.array.contribution_preview_tabs);
        //设置自定义布局
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.activity_contributon_preview_tab);
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    tvTabTitle.setText(tabs[i]);
                    View ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    // Only the first tab starts with its indicator shown, matching the ViewPager's
                    // initial page 0.
                    ViewUtils.setIsVisible(ivTabIndicator, i == 0);
                }
            }
        }

        //tab切换监听
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                // Position 3 is the ContributionPreviewPageFragment2 page, and entering it
                // switches to the plain white background.
                if (tab.getPosition() == 3) {
                    mTl.setBackgroundResource(R.drawable.shape_common_solid_white);
                }
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                // Leaving tab 3 restores the rounded-bottom background.
                if (tab.getPosition() == 3) {
                    mTl.setBackgroundResource(R.drawable.shape_common_solid_white_corners_bl10_br10);
                }
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), false);
                }
            }
        });
    }

}
