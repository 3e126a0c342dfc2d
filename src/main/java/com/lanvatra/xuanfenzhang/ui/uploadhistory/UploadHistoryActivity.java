/*
 * Shows a paged, pull-to-refresh list of the user's upload history and routes taps on its rows. A
 * pull, or the automatic refresh started in initData, calls getList(false), which resets the page
 * to 1; the adapter's load-more callback calls getList(true), which advances the page. Both go to
 * the presenter, which answers through onGetList. mIsLoadMore records which kind of request was
 * sent last, so onGetList knows whether to append rows or replace them. Pull-to-refresh is
 * switched off while a page load runs, and a page load is refused while a refresh runs, so the two
 * do not overlap.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传历史
 */
public class UploadHistoryActivity extends BaseMvpActivity<UploadHistoryPresenter, UploadHistoryModel>
        implements UploadHistoryContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_upload_history_upload)
    TextView mTvUpload;

    private UploadHistoryAdapter mAdapter;
    /**
     * Row list handed to the adapter at construction; it is appended to on page loads and cleared
     * on refresh, and each change is followed by an adapter notification.
     */
    private List<UploadHistoryBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Kind of the latest request sent, read back in onGetList; a later getList call overwrites it.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_history;
    }

    @Override
    protected void onDestroy() {
        // Posts event code 108 on the event bus before the base teardown runs.
        EventBusUtils.post(new MessageEvent(108));
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Asks for a light status bar only when DeviceUtils reports API level 23 or later.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);
        // A pull gesture reloads from page 1.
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
        setActionBarTitle(R.id.tv_action_bar_title, R.string.upload_history_title);
        if (getIntent().getExtras() != null) {
            int from = getIntent().getExtras().getInt("from");
            // The upload button is hidden only when the extras carry from == 1; getInt yields 0
            // for a missing key, so the button then stays as the layout declares it.
            ViewUtils.setIsGone(mTvUpload, from == 1);
        }

        // autoRefresh fires the refresh listener above, so the first page loads through
        // getList(false), just as for a manual pull.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upload_history_upload) {
            ActivityManagers.startUploadArticle(mContext);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new UploadHistoryAdapter(mDatas);
        // Inflated against mRv without attaching it, so its layout params resolve; the adapter
        // shows it when there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_upload_history, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check drops taps on positions past the current list. Status 2 opens
                // the detail page with the row's id and jump URL; any other status shows the row's
                // reason as a toast.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    if (mDatas.get(position).getStatus() == 2) {
                        ActivityManagers.startNewsDetail(mContext, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                    } else {
                        showToast(mDatas.get(position).getReason());
                    }
                }
            }
        });
        // Passing mRv ties the load-more trigger to scrolling in this RecyclerView.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    public void getList(boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        mIsLoadMore = isLoadMore;
        // With no presenter nothing is sent, so the matching indicator is ended as failed at once
        // instead of being left running.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
        } else {
            if (isLoadMore) {
                // Refresh stays disabled until onGetList turns it back on. The page is advanced
                // before sending: on page 3 a load-more asks for page 4, and a failure steps it
                // back to 3.
                mSrl.setEnableRefresh(false);
                ++mPage;
            } else {
                mPage = 1;
            }
            mPresenter.getList(mPage, mPerPage);
        }
    }

    @Override
    public void onGetList(boolean success, List<UploadHistoryBean.ListBean> list) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    // Worked example: with 1 header and 20 rows, 10 new rows are inserted starting
                    // at position 21, with a count of 10.
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    int positionStart = headerLayoutCount + mDatas.size();
                    int itemCount = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page marks the list as having no more data.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                // A refresh replaces the list. On an empty result the list stays cleared, and
                // notifyDataSetChanged lets the empty view appear. disableLoadMoreIfNotFullPage
                // stops load-more when page 1 does not fill the screen.
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment made in getList, so a retry asks for the same page again.
                --mPage;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

}
