/*
 * Shows a paged list of members for the member id passed in the starting intent, with
 * pull-to-refresh and scroll-to-load-more. initData reads the id and, when logged in, asks for the
 * first page behind a loading dialog. getMemberLists sets the inherited page counter mPage,
 * records which mode the request ran in, and calls the presenter. The presenter answers through
 * onGetMemberList, which reads that recorded mode to decide whether to append, replace or roll
 * back. memberList is the same list object the adapter displays, so every change to it is followed
 * by an adapter notification.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟列表
 */
public class MemberListActivity extends BaseMutilStatusMvpActivity<MemberListPresenter, MemberListModel> implements MemberListContract.IView {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.srl_member_list)
    SmartRefreshLayout srlMemberList;
    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;
    private MemberListAdapter memberListAdapter;
    /**
     * Handed to the adapter in initRecyclerView and again through setNewData, so the adapter
     * renders this exact list and positions in it match adapter data positions.
     */
    private List<MemberListBean.ListBean> memberList = new ArrayList<>();
    /**
     * Stays null when the intent has no extras, and is passed to the request as it is.
     */
    private String memberId;
    /**
     * This flag and mIsLoadMore describe only the latest getMemberLists call that got past the
     * refresh check, and onGetMemberList uses them to pick how that request is closed.
     */
    private boolean mIsShowLoadingDialog;
    private boolean mIsLoadMore;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        tvActionBarTitle.setText("徒弟");

        // A pull asks for page 1 without the dialog, so the answer ends the refresh spinner
        // instead of hiding a dialog.
        srlMemberList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMemberLists(false, true, false);
            }
        });

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent().getExtras() != null) {
            memberId = getIntent().getStringExtra("first_member_id");
        }

        // Without a login no request is made and pulling is switched off, so the list keeps only
        // what the adapter shows for empty data.
        if (LoginUtils.isLogin()) {
            getMemberLists(true, false, false);
        } else {
            srlMemberList.setEnableRefresh(false);
        }
    }

    /**
     * 获取徒弟列表
     *
     * @param isShowLoadingDialog 是否显示加载弹框
     * @param isRefresh           是否请求第一页
     * @param isLoadMore          是否请求下一页
     */
    public void getMemberLists(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && srlMemberList.isRefreshing()) {
            memberListAdapter.loadMoreFail();
            return;
        }
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;

        // With no presenter, onGetMemberList will never run, so the spinner or load-more footer is
        // ended as failed here instead.
        if (mPresenter == null) {
            if (isRefresh) srlMemberList.finishRefresh(false);
            if (isLoadMore) memberListAdapter.loadMoreFail();
            return;
        }

        // Dialog mode also restarts at page 1; the first load in initData therefore always asks
        // for page 1.
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }

        if (isRefresh) {
            mPage = 1;
        }

        // Example: after page 1 and one load-more, mPage is 2. Pulling is blocked until the page
        // answers, and both the success and failure branches of onGetMemberList turn it back on.
        if (isLoadMore) {
            mPage++;
            srlMemberList.setEnableRefresh(false);
        }

        // The fixed first argument is passed unchanged as the request type.
        mPresenter.getMemberList(105, mPage, memberId);
    }

    private void initRecyclerView() {
        rvMemberList.setLayoutManager(mLinearLayoutManager);

        memberListAdapter = new MemberListAdapter(memberList);
        // The RecyclerView is given as parent only for layout parameters; attachToRoot is false
        // because the adapter places the empty view itself.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, rvMemberList, false);
        memberListAdapter.setEmptyView(emptyView);
        memberListAdapter.setLoadMoreView(mLoadMoreView);
        // Passing rvMemberList lets the adapter request the next page as the list scrolls near its
        // end, which arrives here as load-more mode.
        memberListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMemberLists(false, false, true);
            }
        }, rvMemberList);

        memberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityManagers.startAgencyApprenticeDetail(MemberListActivity.this, String.valueOf(memberList.get(position).getMemberId()));
            }
        });

        rvMemberList.setAdapter(memberListAdapter);
    }

    @Override
    public void onGetMemberList(boolean isSuccess, List<MemberListBean.ListBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    memberListAdapter.loadMoreComplete();

                    // Adapter positions count header views before data rows. Example: no header,
                    // 20 rows held, 20 new rows arrive, so the insert starts at position 20 with a
                    // count of 20.
                    int currentPos = memberListAdapter.getHeaderLayoutCount() + memberList.size();
                    int count = list.size();
                    memberList.addAll(list);
                    memberListAdapter.notifyItemRangeInserted(currentPos, count);
                } else {
                    // An empty or null page means the end of the data, and loadMoreEnd stops
                    // further load-more requests.
                    memberListAdapter.loadMoreEnd();
                }

                srlMemberList.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(true);
                }

                // With an empty or null answer the list stays cleared, and notifyDataSetChanged
                // then shows the empty view. disableLoadMoreIfNotFullPage switches paging off when
                // the first page does not fill the screen.
                memberList.clear();
                if (ListUtils.notEmpty(list)) {
                    memberList.addAll(list);
                    memberListAdapter.setNewData(memberList);
                    memberListAdapter.disableLoadMoreIfNotFullPage();
                }
                memberListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                memberListAdapter.loadMoreFail();
                // Rolls the page back so a retry asks for the same page. Example: mPage goes from
                // 3 to 2, and the next load-more raises it to 3 again.
                mPage--;

                srlMemberList.setEnableRefresh(true);
            } else {
                // A failed first load or refresh leaves the rows already shown in place.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(false);
                }
            }
        }
    }
}
