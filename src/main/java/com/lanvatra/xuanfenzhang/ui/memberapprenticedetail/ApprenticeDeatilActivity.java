/*
 * Shows one apprentice's profile, an invite-award progress bar for level "101" members, and a
 * paged list of contribution records under today, yesterday and total tabs. initView reads
 * member_id and level from the intent extras and then builds the RecyclerView, whose header layout
 * depends on the level. initData and pull-to-refresh send the detail, award-progress and
 * first-page record requests through the presenter, which answers through the onGet... callbacks.
 * Paging state is shared across calls: getContributionRecord sets mPage, mType and the two mode
 * flags before each request, and onGetContributionRecord reads them when the reply arrives, so
 * each reply is handled in the mode of the latest request.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailInviteAwardProgressBean;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟详情
 */
public class ApprenticeDeatilActivity extends BaseMvpActivity<ApprenticeDeatilPresenter, ApprenticeDeatilModel> implements ApprenticeDetailContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Profile views from the header, set in initHeaderView and filled by onGetDetail.
     */
    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvMemberId;
    private TextView mTvMobile;
    private TextView mTvWx;
    private TextView mTvLastLoginTime;

    /**
     * 仅等级为101时初始化的控件
     */
    private TextView mTvInvitationAwardProgress;
    /**
     * The five award labels show at most the first five entries of the rule list, and each is made
     * visible only when its index exists.
     */
    private TextView mTvAward0;
    private TextView mTvAward1;
    private TextView mTvAward2;
    private TextView mTvAward3;
    private TextView mTvAward4;
    /**
     * Progress bar parts: background points 1 to 4 mark stages not yet reached, and foreground
     * segments and points 1 to 4 mark stages reached; onGetInviteAwardProgress switches them by
     * stage.
     */
    private View mViewProgressBg;
    private View mViewProgressBgPoint1;
    private View mViewProgressBgPoint2;
    private View mViewProgressBgPoint3;
    private View mViewProgressBgPoint4;
    private View mViewProgressFg1;
    private ImageView mIvProgressFgPoint1;
    private View mViewProgressFg2;
    private ImageView mIvProgressFgPoint2;
    private View mViewProgressFg3;
    private ImageView mIvProgressFgPoint3;
    private View mViewProgressFg4;
    private ImageView mIvProgressFgPoint4;

    /**
     * Filled by onGetContribution on every record reply, whatever page was asked for.
     */
    private TextView mTvTodayContributionAmount;
    private TextView mTvYesterdayContributionAmount;
    private TextView mTvTotalContributionAmount;

    /**
     * Aggregate amount for the selected tab.
     */
    private TextView mTvTabInfoTotalAmount;
    /**
     * Only the indicator of the selected tab is visible; setTabSelected switches them.
     */
    private ImageView mIvTabTodayIndicator;
    private ImageView mIvTabYesterdayIndicator;
    private ImageView mIvTabTotalIndicator;

    /**
     * The adapter is built with this same list, and onGetContributionRecord clears or appends to
     * it in place before notifying the adapter, so the list object is kept for the life of the
     * screen.
     */
    private List<ApprenticeDetailContributionRecordBean.ListBean> mDatas = new ArrayList<>();
    private ApprenticeDetailAdapter mAdapter;
    /**
     * These record the mode of the latest getContributionRecord call. The result callback reads
     * them to decide between hiding the dialog, finishing the pull refresh or finishing load more.
     * A newer request overwrites the mode of one still in flight, and the presenter then drops
     * the older request's reply.
     */
    private boolean mIsShowLoadingDialog;
    private boolean mIsLoadMore;
    /**
     * 当前选中的标签页
     * 1代表今日
     * 2代表昨日
     * 3代表累计
     */
    private int mType = 1;

    /**
     * 会员ID
     */
    private String mMemberId;

    /**
     * 等级
     */
    private String mLevel;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_apprentice_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on API 23 and above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Both values stay null when there are no extras; a null level makes isFirst false, so the
        // second header is used. This read must come before initRecyclerView, because the header
        // layout and the fields bound from it depend on mLevel.
        if (getIntent().getExtras() != null) {
            mMemberId = getIntent().getExtras().getString("member_id");
            mLevel = getIntent().getExtras().getString("level");
        }
        // A pull refresh reloads all three sections, and the records go in refresh mode so that
        // their reply finishes the refresh instead of hiding a dialog.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
                if(isFirst()){
                    getInviteAwardProgress();
                }
                getContributionRecord(false,true,false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.apprentice_detail_title);
        // The first record load uses dialog mode, which also resets mPage to 1.
        getDetail();
        if(isFirst()){
            getInviteAwardProgress();
        }
        getContributionRecord(true,false,false);
    }

    @Override
    public void onClick(View v) {
        // Only the avatar, the id label and the three tabs are registered in initHeaderView, so
        // these are the only ids that reach this switch.
        switch (v.getId()) {
            case R.id.iv_apprentice_detail_avatar:
                ActivityManagers.startMemberInfo(mContext, mMemberId, "徒弟资料");
                break;
            case R.id.tv_apprentice_detail_id:
                copyMemberIdToClipboard();
                break;
            case R.id.tv_apprentice_detail_tab_today:
                setTabSelected(1);
                break;
            case R.id.tv_apprentice_detail_tab_yesterday:
                setTabSelected(2);
                break;
            case R.id.tv_apprentice_detail_tab_total:
                setTabSelected(3);
                break;
        }
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new ApprenticeDetailAdapter(mDatas);
        // Inflated against mRv without attaching, so it takes its layout params from the
        // RecyclerView; the adapter attaches it as the header.
        View headerView = LayoutInflater.from(mContext).inflate(isFirst()?R.layout.activity_apprentice_detail_header_first:R.layout.activity_apprentice_detail_header_second, mRv,false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_contribution,mRv,false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_data);
        tvEmpty.setText(getResources().getString(R.string.empty_contribution));
        mAdapter.setEmptyView(emptyView);
        // Keeps the header above the empty view when mDatas is empty, so the profile and tabs
        // still show when there are no records.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // The adapter calls this when the list is scrolled to its end; passing mRv lets it watch
        // that RecyclerView.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getContributionRecord(false,false,true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View header) {
        mIvAvatar = header.findViewById(R.id.iv_apprentice_detail_avatar);
        mTvNickname = header.findViewById(R.id.tv_apprentice_detail_nickname);
        mTvMemberId = header.findViewById(R.id.tv_apprentice_detail_id);
        mTvMobile = header.findViewById(R.id.tv_apprentice_detail_mobile);
        mTvWx = header.findViewById(R.id.tv_apprentice_detail_wx);
        mTvLastLoginTime = header.findViewById(R.id.tv_apprentice_detail_last_login_time);

        // The award and progress views exist only in the first header layout, so they are looked
        // up only in that case; otherwise these fields stay null and onGetInviteAwardProgress must
        // not run.
        if (isFirst()) {
            mTvAward0 = header.findViewById(R.id.tv_apprentice_detail_award_0);
            mTvAward1 = header.findViewById(R.id.tv_apprentice_detail_award_1);
            mTvAward2 = header.findViewById(R.id.tv_apprentice_detail_award_2);
            mTvAward3 = header.findViewById(R.id.tv_apprentice_detail_award_3);
            mTvAward4 = header.findViewById(R.id.tv_apprentice_detail_award_4);
            mViewProgressBg = header.findViewById(R.id.view_apprentice_detail_progress_bg);
            mViewProgressBgPoint1 = header.findViewById(R.id.view_apprentice_detail_progress_bg_point_1);
            mViewProgressBgPoint2 = header.findViewById(R.id.view_apprentice_detail_progress_bg_point_2);
            mViewProgressBgPoint3 = header.findViewById(R.id.view_apprentice_detail_progress_bg_point_3);
            mViewProgressBgPoint4 = header.findViewById(R.id.view_apprentice_detail_progress_bg_point_4);
            mViewProgressFg1 = header.findViewById(R.id.view_apprentice_detail_progress_fg_1);
            mIvProgressFgPoint1 = header.findViewById(R.id.iv_apprentice_detail_progress_fg_point_1);
            mViewProgressFg2 = header.findViewById(R.id.view_apprentice_detail_progress_fg_2);
            mIvProgressFgPoint2 = header.findViewById(R.id.iv_apprentice_detail_progress_fg_point_2);
            mViewProgressFg3 = header.findViewById(R.id.view_apprentice_detail_progress_fg_3);
            mIvProgressFgPoint3 = header.findViewById(R.id.iv_apprentice_detail_progress_fg_point_3);
            mViewProgressFg4 = header.findViewById(R.id.view_apprentice_detail_progress_fg_4);
            mIvProgressFgPoint4 = header.findViewById(R.id.iv_apprentice_detail_progress_fg_point_4);
            mTvInvitationAwardProgress = header.findViewById(R.id.tv_apprentice_detail_invitation_award_progress);
        }

        mTvTodayContributionAmount = header.findViewById(R.id.tv_apprentice_detail_contribution_today_amount);
        mTvYesterdayContributionAmount = header.findViewById(R.id.tv_apprentice_detail_contribution_yesterday_amount);
        mTvTotalContributionAmount = header.findViewById(R.id.tv_apprentice_detail_contribution_total_amount);

        TextView tvTabToday = header.findViewById(R.id.tv_apprentice_detail_tab_today);
        mIvTabTodayIndicator = header.findViewById(R.id.iv_apprentice_detail_tab_today_indicator);
        TextView tvTabYesterday = header.findViewById(R.id.tv_apprentice_detail_tab_yesterday);
        mIvTabYesterdayIndicator = header.findViewById(R.id.iv_apprentice_detail_tab_yesterday_indicator);
        TextView tvTabTotal = header.findViewById(R.id.tv_apprentice_detail_tab_total);
        mIvTabTotalIndicator = header.findViewById(R.id.iv_apprentice_detail_tab_total_indicator);
        mTvTabInfoTotalAmount = header.findViewById(R.id.tv_apprentice_detail_tab_info_total_amount);

        mIvAvatar.setOnClickListener(this);
        mTvMemberId.setOnClickListener(this);
        tvTabToday.setOnClickListener(this);
        tvTabYesterday.setOnClickListener(this);
        tvTabTotal.setOnClickListener(this);
    }

    /**
     * TextUtils.equals accepts null, so a missing level counts as not "101".
     */
    private boolean isFirst() {
        return TextUtils.equals(mLevel, "101");
    }

    /**
     * 一键复制ID到粘贴板
     */
    private void copyMemberIdToClipboard() {
        ClipboardUtils.copyTextToClipboard(mContext, mMemberId);
        showToast(getString(R.string.placeholder_copy_id_to_clipboard, mMemberId));
    }

    /**
     * mType is set first because getContributionRecord reads it. The list always reloads from page
     * 1 in dialog mode, even when the tapped tab is already selected.
     */
    private void setTabSelected(int type) {
        mType = type;
        ViewUtils.setIsVisible(mIvTabTodayIndicator, type == 1);
        ViewUtils.setIsVisible(mIvTabYesterdayIndicator, type == 2);
        ViewUtils.setIsVisible(mIvTabTotalIndicator, type == 3);

        getContributionRecord(true,false,false);
    }

    private void getDetail(){
        if(mPresenter==null){
            return;
        }
        mPresenter.getDetail(mMemberId);
    }

    @Override
    public void onGetDetail(ApprenticeDetailBean bean) {
        // The presenter calls this only with a non-null bean.
        ImageLoader.load(mContext, bean.getHeadImgUrl(), mIvAvatar);
        mTvNickname.setText(bean.getShowName());
        mTvMemberId.setText(mContext.getString(R.string.placeholder_member_id, bean.getMemberId()));
        mTvMobile.setText(bean.getMobile());
        mTvWx.setText(bean.getAccount());
        mTvLastLoginTime.setText(mContext.getString(R.string.apprentice_detail_placeholder_last_login_time, bean.getLastLoginTime()));
    }

    private void getInviteAwardProgress(){
        if(mPresenter==null){
            return;
        }
        // This second level check keeps the award request from going out for other levels, even if
        // the method is called directly.
        if(isFirst()){
            mPresenter.getInviteAwardProgress(mMemberId);
        }
    }

    @Override
    public void onGetInviteAwardProgress(ApprenticeDetailInviteAwardProgressBean bean) {
        // notEmpty guards against a null rule list, and the size checks fill the labels from the
        // left; for example, 3 rules fill awards 0 to 2 and leave awards 3 and 4 as the layout had
        // them. Entries past the fifth are not shown.
        List<String> rules = bean.getRule();
        if(ListUtils.notEmpty(rules)){
            if(rules.size()>0){
                mTvAward0.setVisibility(View.VISIBLE);
                mTvAward0.setText(getString(R.string.placeholder_yuan, rules.get(0)));
            }
            if(rules.size()>1){
                mTvAward1.setVisibility(View.VISIBLE);
                mTvAward1.setText(getString(R.string.placeholder_yuan, rules.get(1)));
            }
            if(rules.size()>2){
                mTvAward2.setVisibility(View.VISIBLE);
                mTvAward2.setText(getString(R.string.placeholder_yuan, rules.get(2)));
            }
            if(rules.size()>3){
                mTvAward3.setVisibility(View.VISIBLE);
                mTvAward3.setText(getString(R.string.placeholder_yuan, rules.get(3)));
            }
            if(rules.size()>4){
                mTvAward4.setVisibility(View.VISIBLE);
                mTvAward4.setText(getString(R.string.placeholder_yuan, rules.get(4)));
            }
        }

        mViewProgressBg.setVisibility(View.VISIBLE);
        // Background point i shows while stage < i, and foreground segment and point i show once
        // stage >= i. For example, with stage 2, foreground parts 1 and 2 are shown, background
        // points 3 and 4 stay visible, and background points 1 and 2 are hidden.
        ViewUtils.setIsVisible(mViewProgressBgPoint1,bean.getStage()<1);
        ViewUtils.setIsVisible(mViewProgressBgPoint2,bean.getStage()<2);
        ViewUtils.setIsVisible(mViewProgressBgPoint3,bean.getStage()<3);
        ViewUtils.setIsVisible(mViewProgressBgPoint4,bean.getStage()<4);

        ViewUtils.setIsVisible(mViewProgressFg1,bean.getStage()>0);
        ViewUtils.setIsVisible(mIvProgressFgPoint1,bean.getStage()>0);
        ViewUtils.setIsVisible(mViewProgressFg2,bean.getStage()>1);
        ViewUtils.setIsVisible(mIvProgressFgPoint2,bean.getStage()>1);
        ViewUtils.setIsVisible(mViewProgressFg3,bean.getStage()>2);
        ViewUtils.setIsVisible(mIvProgressFgPoint3,bean.getStage()>2);
        ViewUtils.setIsVisible(mViewProgressFg4,bean.getStage()>3);
        ViewUtils.setIsVisible(mIvProgressFgPoint4,bean.getStage()>3);

        mTvInvitationAwardProgress.setVisibility(View.VISIBLE);
    }

    /**
     * There are three modes: dialog (first load or tab switch), refresh (pull), and load more
     * (next page). Exactly one flag is expected to be true per call.
     */
    private void getContributionRecord(boolean isShowLoadingDialog,boolean isRefresh,boolean isLoadMore){
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if(isLoadMore && mSrl.isRefreshing()){
            mAdapter.loadMoreFail();
            return;
        }
        // A first-page load (tab or refresh) while the next page is still loading ends that
        // load-more as failed, with the flags it was sent with; the presenter drops its reply.
        if(!isLoadMore && mIsLoadMore && mAdapter.isLoading()){
            onGetContributionRecord(false,null);
        }
        // Written only after the cut-off call above, which still needs the previous mode.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;

        // With no presenter no request is sent, so the refresh spinner and the load-more footer
        // are ended as failed here.
        if(mPresenter==null){
            if(isRefresh){
                mSrl.finishRefresh(false);
            }
            if(isLoadMore){
                mAdapter.loadMoreFail();
            }
            return;
        }

        // Dialog and refresh both restart at page 1. Load more advances the page and locks pull
        // refresh until the reply unlocks it. For example, after pages 1 and 2 a load more asks
        // for page 3, and if that fails mPage goes back to 2.
        if(isShowLoadingDialog){
            mPage=1;
            showLoadingDialog();
        }
        if(isRefresh){
            mPage=1;
        }
        if(isLoadMore){
            mPage++;
            mSrl.setEnableRefresh(false);
        }
        mPresenter.getContributionRecord(mMemberId,mType,mPage,mPerPage);

    }

    @Override
    public void onGetContribution(ApprenticeDetailContributionRecordBean bean) {
        // Any empty amount shows the zero_amount string instead. The three totals are wrapped in
        // the currency placeholder, but the tab aggregate is not.
        mTvTodayContributionAmount.setText(getString(R.string.placeholder_yuan,
                StringUtils.notEmpty(bean.getTodayMoney()) ? bean.getTodayMoney() : getString(R.string.zero_amount)));
        mTvYesterdayContributionAmount.setText(getString(R.string.placeholder_yuan,
                StringUtils.notEmpty(bean.getYesterdayMoney()) ? bean.getYesterdayMoney() : getString(R.string.zero_amount)));
        mTvTotalContributionAmount.setText(getString(R.string.placeholder_yuan,
                StringUtils.notEmpty(bean.getTotalMoney()) ? bean.getTotalMoney() : getString(R.string.zero_amount)));
        mTvTabInfoTotalAmount.setText(StringUtils.notEmpty(bean.getAggregateMoney()) ? bean.getAggregateMoney() : getString(R.string.zero_amount));
    }

    @Override
    public void onGetContributionRecord(boolean isSuccess, List<ApprenticeDetailContributionRecordBean.ListBean> list) {
        if(isSuccess){
            if(mIsLoadMore){
                if(ListUtils.notEmpty(list)){
                    mAdapter.loadMoreComplete();
                    // For example, with one header and 20 records shown, 10 new records go in at
                    // adapter positions 21 to 30, leaving the header and earlier rows untouched.
                    int start = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, itemCount);
                }else {
                    // An empty next page marks the end of the data, so the footer shows its end
                    // state.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            }else {
                // The two first-page modes are told apart by the dialog flag alone: no dialog
                // means a pull refresh.
                if(mIsShowLoadingDialog){
                    hideLoadingDialog();
                }else{
                    mSrl.finishRefresh(true);
                }

                // Cleared even when the reply is empty, so a tab with no records shows the empty
                // view under the header.
                mDatas.clear();
                if(ListUtils.notEmpty(list)){
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // Turns load more off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        }else {
            if(mIsLoadMore){
                mAdapter.loadMoreFail();
                // Undoes the increment so that the next attempt asks for the same page again.
                mPage--;
                mSrl.setEnableRefresh(true);
            }else {
                if(mIsShowLoadingDialog){
                    hideLoadingDialog();
                }else{
                    // A failed first-page load keeps the current list on screen.
                    mSrl.finishRefresh(false);
                }
            }
        }


    }
}
