/*
 * BRVAH adapter that fills each income row from the activity's shared list, showing the record's
 * time and amount. The header, empty view and load-more footer are added by the activity.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;

import java.util.List;

/**
 * 分享分成明细
 */
public class ShareIncomeRecordAdapter extends BaseQuickAdapter<ShareIncomeRecordBean.ListBean, BaseViewHolder> {

    public ShareIncomeRecordAdapter(List<ShareIncomeRecordBean.ListBean> datas) {
        // Every row uses this one fixed item layout.
        super(R.layout.activity_share_income_record_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeRecordBean.ListBean item) {
        //  时间
        helper.setText(R.id.tv_share_income_record_time, item.getTrans_time());
        //  金额
        helper.setText(R.id.tv_share_income_record_amount, item.getAmount());
    }
}
