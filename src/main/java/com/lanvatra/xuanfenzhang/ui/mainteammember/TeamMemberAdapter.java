/*
 * Binds the member-team list, which mixes four row types, each paired with its own layout in the
 * constructor. convert dispatches on the item's type number: type 0 sizes and loads the
 * earning-guide image, type 1 fills the friend totals, type 2 fills one friend row, and type 3
 * shows only its layout's fixed text. Empty strings fall back to a blank or to the zero-amount
 * text, so a recycled row never keeps old values.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;

import java.util.List;

/**
 * 会员团队列表：0 赚钱攻略图片，1 徒弟汇总，2 徒弟项，3 暂无徒弟
 */
public class TeamMemberAdapter extends BaseMultiItemQuickAdapter<TeamMemberBean.ListBean, BaseViewHolder> {

    /**
     * The numbers registered here are the same ones convert switches on, so adding a row type
     * means changing both places.
     */
    public TeamMemberAdapter(List<TeamMemberBean.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_team_member_skill);
        addItemType(1, R.layout.item_team_member_summary);
        addItemType(2, R.layout.item_team_member_friend);
        addItemType(3, R.layout.item_team_member_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        switch (item.getItemType()) {
            case 0:// 赚钱攻略
                convertSkill(helper, item);
                break;
            case 1:// 徒弟汇总
                helper.setText(R.id.tv_team_member_summary_first_total, String.valueOf(item.getFirstFriendTotal()));
                helper.setText(R.id.tv_team_member_summary_second_total, String.valueOf(item.getSecondFriendTotal()));
                helper.setText(R.id.tv_team_member_summary_friend_total, String.valueOf(item.getFriendTotal()));
                // An empty today total shows as the zero-amount string rather than as a blank
                // cell.
                helper.setText(R.id.tv_team_member_summary_today_total, StringUtils.notEmpty(item.getTodayTotal()) ?
                        item.getTodayTotal() : mContext.getString(R.string.zero_amount));
                break;
            case 2:// 徒弟项
                ImageView ivAvatar = helper.getView(R.id.iv_team_member_friend_avatar);
                ImageLoader.loadCircle(mContext, item.getHeadImgUrl(), ivAvatar);
                // 每项都写入，避免复用的行留下旧内容
                helper.setText(R.id.tv_team_member_friend_name, StringUtils.notEmpty(item.getShowName()) ? item.getShowName() : "");
                helper.setText(R.id.tv_team_member_friend_id, mContext.getString(R.string.placeholder_member_id,
                        StringUtils.notEmpty(item.getMember_id()) ? item.getMember_id() : ""));
                helper.setText(R.id.tv_team_member_friend_time, StringUtils.notEmpty(item.getCreated_at()) ? item.getCreated_at() : "");
                // An empty contribution is shown as the zero-amount text inside the template,
                // matching the summary row's fallback.
                helper.setText(R.id.tv_team_member_friend_contribution, mContext.getString(R.string.team_member_placeholder_friend_contribution,
                        StringUtils.notEmpty(item.getContribution()) ? item.getContribution() : mContext.getString(R.string.zero_amount)));
                break;
            default:// 3 暂无徒弟，只有静态文字
                break;
        }
    }

    /**
     * 攻略图片按宽高比例铺满宽度
     */
    private void convertSkill(BaseViewHolder helper, TeamMemberBean.ListBean item) {
        ImageView ivSkill = helper.getView(R.id.iv_team_member_skill);
        int width = item.getEarning_skill_image_width();
        int height = item.getEarning_skill_image_height();
        // Only a positive width and height give a usable ratio; a zero width would divide by zero,
        // so missing or bad sizes fall back to wrap_content.
        if (width > 0 && height > 0) {
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // Fills the screen width and keeps the aspect ratio: a 750×1500 image on a 1080-px
            // screen gets 1080 × 1500 / 750 = 2160 px; the long cast stops the product from
            // overflowing int before the division.
            ViewUtils.setHeight(ivSkill, (int) ((long) screenWidth * height / width));
        } else {
            ViewUtils.setHeight(ivSkill, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImageLoader.load(mContext, item.getEarning_skill(), ivSkill);
    }
}
