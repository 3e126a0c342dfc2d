package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;

import java.util.List;

/**
 * 通知、通告内容的 adapter
 */
public class MessageContentAdapter extends BaseQuickAdapter<MyMessageBean.ListBean, BaseViewHolder> {

    /**
     * The adapter binds this same list object; the fragment mutates it and then calls notify.
     */
    public MessageContentAdapter(List<MyMessageBean.ListBean> datas) {
        super(R.layout.item_recycler_content_my_message, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.ListBean item) {
        // An is_read of 1 shows the red dot and 2 hides it (INVISIBLE keeps its space). Any other
        // value leaves the dot as the recycled holder last had it.
        int status = item.getIs_read();

        switch (status) {
            case 1: {
                helper.getView(R.id.iv_red_dot).setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                helper.getView(R.id.iv_red_dot).setVisibility(View.INVISIBLE);
                break;
            }

            default:
                break;
        }

        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getMessage());
    }
}
