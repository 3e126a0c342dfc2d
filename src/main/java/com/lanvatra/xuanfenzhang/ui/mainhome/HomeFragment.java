/*
 * Home tab screen: a strip of channel tabs over article-list pages, shortcut buttons, a sign-in
 * entry, a task button and a poster dialog, all fed through the HomeContract.IView callbacks.
 * initData starts getData, which requests channels, the poster and the lighter prompt data, and
 * each reply arrives in the matching onGet method. Sharing is a chain: invite records mInviteType,
 * and onInvite stores the reply in mInviteBean and branches on that type. Type 2 continues through
 * getWxAppId and onGetWxAppId to shareWebpageToWx, which reads mInviteBean back. EventBus messages
 * received between onCreate and onDestroy refresh the prompt.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMutilStatusMvpFragment;
import com.lanvatra.xuanfenzhang.bean.HomeChannelBean;
import com.lanvatra.xuanfenzhang.bean.HomeDialogBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.qq.QQUtils;
import com.lanvatra.xuanfenzhang.ui.articlelist.ArticleListFragment;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.ScreenUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;
import com.lanvatra.xuanfenzhang.wx.WxUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMutilStatusMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_home_top)
    TextView mTvTop;
    @BindView(R.id.tv_home_search)
    TextView mTvSearch;
    @BindView(R.id.cl_home_upload)
    ConstraintLayout mClUpload;
    @BindView(R.id.tv_home_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tabLayout)
    TabLayout mTl;
    @BindView(R.id.viewPager)
    ViewPager mVp;
    @BindView(R.id.iv_home_get_red_packet)
    ImageView mIvGetRedPacket;

    /**
     * Last successful invite reply. shareWebpageToWx reads it after the app-id reply, so onInvite
     * must have set it earlier in the same chain.
     */
    private InviteBean mInviteBean;
    /**
     * Share target of the pending invite request. It is set before the request is sent and read in
     * onInvite; a second invite sent before the first reply arrives overwrites it.
     */
    private int mInviteType;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime, not only while its view exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread. Type 101 refreshes the prompt, and 109 and 111 both go through
     * onLoginEvent; other types are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        switch (event.getType()) {
            case 101:
                getMsgPrompt();
                break;
            case 109:
                onLoginEvent();
                break;
            case 111:
                onLoginEvent();
                break;
            default:
                break;
        }
    }

    private void onLoginEvent() {
        //登录成功刷新“活动提示”角标
        getMsgPrompt();
    }

    @Override
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mIvGetRedPacket.setOnClickListener(this);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mClUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
        // Status-bar spacer: the background is white on API 23 and above and black below, and the
        // height equals the status bar height, so content starts beneath the bar.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_get_red_packet:
                ActivityManagers.startTaskCenter(mActivity);
                break;
            case R.id.tv_home_top:
                ActivityManagers.startTop(mActivity);
                break;
            case R.id.tv_home_search:
                ActivityManagers.startSearch(mActivity);
                break;
            case R.id.cl_home_upload:
                ActivityManagers.startUploadArticle(mActivity);
                break;
            case R.id.tv_home_sign_in:
                ActivityManagers.startSignIn(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);
        // The task button's drawable is loaded once here; onGetMsgPrompt decides later whether the
        // button shows.
        ImageLoader.load(mActivity, R.drawable.gif_home_red_packet, mIvGetRedPacket);
        getData();
    }

    @Override
    public void retry() {
        // Re-requests the channels and the prompt data but not the poster, so a retry never shows
        // the poster dialog again.
        super.retry();
        getChannel();
        refreshData();
    }

    /**
     * Full load: channels, poster dialog, then the lighter data in refreshData.
     */
    private void getData() {
        getChannel();
        getDialogData();
        refreshData();
    }

    /**
     * Public so the prompt and sign-in entry can be refreshed without reloading channels.
     */
    public void refreshData() {
        getMsgPrompt();
        getSignInVisibility();
    }

    private void getSignInVisibility() {
        // When mPresenter is null the request is dropped, not queued; every request method here
        // has the same guard.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isVisible) {
        //是否显示签到入口
        ViewUtils.setIsGone(mTvSignIn, isVisible);
    }

    private void setGetRedPacketVisibility(boolean isVisible) {
        ViewUtils.setIsGone(mIvGetRedPacket, isVisible);
    }

    private void getMsgPrompt() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getMsgPrompt();
    }

    @Override
    public void onGetMsgPrompt(MineMessagePromptBean msgPrompt) {
        //是否有任务，决定领红包按钮是否显示
        setGetRedPacketVisibility(msgPrompt.getTask() == 1);
    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // Paired with the hideLoading at the top of onGetChannel, which runs on both success and
        // failure.
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean isSuccess, List<HomeChannelBean.ListBean> list) {
        hideLoading();
        if (isSuccess) {
            if (ListUtils.notEmpty(list)) {
                initTabsAndPages(list);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void initTabsAndPages(List<HomeChannelBean.ListBean> list) {
        // One ArticleListFragment per channel, in list order, so page i and tab i both refer to
        // list.get(i).
        List<Fragment> pagerList = new ArrayList<>();
        for (HomeChannelBean.ListBean bean : list) {
            pagerList.add(ArticleListFragment.newInstance(101, bean.getId()));
        }
        mVp.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), pagerList));
        // Keeps every page alive: with 5 channels the limit is 4, so all 5 pages stay attached.
        // With one channel the value is 0, which ViewPager raises to its minimum of 1.
        mVp.setOffscreenPageLimit(list.size() - 1);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) uses the
        // same index as the list.
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.fragment_home_tab);
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTitle.setText(list.get(i).getChannel_name());
                    // The first tab is styled as selected by hand because the pager starts on page
                    // 0; the listener below only reacts to later selection changes.
                    if (i == 0) {
                        setTabStyle(tvTitle, ivIndicator, true);
                    } else {
                        setTabStyle(tvTitle, ivIndicator, false);
                    }
                }
            }
        }
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, false);
                }
            }
        });
    }

    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isSelected) {
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 18 : 16);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.colorPrimary : R.color.color_202020));
        ViewUtils.setIsVisible(ivIndicator, isSelected);
    }

    private void getDialogData() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData();
    }

    @Override
    public void onGetDialogData(HomeDialogBean data) {
        // Without a poster path nothing is shown. The link is checked separately at tap time, so
        // tapping a poster that has no url only closes the dialog.
        if (StringUtils.notEmpty(data.getPath())) {
            // show commits a fragment transaction, which throws IllegalStateException once state
            // is saved; any exception is printed and the poster is skipped.
            try {
                ActivityDialogFragment.actionShow(getChildFragmentManager(), data.getPath(), new ActivityDialogFragment.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (StringUtils.notEmpty(data.getUrl())) {
                            ActivityManagers.startCommonWeb(mActivity, 1002, data.getUrl());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each button maps to one invite type: moments 2, QQ friends 3, link 4. Login is checked here
     * and again in invite.
     */
    private void showInviteDialog() {
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }
        InviteDialogFragment fragment = new InviteDialogFragment();
        fragment.setOnClickListener(new InviteDialogFragment.OnClickListener() {
            @Override
            public void onWXMomentsClick() {
                invite(2);
            }

            @Override
            public void onQQFriendsClick() {
                invite(3);
            }

            @Override
            public void onLinkClick() {
                invite(4);
            }
        });
        fragment.show(getChildFragmentManager(), null);
    }

    private void invite(int inviteType) {
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mActivity);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The type is stored before the request so that onInvite can route the reply. The loading
        // dialog shown here is closed in onInvite, or in onGetWxAppId for type 2.
        mInviteType = inviteType;
        showLoadingDialog();
        mPresenter.invite(inviteType);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            String title = inviteBean.getTitle();
            String describe = inviteBean.getDescribe();
            String shareImgUrl = inviteBean.getShare_img();
            String url = inviteBean.getUrl();
            String inviteLink = inviteBean.getInviteContentLink();
            // Type 2 leaves the loading dialog open while the app id is fetched; types 3 and 4
            // close it and act at once on the fields read above.
            switch (mInviteType) {
                case 2:
                    getWxAppId();
                    break;
                case 3:
                    hideLoadingDialog();
                    QQUtils.getInstance().shareWebpageToQQ(mActivity, url, title, describe, shareImgUrl, getString(R.string.app_name));
                    break;
                case 4:
                    hideLoadingDialog();
                    ClipboardUtils.copyTextToClipboard(mActivity, inviteLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
                default:
                    break;
            }
        } else {
            // On failure only the loading dialog is closed, and mInviteBean keeps any earlier
            // value.
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean appId) {
        // Closes the loading dialog that the type-2 branch of onInvite left open, whether or not
        // the id arrived; on failure nothing is shared.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(appId);
        }
    }

    private void shareWebpageToWx(WXAppIdBean appId) {
        // When WxUtils reports that the third-app dialog comes first, that dialog is shown with
        // text from the app-id reply and this call ends without sharing.
        if (WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(appId)) {
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),
                    appId.getTitle(),
                    appId.getSubtitle(),
                    appId.getPrecautions_title(),
                    appId.getPrecautions_content(),
                    appId.getCircle());
            return;
        }
        // Uses the reply stored by onInvite in this chain; if none is stored, nothing is shared.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getTitle();
            String describe = mInviteBean.getDescribe();
            String shareImgUrl = mInviteBean.getShare_img();
            WxUtils.getInstance(appId, 1).shareWebpageToWx(url, title, describe, shareImgUrl, 1);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
