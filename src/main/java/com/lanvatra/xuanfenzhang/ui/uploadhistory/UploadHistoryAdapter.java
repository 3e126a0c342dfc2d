/*
 * Binds each upload history entry to a row of activity_upload_history_item: its title, formatted
 * price and image, plus a status line whose text, color and icon depend on the entry's status.
 * Statuses 1 and 2 show the normal block. Status 3 hides that block, shows the audit-failure text
 * built from the reason and dims the title to half opacity. convert looks up the row's views and
 * stores three of them in fields, which setNormalStatus then toggles, so setNormalStatus must run
 * after those lookups in the same convert call.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

public class UploadHistoryAdapter extends BaseQuickAdapter<UploadHistoryBean.ListBean, BaseViewHolder> {

    private ConstraintLayout clNormal;
    private TextView tvAuditFail;
    private TextView tvReason;

    public UploadHistoryAdapter(List<UploadHistoryBean.ListBean> data) {
        super(R.layout.activity_upload_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadHistoryBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_upload_history_title);
        TextView tvPrice = helper.getView(R.id.tv_upload_history_price);
        ImageView ivImages = helper.getView(R.id.iv_upload_history_image);
        TextView tvStatus = helper.getView(R.id.tv_upload_history_status);
        // Kept in fields so setNormalStatus can reach them; they point at the row bound most
        // recently.
        clNormal = helper.getView(R.id.cl_upload_history_normal);
        tvAuditFail = helper.getView(R.id.tv_upload_history_audit_fail);
        CardView cvImage = helper.getView(R.id.cv_upload_history_image);
        tvReason = helper.getView(R.id.tv_upload_history_reason);

        // An empty title or price is set to "" explicitly, because a recycled row view would
        // otherwise keep the previous row's text.
        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (StringUtils.notEmpty(item.getPrice())) {
            // The price is placed into the home_page_placeholder_price format string.
            tvPrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));
        } else {
            tvPrice.setText("");
        }
        ImageLoader.load(mContext, item.getImage_url(), ivImages);

        Resources resources = mContext.getResources();
        // The audit-failure text is filled for every row, but setNormalStatus makes it visible
        // only for status 3.
        tvAuditFail.setText(resources.getString(R.string.upload_audit_fail, item.getReason()));

        // A status other than 1, 2 or 3 matches no branch, so the status text, color, icon,
        // visibility and title alpha are not set for that row.
        if (item.getStatus() == 1) {
            setNormalStatus(true);
            tvTitle.setAlpha(1.0f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_1));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff9900));
            Drawable drawable = resources.getDrawable(R.drawable.upload_status_1);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (item.getStatus() == 2) {
            setNormalStatus(true);
            tvTitle.setAlpha(1.0f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_2));
            tvStatus.setTextColor(resources.getColor(R.color.color_0db807));
            Drawable drawable = resources.getDrawable(R.drawable.upload_status_2);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (item.getStatus() == 3) {
            setNormalStatus(false);
            tvTitle.setAlpha(0.5f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_3));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff483c));
            Drawable drawable = resources.getDrawable(R.drawable.upload_status_3);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * true shows the normal block and hides the failure text and reason; false does the reverse.
     */
    private void setNormalStatus(boolean isNormal) {
        if (isNormal) {
            clNormal.setVisibility(View.VISIBLE);
            tvAuditFail.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
        } else {
            clNormal.setVisibility(View.GONE);
            tvAuditFail.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
        }
    }
}
