/*
 * Binds each account-detail entry to one row of the other-income list. It copies the entry's
 * title, transaction time and amount into the three text views of the row layout passed to the
 * base adapter.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailothers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;

import java.util.List;

public class OthersIncomAdapter extends BaseQuickAdapter<AccountDetailBean.ListBean, BaseViewHolder> {
    public OthersIncomAdapter(List<AccountDetailBean.ListBean> data) {
        super(R.layout.item_income_detail_others, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailBean.ListBean bean) {
        // Values are set as they come from the bean; no formatting or empty check happens here.
        helper.setText(R.id.tv_income_detail_title, bean.getTitle());
        helper.setText(R.id.tv_income_detail_time, bean.getTransTime());
        helper.setText(R.id.tv_income_detail_amount, bean.getAmount());
    }
}
