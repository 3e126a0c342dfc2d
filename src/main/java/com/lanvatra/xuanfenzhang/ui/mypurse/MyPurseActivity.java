/*
 * Shows the purse screen: the current balance, today's income and total income, a flipping
 * announcement strip, and four income-detail pages under tabs. A pull-to-refresh asks the
 * presenter for income and announcements. The results come back through onGetIncome and
 * onGetAnnouncement, which fill the views. EventBus registration runs from onCreate to onDestroy,
 * and an event of type 107 re-fetches the income. The flipper runs only while the screen is
 * resumed. initTabsAndPages is static so that another screen can build the same tabbed pages.
 */
package com.lanvatra.xuanfenzhang.ui.mypurse;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.adapter.MarqueeAdapter;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MyPurseIncomeBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.incomedetailcontribution.ContributionIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailintime.IntimeIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailshare.ShareIncomeFragment;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.SizeUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurseActivity extends BaseMvpActivity<MyPursePresenter, MyPurseModel> implements MyPurseContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.ll_marquee_container)
    LinearLayout mLlMarquee;
    @BindView(R.id.adapterViewFlipper)
    AdapterViewFlipper mAvf;
    @BindView(R.id.tv_my_purse_current_balance)
    TextView mTvCurrentBalance;
    @BindView(R.id.tv_my_purse_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_my_purse_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.tv_my_purse_total_income)
    TextView mTvTotalIncome;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Backs the flipper. onGetAnnouncement changes the list in place and then notifies
     * mMarqueeAdapter, so the adapter must keep this same list instance.
     */
    private MarqueeAdapter mMarqueeAdapter;
    private List<String> mMarqueeDatas = new ArrayList<>();
    /**
     * Holds the pages in tab order, so an index from mViewPager.getCurrentItem() maps straight to
     * a page in refreshIncomeDetail.
     */
    private List<Fragment> mFragments;
    /**
     * Stays true until initData has started the first refresh. While it is true, a refresh does
     * not reload the current income-detail page.
     */
    private boolean mIsInit = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_purse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate and unregisters in onDestroy, so onMessageEvent can be delivered
        // for the whole life of the activity.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against starting a flipper that is already running. When the screen comes back to
        // the front, this resumes the flipping that onPause stopped.
        if (mAvf != null && !mAvf.isFlipping()) {
            mAvf.startFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAvf != null && mAvf.isFlipping()) {
            mAvf.stopFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the views are touched, so that no further events arrive once the
        // activity is being destroyed.
        EventBusUtils.unregister(this);
        if (mAvf != null) {
            mAvf.clearAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        // Only type 107 triggers any work, a fresh income request. Every other type is logged and
        // then ignored.
        switch (event.getType()) {
            case 107:
                getIncome();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Asks for a light status bar only on API 23 and above, the level that
        // DeviceUtils.isSDKVersion23AndAbove checks.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvWithdraw.setOnClickListener(this);
        initTypeface();
        //刷新监听
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIncome();
                getAnnouncement();
                if (!mIsInit) {
                    refreshIncomeDetail();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "我的收益");
        // The adapter must exist before autoRefresh, because the refresh result is written into
        // mMarqueeDatas through this adapter.
        mMarqueeAdapter = new MarqueeAdapter(mMarqueeDatas);
        mAvf.setAdapter(mMarqueeAdapter);
        // autoRefresh starts the refresh so that the listener set in initView requests the data.
        // mIsInit is then cleared, so later pulls also refresh the detail page.
        mSrl.autoRefresh();
        mIsInit = false;
        //初始化TabLayout和ViewPager
        initTabsAndPages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_purse_withdraw:
                ActivityManagers.startWithdrawCenter(mContext);
                break;
            default:
                break;
        }
    }

    private void initTypeface() {
        // Loads the font from the app's assets and applies it to the three amount views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BEBAS.ttf");
        mTvCurrentBalance.setTypeface(typeface);
        mTvTodayIncome.setTypeface(typeface);
        mTvTotalIncome.setTypeface(typeface);
    }

    private void getIncome() {
        if (mPresenter == null) return;
        mPresenter.getIncome();
    }

    @Override
    public void onGetIncome(boolean success, MyPurseIncomeBean bean) {
        // Ends the refresh animation before the success check, so the spinner also stops on
        // failure.
        mSrl.finishRefresh();
        if (!success) return;
        // Each amount falls back to the zero_amount string when the server value is empty. For
        // example, if getBalance() returns an empty value, the balance view shows zero_amount.
        mTvCurrentBalance.setText(StringUtils.notEmpty(bean.getBalance()) ? bean.getBalance() : getString(R.string.zero_amount));
        mTvTodayIncome.setText(StringUtils.notEmpty(bean.getTodayEarnings()) ? bean.getTodayEarnings() : getString(R.string.zero_amount));
        mTvTotalIncome.setText(StringUtils.notEmpty(bean.getTotalAmount()) ? bean.getTotalAmount() : getString(R.string.zero_amount));
    }

    private void getAnnouncement() {
        if (mPresenter == null) return;
        mPresenter.getAnnouncement();
    }

    @Override
    public void onGetAnnouncement(List<String> list) {
        // A non-empty list replaces the marquee contents and shows the strip. An empty list stops
        // the flipper and hides the strip, leaving the old entries in mMarqueeDatas.
        if (ListUtils.notEmpty(list)) {
            mLlMarquee.setVisibility(View.VISIBLE);
            mMarqueeDatas.clear();
            // A single announcement is added twice, so [A] becomes [A, A] and the flipper has two
            // views to move between. A longer list is copied once.
            if (ListUtils.isSize1(list)) {
                mMarqueeDatas.addAll(list);
            }
            mMarqueeDatas.addAll(list);
            mMarqueeAdapter.notifyDataSetChanged();
            if (mAvf != null && !mAvf.isFlipping()) {
                mAvf.startFlipping();
            }
        } else {
            if (mAvf != null && mAvf.isFlipping()) {
                mAvf.stopFlipping();
            }
            mLlMarquee.setVisibility(View.GONE);
        }
    }

    private void initTabsAndPages() {
        // 1002 is the origin code for this screen. IncomeDetailActivity passes 1001 to the same
        // static method.
        mFragments = initTabsAndPages(mContext, getSupportFragmentManager(), mTabLayout, mViewPager, 1002);
    }

    /**
     * The four income pages under their tabs, for this screen (from 1002) and for
     * IncomeDetailActivity (from 1001). Returns the pages in tab order.
     */
    public static List<Fragment> initTabsAndPages(Context context, FragmentManager fragmentManager,
                                                  TabLayout tabLayout, ViewPager viewPager, int from) {
        // The order here sets the tab order: in-time, share, contribution, others. The titles in
        // R.array.income_detail_tabs are applied by index in that same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IntimeIncomeFragment.newInstance(from));
        fragments.add(ShareIncomeFragment.newInstance(from));
        fragments.add(ContributionIncomeFragment.newInstance(from));
        fragments.add(OthersIncomeFragment.newInstance(from));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per page, so the custom views can only be set after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        String[] tabTitles = context.getResources().getStringArray(R.array.income_detail_tabs);
        // The loop runs over the title array. If there are more titles than tabs, getTabAt returns
        // null and that title is skipped.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            tab.setCustomView(R.layout.tab_common);
            if (tab.getCustomView() == null) continue;
            TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.color_202020));
            tvTabTitle.setText(tabTitles[i]);
            ivTabIndicator.setBackgroundResource(R.drawable.tab_indicator_common);
            ViewUtils.setWidthAndHeight(ivTabIndicator, SizeUtils.dp2px(20f), SizeUtils.dp2px(2f));
            // Only the first tab starts with its indicator visible, matching the page the pager
            // opens on. After that, the listener below switches the indicators.
            ViewUtils.setIsVisible(ivTabIndicator, i == 0);
        }
        // Shows the indicator of the newly selected tab and hides the indicator of the tab it
        // replaced. Only one indicator is visible at a time.
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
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
        return fragments;
    }

    private void refreshIncomeDetail() {
        // The position is read before any checks. Each guard then returns early if the page list
        // is empty, the position is past the end of the list, or the slot at that position is
        // null.
        int position = mViewPager.getCurrentItem();
        if (!ListUtils.notEmpty(mFragments)) {
            return;
        }
        if (mFragments.size() <= position) {
            return;
        }
        if (mFragments.get(position) == null) {
            return;
        }
        // Each fragment type is checked in turn because refresh() is called through the concrete
        // class; the intime and contribution pages are also OthersIncomeFragments, so only the
        // first match refreshes.
        if (mFragments.get(position) instanceof IntimeIncomeFragment) {
            ((IntimeIncomeFragment) mFragments.get(position)).refresh();
        } else if (mFragments.get(position) instanceof ShareIncomeFragment) {
            ((ShareIncomeFragment) mFragments.get(position)).refresh();
        } else if (mFragments.get(position) instanceof ContributionIncomeFragment) {
            ((ContributionIncomeFragment) mFragments.get(position)).refresh();
        } else if (mFragments.get(position) instanceof OthersIncomeFragment) {
            ((OthersIncomeFragment) mFragments.get(position)).refresh();
        }
    }
}
