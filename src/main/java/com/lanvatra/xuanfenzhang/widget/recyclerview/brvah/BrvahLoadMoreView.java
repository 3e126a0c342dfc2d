/*
 * Points the list library's load-more footer at this app's layout. The library inflates
 * getLayoutId and switches among the three views by id to show loading, failure and no more items.
 * Each id must exist in view_brvah_load_more.
 */
package com.lanvatra.xuanfenzhang.widget.recyclerview.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvatra.xuanfenzhang.R;

/**
 * 列表加载更多的底部视图：加载中 / 加载失败，点击重试 / 没有更多了
 */
public class BrvahLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_brvah_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_brvah_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_brvah_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_brvah_load_more_end;
    }
}
