/*
 * Binds each contribution row of the member detail list: the row's start date and its count
 * formatted with placeholder_times. The adapter is built on the list the activity passes in, and
 * the activity changes that list directly before notifying.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

public class MemberDetailAdapter extends BaseQuickAdapter<MemberDetailContributionBean.ListBean, BaseViewHolder> {

    public MemberDetailAdapter(List<MemberDetailContributionBean.ListBean> data) {
        super(R.layout.activity_member_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailContributionBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tv_member_detail_item_time);
        TextView tvContribution = helper.getView(R.id.tv_member_detail_item_contribution);
        // An empty start date clears the text a recycled view still holds from another row.
        if (StringUtils.notEmpty(item.getStartDate())) {
            tvTime.setText(item.getStartDate());
        } else {
            tvTime.setText("");
        }
        // An empty count shows the zero string, so a recycled view always gets fresh text.
        tvContribution.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getEfferUv()) ? item.getEfferUv() : mContext.getString(R.string.zero)));
    }
}
