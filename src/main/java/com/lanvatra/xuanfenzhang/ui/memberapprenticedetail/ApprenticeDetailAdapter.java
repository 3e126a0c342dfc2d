/*
 * Fills the single-layout rows of an apprentice contribution list from record items; each bind
 * writes every text field and substitutes a blank or the zero-amount text for empty values.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

/**
 * 徒弟贡献记录：标题、时间、+金额
 */
public class ApprenticeDetailAdapter extends BaseQuickAdapter<ApprenticeDetailContributionRecordBean.ListBean, BaseViewHolder> {

    public ApprenticeDetailAdapter(List<ApprenticeDetailContributionRecordBean.ListBean> data) {
        super(R.layout.item_apprentice_detail_contribution, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprenticeDetailContributionRecordBean.ListBean item) {
        // 每项都写入，避免复用的行留下旧内容
        helper.setText(R.id.tv_apprentice_detail_item_title, StringUtils.notEmpty(item.getTitle()) ? item.getTitle() : "");
        helper.setText(R.id.tv_apprentice_detail_item_time, StringUtils.notEmpty(item.getTrans_time()) ? item.getTrans_time() : "");
        // The plus sign is prepended in code; an empty amount becomes + followed by the
        // zero-amount text.
        helper.setText(R.id.tv_apprentice_detail_item_amount, "+" + (StringUtils.notEmpty(item.getAmount()) ?
                item.getAmount() : mContext.getString(R.string.zero_amount)));
    }
}
