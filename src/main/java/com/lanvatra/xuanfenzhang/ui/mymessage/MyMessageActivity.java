package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.LogUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;
import com.lanvatra.xuanfenzhang.widget.tablayout.OnTabSelectedListenerWrap;
import com.lanvatra.xuanfenzhang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的消息
 */

public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter, MyMessageModel> implements MyMessageContract.IView {

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    private String[] tabs = {"通知", "公告"};
    /**
     * This array runs parallel to tabs: index 0 is 通知 and index 1 is 公告. Both arrays must keep the
     * same length and order.
     */
    private String[] tabIds = {"1001", "1002"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.d("EventBus",event.toString());
        // Type 106 re-fetches the unread prompt so the tab dots update; the fragment reacts to the
        // same event by reloading its list.
        if(event.getType()== 106){
            //阅读消息
            if (mPresenter == null) {
                return;
            }
            mPresenter.requestMyMsgPrompt();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_message;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a presenter no prompt is requested, and the dots keep the layout's initial
        // state.
        if (mPresenter == null) {
            return;
        }
        mPresenter.requestMyMsgPrompt();
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < tabs.length; i++) {
            // Index 0 gets a MessageContentFragment and index 1 a BulletinContentFragment. A third
            // entry in tabs would get no fragment.
            if (i == 0) {
                fragments.add(MessageContentFragment.newInstance(tabIds[0]));
            }
            if (i == 1) {
                fragments.add(BulletinContentFragment.newInstance(tabIds[1]));
            }
        }

        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        vpMessage.setAdapter(pagerAdapter);
        // Both pages stay alive when switching tabs, so each keeps its loaded list and its event
        // subscription.
        vpMessage.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views have to be
        // set after this call.
        tlTabs.setupWithViewPager(vpMessage);

        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_common_reddot);
                if (tab.getCustomView() != null) {
                    TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView indexView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTab.setText(tabs[i]);
                    // Initial styling assumes tab 0 starts selected. A current_item extra restyles
                    // the tabs through the listener below, which is added before setCurrentItem.
                    if (i == 0) {
                        setTabStyle(tvTab, indexView, 18, Typeface.NORMAL, R.color.text_title, true);
                    } else {
                        setTabStyle(tvTab, indexView, 18, Typeface.NORMAL, R.color.text_gray, false);
                    }
                }
            }
        }

        tlTabs.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView indexView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTab, indexView, 18, Typeface.NORMAL, R.color.text_title, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView indexView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTab, indexView, 18, Typeface.NORMAL, R.color.text_gray, false);
                }
            }
        });

        // 根据传入的 current_item 切换 Tab
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the extra is missing, so the first tab stays current.
            int currentItem = getIntent().getExtras().getInt("current_item");
            try {
                vpMessage.setCurrentItem(currentItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setTabStyle(TextView tv, ImageView iv, float textSize, int textStyle, int textColor, boolean isVisible) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTypeface(Typeface.defaultFromStyle(textStyle));
        tv.setTextColor(getResources().getColor(textColor));
        ViewUtils.setIsVisible(iv, isVisible);
    }

    @Override
    public void onGetMyMsgPrompt(boolean success, MineMessagePromptBean bean) {
        // A failed request or a null bean leaves both dots as they were.
        if (success) {
            if (null != bean) {
                // Tab 0 follows IsReadMessage and tab 1 follows IsReadNotice. A value of 1 shows
                // the dot, 2 hides it, and other values change nothing.
                TabLayout.Tab messageTab = tlTabs.getTabAt(0);
                if (null != messageTab) {
                    ImageView iv_dot_prompt = messageTab.getCustomView().findViewById(R.id.iv_dot_prompt);
                    switch (bean.getIsReadMessage()) {
                        case 1: {
                            iv_dot_prompt.setVisibility(View.VISIBLE);
                            break;
                        }

                        case 2: {
                            iv_dot_prompt.setVisibility(View.INVISIBLE);
                            break;
                        }

                        default:
                            break;
                    }
                }

                TabLayout.Tab bulletinTab = tlTabs.getTabAt(1);
                if (null != bulletinTab) {
                    ImageView iv_dot_prompt = bulletinTab.getCustomView().findViewById(R.id.iv_dot_prompt);
                    switch (bean.getIsReadNotice()) {
                        case 1: {
                            iv_dot_prompt.setVisibility(View.VISIBLE);
                            break;
                        }

                        case 2: {
                            iv_dot_prompt.setVisibility(View.INVISIBLE);
                            break;
                        }

                        default:
                            break;
                    }
                }
            }
        }

    }
}
