/*
 * Shows a paged income list inside a pull-to-refresh layout, fetched through the income-detail
 * presenter and drawn by OthersIncomAdapter over a list this fragment owns. initView wires the
 * refresh listener and the RecyclerView, then initData reads the "from" argument, decides whether
 * pulling may refresh, and asks for page 1. Every request goes through getList, which moves the
 * inherited page counter and records whether the answer should append or replace. The answer comes
 * back to onGetList, which changes the list and closes the refresh or load-more indicator.
 * getIncomeType decides the type code sent with each request.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailothers;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailContract;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailModel;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailPresenter;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of other income, requested with type 103 (subclasses give their own type). Pull-to-refresh is enabled only when
 * the "from" argument is 1001.
 */
public class OthersIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter,
        IncomeDetailModel> implements IncomeDetailContract.IView {

    /**
     * Filled by OthersIncomeFragment_ViewBinding from the layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * The adapter is built over this same instance, so onGetList changes it in place and then
     * notifies the adapter.
     */
    private List<AccountDetailBean.ListBean> mDatas = new ArrayList<>();
    private OthersIncomAdapter mAdapter;


    /**
     * Only the value 1001 turns pull-to-refresh on at start and turns it back on after each
     * load-more answer.
     */
    private int mFrom; // 来源

    /**
     * Puts from into the arguments bundle; initData reads it back from there.
     */
    public static OthersIncomeFragment newInstance(int from) {
        OthersIncomeFragment othersIncomeFragment=new OthersIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        othersIncomeFragment.setArguments(bundle);
        return othersIncomeFragment;
    }

    /**
     * Sent as the type on every request; a subclass overrides it to ask for another income type.
     */
    protected int getIncomeType() {
        return 103;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A pull always reloads from page 1 and replaces the list.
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

        // Without arguments nothing is requested, and the refresh switch stays as the layout set
        // it.
        if (getArguments()!=null) {
            mFrom = getArguments().getInt("from");
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            getList(false);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new OthersIncomAdapter(mDatas);
        // attachToRoot is false because the adapter shows this view itself when the list has no
        // rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv,
                false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // The adapter calls back here when the user reaches the end of the list, passing mRv so it
        // can track scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * mRv is null until the views are bound, so an early call does nothing; otherwise it jumps to
     * the top and reloads page 1.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    /**
     * Tells onGetList whether to append or replace. A second request before the reply overwrites
     * it, and the presenter then drops the first request's reply.
     */
    private boolean mIsLoadMore;

    private void getList(boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        // A refresh (a pull here, or refresh() from My purse) while the next page is still loading
        // ends that load-more as failed, with the flags it was sent with; the presenter drops its
        // reply.
        if (!isLoadMore && mIsLoadMore && mAdapter.isLoading()) {
            // Runs while mIsLoadMore is still true, so onGetList takes its failed load-more
            // branch: the footer shows failure, mPage steps back and refresh may be re-enabled.
            // Only after that is the flag overwritten for the new refresh.
            onGetList(false, null);
        }
        mIsLoadMore = isLoadMore;
        // With no presenter, the indicator the user started is closed as failed so it does not
        // spin, and mPage is left as it was.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore) {
            // Example: after pages 1 and 2 are shown, load-more sends page 3; a failed answer
            // steps mPage back to 2.
            mPage++;
            // 防止在请求中触发刷新，加载更多成功后，开启刷新冲突
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        mPresenter.getList(getIncomeType(),mPage, mPerPage);
    }

    @Override
    public void onGetList(boolean success, List<AccountDetailBean.ListBean> list) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();

                    // New rows go after any header rows: with one header and 20 items, 10 new rows
                    // are reported as inserted from position 21.
                    int header = mAdapter.getHeaderLayoutCount();
                    int start = header + mDatas.size();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, itemCount);
                } else {
                    // A null or empty page means there is nothing more, so the footer switches to
                    // its end state.
                    mAdapter.loadMoreEnd();
                }
                // Refresh was switched off when this load-more went out; only source 1001 gets it
                // back, the others keep it off.
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // A successful refresh with a null or empty list clears every row, so the empty
                // view appears.
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // 数据不满一页时关闭加载更多
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment in getList so the next load-more asks for the same page
                // again.
                mPage--;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                // A failed refresh keeps the rows already shown.
                mSrl.finishRefresh(false);
            }
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
