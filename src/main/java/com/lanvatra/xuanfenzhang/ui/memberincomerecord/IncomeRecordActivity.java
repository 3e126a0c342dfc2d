/*
 * Shows the logged-in member's income records as a paged list with pull-to-refresh and load-more,
 * reusing the income-detail presenter and model and the others-income adapter. Both gestures go
 * through getList, which sets the page and records in mIsLoadMore which kind of request is
 * pending; onGetList reads that flag to either replace mDatas or append to it. Refresh is disabled
 * while a page loads and load-more is refused while a refresh runs, so the two kinds never overlap
 * and the flag stays accurate.
 */
package com.lanvatra.xuanfenzhang.ui.memberincomerecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailContract;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailModel;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailPresenter;
import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomAdapter;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献收益记录（当前登录会员的收益明细，type 104）
 */
public class IncomeRecordActivity extends BaseMvpActivity<IncomeDetailPresenter, IncomeDetailModel>
        implements IncomeDetailContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private OthersIncomAdapter mAdapter;
    /**
     * mDatas is the adapter's own list: rows are added or cleared here, and the adapter is
     * notified afterwards.
     */
    private List<AccountDetailBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Set in getList and read in onGetList to tell which kind of response has arrived.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_record;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_record_title);
        // 触发刷新监听，加载第一页
        mSrl.autoRefresh();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new OthersIncomAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getList(boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        mIsLoadMore = isLoadMore;
        // With no presenter, the pending gesture is ended as failed so the footer or the refresh
        // header does not keep spinning.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // 加载更多时，不允许刷新
            mSrl.setEnableRefresh(false);
            // Page numbers start at 1, and each load-more asks for the next one.
            mPage++;
        } else {
            mPage = 1;
        }
        mPresenter.getList(104, mPage, mPerPage);
    }

    @Override
    public void onGetList(boolean success, List<AccountDetailBean.ListBean> list) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // Inserted rows start after any header rows and the existing data: with no
                    // header and 20 rows shown, 20 new rows go in at positions 20 to 39.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page means the end was reached, so the footer stops offering more.
                    mAdapter.loadMoreEnd();
                }
                // Refresh is re-enabled on every load-more outcome, undoing the disabling in
                // getList.
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // The list is cleared even when the new first page is empty, so
                // notifyDataSetChanged then shows the empty view instead of stale rows.
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // 第一页不满一页时关闭加载更多
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                // Example: a request for page 3 fails, mPage drops back to 2, and the next
                // load-more asks for page 3 again.
                mAdapter.loadMoreFail();
                // 请求失败，page-1
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                // A failed refresh keeps the rows already shown.
                mSrl.finishRefresh(false);
            }
        }
    }
}
