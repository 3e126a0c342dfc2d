/*
 * Shows a screen with a fixed title over a tab strip and a swipeable pager, with one page per tab,
 * each page a MyMemberDetailFragment built from the matching tab id. initView sets the title and
 * then builds the pages and tabs. setupWithViewPager ties each tab to the page at the same index.
 * Each tab gets a custom view whose title and indicator image setTabStyle restyles on selection
 * and unselection. Size, style and color stay the same in both states, so only the indicator marks
 * the current tab.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpActivity;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMemberDetailActivity extends BaseMutilStatusMvpActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tl_my_member_detail)
    TabLayout tlMyMemberDetail;
    @BindView(R.id.vp_my_member_detail)
    ViewPager vpMyMemberDetail;

    /**
     * Tab titles, matched by index to tabIds. Both arrays must keep the same length, because
     * initTabsAndPages reads tabIds[i] for each i below tabs.length, and a shorter tabIds would
     * throw ArrayIndexOutOfBoundsException.
     */
    private String[] tabs = {"今日新增", "今日活跃", "昨日未贡献", "7日未贡献"};
    /**
     * Ids handed to each page fragment, which sends its id with every list request; index 0 pairs
     * with the first title.
     */
    private String[] tabIds = {"101","102","103","104"};

    @Override
    public boolean isStatusBarLightMode() {
        // Light status-bar mode is requested only when DeviceUtils reports SDK 23 or above, the
        // level from which Android supports dark status-bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        tvActionBarTitle.setText("我的会员");
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Fragment i gets tabIds[i], so the page order equals the tab order.
            list.add(MyMemberDetailFragment.newInstance(tabIds[i]));
        }

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), list);
        vpMyMemberDetail.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page alive whichever page is selected,
        // so swiping never destroys a fragment and each page keeps its loaded list.
        vpMyMemberDetail.setOffscreenPageLimit(3);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after this call; set earlier, they would be discarded. getTabAt returns null for an
        // index past the tab count, which the null check below guards.
        tlMyMemberDetail.setupWithViewPager(vpMyMemberDetail);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tlMyMemberDetail.getTabAt(i);
            if (tab != null) {
                // Replaces the default tab look with a layout holding tv_tab_title and
                // iv_tab_indicator, so the title is written into tv_tab_title from tabs[i].
                tab.setCustomView(R.layout.tab_common_reddot);
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTitle.setText(tabs[i]);
                    // Tab 0 starts with its indicator shown because the pager opens on page 0, and
                    // the listener added below does not exist yet to style the initial selection.
                    if (i == 0) {
                        setTabStyle(tvTitle, ivIndicator, 14, Typeface.NORMAL, R.color.text_title, true);
                    } else {
                        setTabStyle(tvTitle, ivIndicator, 14, Typeface.NORMAL, R.color.text_title, false);
                    }
                }
            }
        }

        // Added after the initial styling, so it reacts only to later selection changes.
        tlMyMemberDetail.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                //选中了tab的逻辑
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, 14, Typeface.NORMAL, R.color.text_title, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                //未选中tab的逻辑
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, 14, Typeface.NORMAL, R.color.text_title, false);
                }
            }
        });
    }

    /**
     * 设置tab的样式
     */
    private void setTabStyle(TextView textView, ImageView indicator, float size, int style, int color, boolean isIndicatorVisible) {
        // size is in sp. style is a Typeface style constant.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTypeface(Typeface.defaultFromStyle(style));
        // getColor resolves a color resource id to an ARGB value, so color must be an R.color id,
        // not a raw color value.
        textView.setTextColor(getResources().getColor(color));
        // isIndicatorVisible alone decides whether the selected-tab indicator shows.
        ViewUtils.setIsVisible(indicator, isIndicatorVisible);
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain the three ids bound in MyMemberDetailActivity_ViewBinding, or
        // binding fails.
        return R.layout.activity_my_member_detail;
    }
}
