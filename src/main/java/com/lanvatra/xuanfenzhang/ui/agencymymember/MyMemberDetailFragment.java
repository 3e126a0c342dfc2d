/*
 * Shows one tab's paged member list with pull-to-refresh, load-more paging and header totals. A
 * refresh, started once automatically after the tab id is read from the arguments, resets mPage to
 * 1; a load-more increments it. Both go through getMyMemberLists to the presenter. Replies arrive
 * in onGetMyMemberTotal and onGetMyMemberDetail, which use mIsLoadMore from the latest request to
 * choose between appending rows and replacing the list. Pull-to-refresh is switched off while a
 * load-more is pending and switched back on when it answers.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpFragment;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.ui.agencymemberlist.MemberListAdapter;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyMemberDetailFragment extends BaseMutilStatusMvpFragment<MyMemberDetailPresenter, MyMemberDetailModel> implements MyMemberDetailContract.IView {

    @BindView(R.id.rv_my_member_detail)
    RecyclerView rvMyMemberDetail;
    @BindView(R.id.srl_my_member_detail)
    SmartRefreshLayout srlMyMemberDetail;
    @BindView(R.id.tv_my_member_detail_total_member)
    TextView tvMyMemberDetailTotalMember;
    @BindView(R.id.tv_my_member_detail_total_effer)
    TextView tvMyMemberDetailTotalEffer;

    /**
     * Read from the arguments in initData; null until then, and sent as is with every request.
     */
    private String tabId;

    /**
     * The adapter works on this same list instance, so changes here show once the adapter is
     * notified.
     */
    private List<MemberListBean.ListBean> mDatas = new ArrayList<>();
    private MemberListAdapter mAdapter;
    /**
     * Records whether the most recent request was a load-more; onGetMyMemberDetail reads it to
     * choose between append and replace.
     */
    private boolean mIsLoadMore;

    public static MyMemberDetailFragment newInstance(String tabId) {
        MyMemberDetailFragment fragment = new MyMemberDetailFragment();
        Bundle bundle = new Bundle();
        // The id travels in the arguments Bundle, so it survives re-creation of the fragment.
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_memeber_detail;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        srlMyMemberDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull is a refresh: the page resets to 1 and the reply replaces the list.
                getMyMemberLists(true, false);
            }
        });

        initRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if(getArguments() !=null){
            tabId = getArguments().getString("tabId");
            // autoRefresh starts the refresh animation and calls the listener set in initView,
            // which sends the first request. Without arguments, no request is ever sent.
            srlMyMemberDetail.autoRefresh();
        }
    }

    private void initRecyclerView() {
        rvMyMemberDetail.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MemberListAdapter(mDatas);
        // Inflated with the RecyclerView as parent but not attached, so its layout params fit the
        // list while the adapter decides when to show it.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, rvMyMemberDetail, false);
        TextView tvEmptyData = emptyView.findViewById(R.id.tv_empty_data);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMyMemberLists(false, true);
            }
        }, rvMyMemberDetail);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The member id is turned into text by concatenating it with an empty string
                // before it is passed to the detail screen.
                ActivityManagers.startAgencyApprenticeDetail(getContext(), mDatas.get(position).getMemberId()+"");
            }
        });
        rvMyMemberDetail.setAdapter(mAdapter);
    }

    private void getMyMemberLists(boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && srlMyMemberDetail.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        // Stored before the presenter check, so the next reply is read with the kind of this
        // request.
        mIsLoadMore = isLoadMore;
        // Without a presenter, the spinner and the load-more footer are both ended as failures so
        // that neither stays stuck.
        if (null == mPresenter) {
            if (isRefresh) {
                srlMyMemberDetail.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isRefresh) {
            // Example: after pages 1 to 3 have loaded, a pull sets mPage back to 1 and the reply
            // replaces all rows.
            mPage = 1;
        }
        if (isLoadMore) {
            // mPage grows before the request, and onGetMyMemberDetail undoes this on failure. A
            // failed load of page 4 leaves mPage at 3, so the next try asks for page 4 again.
            mPage++;
            //防止下拉刷新的时候还可以上拉加载
            srlMyMemberDetail.setEnableRefresh(false);
        }
        if(mPresenter == null) return;
        mPresenter.requestMyMemberDetail(tabId,mPage);
    }

    @Override
    public void onGetMyMemberTotal(MemberListBean result) {
        // Each total is turned into text and, when StringUtils.notEmpty rejects it, replaced by
        // the zero string before being formatted into its placeholder.
        String memberTotal = String.valueOf(result.getMemberTotal());
        String efferUvTotal = String.valueOf(result.getEfferUvTotal());
        tvMyMemberDetailTotalMember.setText(getString(R.string.team_agency_placeholder_tab_info_member_numbers, !StringUtils.notEmpty(memberTotal) ? getString(R.string.zero) : memberTotal));
        // The contribution string passes through Html.fromHtml, so markup in that resource is
        // rendered rather than shown as text.
        tvMyMemberDetailTotalEffer.setText(Html.fromHtml(getString(R.string.team_agency_placeholder_tab_info_contribution_times_red, !StringUtils.notEmpty(efferUvTotal) ? getString(R.string.zero) : efferUvTotal)));

    }

    @Override
    public void onGetMyMemberDetail(boolean isSuccess, List<MemberListBean.ListBean> list) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // The insert position skips header rows. With 1 header and 20 rows already, 10
                    // new rows are announced at positions 21 to 30.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = list.size();

                    mDatas.addAll(list);
                    //局部刷新提高效率
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty next page means there is no more data; loadMoreEnd shows the end
                    // state and stops further load-more calls.
                    mAdapter.loadMoreEnd();
                }
                //上拉刷新结束后才可以使再使用下拉刷新
                if (null != srlMyMemberDetail) {
                    srlMyMemberDetail.setEnableRefresh(true);
                }
            } else {
                if (null != srlMyMemberDetail) {
                    srlMyMemberDetail.finishRefresh(true);
                }
                // The list is cleared even when the reply is empty, so the adapter falls back to
                // its empty view.
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    //禁止自动加载更多
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // This also covers the empty case, where setNewData is skipped but the cleared
                // list must still be redrawn.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Pairs with the mPage++ in getMyMemberLists, so the failed page is asked for
                // again next time.
                mPage--;
                //上拉刷新结束后才可以使再使用下拉刷新
                if (null != srlMyMemberDetail) {
                    srlMyMemberDetail.setEnableRefresh(true);
                }
            } else {
                if (null != srlMyMemberDetail) {
                    // A failed refresh keeps the rows already shown and only ends the spinner in
                    // its failure state.
                    srlMyMemberDetail.finishRefresh(false);
                }
            }
        }
    }
}
