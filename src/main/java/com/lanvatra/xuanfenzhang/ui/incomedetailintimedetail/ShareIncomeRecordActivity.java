/*
 * Shows one shared article's income: a header with the article's title, label, date, amount, image
 * and video length sits above a paged list of income records, and two buttons share the article to
 * WeChat friends or Moments. Pull-to-refresh and the adapter's load-more both go through
 * getShareIncomeRecord, which sets the page and asks the presenter. The presenter answers with
 * onGetShareIncomeRecord for the header, then onGetShareIncomeRecordList for the rows, and
 * mIsLoadMore tells that second callback whether to append or replace. Sharing is a chain: share
 * data is fetched, then the WeChat app id, and only then is the page sent to WeChat or, for
 * Moments, a dialog may show instead.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.ArticleShareBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xuanfenzhang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.lanvatra.xuanfenzhang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享记录界面
 */
@Deprecated
public class ShareIncomeRecordActivity extends BaseMvpActivity<ShareIncomeRecordPresenter, ShareIncomeRecordModel> implements ShareIncomeRecordContract.IView, View.OnClickListener {

    /**
     * These four views come from ShareIncomeRecordActivity_ViewBinding; the header views further
     * down are found by hand in initHeaderView because they live in an inflated header, not in the
     * activity layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_news_detail_share_friends)
    TextView mTvShareFriends;
    @BindView(R.id.tv_news_detail_share_moments)
    TextView mTvShareMoments;

    private ShareIncomeRecordAdapter mAdapter;
    /**
     * The adapter is built with this same list, so rows change by adding to or clearing it here
     * and then notifying the adapter.
     */
    private List<ShareIncomeRecordBean.ListBean> mDatas = new ArrayList<>();

    /**
     * These header views stay null until initRecyclerView inflates the header and initHeaderView
     * looks them up.
     */
    private ConstraintLayout mClItem;
    private TextView mTvTitle;
    private TextView mTvLabel;
    private TextView mTvDate;
    private TextView mTvIncomeAmount;
    private ImageView mIvImg;
    private TextView mTvVideoDuration;

    /**
     * Records the kind of request now in flight: getShareIncomeRecord sets it and
     * onGetShareIncomeRecordList reads it. A newer request overwrites it, so an answer is handled
     * by the kind of the latest request.
     */
    private boolean mIsLoadMore;
    /**
     * Read from the launching Intent's extras; it stays 0 when there are none, and getShareUrl
     * then sends no share request.
     */
    private int mArticleId;

    /**
     * Set by onGetShareData and read once the app id arrives; it keeps the last successful share
     * data.
     */
    private ArticleShareBean mShareBean;
    // 微信场景，0：微信好友，1：朋友圈
    private int mWXScene;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_share_income_record;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvShareFriends.setOnClickListener(this);
        mTvShareMoments.setOnClickListener(this);
        // Every pull, including the automatic one started in initData, reloads from page 1.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShareIncomeRecord(true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.share_income_record_title);

        if (getIntent().getExtras() != null) {

            mArticleId = getIntent().getExtras().getInt("article_id");
        }

        // This triggers the refresh listener, so the first page loads without a separate call.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_item:
                //  详情
                if (mClItem != null) {
                    // The tag holds the jump path set by onGetShareIncomeRecord; before the first
                    // answer it is unset, and a tap does nothing.
                    Object tag = mClItem.getTag();
                    if (tag instanceof String) {
                        ActivityManagers.startNewsDetail(this, mArticleId, (String) tag);
                    }
                }
                break;
            case R.id.tv_news_detail_share_friends:
                wxFriendsShare();
                break;
            case R.id.tv_news_detail_share_moments:
                wxMomentsShare();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化RecyclerView，设置adapter
     */
    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new ShareIncomeRecordAdapter(mDatas);

        //  头部
        View header = LayoutInflater.from(this).inflate(R.layout.activity_share_income_record_header, mRv, false);
        initHeaderView(header);
        mAdapter.addHeaderView(header);

        //  空View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_share_income_record, mRv, false);
        mAdapter.setEmptyView(emptyView);
        // Keeps the article header visible above the empty view when there are no records.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only asks for the next page and never resets the list.
                getShareIncomeRecord(false, true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View view) {
        mClItem = view.findViewById(R.id.list_item);
        mClItem.setOnClickListener(this);
        mTvTitle = view.findViewById(R.id.tv_income_detail_title);
        mTvLabel = view.findViewById(R.id.tv_income_detail_label);
        mTvDate = view.findViewById(R.id.tv_income_detail_time);
        mTvIncomeAmount = view.findViewById(R.id.tv_income_detail_amount);
        mIvImg = view.findViewById(R.id.iv_income_detail_img);
        mTvVideoDuration = view.findViewById(R.id.tv_income_detail_video_duration);

        //  隐藏分割线
        view.findViewById(R.id.view_income_detail_line).setVisibility(View.INVISIBLE);
    }

