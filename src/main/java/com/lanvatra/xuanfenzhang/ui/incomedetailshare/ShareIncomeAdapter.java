/*
 * Fills one share-income row per entry: title, an optional type label, the billed share count, the
 * amount with a plus sign, a cover image with a placeholder, and a duration badge for video
 * entries. Rows are recycled, so the label and the badge get their visibility set in both
 * branches; a reused row then never keeps another entry's label or badge.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

public class ShareIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean.ListBean, BaseViewHolder> {

    public ShareIncomeAdapter(List<ShareIncomeBean.ListBean> data) {
        super(R.layout.item_income_detail_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeBean.ListBean bean) {

        TextView tvTitle = helper.getView(R.id.tv_income_detail_title);
        TextView tvLabel = helper.getView(R.id.tv_income_detail_label);
        TextView tvTime = helper.getView(R.id.tv_income_detail_time);
        TextView tvAmount = helper.getView(R.id.tv_income_detail_amount);
        ImageView ivImg = helper.getView(R.id.iv_income_detail_img);
        TextView tvVideoDuration = helper.getView(R.id.tv_income_detail_video_duration);

        if (StringUtils.notEmpty(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        }
        // The label is shown only when a type name exists; otherwise GONE removes it from the
        // layout.
        if (StringUtils.notEmpty(bean.getArticleTypeName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(bean.getArticleTypeName());
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        // The time slot shows the share count, e.g. shareNum 5 gives 计费5次.
        tvTime.setText("计费" + bean.getShareNum() + "次");
        // Whatever getAmount returns is appended after the sign, e.g. 1.5 shows as +1.5.
        tvAmount.setText("+" + bean.getAmount());

        // The placeholder covers the image view while the path loads.
        ImageLoader.load(mContext, bean.getPath(), R.drawable.placeholder_home_page_type1, ivImg);

        // Only article type 2 shows the video time; every other type hides the badge.
        if (bean.getArticleType() == 2) {
            tvVideoDuration.setVisibility(View.VISIBLE);
            tvVideoDuration.setText(bean.getVideoTime());
        } else {
            // INVISIBLE会占着位置，但不显示
            tvVideoDuration.setVisibility(View.INVISIBLE);
        }
    }
}
