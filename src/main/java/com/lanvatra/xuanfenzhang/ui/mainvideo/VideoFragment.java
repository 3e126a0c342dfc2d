/*
 * Hosts the video tab: it sizes a strip at the top of its layout to the status bar and, on first
 * creation, places the video article list fragment into its container. The list fragment does all
 * the loading; this fragment only provides the frame.
 */
package com.lanvatra.xuanfenzhang.ui.mainvideo;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseFragment;
import com.lanvatra.xuanfenzhang.ui.articlelist.ArticleListFragment;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ScreenUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;

/**
 * 视频 tab：承载视频类型的文章列表（pageType 102）
 */
public class VideoFragment extends BaseFragment {

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // MainActivity draws under the status bar, so this strip takes its place.
        View viewStatusBar = rootView.findViewById(R.id.view_status_bar);
        // White is used only from API 23, where the platform can draw dark status-bar icons on a
        // light background; older devices get black so that light icons stay visible.
        viewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        // The height is read at runtime because the status bar height differs between devices.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After a restore the child fragment manager already holds the list.
        if (getChildFragmentManager().findFragmentById(R.id.fl_video_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_video_container, ArticleListFragment.newInstance(102, 0))
                    .commit();
        }
    }
}
