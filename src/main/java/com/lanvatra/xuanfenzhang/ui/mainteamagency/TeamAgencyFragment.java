/*
 * Shows the team page: a header with team statistics, invite buttons, a banner and four period
 * tabs, above a paged list of member contributions for the selected period. Each getX method asks
 * the presenter for data, and the matching onX callback fills the views. initView builds the list
 * and its header, so it must run before initData and before any callback, since those touch the
 * header views. getContribution stores the page number, period and request-kind flags in fields,
 * and onGetContributionList reads them back to choose between replacing the list, appending to it,
 * or undoing the page step. invite and onInvite pass the chosen share channel through mInviteType
 * in the same way, and the WeChat path adds a second request for the app id.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyStatisticsBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.qq.QQUtils;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.ScreenUtils;
import com.lanvatra.xuanfenzhang.util.SizeUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.banner.BannerImageLoader;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.lanvatra.xuanfenzhang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队首页
 */
public class TeamAgencyFragment extends BaseMvpFragment<TeamAgencyPresenter, TeamAgencyModel>
        implements TeamAgencyContract.IView, View.OnClickListener {
    /**
     * Takes no arguments, so the fragment's state comes only from login status and the presenter
     * replies.
     */
    public static TeamAgencyFragment newInstance() {
        return new TeamAgencyFragment();
    }

    /**
     * Pull-to-refresh container. It is disabled while a load-more runs, or when the user is not a
     * logged-in agency.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Header views assigned in intiHeaderView. They stay null until initRecyclerView has inflated
     * the header.
     */
    private TextView mTvTotalContributionTimes,
            mTvTodayNewMemberNumber, mTvTodayActiveNumber, mTvMyMemberNumber,
            mTvTab7Days, mTvTabYesterday, mTvTabToday, mTvTabTotal, mTvTabInfoMemberNumbers, mTvTabInfoContributionTimes;
    private LinearLayout mLlTabInfo;
    private Banner mBanner;
    /**
     * Backing list for the banner; OnBannerClick indexes into it by the position the banner
     * reports.
     */
    private List<BannerBean.ListBean> mBannerList = new ArrayList<>();// banner数据
    /**
     * This same list object is given to the adapter, so clearing or filling it changes what the
     * RecyclerView shows once the adapter is notified.
     */
    private List<TeamAgencyListBean.ListBean> mContributionList = new ArrayList<>();// 贡献数据
    private TeamAgencyAdapter mAdapter; // RecyclerView
    /**
     * Period code sent with every contribution request and passed on to the member detail page;
     * setTabSelected changes it, and the tab views map today to 101, yesterday to 102, 7 days to
     * 103 and total to 104.
     */
    private int mContributionType = 101;// 贡献类型 默认今日贡献
    /**
     * Kind of the last contribution request, saved by getContribution; onGetContributionList reads
     * them to know which indicator to close and whether to append or replace.
     */
    private boolean mIsShowLoadingDialog, mIsLoadMore;
    /**
     * Share channel of the pending invite request (2, 3 or 4 as used by onClick), read back in
     * onInvite.
     */
    private int mInviteType;// 邀请类型
    /**
     * Last successful invite content, kept so the WeChat share can use it after the separate app
     * id request returns.
     */
    private InviteBean mInviteBean;

    /**
     * Registers for EventBus here and unregisters in onDestroy, so events reach the fragment for
     * its whole lifetime, not only while its view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus事件
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册EventBus事件
        EventBusUtils.unregister(this);
    }

    /**
     * 登录事件
     */
    private void onLoginEvent() {
        // Runs only for a logged-in agency user. It re-enables the pull-to-refresh that initData
        // turned off, then reloads statistics, banner and the first page of the current period
        // without a loading dialog.
        if (LoginUtils.isLogin() && LoginUtils.isAgency()) {
            mSrl.setEnableRefresh(true);
            getStatistics();
            getBanner();
            getContribution(false, true, false);
        }
    }

    /**
     * EventBus事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread, so the view updates that follow are allowed here.
        LogUtils.d("EventBus", event.toString());
        // Types 109 and 111 both trigger the same reload; every other type is ignored.
        switch (event.getType()) {
            case 109:
                onLoginEvent();
                break;

            case 111:
                onLoginEvent();
                break;

            default:
                break;
        }
    }

    /**
     * Same reload as onLoginEvent but leaves the refresh switch as it is, so it will not undo a
     * disabled refresh for a non-agency user.
     */
    public void refreshData() {
        if (LoginUtils.isLogin() && LoginUtils.isAgency()) {
            getStatistics();
            getBanner();
            getContribution(false, true, false);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // A user pull reloads all three data sets. isRefresh is true, so the page resets to 1 and
        // the reply calls finishRefresh to stop the animation.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStatistics();
                getBanner();
                getContribution(false, true, false);
            }
        });
        // Must run before initData, because setTabSelected and the callbacks use the header views
        // created here.
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // For a logged-in agency user, selecting tab 101 both marks that tab and sends the first
        // contribution request with a loading dialog. Statistics and banner are fetched
        // separately.
        if (LoginUtils.isLogin() && LoginUtils.isAgency()) {
            getStatistics();
            getBanner();
            setTabSelected(101);
        } else {
            // Without login or agency status nothing is loaded and the pull gesture is disabled
            // until onLoginEvent turns it back on.
            mSrl.setEnableRefresh(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every header view that intiHeaderView registered with this listener. Each number
        // and its label share one case, so tapping either opens the same page.
        switch (v.getId()) {
            case R.id.tv_team_agency_contribution_total_times:// 累计贡献
            case R.id.tv_team_agency_contribution_total:// 累计贡献
                ActivityManagers.startContributionPreview(mActivity, null);
                break;

            case R.id.tv_team_agency_today_new_member_number:// 今日新增
            case R.id.tv_team_agency_today_new_member:// 今日新增
            case R.id.tv_team_agency_today_active_number:// 今日活跃
            case R.id.tv_team_agency_today_active:// 今日活跃
            case R.id.tv_team_agency_my_member_number:// 我的会员
            case R.id.tv_team_agency_my_member:// 我的会员
                ActivityManagers.startMyMemberDetail(mActivity);
                break;

            case R.id.tv_invite_show_image:// 展示邀请图片
                ActivityManagers.startShowImageInvite(mActivity);
                break;

            case R.id.tv_invite_wx_moments:// 微信朋友圈
                invite(2);// 微信朋友圈
                break;

            case R.id.tv_invite_qq_friends:// QQ好友
                invite(3);// QQ好友
                break;

            case R.id.tv_invite_link:// 邀请链接
                invite(4);// 复制到剪贴板
                break;

            case R.id.tv_team_agency_tab_contribution_today:// 今天
                setTabSelected(101);
                break;

            case R.id.tv_team_agency_tab_contribution_yesterday:// 昨天
                setTabSelected(102);
                break;

            case R.id.tv_team_agency_tab_contribution_7days:// 7天
                setTabSelected(103);
                break;

            case R.id.tv_team_agency_tab_contribution_total:// 总计
                setTabSelected(104);
                break;

            case R.id.tv_team_agency_search_member: // 搜索会员
                ActivityManagers.startAgencySearchMember(mActivity);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Builds the list adapter over mContributionList, then adds the header, the empty view,
        // load-more paging and item clicks.
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new TeamAgencyAdapter(mContributionList);

        // 头部View
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_team_agency_header, mRv, false);
        // Fills the header fields and click listeners; the header is then attached as the
        // adapter's first row.
        intiHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        // EmptyView
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_team, mRv, false);
        mAdapter.setEmptyView(emptyView);
        // Keeps the header shown together with the empty view, so statistics and tabs stay visible
        // when a period has no contributors.
        mAdapter.setHeaderAndEmpty(true);

        // 上拉加载更多
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Scrolling to the end asks for the next page; getContribution increments the page and
        // locks pull-to-refresh until the reply.
        mAdapter.setOnLoadMoreListener(() -> getContribution(false, false, true), mRv);

        // 点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 启动会员贡献明细页
            if (ListUtils.notEmpty(mContributionList) && mContributionList.size() > position) {
                // The size check skips positions outside the current list. The current period code
                // is passed so the detail page matches the selected tab.
                ActivityManagers.startMemberDetail(mActivity, mContributionList.get(position).getMemberId(),
                        mContributionType);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * 初始化头部View
     *
     * @param headerView 头部View
     */
    private void intiHeaderView(View headerView) {
        // 团队背景
        ImageView ivContributionBg = headerView.findViewById(R.id.iv_team_contribution_bg);
        // 状态栏
        View statusBarView = headerView.findViewById(R.id.view_status_bar);

        // 累计贡献次数
        mTvTotalContributionTimes = headerView.findViewById(R.id.tv_team_agency_contribution_total_times);
        // 累计贡献
        TextView tvContributionTotal = headerView.findViewById(R.id.tv_team_agency_contribution_total);
        // 今日新增会员数量
        mTvTodayNewMemberNumber = headerView.findViewById(R.id.tv_team_agency_today_new_member_number);
        // 今日新增会员
        TextView tvTodayNewMember = headerView.findViewById(R.id.tv_team_agency_today_new_member);
        // 今日活跃量
        mTvTodayActiveNumber = headerView.findViewById(R.id.tv_team_agency_today_active_number);
        // 今日活跃量
        TextView tvTodayActive = headerView.findViewById(R.id.tv_team_agency_today_active);
        // 我的会员数量
        mTvMyMemberNumber = headerView.findViewById(R.id.tv_team_agency_my_member_number);
        // 我的会员
        TextView tvMyMember = headerView.findViewById(R.id.tv_team_agency_my_member);

        // 展示邀请图片
        TextView tvInviteShowImage = headerView.findViewById(R.id.tv_invite_show_image);
        // 微信朋友圈
        TextView tvInviteWxMoments = headerView.findViewById(R.id.tv_invite_wx_moments);
        // QQ朋友
        TextView tvInviteQqFriends = headerView.findViewById(R.id.tv_invite_qq_friends);
        // 复制邀请链接
        TextView tvInviteLink = headerView.findViewById(R.id.tv_invite_link);

        // Banner
        mBanner = headerView.findViewById(R.id.banner);

        // Tab今天
        mTvTabToday = headerView.findViewById(R.id.tv_team_agency_tab_contribution_today);
        // Tab昨天
        mTvTabYesterday = headerView.findViewById(R.id.tv_team_agency_tab_contribution_yesterday);
        // Tab7天
        mTvTab7Days = headerView.findViewById(R.id.tv_team_agency_tab_contribution_7days);
        // Tab总计
        mTvTabTotal = headerView.findViewById(R.id.tv_team_agency_tab_contribution_total);
        // Tab底部汇总
        mLlTabInfo = headerView.findViewById(R.id.ll_team_agency_tab_info);
        // Tab底部会员数量信息
        mTvTabInfoMemberNumbers = headerView.findViewById(R.id.tv_team_agency_tab_info_member_numbers);
        // Tab底部贡献次数信息
        mTvTabInfoContributionTimes = headerView.findViewById(R.id.tv_team_agency_member_contribution_times);
        // 搜索会员
        TextView tvSearchMember = headerView.findViewById(R.id.tv_team_agency_search_member);

        // 累计贡献次数
        mTvTotalContributionTimes.setOnClickListener(this);
        // 累计贡献
        tvContributionTotal.setOnClickListener(this);

        // 今日新增会员数量
        mTvTodayNewMemberNumber.setOnClickListener(this);
        // 今日新增会员
        tvTodayNewMember.setOnClickListener(this);
        // 今日活跃量
        mTvTodayActiveNumber.setOnClickListener(this);
        // 今日活跃量
        tvTodayActive.setOnClickListener(this);
        // 我的会员数量
        mTvMyMemberNumber.setOnClickListener(this);
        // 我的会员
        tvMyMember.setOnClickListener(this);

        // 展示邀请图片
        tvInviteShowImage.setOnClickListener(this);
        // 微信朋友圈
        tvInviteWxMoments.setOnClickListener(this);
        // QQ好友
        tvInviteQqFriends.setOnClickListener(this);
        // 复制邀请链接
        tvInviteLink.setOnClickListener(this);

        // Tab今天
        mTvTabToday.setOnClickListener(this);
        // Tab昨天
        mTvTabYesterday.setOnClickListener(this);
        // Tab7天
        mTvTab7Days.setOnClickListener(this);
        // Tab总计
        mTvTabTotal.setOnClickListener(this);
        // 搜索会员
        tvSearchMember.setOnClickListener(this);

        // 设置状态栏高度
        ViewUtils.setHeight(statusBarView, ScreenUtils.getStatusBarHeight());
        // 设置背景高度
        ViewUtils.setHeight(ivContributionBg, ScreenUtils.getStatusBarHeight() + SizeUtils.dp2px(255));

        // 设置BEBAS字体
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        // Only the four statistic numbers get the asset font; labels and tabs keep the default.
        mTvTotalContributionTimes.setTypeface(typeface);
        mTvTodayNewMemberNumber.setTypeface(typeface);
        mTvTodayActiveNumber.setTypeface(typeface);
        mTvMyMemberNumber.setTypeface(typeface);

        // 初始化Banner
        initBanner();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // 设置指示器位置
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                // 设置图片加载器
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner receives the same ListBean objects given to setImages, so the
                        // image URL comes from getPath. Other objects are not loaded.
                        if (path != null && path instanceof BannerBean.ListBean) {
                            ImageLoader.load(context,
                                    ((BannerBean.ListBean) path).getPath(),
                                    R.drawable.placeholder_banner_default_image,
                                    R.drawable.placeholder_banner_default_image,
                                    imageView);
                        }
                    }
                })
                // 设置监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Guards against a position outside the list or a null entry before
                        // reading the action code.
                        if (ListUtils.notEmpty(mBannerList) && mBannerList.size() > position && mBannerList.get(position) != null) {
                            BannerBean.ListBean item = mBannerList.get(position);
                            int actionCode = item.getAction_code();// 点击类型
                            String url = item.getUrl();// Banner链接地址
                            switch (actionCode) {
                                case 1001:
                                    // 跳转H5
                                    if (StringUtils.notEmpty(url)) {
                                        ActivityManagers.startCommonWeb(mActivity,
                                                1003,
                                                url);
                                    }
                                    break;

                                case 1002:
                                    // 切换Tab
                                    if (StringUtils.notEmpty(url) && getActivity() != null && getActivity() instanceof MainActivity) {
                                        MainActivity mainActivity = (MainActivity) getActivity();
                                        // Here url carries a tab code, not a web address. "1002"
                                        // is this page, so it does nothing.
                                        switch (url) {
                                            case "1001":// 首页
                                                mainActivity.showHomeFragment();
                                                break;
                                            case "1002"://团队
                                                break;
                                            case "1003"://我的
                                                mainActivity.showMineFragment();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    break;

                                case 1003:
                                    // 分享好友
                                    showInviteDialog();
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 设置Tab选择
     */
    private void setTabSelected(int contributionType) {
        // The period is stored before the login check, so a later refresh or login event uses the
        // tab shown as selected.
        this.mContributionType = contributionType;

        // Each tab gets the selected background and primary colour only when its code matches; for
        // example, 103 highlights only the 7-day tab.
        mTvTabToday.setBackgroundResource(contributionType == 101 ?
                R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabToday.setTextColor(ContextCompat.getColor(mActivity, contributionType == 101 ?
                R.color.colorPrimary : R.color.color_202020));

        mTvTabYesterday.setBackgroundResource(contributionType == 102 ?
                R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabYesterday.setTextColor(ContextCompat.getColor(mActivity, contributionType == 102 ?
                R.color.colorPrimary : R.color.color_202020));

        mTvTab7Days.setBackgroundResource(contributionType == 103 ?
                R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTab7Days.setTextColor(ContextCompat.getColor(mActivity, contributionType == 103 ?
                R.color.colorPrimary : R.color.color_202020));

        mTvTabTotal.setBackgroundResource(contributionType == 104 ?
                R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabTotal.setTextColor(ContextCompat.getColor(mActivity, contributionType == 104 ?
                R.color.colorPrimary : R.color.color_202020));

        // The info strip under the tabs uses a first, last or middle background to line up with
        // the selected tab: 101 first, 104 last, 102 and 103 middle.
        if (contributionType == 101) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_first);
        } else if (contributionType == 104) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_last);
        } else {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_middle);
        }
        // Without login the tab still looks selected, but the login screen opens and no request is
        // sent.
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // A tab change shows the loading dialog and restarts from page 1.
        getContribution(true, false, false);
    }

    /**
     * 刷新统计数据
     */
    private void getStatistics() {
        // Returns quietly when no presenter is attached; no callback follows.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getStatistics();
    }

    /**
     * Any empty value falls back to the zero string, so a reply with blank fields shows 0 rather
     * than an empty label.
     */
    @Override
    public void onGetStatistics(TeamAgencyStatisticsBean statisticsBean) {
        // 累计贡献次数
        mTvTotalContributionTimes.setText(StringUtils.notEmpty(statisticsBean.getContributeTotal()) ?
                statisticsBean.getContributeTotal() : getString(R.string.zero));
        // 今日新增会员数量
        mTvTodayNewMemberNumber.setText(StringUtils.notEmpty(statisticsBean.getTodayMemberTotal()) ?
                statisticsBean.getTodayMemberTotal() : getString(R.string.zero));
        // 今日活跃量
        mTvTodayActiveNumber.setText(StringUtils.notEmpty(statisticsBean.getTodayActiveMemberTotal()) ?
                statisticsBean.getTodayActiveMemberTotal() : getString(R.string.zero));
        // 我的会员数量
        mTvMyMemberNumber.setText(StringUtils.notEmpty(statisticsBean.getMemberTotal()) ?
                statisticsBean.getMemberTotal() : getString(R.string.zero));
    }

    /**
     * 获取Banner数据
     */
    private void getBanner() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean.ListBean> banners) {
        // The list is cleared first, so a null or empty reply removes old banners instead of
        // keeping them.
        mBannerList.clear();
        if (ListUtils.notEmpty(banners)) {
            mBannerList.addAll(banners);
        }
        // With items, the banner is shown and restarted on the new list. Without items, it is
        // hidden and given the empty list.
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * 获取贡献数据
     *
     * @param isShowLoadingDialog 是否显示对话框(默认Tab点击)
     * @param isRefresh           是否刷新
     * @param isLoadMore          是否加载更多
     */
    private void getContribution(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        // A first-page load (tab or refresh) while the next page is still loading ends that
        // load-more as failed, with the flags it was sent with; the presenter drops its reply.
        if (!isLoadMore && mIsLoadMore && mAdapter.isLoading()) {
            // Example: with page 3 loading and mIsLoadMore still true, this call fails that load,
            // decrements mPage to 2 and re-enables refresh. The new request below then resets the
            // page to 1.
            onGetContributionList(false, null);
        }
        // Saved before the presenter check, so onGetContributionList always sees the flags of the
        // latest request.
        this.mIsShowLoadingDialog = isShowLoadingDialog;
        this.mIsLoadMore = isLoadMore;
        // With no presenter, no reply will arrive, so this closes whichever indicator the caller
        // started: the refresh header or the load-more footer.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // A tab click and a refresh both restart at page 1, and the reply then replaces the whole
        // list.
        if (mIsShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mPage = 1;
        }
        // Load-more moves to the next page; for example, after page 1 it asks for page 2, and a
        // failed reply steps back to 1 so a retry asks for 2 again.
        if (mIsLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);// 加载更多时，不允许刷新
        }
        // mPage and mPerPage are sent together with the stored period, so the reply belongs to the
        // tab that was selected when this call was made.
        mPresenter.getContribution(mPage, mPerPage, mContributionType);
    }

    /**
     * Fills the strip under the tabs with the member total and the getEfferUv count for the
     * period, falling back to the zero string when a value is empty.
     */
    @Override
    public void onGetContribution(TeamAgencyListBean listBean) {
        // Tab底部会员数量信息
        mTvTabInfoMemberNumbers.setText(getString(R.string.team_agency_placeholder_tab_info_member_numbers,
                StringUtils.notEmpty(listBean.getMemberTotal()) ? listBean.getMemberTotal() : getString(R.string.zero)));
        // Tab底部贡献次数信息
        mTvTabInfoContributionTimes.setText(getString(R.string.placeholder_times,
                StringUtils.notEmpty(listBean.getEfferUv()) ? listBean.getEfferUv() : getString(R.string.zero)));
    }

    @Override
    public void onGetContributionList(boolean isSuccess, List<TeamAgencyListBean.ListBean> contributionList) {
        if (isSuccess) {
            // Appends a non-empty next page. An empty page ends paging through loadMoreEnd, so the
            // footer stops asking.
            if (mIsLoadMore) {// 加载更多
                if (ListUtils.notEmpty(contributionList)) {
                    mAdapter.loadMoreComplete();
                    // New rows start after the header rows and the existing items. Example: 1
                    // header row and 20 items, plus 20 more, gives an insert at 21 for 20 rows.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mContributionList.size();
                    int itemCount = contributionList.size();
                    mContributionList.addAll(contributionList);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Pull-to-refresh was locked when the load-more started and is unlocked on both
                // success and failure.
                mSrl.setEnableRefresh(true);// 加载更多结束之后，允许刷新
            } else {
                // A first-page reply closes the indicator its request opened: the dialog for a tab
                // click, otherwise the refresh header.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(true);// 刷新成功
                }
                // The old rows are dropped on every successful first-page reply, so an empty reply
                // leaves an empty list and the empty view below the header.
                mContributionList.clear();
                if (ListUtils.notEmpty(contributionList)) {
                    mContributionList.addAll(contributionList);
                    // The adapter is given the same list object, so later appends through
                    // mContributionList stay in step with it.
                    mAdapter.setNewData(mContributionList);
                    // 第一页如果不够一页就不显示没有更多数据布局
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // Also needed when the reply was empty, because setNewData was skipped and the
                // adapter must learn that the list was cleared.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {// 加载更多
                // The failed page was already counted by getContribution, so the counter is
                // stepped back below.
                mAdapter.loadMoreFail();
                // 请求失败，page-1；
                mPage--;
                mSrl.setEnableRefresh(true);// 加载更多失败，允许刷新
            } else {
                // On a first-page failure the old rows stay in place; only the indicator is
                // closed.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(false);// 刷新失败
                }
            }
        }
    }

    /**
     * 显示邀请对话框
     */
    private void showInviteDialog() {
        // Reached from a banner action. Without login the user is sent to log in and no dialog
        // opens.
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }
        InviteDialogFragment dialogFragment = new InviteDialogFragment();
        // The dialog buttons use the same channel codes as the header invite buttons, so both
        // paths share invite and onInvite.
        dialogFragment.setOnClickListener(new InviteDialogFragment.OnClickListener() {
            @Override
            public void onWXMomentsClick() {// 微信朋友圈
                invite(2);
            }

            @Override
            public void onQQFriendsClick() {// QQ好友
                invite(3);
            }

            @Override
            public void onLinkClick() {// 复制链接
                invite(4);
            }
        });
        dialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * 邀请好友
     *
     * @param inviteType 邀请类型
     */
    private void invite(int inviteType) {
        // The channel is stored before the request, and the loading dialog opened here is closed
        // in onInvite, or in onGetWxAppId for channel 2.
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        this.mInviteType = inviteType;
        showLoadingDialog();
        mPresenter.invite(inviteType);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            // Kept for shareWebpageToWx, which runs only after the app id reply and reads the
            // content from this field.
            mInviteBean = inviteBean;// 邀请内容

            String title = inviteBean.getTitle();// 邀请标题
            String subtitle = inviteBean.getDescribe();// 邀请内容
            String sharePic = inviteBean.getShare_img();// 邀请分享图片
            String link = inviteBean.getUrl();// 邀请链接(用户拿这个去分享给朋友)
            String inviteContentLink = inviteBean.getInviteContentLink();// 邀请内容链接

            switch (mInviteType) {
                case 2:// 朋友圈
                    // The loading dialog stays open through the second request and is closed in
                    // onGetWxAppId.
                    getWxAppId();// 获取微信AppId
                    break;

                case 3:// QQ好友
                    hideLoadingDialog();
                    // 分享网页到手机QQ
                    QQUtils.getInstance().shareWebpageToQQ(mActivity, link, title, subtitle, sharePic,
                            getString(R.string.app_name));
                    break;

                case 4:// 复制到剪贴板
                    hideLoadingDialog();
                    ClipboardUtils.copyTextToClipboard(mActivity, inviteContentLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;

                default:
                    break;
            }
        } else {
            // A failed invite only closes the dialog; mInviteBean keeps its previous value.
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // Closes the dialog kept open since invite(2) whether or not the app id request succeeded;
        // sharing happens only on success.
        hideLoadingDialog();
        if (isSuccess) {// 分享到朋友圈
            shareWebpageToWx(wxAppIdBean);
        }
    }

    /**
     * 分享网页到朋友圈
     *
     * @param wxAppIdBean 微信APPID
     */
    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // WxUtils decides from the app id reply whether to show the third-party app dialog with
        // the reply's text, or to share straight away.
        if (WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(wxAppIdBean)) {
            // 显示第三方APP跳转对话框
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),
                    wxAppIdBean.getTitle(),
                    wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(),
                    wxAppIdBean.getPrecautions_content(),
                    wxAppIdBean.getCircle());
        } else {
            // Nothing is shared when no invite content has arrived yet.
            if (mInviteBean != null) {
                // 邀请链接(用户拿这个去分享给朋友)
                String link = mInviteBean.getUrl();
                // 邀请标题
                String title = mInviteBean.getTitle();
                // 邀请描述
                String subtitle = mInviteBean.getDescribe();
                // 邀请图片
                String sharePic = mInviteBean.getShare_img();
                // The title, description, image and link come from the stored invite, and the app
                // id reply configures the WeChat instance.
                WxUtils.getInstance(wxAppIdBean, 1)
                        .shareWebpageToWx(link, title, subtitle, sharePic, 1);
            }
        }
    }

}
