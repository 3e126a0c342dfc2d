/*
 * Fills one member row from item_recycler_member_list for each bean in the list it is given, which
 * is the activity's memberList. A row shows the avatar, name, formatted member id, time and the
 * getEfferUv value. Each field is set on every bind, so a recycled view never keeps another
 * member's values.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberListBean.ListBean, BaseViewHolder> {

    public MemberListAdapter(List<MemberListBean.ListBean> data) {
        super(R.layout.item_recycler_member_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.ListBean itemBean) {
        ImageView ivMemberListItemAvatar = helper.getView(R.id.iv_member_list_item_avatar);
        TextView tvMemberListItemNickname = helper.getView(R.id.tv_member_list_item_nickname);
        TextView tvMemberListItemId = helper.getView(R.id.tv_member_list_item_id);
        TextView tvMemberListItemTime = helper.getView(R.id.tv_member_list_item_time);
        TextView tvMemberListItemContributionAmount = helper.getView(R.id.tv_member_list_item_contribution_amount);

        // The avatar is loaded on every bind so a reused ImageView gets this member's picture.
        ImageLoader.load(mContext, itemBean.getHeadImgUrl(), ivMemberListItemAvatar);
        // An empty name clears the text a recycled view still holds from another member; the same
        // holds for the time below.
        if (StringUtils.notEmpty(itemBean.getName())) {
            tvMemberListItemNickname.setText(itemBean.getName());
        } else {
            tvMemberListItemNickname.setText("");
        }
        // The numeric id is turned into a String before it fills the string resource's
        // placeholder.
        tvMemberListItemId.setText(mContext.getString(R.string.placeholder_member_id, String.valueOf(itemBean.getMemberId())));
        if (StringUtils.notEmpty(itemBean.getCreatedAt())) {
            tvMemberListItemTime.setText(itemBean.getCreatedAt());
        } else {
            tvMemberListItemTime.setText("");
        }
        // Set directly, with no empty check like the name and time have.
        tvMemberListItemContributionAmount.setText(itemBean.getEfferUv());
    }
}
