/*
 * Binds each message list entry to a row of item_recycler_content_my_bulletin, writing its
 * creation time, title and message text into the three text views; the list passed to the
 * constructor is the adapter's data.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;

import java.util.List;

public class BulletinContentAdapter extends BaseQuickAdapter<MyMessageBean.ListBean, BaseViewHolder> {

    public BulletinContentAdapter(List<MyMessageBean.ListBean> data) {
        super(R.layout.item_recycler_content_my_bulletin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.ListBean item) {
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getMessage());
    }

}