    /**
     * 分享分成明细
     *
     * @param isRefresh  是否刷新
     * @param isLoadMore 是否加载更多
     */
    private void getShareIncomeRecord(boolean isRefresh, boolean isLoadMore) {
        // A refresh still in flight will replace the whole list, so no next page is asked for
        // until it answers.
        if (isLoadMore && mSrl.isRefreshing()) {
            mAdapter.loadMoreFail();
            return;
        }
        mIsLoadMore = isLoadMore;

        // Without a presenter no request can be made, so the spinner of whichever action started
        // this is stopped as failed.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }

        if (isRefresh) {
            // A refresh restarts at page 1; mPage and mPerPage are fields inherited from the base
            // activity.
            mPage = 1;
        }

        if (isLoadMore) {
            // Moves to the next page, e.g. 1 becomes 2. Refresh is turned off so a pull cannot
            // reset mPage while this page loads; the load-more branches of
            // onGetShareIncomeRecordList turn it back on.
            mPage++;
            mSrl.setEnableRefresh(false);
        }

        mPresenter.getShareIncomeRecord(mArticleId, mPage, mPerPage);
    }

    /**
     * Runs on each successful answer that has data, whether it came from a refresh or a load-more,
     * so the header is rewritten every time.
     */
    @Override
    public void onGetShareIncomeRecord(ShareIncomeRecordBean bean) {
        //  文章信息

        //  保存点击跳转链接
        mClItem.setTag(bean.getArticleJumpPath());
        //  标题
        mTvTitle.setText(bean.getTitle());
        //  标签
        if (StringUtils.notEmpty(bean.getArticleTypeName())) {
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(bean.getArticleTypeName());
        } else {
            mTvLabel.setVisibility(View.GONE);
        }
        //  时间
        mTvDate.setText(bean.getCreated_at());
        //  金额
        mTvIncomeAmount.setText(bean.getAmount());
        //  图片
        ImageLoader.load(mContext, bean.getPath(), R.drawable.placeholder_home_page_type1, mIvImg);
        //  视频时长
        if (bean.getArticleType() == 2) {
            mTvVideoDuration.setVisibility(View.VISIBLE);
            mTvVideoDuration.setText(bean.getVideoTime());
        } else {
            mTvVideoDuration.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetShareIncomeRecordList(boolean isSuccess, List<ShareIncomeRecordBean.ListBean> list) {
        //  操作recyclerView
        if (isSuccess) {
            if (mIsLoadMore) {
                //  加载更多
                if (ListUtils.notEmpty(list)) {
                    mAdapter.loadMoreComplete();
                    //  有更多数据
                    int start = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int size = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, size);
                } else {
                    // An empty or null page is taken as the end of the data and shows the no-more
                    // footer.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                //  刷新
                mSrl.finishRefresh(true);
                // A refresh replaces everything. With an empty or null list the rows stay cleared
                // and the empty view shows under the header.
                mDatas.clear();
                if (ListUtils.notEmpty(list)) {
                    mDatas.addAll(list);
                    mAdapter.setNewData(mDatas);

                    // This BRVAH call turns load-more off when the first page does not fill the
                    // list.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }

                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment so the next load-more asks for the same page again. For
                // example, if page 2 fails, mPage goes back to 1 and the retry asks for 2.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    /**
     * 微信好友分享
     */
    private void wxFriendsShare() {
        // The scene is stored now and read in shareWebpageToWx after two network answers; 1 is the
        // share type sent for friends.
        mWXScene = 0;

        getShareUrl(1);
    }

    /**
     * 微信朋友圈分享
     */
    private void wxMomentsShare() {
        mWXScene = 1;

        getShareUrl(2);
    }

    /**
     * A user who is not logged in is sent to the login screen and no request is made. The loading
     * dialog shown here is hidden by onGetShareData on failure, or else by onGetWxAppId.
     */
    private void getShareUrl(int type) {
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }

        if (mPresenter == null) {
            return;
        }

        if (mArticleId != 0) {
            showLoadingDialog();
            mPresenter.getShareData(mArticleId, type);
        }
    }

    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean bean) {
        if (isSuccess) {
            mShareBean = bean;

            // After the share data arrives, the WeChat app id is fetched next while the loading
            // dialog stays up.
            getWxAppId();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信appId，进行分享
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }

        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // Ends the loading dialog opened in getShareUrl, whatever the result.
        hideLoadingDialog();

        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        //  对朋友圈进行拦截并显示弹窗提示
        if (mWXScene == 1
                && WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        } else {
            // The share data is null if no share request has succeeded, and then nothing is sent.
            if (mShareBean == null) {
                return;
            }

            String shareUrl = mShareBean.getShareUrl();
            String shareTitle = mShareBean.getTitle();
            String shareContent = mShareBean.getShare_description();
            //  分享缩略图
            String thumbUrl = mShareBean.getPath();
            WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(shareUrl, shareTitle, shareContent, thumbUrl, mWXScene);
        }
    }
}
