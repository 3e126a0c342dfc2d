/*
 * Runs the team screen: a header with contribution totals, invite buttons, a banner and two tabs
 * sits above a list whose rows depend on the selected tab. Each load sends a request through the
 * presenter, and the matching on-Get callback updates the header views or rebuilds mDatas, the
 * list the adapter shows. mSelectedTabIndex decides which list request the first load,
 * pull-to-refresh, login events and refreshData send. Tab 0 shows one skill-image row; tab 1 shows
 * a summary row plus a paged friends list. Flags saved before each request tell the callback how
 * to close the loading UI.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberContributionBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberMakeMoneySkillBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.qq.QQUtils;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.ui.memberincomerecord.IncomeRecordActivity;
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
 * 团队页面
 */
public class TeamMemberFragment extends BaseMvpFragment<TeamMemberPresenter, TeamMemberModel> implements
        TeamMemberContract.IView, View.OnClickListener {

    /**
     * Pull-to-refresh container around the list; the list callbacks end its refresh state, and
     * getFriends turns it off during a load-more.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * Header views are looked up in initHeaderView, so these stay null until initRecyclerView has
     * run.
     */
    private TextView mTvTotalContributionAmount;
    private TextView mTvTodayContributionAmount;
    private TextView mTvYestertodayContributionAmount;
    private Banner mBanner;
    /**
     * Copy of the last banner reply; the banner click handler maps a clicked position back to its
     * bean through this list.
     */
    private List<BannerBean.ListBean> mBannerList = new ArrayList<>();

    /**
     * The adapter holds this same list, so clearing or filling it and then calling a notify method
     * redraws the rows. Row types used here: 0 skill image, 1 friend summary, 2 friend, 3 empty
     * placeholder.
     */
    private List<TeamMemberBean.ListBean> mDatas = new ArrayList<>();
    private TeamMemberAdapter mAdapter;

    private TextView mTvTabMakeMoney;
    private ImageView mIvTabMakeMoneyIndicator;
    private TextView mTvTabFriends;
    private ImageView mIvTabFriendsIndicator;

    /**
     * Starting at -1 means the first setTabSelected(0) from initData is never skipped by the
     * same-tab check; -1 also makes refreshes load no list.
     */
    private int mSelectedTabIndex = -1;
    /**
     * Set by the latest list request: true means its callback hides the loading dialog, false
     * means it ends the pull-to-refresh instead.
     */
    private boolean mIsShowLoadingDialog;
    /**
     * True only when the latest friends request was a load-more, so onGetFriends appends a page
     * instead of rebuilding the list.
     */
    private boolean mIsLoadMore;
    /**
     * Share channel of the pending invite request (2, 3 or 4), read in onInvite to pick the share
     * path.
     */
    private int mInviteType;
    /**
     * Kept after a successful invite because the moments share runs later, after the separate
     * WeChat app id request returns.
     */
    private InviteBean mInviteBean;

    public static TeamMemberFragment newInstance() {
        return new TeamMemberFragment();
    }

    @Override
    public boolean isLazyFragment() {
        return false;// 不是懒加载 Fragment
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the subscription lasts as long as the
        // fragment instance.
        EventBusUtils.register(this);// 注册 EventBus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        // Types 109 and 111 both reload through onLoginEvent; any other type is only logged.
        switch (event.getType()) {
            case 109:
                onLoginEvent();
                break;
            case 111:
                onLoginEvent();
                break;
        }
    }

    private void onLoginEvent() {
        // Non-members reload nothing here, not even the banner, which has no login check of its
        // own.
        if (!LoginUtils.isMember()) {
            return;
        }

        getContribution();
        getBanner();
        // Both reloads pass isRefresh true without a dialog, so their callbacks close the load
        // with finishRefresh; when no tab is selected yet (-1) no list is loaded.
        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(false, true);
        } else if (mSelectedTabIndex == 1) {
            getFriends(false, true, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Public reload that matches pull-to-refresh, except that when logged out on the friends
        // tab it only skips the friends request and leaves the refresh layout alone.
        getContribution();
        getBanner();
        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(false, true);
        } else if (mSelectedTabIndex == 1) {
            if (LoginUtils.isLogin()) {
                getFriends(false, true, false);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Each pull reloads the header data and the list of the current tab; the list callback is
        // what ends the spinner.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getContribution();
                getBanner();
                if (mSelectedTabIndex == 0) {
                    getMakeMoneySkillImage(false, true);
                } else if (mSelectedTabIndex == 1) {
                    if (LoginUtils.isLogin()) {
                        getFriends(false, true, false);
                    } else {
                        mSrl.finishRefresh();
                    }
                }
            }
        });

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load: header data, then tab 0, which sends the skill-image request with a loading
        // dialog.
        getContribution();
        getBanner();
        setTabSelected(0);
    }

    @Override
    public void onClick(View v) {
        // initHeaderView sets this fragment as listener on every header view handled here.
        switch (v.getId()) {
            case R.id.tv_invite_show_image:// 晒图邀请
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_moments:// 微信朋友圈
                invite(2);
                break;
            case R.id.tv_invite_qq_friends:// QQ 好友
                invite(3);
                break;
            case R.id.tv_invite_link:// 链接邀请
                invite(4);
                break;
            case R.id.tv_team_member_contribution_total_amount:// 总贡献值
            case R.id.tv_team_member_contribution_total:
            case R.id.tv_team_member_contribution_today_amount:// 今日贡献值
            case R.id.tv_team_member_contribution_today:
            case R.id.tv_team_member_contribution_yestertoday_amount:// 昨日贡献值
            case R.id.tv_team_member_contribution_yestertoday:
                // All six contribution labels and amounts lead to the same place: income records
                // when logged in, otherwise the login page.
                startActivity(LoginUtils.isLogin() ? IncomeRecordActivity.class : LoginActivity.class);
                break;
            case R.id.tv_team_member_tab_makemoney:// 赚钱攻略
                setTabSelected(0);
                break;
            case R.id.tv_team_member_tab_friends:// 我的徒弟
                setTabSelected(1);
                break;
            default:
                break;
        }
    }

    // 初始化 RecyclerView
    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        // The adapter wraps mDatas itself rather than a copy, which is what lets the callbacks
        // change the list in place.
        mAdapter = new TeamMemberAdapter(mDatas);

        View headerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.fragment_team_member_header, mRv, false);
        // Must run before the tab or header callbacks, because it assigns the header view fields
        // they use.
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());// 设置加载更多状态视图。不设置时使用默认的视图
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the friends tab is paged; the skill tab has a single row, so a load-more
                // there ends straight away.
                if (mSelectedTabIndex == 1) {
                    getFriends(false, false, true);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRv);// 上拉加载更多

        // 列表项单击监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds check stops a click position that lies past the current mDatas from
                // throwing.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    int itemType = mDatas.get(position).getItemType();
                    // Only friend rows open the detail page, passing that row's member id and
                    // trans level; summary, image and empty rows ignore taps.
                    if (itemType == 2) {// 好友项
                        ActivityManagers.startApprenticeDetail(mActivity, mDatas.get(position).getMember_id(),
                                mDatas.get(position).getTrans_level());
                    }
                }
            }
        });

        mRv.setAdapter(mAdapter);
    }

    // 初始化头部视图
    private void initHeaderView(View headerView) {
        ImageView ivBg = headerView.findViewById(R.id.iv_team_contribution_bg);
        View viewStatusBar = headerView.findViewById(R.id.view_status_bar);

        mTvTotalContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_total_amount);
        TextView tvTotalContribution = headerView.findViewById(R.id.tv_team_member_contribution_total);
        mTvTodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_today_amount);
        TextView tvTodayContribution = headerView.findViewById(R.id.tv_team_member_contribution_today);
        mTvYestertodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday_amount);
        TextView tvYestertodayContribution = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday);

        TextView tvInviteShowImage = headerView.findViewById(R.id.tv_invite_show_image);
        TextView tvInviteWxMoments = headerView.findViewById(R.id.tv_invite_wx_moments);
        TextView tvInviteQQFriends = headerView.findViewById(R.id.tv_invite_qq_friends);
        TextView tvInviteLink = headerView.findViewById(R.id.tv_invite_link);

        mBanner = headerView.findViewById(R.id.banner);

        mTvTabMakeMoney = headerView.findViewById(R.id.tv_team_member_tab_makemoney);
        mIvTabMakeMoneyIndicator = headerView.findViewById(R.id.iv_team_member_tab_makemoney_indicator);
        mTvTabFriends = headerView.findViewById(R.id.tv_team_member_tab_friends);
        mIvTabFriendsIndicator = headerView.findViewById(R.id.iv_team_member_tab_friends_indicator);

        mTvTotalContributionAmount.setOnClickListener(this);
        tvTotalContribution.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvTodayContribution.setOnClickListener(this);
        mTvYestertodayContributionAmount.setOnClickListener(this);
        tvYestertodayContribution.setOnClickListener(this);

        tvInviteShowImage.setOnClickListener(this);
        tvInviteWxMoments.setOnClickListener(this);
        tvInviteQQFriends.setOnClickListener(this);
        tvInviteLink.setOnClickListener(this);

        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);

        // The spacer takes the status bar height so header content starts below it, and the
        // background grows by the same amount: dp2px(255) plus, say, a 24 px bar gives dp2px(255)
        // + 24 px.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());// 设置状态栏高度
        ViewUtils.setHeight(ivBg, SizeUtils.dp2px(255.0F) + ScreenUtils.getStatusBarHeight());// 设置背景图高度

        // Font is read from the app assets each time the header is built and applied only to the
        // three amount texts.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        mTvTotalContributionAmount.setTypeface(typeface);
        mTvTodayContributionAmount.setTypeface(typeface);
        mTvYestertodayContributionAmount.setTypeface(typeface);

        // Runs last, after mBanner has been found in this header.
        initBanner();// 初始化 Banner
    }

    private void initBanner() {
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object itemData, ImageView view) {
                        // Only BannerBean.ListBean items are drawn, from their path, with the
                        // default banner image as both placeholder and error image.
                        if (itemData instanceof BannerBean.ListBean) {
                            String imageUrl = ((BannerBean.ListBean) itemData).getPath();
                            ImageLoader.load(context, imageUrl, R.drawable.placeholder_banner_default_image,
                                    R.drawable.placeholder_banner_default_image, view);
                        }
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // These three guards make sure the click position points to a non-null
                        // entry of the current mBannerList before it is read.
                        if (!ListUtils.notEmpty(mBannerList)) {
                            return;
                        }
                        if (mBannerList.size() <= position) {
                            return;
                        }
                        if (mBannerList.get(position) == null) {
                            return;
                        }
                        // 1001：普通网页跳转；1002：主页面跳转；1003：会员邀请

                        BannerBean.ListBean bannerBean = mBannerList.get(position);
                        int actionCode = bannerBean.getAction_code();
                        String url = bannerBean.getUrl();

                        switch (actionCode) {
                            case 1001:// 打开 Web 页面
                                if (StringUtils.notEmpty(url)) {
                                    ActivityManagers.startCommonWeb(mActivity, 1003, url);
                                }
                                break;
                            case 1002:// 跳转主页面
                                // For 1002 the url holds a page code, and the inner switch maps it
                                // to a page: "1003" gives 2 and shows the mine page, "1001" gives
                                // 0 and shows home, "1002" gives 1, which does nothing, and any
                                // other code stays at -1 and does nothing.
                                if (StringUtils.notEmpty(url) && getActivity() != null && getActivity() instanceof MainActivity) {
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    int jumpPageType = -1;
                                    switch (url) {
                                        case "1001":
                                            jumpPageType = 0;
                                            break;
                                        case "1002":
                                            jumpPageType = 1;
                                            break;
                                        case "1003":
                                            jumpPageType = 2;
                                            break;
                                    }
                                    switch (jumpPageType) {
                                        case 0:
                                            mainActivity.showHomeFragment();
                                            break;
                                        case 1:
                                            break;
                                        case 2:
                                            // 1003 直接跳转到我的界面
                                            mainActivity.showMineFragment();
                                            break;
                                    }
                                }
                                break;
                            case 1003:// 会员邀请
                                // The invite dialog opens only when logged in; otherwise
                                // showInviteDialog sends the user to login.
                                showInviteDialog();
                                break;
                        }
                    }
                });
    }

    private void setTabSelected(int position) {
        // Tapping the tab that is already selected does nothing, so the list is not cleared or
        // requested again; only the friends tab while logged out opens the login page again.
        if (position == mSelectedTabIndex && !(position == 1 && LoginUtils.notLogin())) {
            return;
        }

        mSelectedTabIndex = position;
        // Tab text color and indicator visibility are set from the new index, so only the selected
        // tab (0 or 1) looks active.
        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 0 ?
                R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);
        mTvTabFriends.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 1 ?
                R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        // The old tab's rows are cleared and redrawn empty right away, so they never show under
        // the new tab while its request runs.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();

        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(true, false);
        } else if (mSelectedTabIndex == 1) {
            // Logged out: the friends tab stays selected with an empty list and only the login
            // page opens; the guard above lets a second tap open login again.
            if (LoginUtils.notLogin()) {
                ActivityManagers.startLogin(mActivity);
                return;
            }
            // A dialog load, which in getFriends also resets mPage to 1.
            getFriends(true, false, false);
        }
    }

    /**
     * 获取团队贡献值
     */
    private void getContribution() {
        // With no presenter or no login nothing is requested, and the amount views keep their old
        // text.
        if (mPresenter == null) {
            return;
        }

        if (LoginUtils.notLogin()) {
            return;
        }

        mPresenter.getContribution();
    }

    @Override
    public void onGetContribution(TeamMemberContributionBean teamMemberContribution) {
        // Empty values from the server are shown as the zero_amount string instead of a blank
        // text.
        mTvTotalContributionAmount.setText(StringUtils.notEmpty(teamMemberContribution.getTotalMoney()) ?
                teamMemberContribution.getTotalMoney() : getString(R.string.zero_amount));
        mTvTodayContributionAmount.setText(StringUtils.notEmpty(teamMemberContribution.getTodayMoney()) ?
                teamMemberContribution.getTodayMoney() : getString(R.string.zero_amount));
        mTvYestertodayContributionAmount.setText(StringUtils.notEmpty(teamMemberContribution.getYesterdayMoney()) ?
                teamMemberContribution.getYesterdayMoney() : getString(R.string.zero_amount));
    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        // The banner is requested whether or not the user is logged in.
        if (mPresenter == null) {
            return;
        }

        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean.ListBean> bannerList) {
        // The reply is copied into mBannerList so the click handler reads the same data the banner
        // shows; a null or empty reply leaves the list empty.
        mBannerList.clear();
        if (ListUtils.notEmpty(bannerList)) {
            mBannerList.addAll(bannerList);
        }
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            // Non-empty: show the banner, pass the images and start it. Empty: hide it and still
            // update it with the empty list.
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * 获取赚钱攻略图片
     */
    private void getMakeMoneySkillImage(boolean isShowLoadingDialog, boolean isRefresh) {
        // Without a presenter only a pull refresh needs closing, which ends as failed; a dialog
        // load has shown nothing yet, so there is nothing to close.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            return;
        }

        // Saved so onGetMakeMoneySkillImage knows whether to hide a dialog or end a refresh.
        mIsShowLoadingDialog = isShowLoadingDialog;
        if (mIsShowLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.getMakeMoneySkillImage();
    }

    @Override
    public void onGetMakeMoneySkillImage(boolean isOK, TeamMemberMakeMoneySkillBean makeMoneySkillBean) {
        // The refresh result goes through isOK, so a failed pull shows as failed.
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mSrl.finishRefresh(isOK);
        }

        // The list is cleared even on failure, so a failed load shows an empty list instead of the
        // old rows.
        mDatas.clear();
        if (isOK) {
            // On success the list holds exactly one type-0 row carrying the skill image and its
            // width and height.
            TeamMemberBean.ListBean memberBean = new TeamMemberBean.ListBean();
            memberBean.setItemType(0);
            memberBean.setEarning_skill(makeMoneySkillBean.getEarning_skill());
            memberBean.setEarning_skill_image_width(makeMoneySkillBean.getEarning_skill_image_width());
            memberBean.setEarning_skill_image_height(makeMoneySkillBean.getEarning_skill_image_height());
            mDatas.add(memberBean);

            mAdapter.setNewData(mDatas);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取好友列表
     *
     * @param isShowLoadingDialog true 表示需要显示加载对话，否则不需要显示
     * @param isRefresh           true 表示是下拉刷新，否则不是
     * @param isLoadMore          true 表示是上拉加载，否则不是
     */
    private void getFriends(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }

        // A first-page load (tab or refresh) while the next page is still loading ends that
        // load-more as failed, with the flags it was sent with; the presenter drops its reply.
        if (!isLoadMore && mIsLoadMore && mAdapter.isLoading()) {
            onGetFriends(false, null);
        }
        // Both flags are replaced only after a pending load-more has been closed above with its
        // own values.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;

        // Dialog loads (tab switch) and refreshes restart at page 1, and a load-more asks for the
        // next page; for example, after page 1 a load-more sends page 2, and if that fails
        // onGetFriends takes mPage back to 1.
        if (mIsShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }

        if (isRefresh) {
            mPage = 1;
        }

        if (isLoadMore) {
            mPage++;
            // Refresh stays off until onGetFriends handles this load-more, whether it succeeds or
            // fails.
            mSrl.setEnableRefresh(false);// 上拉加载时，禁止刷新
        }

        // mPerPage sets the page size; the reply is handled in onGetFriends using the flags saved
        // above.
        mPresenter.getFriends(mPage, mPerPage);
    }

    @Override
    public void onGetFriends(boolean isOK, TeamMemberBean teamMember) {
        if (isOK) {
            // A null reply is treated like an empty list.
            List<TeamMemberBean.ListBean> list = teamMember != null ? teamMember.getList() : null;
            int headerViewCount;
            int positionStart;
            int itemCount;
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {// 加载更多成功
                    mAdapter.loadMoreComplete();

                    // Insert position counts header views: with 1 header and 21 rows (summary plus
                    // 20 friends), new items start at adapter position 22.
                    headerViewCount = mAdapter.getHeaderLayoutCount();
                    positionStart = headerViewCount + mDatas.size();
                    itemCount = list.size();
                    mDatas.addAll(list);

                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty next page means there is no more data, so load-more shows its end
                    // state.
                    mAdapter.loadMoreEnd();
                }

                mSrl.setEnableRefresh(true);// 恢复下拉刷新
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(true);
                }

                // A first page rebuilds the list from scratch: a type-1 summary row first, with
                // zero counts and the zero_amount text when the reply is null.
                mDatas.clear();
                TeamMemberBean.ListBean headerMemberBean = new TeamMemberBean.ListBean();
                headerMemberBean.setItemType(1);
                headerMemberBean.setFirstFriendTotal((teamMember != null ? teamMember.getFirstFriendTotal() : 0));
                headerMemberBean.setSecondFriendTotal((teamMember != null ? teamMember.getSecondFriendTotal() : 0));
                headerMemberBean.setFriendTotal((teamMember != null ? teamMember.getFriendTotal() : 0));
                headerMemberBean.setTodayTotal((teamMember != null ? teamMember.getTodayTotal() : getString(R.string.zero_amount)));
                mDatas.add(headerMemberBean);

                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // When the first page does not fill the screen, load-more is switched off so
                    // it is not triggered again.
                    mAdapter.disableLoadMoreIfNotFullPage();// 不足一页数据时，禁止上拉加载更多
                } else {
                    // No friends: a type-3 placeholder follows the summary row; only the redraw
                    // below is needed, since the adapter already holds mDatas.
                    TeamMemberBean.ListBean emptyMemberBean = new TeamMemberBean.ListBean();
                    emptyMemberBean.setItemType(3);
                    mDatas.add(emptyMemberBean);
                }

                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // The page counter drops back so the next load-more asks for the same page again.
                mPage--;

                mSrl.setEnableRefresh(true);// 恢复下拉刷新
            } else {
                // A failed first page keeps the rows already shown and only closes the loading UI.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(false);
                }
            }
        }
    }

    // 显示邀请对话框
    private void showInviteDialog() {
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }

        InviteDialogFragment dialog = new InviteDialogFragment();
        // Each dialog option goes through invite with the same channel codes as the header
        // buttons.
        dialog.setOnClickListener(new InviteDialogFragment.OnClickListener() {
            @Override
            public void onWXMomentsClick() {
                invite(2);
            }

            @Override
            public void onQQFriendsClick() {
                invite(3);
            }

            @Override
            public void onLinkClick() {
                invite(4);
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * 邀请好友
     *
     * @param inviteType 邀请类型。2：微信朋友圈；3：QQ 好友；4：链接地址
     */
    private void invite(int inviteType) {
        // Login is checked before the presenter, so a logged-out user is sent to login even when
        // no presenter exists.
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // The loading dialog stays up until onInvite; for moments it stays up through the WeChat
        // app id request and is hidden in onGetWxAppId.
        mInviteType = inviteType;
        showLoadingDialog();
        mPresenter.invite(inviteType);
    }

    @Override
    public void onInvite(boolean isOK, InviteBean inviteBean) {
        if (isOK) {
            // 备份邀请内容
            mInviteBean = inviteBean;
            String inviteTitle = mInviteBean.getTitle();
            String inviteDescribe = mInviteBean.getDescribe();
            String inviteShareImg = mInviteBean.getShare_img();
            String inviteUrl = mInviteBean.getUrl();
            String inviteContentLink = mInviteBean.getInviteContentLink();

            switch (mInviteType) {
                case 2:// 微信朋友圈
                    // Moments sharing needs the WeChat app id first; the invite saved above is
                    // read again in shareWebpageToWx.
                    getWxAppId();
                    break;
                case 3:// QQ 好友
                    hideLoadingDialog();
                    QQUtils.getInstance().shareWebpageToQQ(mActivity, inviteUrl, inviteTitle, inviteDescribe,
                            inviteShareImg, getString(R.string.app_name));
                    break;
                case 4:// 链接地址
                    hideLoadingDialog();
                    // Link invites copy inviteContentLink, not the share url, to the clipboard.
                    ClipboardUtils.copyTextToClipboard(mActivity, inviteContentLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信 AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }

        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isOK, WXAppIdBean wxAppId) {
        // The dialog is hidden whatever the result; a failed app id request shares nothing.
        hideLoadingDialog();
        if (isOK) {
            shareWebpageToWx(wxAppId);// 分享邀请内容至朋友圈
        }
    }

    // 分享邀请内容至朋友圈
    private void shareWebpageToWx(WXAppIdBean wxAppId) {
        // WxUtils decides from the app id reply whether to show the third-app dialog, filled from
        // that reply's text fields, instead of sharing directly.
        if (WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(wxAppId)) {
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),
                    wxAppId.getTitle(),
                    wxAppId.getSubtitle(),
                    wxAppId.getPrecautions_title(),
                    wxAppId.getPrecautions_content(),
                    wxAppId.getCircle());
        } else {
            // Nothing is shared unless an invite reply has been saved by onInvite.
            if (mInviteBean == null) {
                return;
            }

            String inviteUrl = mInviteBean.getUrl();
            String inviteTitle = mInviteBean.getTitle();
            String inviteDescribe = mInviteBean.getDescribe();
            String inviteShareImg = mInviteBean.getShare_img();

            // The share uses the url, title, description and image saved from the last successful
            // invite reply.
            WxUtils.getInstance(wxAppId, 1)
                    .shareWebpageToWx(inviteUrl, inviteTitle, inviteDescribe, inviteShareImg, 1);
        }
    }

}
