/*
 * Binds each member contribution row for BaseQuickAdapter. convert loads the avatar as a circle
 * and writes the name, the member ID, the time and the contribution count into the row.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

/**
 * 会员贡献列表：头像、昵称、ID、时间、贡献次数
 */
public class TeamAgencyAdapter extends BaseQuickAdapter<TeamAgencyListBean.ListBean, BaseViewHolder> {

    public TeamAgencyAdapter(List<TeamAgencyListBean.ListBean> data) {
        super(R.layout.item_team_agency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAgencyListBean.ListBean item) {
        // The avatar URL is passed as is; an empty or null URL is left to ImageLoader.loadCircle.
        ImageView ivAvatar = helper.getView(R.id.iv_team_agency_item_avatar);
        ImageLoader.loadCircle(mContext, item.getHeadImgUrl(), ivAvatar);
        // 每项都写入，避免复用的行留下旧内容
        helper.setText(R.id.tv_team_agency_item_name, StringUtils.notEmpty(item.getName()) ? item.getName() : "");
        // An empty member ID still goes through the placeholder string, so only the ID part of the
        // label is blank.
        helper.setText(R.id.tv_team_agency_item_id, mContext.getString(R.string.placeholder_member_id,
                StringUtils.notEmpty(item.getMemberId()) ? item.getMemberId() : ""));
        helper.setText(R.id.tv_team_agency_item_time, StringUtils.notEmpty(item.getCreatedAt()) ? item.getCreatedAt() : "");
        // Unlike the other fields, an empty efferUv falls back to the R.string.zero text instead
        // of an empty string, so the count line never shows a blank number.
        helper.setText(R.id.tv_team_agency_item_contribution, mContext.getString(R.string.team_agency_placeholder_item_contribution,
                StringUtils.notEmpty(item.getEfferUv()) ? item.getEfferUv() : mContext.getString(R.string.zero)));
    }
}
