/*
 * Builds the "mine" screen of the main activity: a pull-to-refresh page that shows the user's
 * profile, earnings, banner carousel, menu entries and unread badges, and opens other screens when
 * items are tapped. The presenter makes each request, and the matching on...() callback of this
 * view renders the answer, so every request/answer pair runs on its own path. EventBus messages,
 * the invite-code activity result and the refresh gesture all start those same requests again.
 * Invite sharing is a chain of steps: a share type is stored, the invite request runs, and for
 * WeChat a second request for app settings follows before the share.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineFeedbackBean;
import com.lanvatra.xuanfenzhang.bean.MineIncomeBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.MineUserInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.qq.QQUtils;
import com.lanvatra.xuanfenzhang.ui.inputinvitecode.InputInviteCodeActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.ScreenUtils;
import com.lanvatra.xuanfenzhang.util.SizeUtils;
import com.lanvatra.xuanfenzhang.util.SpUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.banner.BannerImageLoader;
import com.lanvatra.xuanfenzhang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles every tapped entry. It tells them apart by view id, so a new entry needs
 * both a setOnClickListener call in initView and a case in onClick.
 */
public class MineFragment extends BaseMvpFragment<MinePresente, MineModel> implements MineContract.IView, View.OnClickListener {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_mine_top_bg)
    ImageView mIvTopBg;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_mine_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mine_id)
    TextView mTvId;
    @BindView(R.id.tv_mine_master_id)
    TextView mTvMasterId;
    @BindView(R.id.iv_mine_qrcode_invite)
    ImageView mIvQrcodeInvite;
    @BindView(R.id.iv_mine_offcial_accounts)
    ImageView mIvOffcialAccounts;
    @BindView(R.id.tv_mine_user_type)
    TextView mTvUserType;
    @BindView(R.id.tv_mine_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_mine_my_income_amount)
    TextView mTvMyIncomeAmount;
    @BindView(R.id.tv_mine_my_income)
    TextView mTvMyIncome;
    @BindView(R.id.iv_mine_my_income_arrow)
    ImageView mIvMyIncomeArrow;
    @BindView(R.id.tv_mine_today_income_amount)
    TextView mTvTodayIncomeAmount;
    @BindView(R.id.tv_mine_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.iv_mine_today_income_arrow)
    ImageView mIvTodayIncomeArrow;
    @BindView(R.id.tv_mine_forward_income_amount)
    TextView mTvForwardIncomeAmount;
    @BindView(R.id.tv_mine_forward_income)
    TextView mTvForwardIncome;
    @BindView(R.id.iv_mine_forward_income_arrow)
    ImageView mIvForwardIncomeArrow;
    @BindView(R.id.tv_mine_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_mine_balance_arrow)
    ImageView mIvBalanceArrow;
    @BindView(R.id.ll_mine_withdraw)
    LinearLayout mLlWithdraw;
    @BindView(R.id.ll_mine_income_detail)
    LinearLayout mLlIncomeDetail;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rl_mine_my_upload)
    RelativeLayout mRlMyUpload;
    @BindView(R.id.tv_mine_my_upload_badge)
    TextView mTvMyUploadBadge;
    @BindView(R.id.ll_mine_customer_service)
    LinearLayout mLlCustomerService;
    @BindView(R.id.cl_mine_item9)
    ConstraintLayout mClAgencyPush; // 我的代理
    @BindView(R.id.cl_mine_item1)
    ConstraintLayout mClTaskCenter; // 任务中心
    @BindView(R.id.cl_mine_item2)
    ConstraintLayout mClInputInviteCode;
    @BindView(R.id.cl_mine_item3)
    ConstraintLayout mClMyMaster;
    @BindView(R.id.tv_mine_item1_prompt_icon)
    TextView mTvTaskCenterIconPrompt;
    @BindView(R.id.tv_mine_item1_prompt_text)
    TextView mTvTaskCenterTextPrompt;
    @BindView(R.id.iv_mine_item1_prompt_red_dot)
    ImageView mIvTaskCenterRedDot;
    @BindView(R.id.cl_mine_item5)
    ConstraintLayout mClMyMsg;
    @BindView(R.id.tv_mine_item5_prompt_text)
    TextView mTvMyMsgTextPrompt;
    @BindView(R.id.iv_mine_item5_prompt_red_dot)
    ImageView mIvMyMsgRedDot;
    @BindView(R.id.cl_mine_item6)
    ConstraintLayout mClFaq;
    @BindView(R.id.cl_mine_item7)
    ConstraintLayout mClFeedback;
    @BindView(R.id.cl_mine_item8)
    ConstraintLayout mClSettings;

    /**
     * Created once and only cleared and refilled by onGetBanner, so the banner click handler
     * always looks up positions in the list the carousel was last given.
     */
    private List<BannerBean.ListBean> mBannerList = new ArrayList<>();
    /**
     * Stays null until the first non-null user-info answer. Until then the three copy-to-clipboard
     * taps do nothing.
     */
    private MineUserInfoBean mMemberInfoBean;

    /**
     * Request code for the invite-code screen. onActivityResult reacts only to this code, and only
     * when the result is RESULT_OK.
     */
    private final int TO_INPUT_INVITE_CODE = 1000;
    /**
     * Share type (2, 3 or 4) stored by invite() and read by onInvite to pick the share path,
     * because the answer callback does not carry the type.
     */
    private int mInviteType;
    /**
     * Last successful invite answer. shareWebpageToWx reads it later, after the WeChat app-id
     * request, to fill in the page it shares.
     */
    private InviteBean mInviteBean;

    public MineFragment() {

    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole life, including while its view is gone.
        EventBusUtils.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers onStart running before the banner view is bound. Auto-play is
        // paused in onStop so the carousel does not cycle while the page is not visible.
        if (null != mBanner) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mBanner) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread because every handler here ends up updating views. Each event
     * type reloads only its own parts of the page, for example 104 reloads both user info and
     * master info, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        switch (event.getType()) {
            case 101:
                getIncome();
                getMsgPrompt();
                break;

            case 103:
                getUserInfo();
                break;

            case 104:
                getUserInfo();
                getMyMasterInfo();
                break;

            case 106:
            case 108:
                getMsgPrompt();
                break;

            case 107:
                getIncome();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled invite-code screen changes nothing, so the master entries are reloaded only
        // when a code may have been bound.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TO_INPUT_INVITE_CODE) {
            getMyMasterInfo();
        }
    }

    public void refreshData() {
        // Public entry for the host activity. It runs the same five requests as a pull-to-refresh,
        // but without the refresh animation.
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvId.setOnClickListener(this);
        mTvMasterId.setOnClickListener(this);
        mIvOffcialAccounts.setOnClickListener(this);
        mIvQrcodeInvite.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);
        mTvMyIncomeAmount.setOnClickListener(this);
        mTvMyIncome.setOnClickListener(this);
        mIvMyIncomeArrow.setOnClickListener(this);
        mTvTodayIncomeAmount.setOnClickListener(this);
        mTvTodayIncome.setOnClickListener(this);
        mIvTodayIncomeArrow.setOnClickListener(this);
        mTvForwardIncomeAmount.setOnClickListener(this);
        mTvForwardIncome.setOnClickListener(this);
        mIvForwardIncomeArrow.setOnClickListener(this);
        mTvBalanceAmount.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mIvBalanceArrow.setOnClickListener(this);
        mLlWithdraw.setOnClickListener(this);
        mLlIncomeDetail.setOnClickListener(this);
        mRlMyUpload.setOnClickListener(this);
        mLlCustomerService.setOnClickListener(this);
        mClAgencyPush.setOnClickListener(this); // 我的代理
        mClTaskCenter.setOnClickListener(this); // 任务中心
        mClInputInviteCode.setOnClickListener(this);
        mClMyMaster.setOnClickListener(this);
        mClMyMsg.setOnClickListener(this);
        mClFaq.setOnClickListener(this);
        mClFeedback.setOnClickListener(this);
        mClSettings.setOnClickListener(this);

        // The status-bar spacer is sized at runtime, and the top background grows by the same
        // height plus 215dp, so the header art still reaches behind the status bar.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        ViewUtils.setHeight(mIvTopBg, ScreenUtils.getStatusBarHeight() + SizeUtils.dp2px(215));

        // A single typeface loaded from assets is shared by the four amount fields, so the numbers
        // keep one look.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        mTvMyIncomeAmount.setTypeface(typeface);
        mTvTodayIncomeAmount.setTypeface(typeface);
        mTvForwardIncomeAmount.setTypeface(typeface);
        mTvBalanceAmount.setTypeface(typeface);

        // The banner loader and click handler are set up before any data arrives, so onGetBanner
        // only has to pass the list and start.
        initBanner();

        // 刷新数据
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The only place a pull gesture starts the requests. The existing comment on
                // getData explains when the spinner stops.
                getData();
            }
        });
    }

    /**
     * autoRefresh shows the spinner and fires the refresh listener set in initView, so the first
     * load of the page also runs through getData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 自动刷新
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Several views map to the same target so that the label, the amount and the arrow all act
        // as one tap area, such as the nine views that open the income screen.
        switch (v.getId()) {
            // 我的信息
            case R.id.iv_mine_avatar:
            case R.id.tv_mine_nickname:
                ActivityManagers.startMyInfo(mActivity);
                break;

            case R.id.tv_mine_id: // 复制用户ID
                // Copies the member ID only once user info has loaded. Before that, a tap is
                // ignored with no toast.
                if (null != mMemberInfoBean) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getMemberId());
                    showToast("ID已复制");
                }
                break;

            case R.id.tv_mine_master_id: // 复制师傅ID
                if (null != mMemberInfoBean) {
                    // parentId is numeric and is copied as its decimal text, so a parent ID of 52
                    // puts "52" on the clipboard.
                    ClipboardUtils.copyTextToClipboard(mActivity, String.valueOf(mMemberInfoBean.getParentId()));
                    showToast("师傅ID已复制");
                }
                break;

            case R.id.iv_mine_offcial_accounts: // 保存公众号二维码
                ActivityManagers.startSaveQRCode(mActivity);
                break;

            case R.id.iv_mine_qrcode_invite: // 面对面邀请
                getFaceToFaceInviteUrl();
                break;

            case R.id.tv_mine_invite_code: // 复制邀请码
                // Both the member info and a non-empty invite code are needed, so the copy is
                // skipped while the code is still null or empty.
                if (null != mMemberInfoBean && StringUtils.notEmpty(mMemberInfoBean.getInviteCode())) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getInviteCode());
                    showToast("邀请码已复制");
                }
                break;

            case R.id.tv_mine_my_income_amount: // 我的总收益
            case R.id.tv_mine_my_income:
            case R.id.iv_mine_my_income_arrow:
            case R.id.tv_mine_today_income_amount: // 今日新增收益
            case R.id.tv_mine_today_income:
            case R.id.iv_mine_today_income_arrow:
            case R.id.tv_mine_forward_income_amount: // 中转池收益
            case R.id.tv_mine_forward_income:
            case R.id.iv_mine_forward_income_arrow:
                ActivityManagers.startMyIncome(mActivity);
                break;

            // 提现中心
            case R.id.tv_mine_balance_amount:
            case R.id.tv_mine_balance:
            case R.id.iv_mine_balance_arrow:
            case R.id.ll_mine_withdraw:
                ActivityManagers.startWithdrawCenter(mActivity);
                break;

            // 收益明细
            case R.id.ll_mine_income_detail:
                ActivityManagers.startIncomeDetail(mActivity);
                break;

            // 我的上传
            case R.id.rl_mine_my_upload:
                ActivityManagers.startMyUpload(mActivity, 1);
                break;

            // 联系客服
            case R.id.ll_mine_customer_service:
                ActivityManagers.startCustomerService(mActivity);
                break;

            // 我的代理
            case R.id.cl_mine_item9:
                ActivityManagers.startAgencyPushList(mActivity);
                break;

            // 任务中心
            case R.id.cl_mine_item1:
                ActivityManagers.startTaskCenter(mActivity);
                break;

            // 输入邀请码
            case R.id.cl_mine_item2:
                // Started for a result so that onActivityResult can reload the master entries once
                // a code is accepted.
                startActivityForResult(InputInviteCodeActivity.class, TO_INPUT_INVITE_CODE);
                break;

            // 我的师门
            case R.id.cl_mine_item3:
                ActivityManagers.startMyMaster(mActivity);
                break;

            // 我的消息
            case R.id.cl_mine_item5:
                ActivityManagers.startMyMessage(mActivity, 0);
                break;

            // 常见问题
            case R.id.cl_mine_item6:
                ActivityManagers.startFAQ(mActivity);
                break;

            // 意见反馈
            case R.id.cl_mine_item7:
                getFeedbackUrl();
                break;

            // 设置
            case R.id.cl_mine_item8:
                ActivityManagers.startSettings(mActivity);
                break;

            default:
                break;
        }
    }

    private void initBanner() {
        // Banner items are BannerBean.ListBean objects, not image URLs. The loader takes the path
        // from each item, and the click handler maps the position back to the same item in
        // mBannerList.
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Any other kind of item is skipped and its image view stays as it is.
                        // Both the placeholder and the error image use the default banner
                        // drawable.
                        if (path instanceof BannerBean.ListBean) {
                            ImageLoader.load(
                                    context,
                                    ((BannerBean.ListBean) path).getPath(),
                                    R.drawable.placeholder_banner_default_image,
                                    R.drawable.placeholder_banner_default_image,
                                    imageView);
                        }
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The size check keeps a stale position from reading past the list after a
                        // refresh has shrunk or cleared it.
                        if (ListUtils.notEmpty(mBannerList) && mBannerList.size() > position) {
                            BannerBean.ListBean listBean = mBannerList.get(position);
                            if (null != listBean) {
                                int actionCode = listBean.getAction_code();
                                String url = listBean.getUrl();
                                switch (actionCode) {

                                    case 1001: // 打开网页
                                        if (StringUtils.notEmpty(url)) {
                                            ActivityManagers.startCommonWeb(
                                                    mActivity,
                                                    1003,
                                                    url
                                            );
                                        }
                                        break;

                                    case 1002: // 切换页面
                                        if (StringUtils.notEmpty(url)) {
                                            // Switching tabs works only inside MainActivity. In
                                            // any other host activity, action 1002 does nothing.
                                            if (getActivity() != null && getActivity() instanceof MainActivity) {
                                                MainActivity activity = (MainActivity) getActivity();
                                                // For action 1002 the url field holds a tab code
                                                // rather than a link: "1001" opens home, "1002"
                                                // opens team, and "1003" or any other value does
                                                // nothing.
                                                switch (url) {
                                                    case "1001":
                                                        activity.showHomeFragment();
                                                        break;
                                                    case "1002":
                                                        activity.showTeamFragment();
                                                        break;
                                                    case "1003":
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                        break;

                                    case 1003: // 邀请弹窗
                                        showInviteDialog();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each of the dialog's three buttons starts the same invite flow with its own share type: 2
     * for moments, 3 for QQ friends and 4 for copying the link.
     */
    private void showInviteDialog() {
        InviteDialogFragment dialogFragment = new InviteDialogFragment();
        dialogFragment.setOnClickListener(new InviteDialogFragment.OnClickListener() {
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
        dialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * The five requests run independently. Only onGetUserInfo ends the refresh animation, so the
     * spinner stops when user info arrives or fails, whatever the others do.
     */
    private void getData() {
        getUserInfo();
        getIncome();
        getBanner();
        getMsgPrompt();
        getMyMasterInfo();
    }

    private void getUserInfo() {
        // Every request helper returns quietly when no presenter is attached, so taps and events
        // before binding make no call. Helpers that show a loading dialog do so only after this
        // check, so the dialog never waits for a request that was never sent.
        if (null == mPresenter) {
            return;
        }
        mPresenter.getUserInfo();
    }

    @Override
    public void onGetUserInfo(MineUserInfoBean bean) {
        mSrl.finishRefresh();
        // The task-center and agency entries follow the login role flags, read on every answer.
        ViewUtils.setIsGone(mClTaskCenter, LoginUtils.isMember());
        ViewUtils.setIsGone(mClAgencyPush, LoginUtils.isAgency());
        // A failed request or one without data changes nothing else.
        if (null == bean) {
            return;
        }
        // Kept for the copy actions in onClick, and replaced in full on each answer.
        mMemberInfoBean = bean;
        ImageLoader.loadCircle(mActivity, bean.getHeadImgUrl(), mIvAvatar);
        mTvNickname.setText(bean.getShowName());
        mTvUserType.setText(bean.getLevelName());
        mTvId.setText(getString(R.string.placeholder_member_id, bean.getMemberId()));
        // The master ID is shown only for members who have a parent (parentId > 0). Its text is
        // set only in that case, so when hidden it keeps whatever it held before.
        ViewUtils.setIsVisible(mTvMasterId, bean.getParentId() > 0 && LoginUtils.isMember());
        if (bean.getParentId() > 0 && LoginUtils.isMember()) {
            mTvMasterId.setText(getString(R.string.placeholder_master_member_id, String.valueOf(bean.getParentId())));
        }
        mTvInviteCode.setText(getString(R.string.mine_placeholder_invite_code, bean.getInviteCode()));
        // The invite code is also saved to shared preferences under "invite_code", where code
        // outside this fragment can read it.
        SpUtils.saveString(mActivity, "invite_code", bean.getInviteCode());
    }

    private void getFaceToFaceInviteUrl() {
        if (null == mPresenter) {
            return;
        }
        // The loading dialog blocks further taps until onGetFaceToFaceInviteUrl hides it, whether
        // the request succeeded or not.
        showLoadingDialog();
        mPresenter.getFaceToFaceInviteUrl();
    }

    @Override
    public void onGetFaceToFaceInviteUrl(boolean success, String url) {
        hideLoadingDialog();
        // On failure the dialog is only closed. No screen opens and no message is shown.
        if (success) {
            ActivityManagers.startFace2FaceInvite(mActivity, url);
        }
    }

    /**
     * 获取收益
     */
    private void getIncome() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getIncome();
    }

    /**
     * Each of the four amounts falls back to the zero-amount string on its own when its value is
     * null or empty, so a missing today figure shows zero while the others still show their
     * values.
     */
    @Override
    public void onGetIncome(MineIncomeBean bean) {
        mTvMyIncomeAmount.setText(StringUtils.notEmpty(bean.getTotalEarnings()) ? bean.getTotalEarnings() : getString(R.string.zero_amount));
        mTvTodayIncomeAmount.setText(StringUtils.notEmpty(bean.getTodayEarnings()) ? bean.getTodayEarnings() : getString(R.string.zero_amount));
        mTvForwardIncomeAmount.setText(StringUtils.notEmpty(bean.getTransPondEarnings()) ? bean.getTransPondEarnings() : getString(R.string.zero_amount));
        mTvBalanceAmount.setText(StringUtils.notEmpty(bean.getBalance()) ? bean.getBalance() : getString(R.string.zero_amount));
    }

    /**
     * 获取Banner
     */
    private void getBanner() {
        if (null == mPresenter) {
            return;
        }
        // Agency users ask for banner type 2 and everyone else asks for type 1, so the carousel
        // content depends on the login role at the time of the request.
        mPresenter.getBanner(LoginUtils.isAgency() ? 2 : 1);
    }

    @Override
    public void onGetBanner(List<BannerBean.ListBean> bannerList) {
        // The list is cleared first, so a null or empty answer also removes the old banners
        // instead of leaving them clickable.
        mBannerList.clear();
        if (ListUtils.notEmpty(bannerList)) {
            mBannerList.addAll(bannerList);
        }
        // With items, the banner is shown and started again with the new list.
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList)
                    .start();
        } else {
            // When there is nothing to show, the banner is hidden and also updated with the
            // now-empty list, so the carousel drops its old pages.
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * 获取邀请分享参数
     */
    private void invite(int shareType) {
        if (null == mPresenter) {
            return;
        }
        // Stored before the request, because onInvite reads it to pick the path. A second invite
        // started before the first answers would overwrite it.
        mInviteType = shareType;
        showLoadingDialog();
        mPresenter.invite(shareType);
    }

    @Override
    public void onInvite(boolean success, InviteBean bean) {
        if (success) {
            mInviteBean = bean;
            String title = bean.getTitle();
            String describe = bean.getDescribe();
            String share_img = bean.getShare_img();
            String url = bean.getUrl();
            String inviteContentLink = bean.getInviteContentLink();
            // Every branch, and the failure branch, closes the loading dialog except WeChat
            // moments, which keeps it open while it fetches app settings. A share type other than
            // 2, 3 or 4 leaves the dialog showing.
            switch (mInviteType) {
                case 2: // 微信朋友圈
                    // Sharing to WeChat needs a second request. The invite data is already stored
                    // in mInviteBean for shareWebpageToWx to use once that answer arrives.
                    getWxAppId();
                    break;

                case 3: // QQ好友
                    // QQ sharing uses the invite's url, title, description and image, with the app
                    // name as the source label.
                    hideLoadingDialog();
                    // 分享网页到QQ
                    QQUtils.getInstance().shareWebpageToQQ(mActivity, url,
                            title,
                            describe,
                            share_img,
                            getString(R.string.app_name));
                    break;

                case 4: // 复制链接
                    hideLoadingDialog();
                    // The link option copies inviteContentLink, which is a different field from
                    // the url used by the QQ and WeChat shares.
                    ClipboardUtils.copyTextToClipboard(mActivity, inviteContentLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;

                default:
                    break;
            }
        } else {
            // A failed invite only closes the dialog. mInviteBean keeps its last successful value.
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean success, WXAppIdBean bean) {
        // This hide ends the loading dialog that invite() opened for the WeChat path.
        hideLoadingDialog();
        if (success) {
            shareWebpageToWx(bean);
        }
    }

    /**
     * 分享网页到微信
     */
    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // When WxUtils says a guide is needed, only the guide dialog is shown, filled with text
        // from the app-id answer, and nothing is shared on this call.
        if (WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(wxAppIdBean)) { // 分享到朋友圈前的用户引导
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(), wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        } else {
            // With no stored invite answer, nothing is shared and the user gets no message.
            if (null != mInviteBean) {
                String url = mInviteBean.getUrl();
                String title = mInviteBean.getTitle();
                String describe = mInviteBean.getDescribe();
                String share_img = mInviteBean.getShare_img();
                // Here WxUtils is set up from the app-id answer, while the shared page comes from
                // the stored invite answer.
                WxUtils.getInstance(wxAppIdBean, 1)
                        .shareWebpageToWx(url,
                                title,
                                describe,
                                share_img,
                                1);
            }
        }
    }

    private void getMsgPrompt() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getMsgPrompt();
    }

    /**
     * Each badge is shown only when its flag equals 1, and any other value hides it. The
     * task-center icon, text and red dot all follow the single task flag. After updating, the host
     * MainActivity is asked to reload its own prompt, so its red dot follows this page.
     */
    @Override
    public void onGetMsgPrompt(MineMessagePromptBean bean) {
        // 我的上传
        ViewUtils.setIsVisible(mTvMyUploadBadge, bean.getIsReadMyArticleUpload() == 1);
        // 任务中心
        ViewUtils.setIsVisible(mTvTaskCenterTextPrompt, bean.getTask() == 1);
        ViewUtils.setIsVisible(mTvTaskCenterIconPrompt, bean.getTask() == 1);
        ViewUtils.setIsVisible(mIvTaskCenterRedDot, bean.getTask() == 1);
        // 我的消息
        ViewUtils.setIsVisible(mTvMyMsgTextPrompt, bean.getIsRead() == 1);
        ViewUtils.setIsVisible(mIvMyMsgRedDot, bean.getIsRead() == 1);
        // 通知主页面显示小红点
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getMineMessagePrompt();
        }
    }

    private void getMyMasterInfo() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getMyMasterInfo();
    }

    @Override
    public void onGetMyMasterInfo(MyMasterInfoBean bean) {
        // A showType of 1 controls the input-invite-code entry. A showType of 2, together with the
        // member role, controls the my-master entry.
        int showType = bean.getShowType();
        ViewUtils.setIsGone(mClInputInviteCode, showType == 1); // 用户去绑定师门
        // The member-role check here is read at answer time, so a role change shows up only after
        // the next master-info request.
        ViewUtils.setIsGone(mClMyMaster, showType == 2 && LoginUtils.isMember()); // 只有普通用户才展示
    }

    private void getFeedbackUrl() {
        if (null == mPresenter) {
            return;
        }
        // The loading dialog stays until onGetFeedbackUrl, which hides it before checking the
        // result.
        showLoadingDialog();
        mPresenter.getFeedbackUrl();
    }

    @Override
    public void onGetFeedbackUrl(boolean success, MineFeedbackBean bean) {
        hideLoadingDialog();
        if (success) {
            // Feedback opens in the shared web screen, using the feedback string resource as its
            // title and the URL the server returned.
            ActivityManagers.startCommonWeb(mActivity, getString(R.string.mine_feedback), bean.getFeedback());
        }
    }
}
