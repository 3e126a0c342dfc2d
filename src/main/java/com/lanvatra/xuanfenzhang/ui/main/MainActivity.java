/*
 * Shows five fragments and switches among them with a bottom RadioGroup, where only one of the two
 * team tabs is visible, chosen by whether LoginUtils reports an agency account. Navigation also
 * comes from outside: push extras in the launching intent or a new intent open detail screens, and
 * EventBus messages switch tabs, go back to login, or rebuild tab state after a login change. The
 * Mine badge and the floating button's dialog both come from presenter requests, answered in
 * onGetMineMessagePrompt and onShowThirdAppDialog. Tab switches made from code go through
 * showFragment, which keeps the checked button and the shown fragment in step.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseFragment;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.JPushExtrasBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.TeamNewUserDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.jpush.LocalBroadcastManager;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.mainhome.HomeFragment;
import com.lanvatra.xuanfenzhang.ui.mainmine.MineFragment;
import com.lanvatra.xuanfenzhang.ui.mainteamagency.TeamAgencyFragment;
import com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragment;
import com.lanvatra.xuanfenzhang.ui.mainvideo.VideoFragment;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.AppManager;
import com.lanvatra.xuanfenzhang.util.GsonUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.SpUtils;
import com.lanvatra.xuanfenzhang.widget.animation.AnimatorListenerWrap;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel>
        implements MainContract.IView, View.OnClickListener {

    /**
     * Container of the floating third-app button; tapping its close icon hides it, and nothing
     * here shows it again.
     */
    @BindView(R.id.ll_floating_third_app)
    LinearLayout mLlFloating;
    @BindView(R.id.iv_floating_third_app)
    ImageView mIvFloating;
    @BindView(R.id.iv_floating_third_app_close)
    ImageView mIvCloseFloating;

    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_main_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_main_video)
    RadioButton mRbVideo;
    @BindView(R.id.rb_main_team_member)
    RadioButton mRbTeamMember;
    @BindView(R.id.rb_main_team_agency)
    RadioButton mRbTeamAgency;
    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;

    /**
     * Created on the first startRbHomeRotateAnimation call and reused after that; it animates the
     * level of mRbHomeDrawableTop.
     */
    private ObjectAnimator mRbHomeRotateAnimation;
    private Drawable mRbHomeDrawableTop;

    /**
     * Indexed by tab: 0 home, 1 video, 2 team member, 3 team agency, 4 mine. The checked-change
     * listener, refreshMine and initFragments all rely on this order.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * The fragment currently shown, passed as the one to hide on the next tab switch.
     */
    private BaseFragment mLastFragment;

    /**
     * Set to true in onResume and to false in onPause, so it is true only while this activity is
     * resumed; being static, other classes can read it without a reference.
     */
    public static boolean mIsForeground = false;
    //for JPush 极光
    private MessageReceiver mMessageReceiver;
    //for OpenInstall
    private AppWakeUpAdapter mWakeUpAdapter;

    /**
     * Time of the back press that last showed the exit hint; it is 0 until then, so the first
     * press always shows the hint.
     */
    private long mLastBackPressedTimeMillis;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    //在一开启的时候就检测版本更新
    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    /**
     * Registrations made here are undone in onDestroy. The push extras are read for the launching
     * intent here, once (a recreated activity keeps the same intent), and for later intents in
     * onNewIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBusUtils.register(this);
        // 注册客户端消息广播的接收者
        registerMessageReceiver();
        // 获取从JPush来启动app的信息
        if (savedInstanceState == null) {
            getPushNotificationWakeUp(getIntent());
        }
    }

    @Override
    protected void onResume() {
        mIsForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIsForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册事件
        EventBusUtils.unregister(this);
        //停止动画
        cancelRbHomeRotateAnimation();
        if (mWakeUpAdapter != null) {
            mWakeUpAdapter = null;
        }
        // Pairs with registerMessageReceiver, which onCreate calls, and uses the same
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //一定要调用setIntent
        setIntent(intent);
        // Without setIntent above, getIntent would still return the intent that first launched the
        // activity, and the extras of this new intent would be missed.
        getPushNotificationWakeUp(getIntent());
    }

    private void getOpenInstallWakeUp(Intent intent) {
        //获取OpenInstall的携带信息
        OpenInstall.getWakeUp(intent, mWakeUpAdapter = new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
            }
        });
    }

    /**
     * Intents without extras return at once. Bundle.getInt yields 0 for a missing "from" key, so
     * only intents that set it to 1001 go on to parse notification_extras. target_page picks the
     * screen: 1 opens the article detail with its id and url, 2 the agency push list, 3 and 4 the
     * message screen with argument 0 or 1. Any other value, or a null parsed bean, does nothing.
     */
    private void getPushNotificationWakeUp(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        //获取极光的携带信息
        Bundle pushBundle = intent.getExtras();
        if (pushBundle.getInt("from") == 1001) {
            String jPushExtra = pushBundle.getString("notification_extras");
            JPushExtrasBean jPushExtrasBean = GsonUtils.jsonToBean(jPushExtra, JPushExtrasBean.class);
            if (jPushExtrasBean != null) {
                switch (jPushExtrasBean.getTarget_page()) {
                    case 1:
                        ActivityManagers.startNewsDetail(mContext, jPushExtrasBean.getArticle_id(), jPushExtrasBean.getUrl());
                        break;
                    case 2:
                        ActivityManagers.startAgencyPushList(mContext);
                        break;
                    case 3:
                        ActivityManagers.startMyMessage(mContext, 0);
                        break;
                    case 4:
                        ActivityManagers.startMyMessage(mContext, 1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键，2秒内连按两次退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with the last press at 10000 ms, a press at 11500 gives a gap of 1500,
            // which is not over 2000, so the app exits; a press at 12500 gives 2500, so only the
            // hint shows and the time is reset. A gap of exactly 2000 exits.
            if ((System.currentTimeMillis() - mLastBackPressedTimeMillis) > 2000) {
                showToast(R.string.main_hint_exit);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            return true;//不执行父类点击事件
        } else {
            return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
        }
    }

    //注册事件消息的方法
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus", event.toString());
        // Type 105 starts LoginActivity and closes this screen; 109 and 111 both rebuild the tabs
        // for the new login state; 106 only refreshes the Mine tab.
        switch (event.getType()) {
            case 105:
                startActivity(LoginActivity.class);
                finish();
                break;
            case 109:
            case 111:
                onLoginStateChangedEvent();
                break;
            case 106:
                setRbMineDatas();
                break;
            case 114:
                //任务引导跳转
                if (event.getMsg() != null && event.getMsg() instanceof Integer) {
                    int taskType = (int) event.getMsg();
                    switch (taskType) {
                        case 1141:
                            showHomeFragment();
                            break;
                        case 1143:
                            showTeamFragment();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Once logged in, it stores dialog_show_time 3 and clears is_show_new_user, so the team
     * new-user dialog never appears afterwards. A checked team tab is switched to the new role's.
     */
    private void onLoginStateChangedEvent() {
        //登录状态改变，重置底部选项卡
        setRbTeamVisibility();
        setRbMineDatas();
        if (LoginUtils.isLogin()) {
            SpUtils.saveInt(mContext, "dialog_show_time", 3);
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
        //团队选项卡选中时，跟随新角色切换
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_main_team_member || checkedId == R.id.rb_main_team_agency) {
            showTeamFragment();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Both floating images share onClick, which tells them apart by view id.
        mIvFloating.setOnClickListener(this);
        mIvCloseFloating.setOnClickListener(this);
        initOnCheckedChangeListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setRbTeamVisibility();
        setRbMineDatas();
        // savedInstanceState decides whether the fragments are created anew or looked up after a
        // restore.
        initFragments(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_floating_third_app:
                //第三方应用
                showThirdAppDialog();
                break;
            case R.id.iv_floating_third_app_close:
                //关闭第三方应用
                mLlFloating.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initOnCheckedChangeListener() {
        // The listener is kept in a field so that showFragment can call it directly. Every tab
        // except home and video cancels the home refresh animation; both team tabs may show the
        // new-user dialog; the mine tab also reloads MineFragment's data each time it is selected.
        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_home:
                        setFragmentSelected(0);
                        break;
                    case R.id.rb_main_video:
                        setFragmentSelected(1);
                        break;
                    case R.id.rb_main_team_member:
                        cancelRbHomeRotateAnimation();
                        setFragmentSelected(2);
                        //团队新用户提示只显示一次
                        showTeamNewUserDialog();
                        break;
                    case R.id.rb_main_team_agency:
                        cancelRbHomeRotateAnimation();
                        setFragmentSelected(3);
                        //团队新用户提示只显示一次
                        showTeamNewUserDialog();
                        break;
                    case R.id.rb_main_mine:
                        cancelRbHomeRotateAnimation();
                        setFragmentSelected(4);
                        refreshMine();
                        break;
                    default:
                        break;
                }
            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * 单选按钮被选择后选定对应的fragment
     */
    private void setFragmentSelected(int position) {
        // showHideFragment shows the new fragment and hides mLastFragment; recording the new one
        // afterwards makes it the fragment hidden on the next switch.
        showHideFragment(mFragments[position], mLastFragment);
        mLastFragment = mFragments[position];
    }

    /**
     * Picks the first non-null compound drawable of the home button, in the left, top, right,
     * bottom order that getCompoundDrawables returns, and animates its level from 0 to 10000 over
     * 2000 ms. The animator is built once, with a listener that shows the refresh label while it
     * runs and restores the home label at the end; later calls restart the same animator.
     */
    public void startRbHomeRotateAnimation() {
        if (mRbHomeDrawableTop == null) {
            Drawable[] drawables = mRbHome.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    mRbHomeDrawableTop = drawable;
                    break;
                }
            }
        }
        if (mRbHomeRotateAnimation == null) {
            mRbHomeRotateAnimation = ObjectAnimator.ofInt(mRbHomeDrawableTop, "level", 0, 10000);
            mRbHomeRotateAnimation.setDuration(2000);
            mRbHomeRotateAnimation.addListener(new AnimatorListenerWrap() {
                @Override
                public void onAnimationStartWrap(Animator animation) {
                    // mRbHome is set to null when the view binding is unbound, so both callbacks
                    // check it before touching the button.
                    if (mRbHome != null) {
                        mRbHome.setText(R.string.main_home_refresh);
                    }
                }

                @Override
                public void onAnimationEndWrap(Animator animation) {
                    if (mRbHome != null) {
                        mRbHome.setText(R.string.main_home);
                    }
                }
            });
        }
        if (mRbHomeRotateAnimation != null) {
            mRbHomeRotateAnimation.start();
        }
    }

    /**
     * Does nothing before the first start, while the animator is still null. It is called when
     * leaving for the team or mine tabs and in onDestroy.
     */
    public void cancelRbHomeRotateAnimation() {
        if (mRbHomeRotateAnimation != null) {
            mRbHomeRotateAnimation.cancel();
        }
    }

    private void refreshMine() {
        if (mFragments[4] != null && mFragments[4] instanceof MineFragment) {
            MineFragment mineFragment = (MineFragment) mFragments[4];
            mineFragment.refreshData();
        }
    }

    private void showTeamNewUserDialog() {
        // The flag defaults to true when it was never saved, so the first team-tab visit while
        // logged out shows the dialog, and the flag is cleared straight after.
        if (SpUtils.getBoolean(mContext, "is_show_new_user", true) && LoginUtils.notLogin()) {
            TeamNewUserDialogFragment newUserDialog = new TeamNewUserDialogFragment();
            newUserDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    private void setRbTeamVisibility() {
        // Exactly one of the two team buttons is visible: the agency button for agency accounts,
        // the member button otherwise.
        mRbTeamMember.setVisibility(LoginUtils.isAgency() ? View.GONE : View.VISIBLE);
        mRbTeamAgency.setVisibility(LoginUtils.isAgency() ? View.VISIBLE : View.GONE);
    }

    private void setRbMineDatas() {
        // When logged in, the Mine icon is left for onGetMineMessagePrompt to set once the request
        // answers; when logged out, the badge icon is set here directly.
        if (LoginUtils.isLogin()) {
            getMineMessagePrompt();
            mRbMine.setText(R.string.main_mine);
        } else {
            mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_main_rb_img_mine_badge, 0, 0);
            mRbMine.setText(R.string.main_mine_unlogin);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // A fresh start creates all five fragments and loads them into the container with index 0
        // shown. A restore instead looks up, by class, the fragments the fragment manager already
        // restored, rather than creating new ones.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = VideoFragment.newInstance();
            mFragments[2] = TeamMemberFragment.newInstance();
            mFragments[3] = TeamAgencyFragment.newInstance();
            mFragments[4] = MineFragment.newInstance();

            //转成ISupportFragment数组
            ISupportFragment[] fragments = new ISupportFragment[5];
            fragments[0] = mFragments[0];
            fragments[1] = mFragments[1];
            fragments[2] = mFragments[2];
            fragments[3] = mFragments[3];
            fragments[4] = mFragments[4];
            loadMultipleRootFragment(R.id.fl_main_container, 0, fragments);
            // Home starts as the shown fragment, so it is the first one hidden when another tab is
            // chosen.
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(VideoFragment.class);
            mFragments[2] = findFragment(TeamMemberFragment.class);
            mFragments[3] = findFragment(TeamAgencyFragment.class);
            mFragments[4] = findFragment(MineFragment.class);
        }
    }

    /* Mvp */

    /**
     * 获取个人中心的消息状态
     */
    public void getMineMessagePrompt() {
        // Without a presenter no request is made, and the Mine icon keeps whatever it had.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getMineMessagePrompt();
    }

    @Override
    public void onGetMineMessagePrompt(boolean isSuccess, MineMessagePromptBean resultBean) {
        // The badge icon is used only when the request succeeded and isRead is 1; a failure or any
        // other value gives the plain icon. resultBean is read only when isSuccess is true, and
        // the presenter passes true only for non-null data.
        mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, (isSuccess && resultBean.getIsRead() == 1) ?
                R.drawable.selector_main_rb_img_mine_badge : R.drawable.selector_main_rb_img_mine, 0, 0);
    }

    private void showFragment(int checkedId) {
        // RadioGroup.check notifies the listener only when the checked id changes, so the listener
        // is also called directly; this shows the tab's fragment even when its button was already
        // checked.
        mRadioGroup.check(checkedId);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, checkedId);
        }
    }

    //供activity调用
    public void showHomeFragment() {
        showFragment(R.id.rb_main_home);
    }

    public void showTeamFragment() {
        // Picks the team tab that setRbTeamVisibility leaves visible for the current role.
        showFragment(LoginUtils.isAgency() ? R.id.rb_main_team_agency : R.id.rb_main_team_member);
    }

    public void showMineFragment() {
        showFragment(R.id.rb_main_mine);
    }

    /**
     * Register for JPush message callback
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.lanvatra.xuanfenzhang.MESSAGE_OPENED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    //第三方应用
    private void showThirdAppDialog() {
        if (mPresenter == null) {
            return;
        }
        // The loading dialog is hidden in onShowThirdAppDialog, which the presenter calls on both
        // success and error.
        showLoadingDialog();
        mPresenter.showThirdAppDialog();
    }

    @Override
    public void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean resultBean) {
        hideLoadingDialog();
        // On failure only the loading dialog is removed; on success the bean's fields fill
        // ThirdAppDialogFragment.
        if (isSuccess) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), resultBean.getTitle(),
                    resultBean.getSubtitle(), resultBean.getPrecautions_title(),
                    resultBean.getPrecautions_content(), resultBean.getCircle());
        }
    }

    /**
     * 极光回调数据接收类
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while the broadcast is read is caught and printed, so it does
            // not propagate out of onReceive.
            try {
                if ("com.lanvatra.xuanfenzhang.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    //消息内容暂未处理
                    intent.getStringExtra("extras");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
