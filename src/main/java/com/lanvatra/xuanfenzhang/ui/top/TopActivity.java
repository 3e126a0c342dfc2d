/*
 * Shows the leaderboard screen: it sets the action-bar title and, unless the fragment manager
 * already holds one, adds the article list fragment to its container.
 */
package com.lanvatra.xuanfenzhang.ui.top;

import android.os.Bundle;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseActivity;
import com.lanvatra.xuanfenzhang.ui.articlelist.ArticleListFragment;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;

/**
 * 排行榜：承载排行榜文章列表（pageType 104）
 */
public class TopActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_top;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Dark status-bar icons are requested only from API 23, the first level where the platform
        // supports them.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.top_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After a restore the fragment manager already holds the list.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_top_container) == null) {
            // commit runs asynchronously, so the fragment is attached after initData returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_top_container, ArticleListFragment.newInstance(104, 0))
                    .commit();
        }
    }
}
