package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpFragment;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的消息 内容局部刷新
 */
public class MessageContentFragment extends BaseMutilStatusMvpFragment<MessageContentPresenter, MessageContentModel> implements MessageContentContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView rvContentMessage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srlContentMessage;

    private MessageContentAdapter mAdapter;
    private List<MyMessageBean.ListBean> mDatas = new ArrayList<>();

    // 记录是否为点击刷新，用于记录是加载数据时，是否需要显示 hide 和 show dialog
    private boolean mIsClickRefresh;
    // 是否加载更多，默认 false
    private boolean mIsLoadMore;
    private String tabId;

    /**
     * This is the request code for the detail screen. onActivityResult reloads only when this code
     * comes back with RESULT_OK.
     */
    private final int TO_MESSAGE_DETAIL = 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It stays registered from onCreate to onDestroy, so type 106 events also reach this tab
        // while it sits offscreen in the pager.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        // Type 106 reloads this tab through the refresh layout, the same way as returning from the
        // detail screen.
        if (event.getType() == 106) {
            //阅读消息
            srlContentMessage.autoRefresh();
        }
    }

    public static MessageContentFragment newInstance(String tabId) {
        MessageContentFragment fragment = new MessageContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getNormalView() {
        return srlContentMessage;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        srlContentMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down resets to page 1 and shows no loading dialog.
                getMessageList(false, true, false);
            }
        });

        initRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Without arguments, tabId stays null and no first load starts.
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            srlContentMessage.autoRefresh();
        }
    }

    private void initRecyclerView() {
        rvContentMessage.setLayoutManager(mLinearLayoutManager);

        mAdapter = new MessageContentAdapter(mDatas);

        View inflaterView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_my, rvContentMessage, false);

        mAdapter.setEmptyView(inflaterView);

        mAdapter.setLoadMoreView(mLoadMoreView);

        mAdapter.setOnLoadMoreListener(() -> getMessageList(false, false, true), rvContentMessage);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityManagers.startMessageDetail(mActivity, mDatas.get(position).getId(),TO_MESSAGE_DETAIL);
            }
        });

        rvContentMessage.setAdapter(mAdapter);
    }

    /**
     * 获取消息列表
     * @param isClickRefresh 是否点击刷新：用于记录是加载数据时，是否需要显示 hide 和 show dialog
     * @param isRefresh 是否下拉刷新
     * @param isLoadMore 是否加载更多
     */
    private void getMessageList(boolean isClickRefresh, boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && srlContentMessage.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        this.mIsClickRefresh = isClickRefresh; // 点击触发加载时为 true
        this.mIsLoadMore = isLoadMore;

        // With no presenter, end whichever spinner is running so the list does not stay stuck in a
        // loading state.
        if (mPresenter == null) {
            if (isRefresh) {
                srlContentMessage.finishRefresh(false);
            }

            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }

            return;
        }


        // 点击刷新
        if (isClickRefresh) {
            mPage = 1;
            showLoadingDialog();
        }

        // 没点击，自动刷新
        if (isRefresh) {
            mPage = 1;
        }

        // 加载更多
        if (isLoadMore) {
            // The page advances before the request is sent, and a failed load-more steps it back.
            // Pull-to-refresh is off meanwhile, so a pull cannot reset mPage mid-request.
            ++mPage;
            srlContentMessage.setEnableRefresh(false);
        }

        // Starting from page 1, successive load-mores send "2", then "3", and so on.
        mPresenter.requestMyMessage(tabId, mPage + "", mPerPage + "");
    }

    @Override
    public void onGetMyMessage(boolean success, List<MyMessageBean.ListBean> list) {
        // The result is routed by the mIsLoadMore and mIsClickRefresh flags from the latest
        // getMessageList call, not the call that started this request.
        if (success) {
            // 加载更多操作
            if (mIsLoadMore) {
                // 填充数据，完成加载更多
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();

                    // Adapter positions count header rows, so new rows start after headers plus
                    // existing items. For example, 1 header and 20 items give startPos 21.
                    int startPos = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = list.size();

                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);

                    // 没有更多数据时，也显示 footer
                } else {
                    // An empty page ends paging and shows the no-more footer.
                    mAdapter.loadMoreEnd();
                }

                // Pull-to-refresh comes back on whether or not rows arrived.
                srlContentMessage.setEnableRefresh(true);
                // -----下拉刷新
            } else {
                if (mIsClickRefresh) {
                    hideLoadingDialog();
                } else {
                    srlContentMessage.finishRefresh(true);
                }
                // The list is cleared before the empty check, so an empty first page removes old
                // rows and the empty view appears.
                mDatas.clear();

                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);
                    // Load-more is turned off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }

                mAdapter.notifyDataSetChanged();
            }

        } else {
            // 加载失败操作
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // This undoes the earlier increment, so the next load-more asks for the same page
                // again.
                --mPage;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK&&requestCode==TO_MESSAGE_DETAIL){
            //返回刷新
            srlContentMessage.autoRefresh();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_content_my_message;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
