/*
 * Shows one channel's article list in a pull-to-refresh RecyclerView and pages it through
 * ArticleListPresenter. getList picks the request: a refresh resets the page to 1, while a
 * load-more raises it and locks pull-to-refresh until the reply arrives. Replies come back through
 * onGetRefreshList or onGetLoadMoreList, where a null list is handled as a failed request. Refresh
 * results replace mDatas, and load-more results append to it. The server offset mLastOffset is
 * read from the presenter after each non-empty reply and sent with the next load-more.
 */
package com.lanvatra.xuanfenzhang.ui.articlelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表。pageType: 101 首页频道, 102 视频, 103 其他, 104 排行榜。
 * Refresh requests carry no page type, so pages 102 and 104 load their first page through the
 * load-more request and treat that reply as a refresh.
 */
public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter, ArticleListModel>
        implements ArticleListContract.IView {

    SmartRefreshLayout mSrl;
    RecyclerView mRv;

    private List<ArticleListBean.ListBean> mDatas = new ArrayList<>();
    private ArticleListAdapter mAdapter;

    private int mPageType;
    private int mCategoryId;
    // 最后一条的偏移量，由服务端返回
    private int mLastOffset;
    /**
     * Set while the first page of 102/104, asked for with the load-more request, is pending: its
     * reply in onGetLoadMoreList replaces the list instead of appending.
     */
    private boolean mIsRefreshByLoadMore;

    /**
     * The two arguments are stored under page_type and category_id, the keys initView reads back.
     */
    public static ArticleListFragment newInstance(int pageType, int categoryId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Without arguments both values stay 0, which matches none of the page types checked
        // below, so refresh takes the plain refresh request.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");
            mCategoryId = getArguments().getInt("category_id");
        }
        mSrl = view.findViewById(R.id.smartRefreshLayout);
        mRv = view.findViewById(R.id.recyclerView);
        // Each pull starts a refresh request. The spinner is closed later in onRefreshResult.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 首页刷新时底部首页按钮转圈
                if (mPageType == 101 && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).startRbHomeRotateAnimation();
                }
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is requested here without a pull gesture, through the same path a pull
        // uses.
        getList(false);
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));

        mAdapter = new ArticleListAdapter(mPageType, mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_article_list, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips clicks whose position no longer fits mDatas.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    ArticleListBean.ListBean bean = mDatas.get(position);
                    // 标记已读，标题变灰
                    bean.setRead(true);
                    // Adapter positions count header views first, so with one header the item at
                    // list index 3 is redrawn at position 4.
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    ActivityManagers.startNewsDetail(mActivity, bean.getId(), bean.getUrl());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    private void getList(boolean isLoadMore) {
        // With no presenter, the pending refresh or footer is closed as failed.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore) {
            // mPage is raised before the request so the new number goes out with it.
            mPage++;
            // 防止在请求中触发刷新
            mSrl.setEnableRefresh(false);
            mPresenter.getLoadMoreList(mPageType, mCategoryId, mLastOffset, mPage);
        } else {
            mPage = 1;
            if (mPageType == 102 || mPageType == 104) {
                // 视频、排行榜：刷新接口不带页面类型，用加载更多接口取第一页
                mIsRefreshByLoadMore = true;
                // The first page starts at offset 0 instead of the stored mLastOffset, which still
                // belongs to the list being replaced.
                mPresenter.getLoadMoreList(mPageType, mCategoryId, 0, mPage);
            } else {
                mPresenter.getRefreshList(mCategoryId, mPage);
            }
        }
    }

    @Override
    public void onGetRefreshList(boolean hasMore, List<ArticleListBean.ListBean> list) {
        onRefreshResult(hasMore, list);
    }

    @Override
    public void onGetLoadMoreList(boolean hasMore, int categoryId, List<ArticleListBean.ListBean> list) {
        // The first page of 102/104 comes through here as a refresh.
        if (mIsRefreshByLoadMore) {
            mIsRefreshByLoadMore = false;
            onRefreshResult(hasMore, list);
            return;
        }
        // The presenter passes a null list only when the request failed.
        if (list == null) {
            mAdapter.loadMoreFail();
            // Undoes the increment made in getList, so a retry asks for the same page.
            mPage--;
        } else {
            if (ListUtils.notEmpty(list)) {
                mAdapter.loadMoreComplete();
                // New rows go after the headers and the current rows. With 1 header and 20 rows,
                // 10 new rows are announced at positions 21 to 30.
                int start = mAdapter.getHeaderLayoutCount() + mDatas.size();
                mDatas.addAll(list);
                mAdapter.notifyItemRangeInserted(start, list.size());
                // The presenter stored this reply's offset before calling back, so the next page
                // continues from its last row.
                mLastOffset = mPresenter.getLastOffset();
            }
            // An empty page also ends paging even when hasMore is true, so the footer does not
            // keep asking for empty pages.
            if (!hasMore || !ListUtils.notEmpty(list)) {
                // 没有更多数据
                mAdapter.loadMoreEnd();
            }
        }
        // Reached after both success and failure, undoing the lock set in getList. The 102/104
        // refresh path returns earlier and never set that lock.
        mSrl.setEnableRefresh(true);
    }

    /**
     * A null list is a failed request and keeps what is shown. Otherwise the list is replaced;
     * an empty one shows the empty view.
     */
    private void onRefreshResult(boolean hasMore, List<ArticleListBean.ListBean> list) {
        if (list == null) {
            mSrl.finishRefresh(false);
            return;
        }
        mSrl.finishRefresh(true);
        mDatas.clear();
        if (ListUtils.notEmpty(list)) {
            mDatas.addAll(list);
            // The offset is updated only for a non-empty page; an empty refresh resets it to 0
            // below.
            mLastOffset = mPresenter.getLastOffset();
            mAdapter.setNewData(mDatas);
            // When hasMore is false on the first page, the end is marked at once, so a one-page
            // list never fires a load-more.
            if (!hasMore) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mLastOffset = 0;
        }
        // Redraws every row, including the empty view when mDatas is empty.
        mAdapter.notifyDataSetChanged();
    }
}
