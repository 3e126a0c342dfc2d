/*
 * Shows one agency team member: a header with profile fields and four contribution-period tabs,
 * above a paged list of that member's contribution rows. The member id and starting tab come from
 * the launching intent. The presenter answers getDetail with onGetDetail, and getContribution with
 * onGetContribution followed by onGetContributionList. Tab switches, pull-to-refresh and load-more
 * all go through getContribution, which records the kind of load in mIsShowLoadingDialog and
 * mIsLoadMore and sets mPage. onGetContributionList reads those flags to decide whether to append
 * rows, replace them, or undo the page step. The adapter and the activity share mContributionList,
 * so rows are changed in that list and then notified.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MemberDetailBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.widget.popup.CustomPopupWindow;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理 团队页面 成员详情
 */
public class MemberDetailActivity extends BaseMvpActivity<MemberDetailPresenter, MemberDetailModel> implements MemberDetailContract.IView, View.OnClickListener {

    /**
     * Pull-to-refresh container; pulling reloads the detail and page one of the selected tab.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Id of the member shown, from the intent extra member_id; it is sent with every detail and
     * contribution request and copied to the clipboard on tap.
     */
    private String mMemberId;
    /**
     * Kind of contribution load last started: a tab load with the dialog, a pull-to-refresh (both
     * false), or a load-more. They are read when the answer arrives.
     */
    private boolean mIsShowLoadingDialog, mIsLoadMore;
    /**
     * Profile popup, created on the first avatar tap and reused after that.
     */
    private CustomPopupWindow mPw;
    private ImageView mIvAvatar;
    private TextView mTvNickname, mTvMemberId, mTvTotalContributionAmount, mTvTotalMemberNumber, mTvWxID, mTvMobile, mTvTabToday, mTvTabYesterday, mTvTab7Days, mTvTabTotal, mTvTabInfoContributionTimes;
    private LinearLayout mLlTabInfo;
    private MemberDetailAdapter mAdapter;
    /**
     * Rows shown by mAdapter; the adapter is built on this same list instance, so clear and addAll
     * here change what it shows.
     */
    private List<MemberDetailContributionBean.ListBean> mContributionList = new ArrayList<>();
    /**
     * Selected period tab, as set by the tab clicks: 101 today, 102 yesterday, 103 last 7 days,
     * 104 total. It is sent to the server as the contribution type.
     */
    private int mContributionType;
    /**
     * Last detail received, null until the first answer; the popup reads its times.
     */
    private MemberDetailBean mDetailBean;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // A pull reloads both the header detail and page one of the selected tab without the
        // loading dialog; onGetContributionList closes the refresh header.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
                getContribution(false, true, false);
            }
        });
        // This also builds the header views that setTabSelected and onGetDetail write to, so it
        // has to run before either of them.
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.member_detail_title);
        // Without extras nothing is requested: no detail, no tab selection and no list load.
        if (null != getIntent().getExtras()) {
            mMemberId = getIntent().getExtras().getString("member_id");
            // A missing extra gives 0, which matches no tab, so no tab is highlighted, the info
            // panel gets the middle background and 0 is sent as the type.
            mContributionType = getIntent().getExtras().getInt("contribution_type");
            getDetail();
            // Highlights the tab and starts the first list load: page one, with the loading
            // dialog.
            setTabSelected(mContributionType);
        }
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new MemberDetailAdapter(mContributionList);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_detail_header, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_team, mRv, false);
        mAdapter.setEmptyView(emptyView);
        // Keeps the header visible while the empty view shows, so the tabs can still be switched
        // when there are no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Reaching the end asks for the next page; getContribution refuses this while a
        // pull-to-refresh is running.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getContribution(false, false, true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View headerView) {
        mIvAvatar = headerView.findViewById(R.id.iv_member_detail_avatar);
        mTvNickname = headerView.findViewById(R.id.tv_member_detail_nickname);
        mTvMemberId = headerView.findViewById(R.id.tv_member_detail_id);
        mTvTotalContributionAmount = headerView.findViewById(R.id.tv_member_detail_contribution_total_amount);
        TextView tvContributionTotal = headerView.findViewById(R.id.tv_member_detail_contribution_total);
        mTvTotalMemberNumber = headerView.findViewById(R.id.tv_member_detail_total_member_number);
        TextView tvMemberTotal = headerView.findViewById(R.id.tv_member_detail_total_member);
        mTvWxID = headerView.findViewById(R.id.tv_member_detail_wx);
        mTvMobile = headerView.findViewById(R.id.tv_member_detail_mobile);
        mTvTabToday = headerView.findViewById(R.id.tv_team_agency_tab_contribution_today);
        mTvTabYesterday = headerView.findViewById(R.id.tv_team_agency_tab_contribution_yesterday);
        mTvTab7Days = headerView.findViewById(R.id.tv_team_agency_tab_contribution_7days);
        mTvTabTotal = headerView.findViewById(R.id.tv_team_agency_tab_contribution_total);
        mLlTabInfo = headerView.findViewById(R.id.ll_team_agency_tab_info);
        mTvTabInfoContributionTimes = headerView.findViewById(R.id.tv_team_agency_member_contribution_times);
        mIvAvatar.setOnClickListener(this);
        mTvMemberId.setOnClickListener(this);
        mTvTotalMemberNumber.setOnClickListener(this);
        tvMemberTotal.setOnClickListener(this);
        mTvTabToday.setOnClickListener(this);
        mTvTabYesterday.setOnClickListener(this);
        mTvTab7Days.setOnClickListener(this);
        mTvTabTotal.setOnClickListener(this);
        // Both large count numbers get the same asset typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BEBAS.ttf");
        mTvTotalContributionAmount.setTypeface(typeface);
        mTvTotalMemberNumber.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_detail_avatar:
                showPW();
                break;
            case R.id.tv_member_detail_id:
                copyMemberIdToClipboard();
                break;
            // Both the member count and its label call startMemberList with this member's id.
            case R.id.tv_member_detail_total_member_number:
            case R.id.tv_member_detail_total_member:
                ActivityManagers.startMemberList(this, mMemberId);
                break;
            // Each tab passes its own contribution type, and setTabSelected then reloads page one
            // for it.
            case R.id.tv_team_agency_tab_contribution_today:
                setTabSelected(101);
                break;
            case R.id.tv_team_agency_tab_contribution_yesterday:
                setTabSelected(102);
                break;
            case R.id.tv_team_agency_tab_contribution_7days:
                setTabSelected(103);
                break;
            case R.id.tv_team_agency_tab_contribution_total:
                setTabSelected(104);
                break;
            default:
                break;
        }
    }

    private void showPW() {
        // The popup is built once. The two times are read from mDetailBean each time it opens, so
        // a detail loaded or refreshed later shows.
        if (null == mPw) {
            mPw = new CustomPopupWindow.Builder(this).contentView(R.layout.activity_member_detail_pw).build();
            ImageView ivClose = mPw.findViewById(R.id.iv_member_detail_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPw(mPw);
                }
            });
        }
        TextView tvRegistTime = mPw.findViewById(R.id.tv_member_detail_regist_time);
        TextView tvLastLoginTime = mPw.findViewById(R.id.tv_member_detail_last_login_time);
        // Before any detail has arrived, both placeholders are filled with empty strings.
        tvRegistTime.setText(getString(R.string.member_detail_placeholder_regist_time, null != mDetailBean ? mDetailBean.getCreated_at() : ""));
        tvLastLoginTime.setText(getString(R.string.member_detail_placeholder_last_login_time, null != mDetailBean ? mDetailBean.getLastLoginTime() : ""));
        showPw(mPw, mIvAvatar, Gravity.START);
    }

    private void copyMemberIdToClipboard() {
        ClipboardUtils.copyTextToClipboard(mContext, mMemberId);
        showToast(getString(R.string.placeholder_copy_id_to_clipboard, mMemberId));
    }

    private void setTabSelected(int contributionType) {
        // This is stored first because getContribution reads it when it builds the request.
        mContributionType = contributionType;
        mTvTabToday.setBackgroundResource(contributionType == 101 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabToday.setTextColor(ContextCompat.getColor(mContext, contributionType == 101 ? R.color.colorPrimary : R.color.color_202020));
        mTvTabYesterday.setBackgroundResource(contributionType == 102 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabYesterday.setTextColor(ContextCompat.getColor(mContext, contributionType == 102 ? R.color.colorPrimary : R.color.color_202020));
        mTvTab7Days.setBackgroundResource(contributionType == 103 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTab7Days.setTextColor(ContextCompat.getColor(mContext, contributionType == 103 ? R.color.colorPrimary : R.color.color_202020));
        mTvTabTotal.setBackgroundResource(contributionType == 104 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabTotal.setTextColor(ContextCompat.getColor(mContext, contributionType == 104 ? R.color.colorPrimary : R.color.color_202020));
        // The info panel background follows the tab position. 101, the first tab, gets the first
        // shape and 104, the last, gets the last shape. 102, 103 or any other value gets the
        // middle shape; for example 103 gives the middle shape with only the 7-days tab
        // highlighted.
        if (contributionType == 101) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_first);
        } else if (contributionType == 104) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_last);
        } else {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_middle);
        }
        // Every tab tap reloads, even on the tab already selected: the page goes back to 1 and the
        // loading dialog shows.
        getContribution(true, false, false);
    }

    private void getDetail() {
        // Without a presenter the request is skipped silently; on a refresh, the contribution call
        // that follows still closes the refresh header.
        if (null == mPresenter) {
            return;
        }
        mPresenter.getDetail(mMemberId);
    }

    @Override
    public void onGetDetail(MemberDetailBean detail) {
        // Kept for the popup, which reads the registration and last login times each time it
        // opens.
        mDetailBean = detail;
        ImageLoader.load(mContext, detail.getHeadImgUrl(), mIvAvatar);
        // An empty name or id leaves the text already in place, unlike the counts below, which
        // fall back to the zero string.
        if (StringUtils.notEmpty(detail.getShowName())) {
            mTvNickname.setText(detail.getShowName());
        }
        if (StringUtils.notEmpty(detail.getMember_id())) {
            mTvMemberId.setText(mContext.getString(R.string.placeholder_member_id, detail.getMember_id()));
        }
        mTvTotalContributionAmount.setText(getString(R.string.placeholder_times, StringUtils.notEmpty(detail.getMemberEfferUv()) ? detail.getMemberEfferUv() : getString(R.string.zero)));
        mTvTotalMemberNumber.setText(getString(R.string.placeholder_number_people, StringUtils.notEmpty(detail.getMemberTotal()) ? detail.getMemberTotal() : getString(R.string.zero)));
        // An empty account or mobile shows a fixed placeholder string instead.
        mTvWxID.setText(StringUtils.notEmpty(detail.getAccount()) ? detail.getAccount() : getString(R.string.member_detail_empty_wx_id));
        mTvMobile.setText(StringUtils.notEmpty(detail.getMobile()) ? detail.getMobile() : getString(R.string.member_detail_empty_mobile));
    }

    /**
     * Callers set one flag per call: setTabSelected the dialog flag, pull-to-refresh isRefresh,
     * and the adapter's load-more isLoadMore.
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
            // That call runs while the old flags are still stored, so it also steps mPage back and
            // re-enables pull-to-refresh before the new flags below replace them.
            onGetContributionList(false, null);
        }
        // The flags are stored before the presenter check and the request, so the reply handler
        // sees the kind of load that was just sent.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;
        // No reply will come, so the refresh header or load-more footer the caller opened is
        // closed as failed; the dialog has not been shown yet at this point.
        if (null == mPresenter) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isShowLoadingDialog) {
            // A tab load starts over at page one.
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mPage = 1;
        }
        if (isLoadMore) {
            // The page moves forward before the request, for example from 1 to 2, and a failed
            // answer moves it back. Pull-to-refresh stays off until the answer, so a refresh
            // cannot reset the page mid-load.
            mPage++;
            mSrl.setEnableRefresh(false);
        }
        mPresenter.getContribution(mMemberId, mContributionType, mPage, mPerPage);
    }

    @Override
    public void onGetContribution(MemberDetailContributionBean data) {
        // Total times for the selected period, or the zero string when empty. The presenter calls
        // this before the list callback.
        mTvTabInfoContributionTimes.setText(getString(R.string.placeholder_times, StringUtils.notEmpty(data.getEfferUvTotal()) ? data.getEfferUvTotal() : getString(R.string.zero)));
    }

    /**
     * Reads the flags stored by the last getContribution call; the presenter drops the reply of
     * an earlier call still in flight.
     */
    @Override
    public void onGetContributionList(boolean isSuccess, List<MemberDetailContributionBean.ListBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // New rows go right after the header and the existing rows. With 1 header and
                    // 20 rows, 10 new rows are inserted at adapter positions 21 to 30.
                    int startPos = mAdapter.getHeaderLayoutCount() + mContributionList.size();
                    int itemCount = list.size();
                    mContributionList.addAll(list);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);
                } else {
                    // An empty or null page ends paging, and the load-more footer shows its end
                    // state.
                    mAdapter.loadMoreEnd();
                }
                // Pull-to-refresh is re-enabled on every load-more answer, matching the disable in
                // getContribution.
                mSrl.setEnableRefresh(true);
            } else {
                // For a first-page answer, a tab load closes the loading dialog and a pull closes
                // the refresh header.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(true);
                }
                // Rows are replaced, not appended; an empty or null answer leaves the list empty,
                // so the empty view shows under the header.
                mContributionList.clear();
                if (ListUtils.notEmpty(list)) {
                    mContributionList.addAll(list);
                    mAdapter.setNewData(mContributionList);
                    // Turns load-more off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the step made in getContribution, so a retry asks for the same page
                // again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                // A failed first page keeps the rows already shown; only the indicator is closed.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(false);
                }
            }
        }
    }
}
