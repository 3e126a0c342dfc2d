/*
 * Shows the paged list of share income inside a pull-to-refresh layout, with ShareIncomePresenter
 * fetching pages and ShareIncomeAdapter drawing rows over a list this fragment owns. initView
 * wires the pull listener, the item click and the load-more listener, and initData reads "from"
 * and requests page 1. getList moves the inherited page counter, remembers append or replace in
 * mIsLoadMore, and calls the presenter with type 4. The presenter's answer lands in onGetList,
 * which updates the rows and closes the right indicator. Tapping a row opens that article's detail
 * page.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailshare;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel>
        implements ShareIncomeContract.IView {

    /**
     * Set by ShareIncomeFragment_ViewBinding and cleared again by its unbind.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * Shared with the adapter as the same instance; onGetList changes it in place and then
     * notifies.
     */
    private List<ShareIncomeBean.ListBean> mDatas = new ArrayList<>();
    private ShareIncomeAdapter mAdapter;


    /**
     * Only 1001 enables pull-to-refresh, both at start and after each load-more answer.
     */
    private int mFrom; // 来源

    /**
     * The argument is read back in initData; a fragment created without it never loads.
     */
    public static ShareIncomeFragment newInstance(int from) {
        ShareIncomeFragment shareIncomeFragment=new ShareIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        shareIncomeFragment.setArguments(bundle);
        return shareIncomeFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull asks for page 1 and replaces the list.
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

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

        mAdapter = new ShareIncomeAdapter(mDatas);
        // The adapter itself shows this view when there are no rows, so it is not attached to mRv.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv,
                false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position outside mDatas; the row's article id and jump path are
                // handed to the detail page.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    ActivityManagers.startNewsDetail(mActivity,
                            mDatas.get(position).getArticleId(),
                            mDatas.get(position).getArticleJumpPath());
                }
            }
        });
        // The adapter calls this when the user scrolls to the end, watching mRv.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * Does nothing before the views are bound; afterwards it scrolls to the top and reloads page
     * 1.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    /**
     * Tells onGetList whether to append or replace. A newer request overwrites it, and the
     * presenter then drops the older request's reply.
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
            // Here mIsLoadMore is still true, so the failed load-more branch runs: the footer
            // shows failure, mPage steps back and refresh may come back on. The new request then
            // disposes the load-more in ShareIncomePresenter.
            onGetList(false, null);
        }
        mIsLoadMore = isLoadMore;
        // With no presenter, the started indicator is closed as failed and mPage stays unchanged.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore) {
            // Example: with pages 1 and 2 shown, this asks for page 3; a failure steps it back to
            // 2.
            mPage++;
            // 防止在请求中触发刷新，加载更多成功后，开启刷新冲突
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
        }
        // 4 passes unchanged through ShareIncomePresenter and ShareIncomeModel into the
        // shareIncome call.
        mPresenter.getList(4,mPage, mPerPage);
    }

    @Override
    public void onGetList(boolean success, List<ShareIncomeBean.ListBean> list) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();

                    // Inserted rows start after the headers: one header plus 20 rows puts 10 new
                    // rows at positions 21 to 30.
                    int header = mAdapter.getHeaderLayoutCount();
                    int start = header + mDatas.size();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, itemCount);
                } else {
                    // A null or empty page marks the end of the data in the footer.
                    mAdapter.loadMoreEnd();
                }
                // Refresh was switched off while this page loaded; only source 1001 turns it back
                // on.
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // A successful refresh with no rows empties the list, and the empty view shows.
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
                // Reverses the increment so the next load-more retries the same page.
                mPage--;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                // On a failed refresh the rows already shown stay as they are.
                mSrl.finishRefresh(false);
            }
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
