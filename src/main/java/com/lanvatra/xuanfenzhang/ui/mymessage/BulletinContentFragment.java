/*
 * Shows one tab of the user's messages as a paged list with pull-to-refresh and load-more. Refresh
 * and load-more both go through getMessageList, which records which kind of request is running and
 * sets the page before calling the presenter. onGetMyMessage reads those flags to decide whether
 * to replace the list or append to it. While a next page is loading, pull-to-refresh is turned off
 * so the page counter cannot be reset mid-request, and both result paths turn it back on. Every
 * successful answer also posts a MessageEvent with code 106 on the event bus.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpFragment;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BulletinContentFragment extends BaseMutilStatusMvpFragment<MessageContentPresenter, MessageContentModel> implements MessageContentContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView rvContentMessage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srlContentMessage;

    private BulletinContentAdapter mAdapter;
    /**
     * Backing list handed to the adapter; refresh clears it and load-more appends to it.
     */
    private List<MyMessageBean.ListBean> mDatas = new ArrayList<>();

    /**
     * Tab key read from the arguments in initData and sent with every page request. It stays null
     * when the fragment has no arguments.
     */
    private String tabId;

    /**
     * Together with mIsLoadMore, records the kind of the last request so that onGetMyMessage,
     * which gets no such flag, can choose between a dialog, a refresh indicator or the load-more
     * footer.
     */
    private boolean mIsClickRefresh;
    private boolean mIsLoadMore;

    /**
     * Stores the tab id in the arguments Bundle rather than in a field, so initData can read it
     * back after the fragment is recreated.
     */
    public static BulletinContentFragment newInstance(String tabId) {
        BulletinContentFragment fragment = new BulletinContentFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getNormalView() {
        return srlContentMessage;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        srlContentMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMessageList(false, true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null){
            tabId = getArguments().getString("tabId");
            // autoRefresh makes the layout fire its OnRefreshListener, so the first page arrives
            // through the ordinary pull-to-refresh path.
            srlContentMessage.autoRefresh();
        }
    }

    private void initRecyclerView() {
        rvContentMessage.setLayoutManager(mLinearLayoutManager);
        mAdapter = new BulletinContentAdapter(mDatas);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_my, rvContentMessage, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        // The footer's load-more triggers page requests through getMessageList with only
        // isLoadMore set.
        mAdapter.setOnLoadMoreListener(() -> getMessageList(false, false, true), rvContentMessage);
        rvContentMessage.setAdapter(mAdapter);
    }

    private void getMessageList(boolean isClickRefresh, boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && srlContentMessage.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        mIsClickRefresh = isClickRefresh;
        mIsLoadMore = isLoadMore;

        // Without a presenter, whichever indicator was started is closed as failed so the UI does
        // not stay in a loading state.
        if (mPresenter == null) {
            if (isRefresh) {
                srlContentMessage.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isClickRefresh) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mPage = 1;
        }
        // Example: after page 1 has loaded, mPage becomes 2. If that request fails, onGetMyMessage
        // lowers it back to 1 so the same page is requested next time.
        if (isLoadMore) {
            mPage++;
            srlContentMessage.setEnableRefresh(false);
        }
        mPresenter.requestMyMessage(tabId, "" + mPage, "" + mPerPage);
    }

    @Override
    public void onGetMyMessage(boolean success, List<MyMessageBean.ListBean> infoBeans) {
        if (success){
            EventBusUtils.post(new MessageEvent(106));
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(infoBeans)) {
                    mAdapter.loadMoreComplete();
                    // Example: with no header and 20 rows shown, 10 new rows are inserted at
                    // positions 20 to 29. This position is computed before addAll changes the
                    // size.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = infoBeans.size();
                    mDatas.addAll(infoBeans);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page ends paging, and the footer shows its no-more state.
                    mAdapter.loadMoreEnd();
                }
                srlContentMessage.setEnableRefresh(true);
            } else {
                if (mIsClickRefresh) {
                    hideLoadingDialog();
                } else {
                    srlContentMessage.finishRefresh(true);
                }
                mDatas.clear();
                if (ListUtils.notEmpty(infoBeans)) {
                    mDatas.addAll(infoBeans);
                    mAdapter.setNewData(mDatas);
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list does not trigger a request for a second page.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // When the answer is empty, the list stays cleared, and this redraw lets the
                // adapter show its empty view.
                mAdapter.notifyDataSetChanged();
            }
        }else {
            // A failed refresh leaves the rows already shown in place and only closes its
            // indicator.
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
                srlContentMessage.setEnableRefresh(true);
            } else {
                if (mIsClickRefresh) {
                    hideLoadingDialog();
                } else {
                    srlContentMessage.finishRefresh(false);
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_content_my_message;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
